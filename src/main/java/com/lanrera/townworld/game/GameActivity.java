/*
 * Hosts the game's OpenGL view and routes input and screen changes around a GameRenderer. onCreate
 * fixes a 2:3 view size from the display, creates the renderer with that size and attaches it.
 * Each window focus change sizes the view once, then refreshes the help dialog, point total and
 * saved food on the renderer. onTouch turns pointer events into the renderer's actionDown,
 * actionMove and actionUp calls, and a code returned by actionUp opens one other screen or dialog.
 * A SoundPool lives from onStart to onStop and is shared with those dialogs; the back key plays a
 * sound and shows either an exit dialog or a dialog for one app chosen from getAppList.
 */
package com.lanrera.townworld.game;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrera.townworld.R;
import com.lanrera.townworld.collect.CollectActivity;
import com.lanrera.townworld.common.AppDialog;
import com.lanrera.townworld.common.AppEntity;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.FinishDialog;
import com.lanrera.townworld.common.FoodEntity;
import com.lanrera.townworld.common.FoodManager;
import com.lanrera.townworld.common.HelpDialog;
import com.lanrera.townworld.map.MapActivity;
import com.lanrera.townworld.other.EtcActivity;
import com.lanrera.townworld.other.MissionDialog;
import com.lanrera.townworld.shop.FoodDialog;
import com.lanrera.townworld.shop.ItemDialog;
import com.lanrera.townworld.shop.MallActivity;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.system.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * ゲーム画面
 */
public class GameActivity extends BaseActivity implements View.OnTouchListener {

    /** The step the view width is rounded down to when the 2:3 view is too tall for the display */
    private static final int WIDTH_STEP = 120;

    /** サウンドプール */
    private SoundPool sound;
    /** タッチ音 */
    private int touchId;
    /** 戻る音 */
    private int backId;

    /**
     * Looked up in onCreate; it gets its fixed size and this touch listener only on the first
     * focus change, guarded by isInit.
     */
    private GLSurfaceView glSurfaceView = null;
    private GameRenderer renderer;
    /**
     * The 2:3 view size in pixels worked out in onCreate; scrHeight is also used in onTouch to
     * turn Y into a distance from the bottom edge.
     */
    private int scrWidth;
    private int scrHeight;
    private boolean isInit;
    /**
     * Latch that lets one release open at most one screen or dialog; it is cleared on every focus
     * change, for example when a started screen or dialog closes.
     */
    private boolean isButtonHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this.getClass().getSimpleName());

        setContentView(R.layout.game);

        //スクリーンのサイズを取得
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);

        // 画面幅に依存する
        scrWidth = displayMetrics.widthPixels;
        // The width is halved before multiplying, so the height is always a multiple of 3: width
        // 1080 gives 540 * 3 = 1620, and width 1081 also gives 1620.
        scrHeight = (scrWidth / 2) * 3;

        // 高さがデバイスに収まらない場合、サイズ調整
        if (scrHeight > displayMetrics.heightPixels) {
            // Takes the width that the display height allows, rounded down to a multiple of
            // WIDTH_STEP, and recomputes the height from it. For example, 730x1090 gives 720 and
            // the height 1080, so the 2:3 shape is kept and fits.
            scrWidth = (displayMetrics.heightPixels / 3 * 2 / WIDTH_STEP) * WIDTH_STEP;
            scrHeight = (scrWidth / 2) * 3;
        }

		/*
		 * レンダリング
		 */
        // Rendererをセットする
        renderer = new GameRenderer(this, scrWidth, scrHeight);
        glSurfaceView = (GLSurfaceView)this.findViewById(R.id.playGlView);
        // GLSurfaceView accepts setRenderer only once per view, so this stays in onCreate rather
        // than in a lifecycle method that runs again.
        glSurfaceView.setRenderer(renderer);

        // Cleared here so the first onWindowFocusChanged applies the size and touch listener.
        isInit = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Later focus changes skip this block, so the view's size and listener are set only once
        // per activity instance.
        if (!isInit) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scrWidth, scrHeight);
            glSurfaceView.setLayoutParams(params);

            glSurfaceView.setOnTouchListener(this);

            isInit = true;
        }

        super.onWindowFocusChanged(hasFocus);

        // Runs on focus gain and loss alike, so button presses are accepted again once a started
        // activity or dialog gives focus back.
        isButtonHandled = false;

        // ヘルプメッセージ表示
        viewHelp();

        // 合計ポリン数を設定
        renderer.refreshTotalPoint();

        // Stays null when no food id is saved, and the renderer is then given null.
        FoodEntity food = null;

        // 捕獲フード取得
        String foodId = PreferenceUtil.getString(getApplicationContext(), "NAME_USED", "PRM_FOOD_USED", null);
        if (foodId != null) {
            // 捕獲用餌
            FoodManager fm = FoodManager.getInstance(getApplicationContext());
            food = fm.getFood(foodId);

            int catchCnt = PreferenceUtil.getInt(getApplicationContext(), "NAME_USED", "PRM_FOOD_USED_CATCH", 0);
            // The three counters are refreshed only while a food id is saved and its stored catch
            // count is 0; otherwise the renderer keeps its current counts.
            if (catchCnt == 0) {
                // 捕獲数カウントが0になったら ユーザに表示されている値を変更する
                renderer.refreshCharaCount();
                renderer.refreshCatchCount();
                renderer.refreshAwayCount();
            }
        }

        renderer.setFoodEntity(food);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 音楽データ初期化
        initBGM();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 描画再開
        glSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The renderer is told to stop before the surface view pauses its render thread.
        renderer.onStopRender();
        glSurfaceView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // 音楽データ開放
        releaseBGM();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // サウンドの開放
        renderer.releaseSound();
    }

    /**
     * 音楽データ初期化
     */
    protected void initBGM() {

        // At most two streams play at once; the pool is rebuilt on every onStart because onStop
        // releases it.
        sound = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

        // The returned ids are kept for startSE calls here and passed to the dialogs opened from
        // onTouch.
        touchId = sound.load(this, R.raw.common_button_se, 1);
        backId = sound.load(this, R.raw.common_back_se, 2);
    }

    /**
     * 音楽データ開放
     */
    protected void releaseBGM() {

        // The check lets this run when no pool was created, and clearing the field stops the
        // released pool from being reused.
        if (sound != null) {
            sound.release();
            sound = null;
        }
    }

    /**
     * ヘルプ画面表示
     */
    private void viewHelp() {

        // Defaults to false, so the dialog appears on the first focus change ever; the flag is
        // stored before show, so later focus changes skip it.
        boolean isFirst = PreferenceUtil.getBoolean(this, "NAME_HELP", "PRM_HELP_FIRST", false);

        // ヘルプを見た事があるかどうかの判定
        if (!isFirst) {
            PreferenceUtil.setBoolean(this, "NAME_HELP", "PRM_HELP_FIRST", true);

            HelpDialog dialog = new HelpDialog(this);
            dialog.show();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        // Extracts which pointer the action refers to: for action 0x0105, pointer down with index
        // 1, the shift by 8 gives 1.
        int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        int pointerId = event.getPointerId(pointerIndex);

        float x = event.getX(pointerIndex);
        // Y is measured from the bottom of the view before reaching the renderer: a touch at y 100
        // in a 720-high view becomes 620.
        float y = scrHeight - event.getY(pointerIndex);

        // Masking drops the pointer index bits, so 0x0105 becomes ACTION_POINTER_DOWN (5).
        switch (action & MotionEvent.ACTION_MASK) {

            // 初回タッチ
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:

                renderer.actionDown(pointerId, x, y);
                break;

            // 指を離した
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                // actionUp runs on every release, even while isButtonHandled is set; only the code
                // it returns is ignored then.
                int ret = renderer.actionUp(pointerId, x, y);

                // ボタン押下
                if (!isButtonHandled) {
                    // Set before acting, so further releases do nothing until focus changes again.
                    isButtonHandled = true;

                    // Return codes 1–7 each open one screen or dialog. Any other code, including
                    // RETURN_NORMAL, resets isButtonHandled so the next release is still checked.
                    if (ret == GameDefine.RETURN_COLLECT) {

                        // コレクション画面へ遷移
                        Intent intent = new Intent(this, CollectActivity.class);
                        startActivity(intent);
                    } else if (ret == GameDefine.RETURN_MALL) {

                        // マール画面へ遷移
                        Intent intent = new Intent(this, MallActivity.class);
                        startActivity(intent);
                    } else if (ret == GameDefine.RETURN_FOOD) {

                        // フードダイアログ表示
                        FoodDialog dialog = new FoodDialog(this, sound, touchId, backId);
                        dialog.show();
                    } else if (ret == GameDefine.RETURN_MAP) {

                        // マップ画面へ遷移
                        Intent intent = new Intent(this, MapActivity.class);
                        startActivity(intent);
                    } else if (ret == GameDefine.RETURN_ETC) {

                        // その他画面へ遷移
                        Intent intent = new Intent(this, EtcActivity.class);
                        startActivity(intent);
                    } else if (ret == GameDefine.RETURN_ITEM) {

                        // アイテムダイアログ
                        ItemDialog itemDialog = new ItemDialog(this, sound, touchId, backId);
                        itemDialog.show();
                    } else if (ret == GameDefine.RETURN_MISSION) {

                        // ミッションダイアログ表示
                        MissionDialog dialog = new MissionDialog(this, sound, touchId, backId);
                        dialog.show();
                    } else {
                        isButtonHandled = false;
                    }
                }
                break;

            // スライド中
            case MotionEvent.ACTION_MOVE:

                renderer.actionMove(pointerId, x, y);
                break;
        }

        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // True marks the event as consumed; only the default branch can change it.
        boolean result = true;

        // Only the press of the back key is handled here; every other event, including the back
        // key's release, goes to the default dispatch.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {

            // 音楽再生
            startSE(sound, backId);

            Random rnd = new Random();

            List<AppEntity> appList = getAppList();

            // アプリリストが存在するかどうかで処理分け
            if ((rnd.nextInt(2) == 0) || (appList.size() == 0)) {
                // Each button of the dialog plays its own sound; only finishApp ends the activity.
                FinishDialog dialog = new FinishDialog(this, R.string.game_d_back_message) {

                    @Override
                    public void finishApp() {
                        // 音楽再生
                        GameActivity.this.startSE(sound, touchId);

                        // アプリ終了
                        GameActivity.this.finish();
                    }

                    @Override
                    public void close() {
                        // 音楽再生
                        GameActivity.this.startSE(sound, backId);
                    }
                };
                dialog.show();
            } else {
                // The list is known to be non-empty here, so the index is in the range 0 to size -
                // 1.
                int position = rnd.nextInt(appList.size());
                AppEntity appEntity = appList.get(position);

                AppDialog appDialog = new AppDialog(this, appEntity) {

                    @Override
                    public void detail(String uri) {
                        // 音楽再生
                        GameActivity.this.startSE(sound, touchId);

                        Uri appUri = Uri.parse(uri);

                        // Opens the app's URI with whatever handles ACTION_VIEW for it, leaving
                        // this activity on the back stack.
                        Intent appIntent = new Intent(Intent.ACTION_VIEW, appUri);
                        GameActivity.this.startActivity(appIntent);
                    }

                    @Override
                    public void finishApp() {
                        // 音楽再生
                        GameActivity.this.startSE(sound, touchId);

                        // アプリ終了
                        GameActivity.this.finish();
                    }

                    @Override
                    public void close() {
                        // 音楽再生
                        GameActivity.this.startSE(sound, backId);
                    }
                };
                appDialog.show();
            }
        } else {
            // デフォルトの処理
            result = super.dispatchKeyEvent(event);
        }

        return result;
    }

    /**
     * アプリリスト取得
     */
    private List<AppEntity> getAppList() {

        // Built fresh on each back press with a fixed order; it holds only the entries whose
        // package isInstallApps reports as not installed, so it has 0 to 3 items.
        List<AppEntity> appList = new ArrayList<AppEntity>();

        // はんこ
        AppEntity appEntity1 = new AppEntity("com.lanrera.hanko", R.drawable.ad_hanko_img);
        if (!ApplicationUtil.isInstallApps(getApplicationContext(), appEntity1.getId())) {
            appList.add(appEntity1);
        }

        // コーディネータ
        AppEntity appEntity2 = new AppEntity("com.lanrera.kiracoordinator", R.drawable.ad_coordinator_img);
        if (!ApplicationUtil.isInstallApps(getApplicationContext(), appEntity2.getId())) {
            appList.add(appEntity2);
        }

        // にゃんこたうん
        AppEntity appEntity3 = new AppEntity("com.lanrera.town", R.drawable.ad_nekotown_img);
        if (!ApplicationUtil.isInstallApps(getApplicationContext(), appEntity3.getId())) {
            appList.add(appEntity3);
        }

        return appList;
    }
}
