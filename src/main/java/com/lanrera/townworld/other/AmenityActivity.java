/*
 * Shows the player's stored point and ticket totals and offers buttons that open two sub-screens
 * or close this one. A sound pool is built in onStart and released in onStop, so the touch and
 * back sound effects exist only while the screen is visible. Button clicks and the back key play
 * those effects through the base class's startSE. The totals are read again from preferences
 * whenever the window gains focus, so changes made elsewhere appear on return.
 */
package com.lanrera.townworld.other;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.util.preference.PreferenceUtil;

/**
 * アメニティ画面
 *
 * @access public
 */
public class AmenityActivity extends BaseActivity implements View.OnClickListener {

    /** SE */
    private SoundPool sound;
    /** SEパターン：タッチ */
    private int touchId;
    /** SEパターン：戻る */
    private int backId;

    /**
     * 開始処理
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getClass().getSimpleName());
        this.setContentView(R.layout.amenity);
        // Listeners are attached only after setContentView, because findViewById returns null
        // until the layout is inflated.
        this.initLayout();
    }

    /**
     * 開始処理
     */
    protected void onStart() {
        super.onStart();
        // Pairs with releaseBGM in onStop, so a fresh pool and fresh sound ids are created on each
        // return to the foreground.
        this.initBGM();
    }

    /**
     * 停止処理
     */
    protected void onStop() {
        super.onStop();
        this.releaseBGM();
    }

    /**
     * ウィンドウフォーカス設定処理
     *
     * @param boolean hasFocus true：フォーカスあり、false：フォーカスなし
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // フォーカス取得時にレイアウトを再描画する。
        if (hasFocus) {
            // Running on each focus gain, not only at creation, refreshes the totals after a
            // sub-screen or dialog closes.
            this.setLayout();
        }
    }

    /**
     * サウンド初期化処理
     */
    protected void initBGM() {

        // SE初期化
        this.sound = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        // SE登録
        this.touchId = this.sound.load(this, R.raw.common_button_se, 1);
        // Both ids are valid only for the pool just created; the next initBGM overwrites them with
        // ids from its new pool.
        this.backId = this.sound.load(this, R.raw.common_back_se, 2);
    }

    /**
     * サウンド解放処理
     */
    protected void releaseBGM() {

        // The null check lets this run safely even when no pool exists, and clearing the field
        // stops later code from using a released pool.
        if (this.sound != null) {
            this.sound.release();
            this.sound = null;
        }
    }

    /**
     * レイアウト初期化処理
     */
    protected void initLayout() {
        super.initLayout();

        View btn = this.findViewById(R.id.amenity_self_btn);
        btn.setOnClickListener(this);

        btn = this.findViewById(R.id.amenity_other_btn);
        btn.setOnClickListener(this);

        btn = this.findViewById(R.id.amenity_etc_btn);
        btn.setOnClickListener(this);
    }

    /**
     * レイアウト設定処理
     */
    protected void setLayout() {

        // When the key is missing the default 0 is used, so the screen shows "0".
        long totalPt = PreferenceUtil.getLong(getApplicationContext(),
                "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L);
        TextView view = (TextView)this.findViewById(R.id.amenity_total_point_txt);
        view.setText(String.valueOf(totalPt));

        long totalTicket = PreferenceUtil.getLong(getApplicationContext(),
                "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0L);
        view = (TextView)this.findViewById(R.id.amenity_total_ticket_txt);
        view.setText(String.valueOf(totalTicket));
    }

    /**
     * クリック処理
     */
    public void onClick(View view) {

        if (view.getId() == R.id.amenity_self_btn) {

            this.startSE(this.sound, this.touchId);

            // 画面表示
            Intent intent = new Intent(this, AmenitySelfActivity.class);
            this.startActivity(intent);

        } else if (view.getId() == R.id.amenity_other_btn) {

            this.startSE(this.sound, this.touchId);

            // 画面表示
            Intent intent = new Intent(this, AmenityOtherActivity.class);
            this.startActivity(intent);

        // 戻る
        } else if (view.getId() == R.id.amenity_etc_btn) {

            // This button acts as a back button: it plays the back sound and closes the screen
            // without starting another.
            this.startSE(this.sound, this.backId);

            this.finish();
        }
    }

    /**
     * キー押下処理
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN plays the sound, so one press gives one sound, and the event still goes
        // to super so normal back handling runs.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                this.startSE(this.sound, this.backId);
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
