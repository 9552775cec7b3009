/*
 * Shows a fixed-width, untitled dialog for one mall item with three buttons: use, tweet and close.
 * The constructor inflates the layout, wires all three buttons to this listener and fills the
 * message with the item name. onClick plays a sound effect through the activity, acts on the
 * pressed button, then dismisses. The use button records the item id in the "NAME_USED"
 * preferences, and the tweet button opens TweetActivity with the item name. dismiss drops the
 * view, entity and sound pool references, so each handler reads them before calling it.
 */
package com.lanrera.townworld.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.MallEntity;
import com.lanrera.townworld.tweet.TweetActivity;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.view.DialogUtil;

/**
 * Dialog of Buy.
 *
 */
public class BuyDialog extends Dialog implements View.OnClickListener {

    /** ダイアログ幅。 */
    private static final int DIALOG_WIDTH = 280;

    /** コンテキスト。 */
    private BaseActivity ctx;
    /** 商品Entity。 */
    private MallEntity entity;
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
     * @param entity 商品Entity。
     * @param pool SE。
     * @param touchSE 決定音。
     * @param closeSE キャンセル音。
     */
    public BuyDialog(BaseActivity context, MallEntity entity, SoundPool pool
           , int touchSE, int closeSE) {
        super(context, R.style.CommonTheme_Dialog);

        this.ctx = context;
        this.entity = entity;
        this.sound = pool;
        this.touchId = touchSE;
        this.backId = closeSE;

        LayoutInflater layoutInflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = layoutInflater.inflate(R.layout.buy_d, null);

        this.contentView.findViewById(R.id.buy_d_use_btn).setOnClickListener(this);
        this.contentView.findViewById(R.id.buy_d_tweet_btn).setOnClickListener(this);
        this.contentView.findViewById(R.id.buy_d_close_btn).setOnClickListener(this);

        TextView txtView = (TextView) this.contentView.findViewById(R.id.buy_d_txt);
        txtView.setText(context.getString(R.string.buy_d_message_fmt, entity.getName()));

        // ダイアログサイズ調整.
        DisplayMetrics metrics = new DisplayMetrics();
        // The no-title feature is requested before setContentView, because Android rejects feature
        // requests once content has been added to the window.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay().getMetrics(metrics);

        // DIALOG_WIDTH is in dp and is turned into pixels with the screen density, e.g. 280 dp at
        // density 2.0 gives 560 px; the height wraps the content.
        int width = (int) (metrics.density * DIALOG_WIDTH);
        this.getWindow().setContentView(this.contentView
            , new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buy_d_use_btn) {
            // 使用するボタン
            ctx.startSE(sound, touchId);

            // The preference key is the item's category id, so one used item is kept per category
            // and a later use in the same category overwrites it.
            PreferenceUtil.setString(ctx, "NAME_USED"
                    , entity.getCateId(), entity.getId());

            String title = ctx.getString(R.string.mall_d_use_title);
            String message =
                ctx.getString(R.string.mall_d_use_message_fmt, entity.getName());
            String btnName = ctx.getString(R.string.ok);
            DialogUtil.showAlertDialog(ctx, title, message, btnName);

            this.dismiss();

        } else if (view.getId() == R.id.buy_d_tweet_btn) {
            // ツイートするボタン
            ctx.startSE(sound, touchId);

            Intent intent = new Intent(ctx, TweetActivity.class);
            // Passes type value 1 and the item name as extras under these keys.
            intent.putExtra("PRM_TWEET_TYPE", 1);
            intent.putExtra("PRM_MALL_NAME", entity.getName());
            ctx.startActivity(intent);

            this.dismiss();

        } else if (view.getId() == R.id.buy_d_close_btn) {
            // 閉じるボタン
            ctx.startSE(sound, backId);
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The fields are nulled after the framework dismiss, so the closed dialog no longer holds
        // the item or sound pool; any later read of these fields gets null.
        super.dismiss();
        // 参照をクリアする.
        this.contentView = null;
        this.entity = null;
        this.sound = null;
    }
}
