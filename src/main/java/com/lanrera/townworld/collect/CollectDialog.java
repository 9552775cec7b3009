/*
 * Shows the detail card for one open KaburimonEntity: sub name, points, catch count, comment, cat
 * icon and image, in a box scaled by screen density. Its four buttons use the activity's SoundPool
 * and effect ids. Mail saves the gift image to a temp folder and sends it with ACTION_SEND. Tweet
 * opens TweetActivity with type 2. Download saves the gift image under lanrera/nekotown-w and
 * shows the path in a toast. Close dismisses. Dismissing clears the dialog's references to the
 * activity, the view and the pool, and CollectActivity builds a new instance for each tap.
 */
package com.lanrera.townworld.collect;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.BaseDefine;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.tweet.TweetActivity;
import com.lanrera.util.image.BitmapUtil;
import com.lanrera.util.image.ImageFormat;

public class CollectDialog extends Dialog implements View.OnClickListener {

    /**
     * Dialog size in density-independent units. The constructor multiplies it by screen density,
     * so density 2.0 gives 560 by 830 pixels.
     */
    private static final int DIALOG_WIDTH = 280;
    private static final int DIALOG_HEIGHT = 415;

    private KaburimonEntity entity;

    private View contentView;
    /**
     * Hosting activity, used for sounds, event tracking, resources and starting intents. Cleared
     * on dismiss.
     */
    private BaseActivity ctx;

    private int touchId;
    private int backId;
    /**
     * Pool owned by CollectActivity; the dialog only plays through it and never releases it.
     */
    private SoundPool sound;

    public CollectDialog(BaseActivity ctx, KaburimonEntity entity, SoundPool sound,
            int touchId, int backId) {
        super(ctx, R.style.DetailTheme_Dialog);

        this.ctx = ctx;
        this.entity = entity;
        this.sound = sound;
        this.touchId = touchId;
        this.backId = backId;

        // The whole layout is inflated and filled in the constructor, so all text and images are
        // fixed when the dialog is created.
        contentView = ((LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collect_d, null);

        // ボタン
        contentView.findViewById(R.id.collect_d_gift_mail_btn).setOnClickListener(this);
        contentView.findViewById(R.id.collect_d_gift_tweet_btn).setOnClickListener(this);
        contentView.findViewById(R.id.collect_d_gift_download_btn).setOnClickListener(this);
        contentView.findViewById(R.id.collect_d_close_btn).setOnClickListener(this);

        // 名前
        TextView name = (TextView)contentView.findViewById(R.id.collect_d_name);
        // Sub name, points and comment are set from string resource ids. The catch count is a
        // number converted to text.
        name.setText(entity.getSubnameId());

        // ポイント
        TextView point = (TextView)contentView.findViewById(R.id.collect_d_point);
        point.setText(entity.getPointId());

        // おみくじ
        TextView count = (TextView)contentView.findViewById(R.id.collect_d_count);
        count.setText(String.valueOf(entity.getCatchCnt()));

        // ひとこと
        TextView comment = (TextView)contentView.findViewById(R.id.collect_d_comment);
        comment.setText(entity.getCommentId());

        // 猫アイコン
        ImageView neko = (ImageView)contentView.findViewById(R.id.collect_d_item_neko);
        // getCatResId maps the entity's cat id to one of four icons.
        neko.setImageResource(getCatResId(entity.getCatId()));

        // カブリモン
        ImageView item = (ImageView)contentView.findViewById(R.id.collect_d_item);
        item.setImageResource(entity.getResId());

        // ダイアログのスケーリング
        DisplayMetrics outMetrics = new DisplayMetrics();
        // A window feature must be requested before content is set, so this call has to come
        // before setContentView below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        // The cast truncates: with density 1.5, 280 becomes 420 and 415 becomes 622 (from 622.5).
        int w = (int)(DIALOG_WIDTH * outMetrics.density);
        int h = (int)(DIALOG_HEIGHT * outMetrics.density);
        getWindow().setContentView(contentView, new ViewGroup.LayoutParams(w, h));
    }

    @Override
    public void onClick(View v) {
        // メール
        if(v.getId() == R.id.collect_d_gift_mail_btn) {
            // Each action plays the touch effect and logs an event with the item's display name
            // before doing its work.
            ctx.startSE(sound, touchId);
            ctx.trackEventCollectMail(ctx.getString(entity.getNameId()));

            Bitmap bmpGift = BitmapFactory.decodeResource(ctx.getResources(), entity.getResGiftId());

            // Share copy under lanrera/temp on external storage. save returns the generated file
            // name, and the attachment URI is built from that name.
            String path = String.format("%s/lanrera/temp", Environment.getExternalStorageDirectory().getPath());
            String filename = BitmapUtil.save(ctx, ctx.getContentResolver(), "nekotown-w", path, bmpGift, ImageFormat.PNG);
            String name = ctx.getString(entity.getNameId());
            String subName = ctx.getString(entity.getSubnameId());

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.gift_mail_subject));
            intent.putExtra(Intent.EXTRA_TEXT, ctx.getString(R.string.gift_mail_contents, name, subName));
            Uri attach = Uri.parse("file://" + path + "/" + filename);
            intent.putExtra(Intent.EXTRA_STREAM, attach);
            // The type comes from ImageFormat.PNG, matching the format the file was saved in.
            intent.setType(ImageFormat.PNG.getMimeType());

            ctx.startActivity(intent);
        } else if(v.getId() == R.id.collect_d_gift_tweet_btn) {
            ctx.startSE(sound, touchId);
            ctx.trackEventCollectTwitter(ctx.getString(entity.getNameId()));
            Intent intent = new Intent(ctx, TweetActivity.class);
            // Type 2 marks a collection tweet carrying the item's sub name; the completion tweet
            // in CollectActivity uses type 3.
            intent.putExtra("PRM_TWEET_TYPE", 2);
            intent.putExtra("PRM_COLLECT_NAME", ctx.getString(entity.getSubnameId()));
            ctx.startActivity(intent);
        } else if(v.getId() == R.id.collect_d_gift_download_btn) {
            ctx.startSE(sound, touchId);
            ctx.trackEventCollectSave(ctx.getString(entity.getNameId()));

            // ファイル情報を作成して保存
            String path = String.format("%s/lanrera/nekotown-w", Environment.getExternalStorageDirectory().getPath());
            // The saved file is named after the gift resource's entry name plus the PNG extension.
            // Saving the same item again therefore targets the same file name in the same folder.
            String entryName = ctx.getResources().getResourceEntryName(entity.getResGiftId());
            String extension = ImageFormat.PNG.getExtension();
            String fileName = entryName + "." + extension;
            Bitmap bmpGift = BitmapFactory.decodeResource(ctx.getResources(), entity.getResGiftId());
            // This overload takes an explicit file name and returns whether the save succeeded.
            boolean isSave = BitmapUtil.save(
                    ctx, ctx.getContentResolver(), "nekotown-w", path, fileName, bmpGift, ImageFormat.PNG);

            // トーストの出力
            if(isSave) {
                String msg = ctx.getString(R.string.gift_download_msg, path + "/" + fileName);
                Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_LONG);
                toast.show();
            }
        } else if(v.getId() == R.id.collect_d_close_btn) {
            ctx.startSE(sound, backId);
            dismiss();
        }
    }

    private static int getCatResId(int catId) {
        // Any cat id other than the four known ones falls back to the first icon.
        int resId = R.drawable.collect_d_neko_01_img;
        if(catId == BaseDefine.CAT_CHARA01) {
            resId = R.drawable.collect_d_neko_01_img;
        } else if(catId == BaseDefine.CAT_CHARA02){
            resId = R.drawable.collect_d_neko_02_img;
        } else if(catId == BaseDefine.CAT_CHARA03){
            resId = R.drawable.collect_d_neko_03_img;
        } else if(catId == BaseDefine.CAT_CHARA04){
            resId = R.drawable.collect_d_neko_04_img;
        }
        return resId;
    }

    ///////////////////////////////////////////
    //// Android Common
    ///////////////////////////////////////////

    // 戻るキー押下時は効果音を鳴らしてダイアログを閉じる
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean rs = false;
        // A back key-down is handled here: it plays the back effect, dismisses the dialog and
        // returns true, so the default back handling does not also run. Every other event goes to
        // super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                ctx.startSE(sound, backId);
                dismiss();
                rs = true;
                break;
            }
        }
        if(!rs) {
            rs = super.dispatchKeyEvent(event);
        }
        return rs;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing these after closing means the dismissed dialog no longer holds the activity or
        // its view. The pool itself stays with CollectActivity.
        ctx = null;
        contentView = null;
        sound = null;
    }
}
