/*
 * Shows a detail popup for one shop item and lets the player buy it with points or tickets, or
 * close it. Items with a positive point price show that price with separate point and ticket
 * buttons, and other items show only a single long ticket button. A successful purchase subtracts
 * the price from the stored total, adds the entity's buy count to its stored count, shows a
 * confirmation alert and closes the dialog. A short balance only shows a failure alert.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.ItemEntity;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.view.DialogUtil;

/**
 * Shop Dialog
 * 
 */
public class ShopDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Activity that owns this dialog. It serves as the preference context, shows the alerts, looks
     * up strings and plays sounds through startSE.
     */
    private BaseActivity ctx = null;
    private ItemEntity entity = null;
    private SoundPool sound = null;

    private View contentView = null;

    private int touchId = 0;
    private int backId = 0;

    /** Dialog width(dp) */
    private static final int DIALOG_WIDTH = 280;
    /** Dialog height(dp) */
    private static final int DIALOG_HEIGHT = 440;

    /**
     * Constructor
     * 
     * @param context Context
     * @param entity Item entity
     * @param sound SoundPool
     * @param touchId Touch sound id
     * @param backId Back sound id
     */
    public ShopDialog(BaseActivity context, ItemEntity entity, SoundPool sound, int touchId,
            int backId) {
        super(context, R.style.DetailTheme_Dialog);
        ctx = context;
        this.entity = entity;
        this.sound = sound;
        this.touchId = touchId;
        this.backId = backId;

        // initialize
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Data Setting
        contentView = inflater.inflate(R.layout.shop_d, null);

        // Routes the point, ticket, long ticket and close buttons to onClick, which tells them
        // apart by view id.
        contentView.findViewById(R.id.shop_d_buy_point_btn).setOnClickListener(this);
        contentView.findViewById(R.id.shop_d_buy_ticket_btn).setOnClickListener(this);
        contentView.findViewById(R.id.shop_d_buy_ticket_long_btn).setOnClickListener(this);
        contentView.findViewById(R.id.shop_d_close_btn).setOnClickListener(this);

        TextView name = (TextView) contentView.findViewById(R.id.shop_d_name);
        name.setText(entity.getName());

        ImageView item = (ImageView) contentView.findViewById(R.id.shop_d_item);
        // Uses the entity's detail icon rather than the icon shown in the list row.
        item.setImageResource(entity.getDetailIcon());

        TextView content = (TextView) contentView.findViewById(R.id.shop_d_comment);
        content.setText(entity.getComment());

        TextView ticket = (TextView) contentView.findViewById(R.id.shop_d_buy_ticket);
        // The ticket price is always filled in, while the point text is set only in the
        // positive-price branch below.
        ticket.setText(String.valueOf(entity.getBuyTicket()));

        TextView point = (TextView) contentView.findViewById(R.id.shop_d_buy_point);
        ImageView pointImg = (ImageView) contentView.findViewById(R.id.shop_d_buy_point_img);
        ImageView pointBtn = (ImageView) contentView.findViewById(R.id.shop_d_buy_point_btn);
        ImageView ticketBtn = (ImageView) contentView.findViewById(R.id.shop_d_buy_ticket_btn);
        ImageView ticketLBtn = (ImageView) contentView.findViewById(R.id.shop_d_buy_ticket_long_btn);
        
        // A point price of 150 shows the point price and both short buy buttons, with the long
        // ticket button gone. A price of 0 hides the point price, removes both short buttons and
        // shows only the long ticket button.
        if (entity.getBuyPoint() > 0L) {
            pointImg.setVisibility(View.VISIBLE);
            point.setVisibility(View.VISIBLE);
            pointBtn.setVisibility(View.VISIBLE);
            ticketBtn.setVisibility(View.VISIBLE);
            ticketLBtn.setVisibility(View.GONE);
            point.setText(String.valueOf(entity.getBuyPoint()));
        } else {
            pointImg.setVisibility(View.INVISIBLE);
            point.setVisibility(View.INVISIBLE);
            pointBtn.setVisibility(View.GONE);
            ticketBtn.setVisibility(View.GONE);
            ticketLBtn.setVisibility(View.VISIBLE);
        }

        // Convert DIP points to PX
        DisplayMetrics metrics = new DisplayMetrics();
        // The no-title feature must be requested before content is added to the window, so this
        // comes before setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metrics);
        // Dp size times density, truncated. At density 1.33 the width is 372.4 and the height
        // 585.2, which truncate to 372 by 585 pixels.
        int width = (int) (DIALOG_WIDTH * metrics.density);
        int height = (int) (DIALOG_HEIGHT * metrics.density);

        // Adapt to Container
        this.getWindow().setContentView(contentView,
                new ViewGroup.LayoutParams(width, height));
    }

    /**
     * Button event
     * 
     * @param v Current View
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shop_d_buy_point_btn
                || v.getId() == R.id.shop_d_buy_point_long_btn) {
            ctx.startSE(sound, touchId);

            // Point purchase reads the stored point total, defaulting to 0 when nothing is stored.
            long totalPt = PreferenceUtil.getLong(ctx,
                    "NAME_TOTAL_POINT",
                    "PRM_TOTAL_POINT", 0L);

            // Only a total strictly below the price fails. With 200 points and a price of 150 the
            // stored total becomes 50.
            if (totalPt < entity.getBuyPoint()) {
                // failure
                int title = R.string.shop_d_bought_title;
                int message = R.string.shop_d_fail_in_bought_message;
                int btnName = R.string.ok;
                DialogUtil.showAlertDialog(ctx, title, message, btnName);
            } else {
                // success
                PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT",
                        "PRM_TOTAL_POINT",
                        totalPt
                                - entity.getBuyPoint());
                // The stored count is read with a default of 0 and increased by the entity's buy
                // count, so 2 plus 3 gives 5. It is stored with the entity id as name.
                int cnt = PreferenceUtil.getInt(ctx, entity.getId(), 
                        "PRM_ITEM_CNT", 0);
                PreferenceUtil.setInt(ctx, entity.getId(), 
                        "PRM_ITEM_CNT", cnt + entity.getBuyCnt());

                String title = ctx.getString(R.string.shop_d_bought_title);
                String message = ctx.getString(R.string.shop_d_bought_message_fmt,
                        entity.getName());
                String btnName = ctx.getString(R.string.ok);
                DialogUtil.showAlertDialog(ctx, title, message, btnName);

                // The confirmation alert is shown on the activity first, then this dialog closes.
                // On failure the dialog stays open for another try.
                this.dismiss();
            }
        } else if (v.getId() == R.id.shop_d_buy_ticket_btn
                || v.getId() == R.id.shop_d_buy_ticket_long_btn) {
            // Ticket purchase mirrors the point path, with the ticket total, the ticket price and
            // its own failure message.
            ctx.startSE(sound, touchId);

            long totalTicket = PreferenceUtil.getLong(ctx,
                    "NAME_TOTAL_TICKET",
                    "PRM_TOTAL_TICKET", 0L);

            // A ticket total equal to the price succeeds and leaves 0.
            if (totalTicket < entity.getBuyTicket()) {
                // failure
                int title = R.string.shop_d_bought_title;
                int message = R.string.shop_d_fail_in_bought_ticket_message;
                int btnName = R.string.ok;
                DialogUtil.showAlertDialog(ctx, title, message, btnName);
            } else {
                // success
                PreferenceUtil.setLong(ctx, "NAME_TOTAL_TICKET",
                        "PRM_TOTAL_TICKET", 
                        totalTicket
                                - entity.getBuyTicket());
                int cnt = PreferenceUtil.getInt(ctx, entity.getId(), 
                        "PRM_ITEM_CNT", 0);
                PreferenceUtil.setInt(ctx, entity.getId(), 
                        "PRM_ITEM_CNT", cnt + entity.getBuyCnt());
                
                String title = ctx.getString(R.string.shop_d_bought_title);
                String message = ctx.getString(R.string.shop_d_bought_message_fmt,
                        entity.getName());
                String btnName = ctx.getString(R.string.ok);
                DialogUtil.showAlertDialog(ctx, title, message, btnName);

                this.dismiss();
            }
        } else if (v.getId() == R.id.shop_d_close_btn) {
            // Closing plays the back sound instead of the touch sound.
            ctx.startSE(sound, backId);

            this.dismiss();
        }
    }

    /**
     * Back button event
     * 
     * @param event Key Event
     * @return boolean
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on the back key's down event only. It plays the back sound, closes the dialog and
        // returns true so the event is consumed. All other events go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ctx.startSE(sound, backId);

            this.dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
