/*
 * Lets the player pick and buy a food from a fixed-size list dialog. The constructor fills the
 * list from FoodManager and wires the close button and row clicks; point and ticket totals are
 * shown from preferences whenever the window's focus changes. A row click builds a message,
 * warning if the food currently in use has not expired, and opens a ConfirmDialog. Its yes()
 * checks the point balance, then either shows a failure alert or deducts the price and stores the
 * food id, start time, a zero catch count and a cleared toy in the "NAME_USED" preferences. Back
 * and close both play the cancel sound and dismiss.
 */
package com.lanrera.townworld.shop;

import android.app.Dialog;
import android.content.Context;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.ConfirmDialog;
import com.lanrera.townworld.common.FoodEntity;
import com.lanrera.townworld.common.FoodManager;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.view.DialogUtil;

/**
 * 餌種類選択ダイアログ。
 *
 */
public class FoodDialog extends Dialog
           implements View.OnClickListener, AdapterView.OnItemClickListener {

    /** ダイアログ幅。 */
    private static final int DIALOG_WIDTH = 300;
    /** ダイアログ高さ。 */
    private static final int DIALOG_HEIGHT = 415;

    /** コンテキスト。 */
    private BaseActivity ctx;
    /** コンテントビュー。 */
    private View contentView;
    /** SE。 */
    private SoundPool sound;
    /** 決定音ID。 */
    private int touchId;
    /** キャンセル音ID。 */
    private int backId;

    /**
     * コンストラクタ。
     *
     * @param context コンテキスト。
     * @param sound SE。
     * @param touchId 決定音ID。
     * @param backId キャンセル音ID。
     */
    public FoodDialog(BaseActivity context
            , SoundPool sound, int touchId, int backId) {
        super(context, R.style.GameTheme_Dialog);

        this.ctx = context;
        this.sound = sound;
        this.touchId = touchId;
        this.backId = backId;

        LayoutInflater layoutInflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = layoutInflater.inflate(R.layout.food_d, null);

        // 閉じるボタンイベント登録.
        contentView.findViewById(R.id.food_d_close_btn).setOnClickListener(this);

        // フードアダプタ作成.
        FoodManager fm = FoodManager.getInstance(context.getApplicationContext());
        // The adapter lists every food returned by FoodManager; the item click listener set below
        // handles selection.
        FoodAdapter adapter = new FoodAdapter(context.getApplicationContext(), fm.getFoodList());

        ListView listview = (ListView) contentView.findViewById(R.id.food_d_list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        // ダイアログサイズ調整.
        DisplayMetrics metrics = new DisplayMetrics();
        // The no-title feature has to be requested before setContentView, which Android enforces
        // once content is added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay().getMetrics(metrics);

        // Both sizes are dp converted to pixels, e.g. at density 1.5 the dialog is 450 x 622 px,
        // since 415 x 1.5 = 622.5 is truncated.
        int width = (int) (metrics.density * DIALOG_WIDTH);
        int height = (int) (metrics.density * DIALOG_HEIGHT);
        this.getWindow().setContentView(this.contentView
            , new ViewGroup.LayoutParams(width, height));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Totals are reread on each focus change, so when a confirm or result dialog above this
        // one closes and focus returns, the shown points include a purchase; both default to 0
        // when never stored.
        if (this.ctx != null) {
            // トータルポイントをセットします.
            long point = PreferenceUtil.getLong(ctx.getApplicationContext()
                    , "NAME_TOTAL_POINT"
                    , "PRM_TOTAL_POINT"
                    , 0L);
            TextView pointTxt = (TextView) contentView.findViewById(R.id.food_d_total_point_txt);
            pointTxt.setText(String.valueOf(point));

            // トータルチケットをセットします.
            long ticket = PreferenceUtil.getLong(ctx.getApplicationContext()
                    , "NAME_TOTAL_TICKET"
                    , "PRM_TOTAL_TICKET"
                    , 0L);
            TextView ticketTxt = (TextView) findViewById(R.id.food_d_total_ticket_txt);
            ticketTxt.setText(String.valueOf(ticket));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered with this listener.
        if (view.getId() == R.id.food_d_close_btn) {
            ctx.startSE(sound, backId);
            this.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
        ctx.startSE(sound, touchId);

        final FoodEntity entity = (FoodEntity) parent.getAdapter().getItem(pos);

        String msg = ctx.getString(R.string.food_d_select_message, entity.getName());
        // 現在選択している餌の有効期限チェック.
        String usedId = PreferenceUtil.getString(ctx.getApplicationContext()
                , "NAME_USED", "PRM_FOOD_USED", null);
        // With no food recorded as in use, the plain selection message is kept.
        if (usedId != null) {
            FoodManager fm = FoodManager.getInstance(ctx.getApplicationContext());
            long setTime = PreferenceUtil.getLong(ctx.getApplicationContext()
                    , "NAME_USED", "PRM_FOOD_USED_TIME", 0L);
            // Elapsed seconds since the stored start time; e.g. an effect of 3600 s set 1000 s ago
            // leaves rest 2600 and triggers the warning. Rest of exactly 0 still warns; only a
            // negative rest keeps the plain message.
            long sec = (System.currentTimeMillis() - setTime) / 1000L;
            long rest = fm.getFood(usedId).getEffect() - sec;
            if (rest >= 0) {
                // まだ有効期限内の場合.
                msg = ctx.getString(R.string.food_d_select_worning_message, entity.getName());
            }
        }

        // The entity is final so the anonymous dialog can use it; yes() performs the purchase and
        // no() only plays the cancel sound.
        ConfirmDialog confirm = new ConfirmDialog(ctx, msg) {
            @Override
            public void yes() {
                ctx.startSE(sound, touchId);
                // ポイント確認.
                long totalPt = PreferenceUtil.getLong(ctx.getApplicationContext()
                        , "NAME_TOTAL_POINT"
                        , "PRM_TOTAL_POINT"
                        , 0L);
                // A balance equal to the price is enough, e.g. 100 points buying a 100-point food
                // leaves 0.
                if (totalPt < entity.getBuyPoint()) {
                    // ポイントが足りません.
                    int bTitleId = R.string.mall_d_bought_title;
                    int bMessageId = R.string.mall_d_fail_in_bought_message;
                    int bBtnNameId = R.string.ok;
                    DialogUtil.showAlertDialog(ctx, bTitleId, bMessageId, bBtnNameId);
                } else {
                    // ポイント足りる場合.
                    PreferenceUtil.setLong(ctx.getApplicationContext()
                            , "NAME_TOTAL_POINT"
                            , "PRM_TOTAL_POINT"
                            , totalPt - entity.getBuyPoint());
                    // 選択した餌を設定します.
                    PreferenceUtil.setString(ctx.getApplicationContext()
                            , "NAME_USED"
                            , "PRM_FOOD_USED", entity.getId());
                    // 有効時間設定.
                    PreferenceUtil.setLong(ctx.getApplicationContext()
                            , "NAME_USED"
                            , "PRM_FOOD_USED_TIME", System.currentTimeMillis());
                    // 捕獲したアイテムをクリアします.
                    PreferenceUtil.setInt(ctx.getApplicationContext()
                           , "NAME_USED"
                           , "PRM_FOOD_USED_CATCH", 0);
                    // 設定したオモチャをクリアします.
                    PreferenceUtil.setString(ctx.getApplicationContext()
                           , "NAME_USED", "PRM_ITEM_TOY_USED", null);
                    // 設定完了ダイアログ.
                    String title = ctx.getString(R.string.food_d_setting_title);
                    String message =
                        ctx.getString(R.string.food_d_setting_message_fmt, entity.getName());
                    String btnName = ctx.getString(R.string.ok);
                    DialogUtil.showAlertDialog(ctx, title, message, btnName);
                }
            }
            @Override
            public void no() {
                ctx.startSE(sound, backId);
            }
        };
        confirm.show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is consumed, playing the cancel sound and dismissing; other
        // keys and all key-up events go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();

            // キャンセルキーの場合.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ctx.startSE(sound, backId);
                this.dismiss();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
