/*
 * Shows a detail popup for one mall entry and lets the player buy it with points or tickets, mark
 * it as the entry in use for its category, or close it. The constructor inflates the layout, fills
 * it from the entity, shows either the buy controls or the use control depending on bought state,
 * and sizes the window in pixels. onClick compares the stored point or ticket total with the
 * price. On success it writes the bought flag and the reduced total, closes itself and opens a
 * BuyDialog. The caller supplies the sound pool and sound ids, and this class only plays them.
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
import com.lanrera.townworld.common.MallEntity;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.view.DialogUtil;

/**
 * Mall Dialog
 * 
 */
public class MallDialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Activity that owns this dialog. It serves as the preference context, shows the alert
     * dialogs, looks up strings and plays sound effects through startSE.
     */
    private BaseActivity ctx = null;
    private MallEntity entity = null;
    /**
     * Sound pool lent by the opening screen. This dialog only plays touchId and backId through it
     * and never loads or releases sounds.
     */
    private SoundPool sound = null;

    /**
     * Inflated root of the dialog, set once in the constructor and cleared in dismiss.
     */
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
     * @param entity Mall entity
     * @param sound SoundPool
     * @param touchId Touch sound id
     * @param backId Back sound id
     */
    public MallDialog(BaseActivity context, MallEntity entity, SoundPool sound,
            int touchId, int backId) {
        // The theme style is fixed at construction, before any window feature or content is set
        // below.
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
        contentView = inflater.inflate(R.layout.mall_d, null);

        // Routes the point, ticket, use and close buttons to onClick, which tells them apart by
        // view id.
        contentView.findViewById(R.id.mall_d_buy_point_btn)
                .setOnClickListener(this);
        contentView.findViewById(R.id.mall_d_buy_ticket_btn)
                .setOnClickListener(this);
        contentView.findViewById(R.id.mall_d_use_btn).setOnClickListener(this);
        contentView.findViewById(R.id.mall_d_close_btn)
                .setOnClickListener(this);

        TextView name = (TextView) contentView.findViewById(R.id.mall_d_name);
        name.setText(entity.getName());

        TextView buyTicket = (TextView) contentView
                .findViewById(R.id.mall_d_buy_ticket);
        buyTicket.setText(String.valueOf(entity.getBuyTicket()));

        TextView buyPoint = (TextView) contentView
                .findViewById(R.id.mall_d_buy_point);
        buyPoint.setText(String.valueOf(entity.getBuyPoint()));

        TextView comment = (TextView) contentView
                .findViewById(R.id.mall_d_comment);
        comment.setText(entity.getComment());

        ImageView item = (ImageView) contentView.findViewById(R.id.mall_d_item);
        item.setImageResource(entity.getIcon());

        ImageView bought = (ImageView) contentView
                .findViewById(R.id.mall_d_bought);
        ImageView bought2 = (ImageView) contentView
                .findViewById(R.id.mall_d_bought2);
        ImageView used = (ImageView) contentView.findViewById(R.id.mall_d_used);
        ImageView buyPointBtn = (ImageView) contentView
                .findViewById(R.id.mall_d_buy_point_btn);
        ImageView buyTicketBtn = (ImageView) contentView
                .findViewById(R.id.mall_d_buy_ticket_btn);
        ImageView useBtn = (ImageView) contentView
                .findViewById(R.id.mall_d_use_btn);

        // A bought entry hides both buy buttons and shows the bought marks and the use button. An
        // unbought entry shows the reverse, so only one of the two control sets is visible.
        if (entity.isBought()) {
            bought.setVisibility(View.VISIBLE);
            bought2.setVisibility(View.VISIBLE);
            buyPointBtn.setVisibility(View.GONE);
            buyTicketBtn.setVisibility(View.GONE);
            useBtn.setVisibility(View.VISIBLE);
        } else {
            bought.setVisibility(View.GONE);
            bought2.setVisibility(View.GONE);
            buyPointBtn.setVisibility(View.VISIBLE);
            buyTicketBtn.setVisibility(View.VISIBLE);
            useBtn.setVisibility(View.GONE);
        }

        // Reads the id of the entry in use for this entry's category, falling back to the given
        // default when nothing is stored. The use branch of onClick writes under the same name and
        // key.
        String usedId = PreferenceUtil.getString(ctx,
                "NAME_USED", entity.getCateId(),
                "NAME_MALL_DEFAULT");
        // The used mark appears only on the entry whose id equals the stored one.
        if (entity.getId().equals(usedId)) {
            used.setVisibility(View.VISIBLE);
        } else {
            used.setVisibility(View.GONE);
        }

        // Convert DIP points to PX
        DisplayMetrics metrics = new DisplayMetrics();
        // The no-title feature must be requested before content is added to the window, which is
        // why this precedes setContentView below.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        // Scales the dp size by display density and truncates to int. At density 2.0 this gives
        // 560 by 880 pixels, and at 1.5 it gives 420 by 660.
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
        // Point purchase compares the stored point total, which defaults to 0 when absent, with
        // the entry's point price.
        if (v.getId() == R.id.mall_d_buy_point_btn
                || v.getId() == R.id.mall_d_buy_point_long_btn) {
            ctx.startSE(sound, touchId);

            long totalPt = PreferenceUtil.getLong(ctx,
                    "NAME_TOTAL_POINT",
                    "PRM_TOTAL_POINT", 0L);

            // Only a total strictly below the price fails, so an exact balance succeeds. With 300
            // points and a price of 300 the purchase goes through and leaves 0, while 299 shows
            // the failure alert.
            if (totalPt < entity.getBuyPoint()) {
                // failure
                int title = R.string.mall_d_bought_title;
                int message = R.string.mall_d_fail_in_bought_message;
                int btnName = R.string.ok;
                // On failure nothing is written and this dialog stays open.
                DialogUtil.showAlertDialog(ctx, title, message, btnName);
            } else {
                // success
                PreferenceUtil.setBoolean(ctx, entity.getId(),
                        "PRM_MALL_BOUGHT", true);
                // Stores the reduced balance, for example 500 minus a price of 300 leaves 200. The
                // bought flag has already been written under the entry id just before.
                PreferenceUtil.setLong(ctx,
                        "NAME_TOTAL_POINT",
                        "PRM_TOTAL_POINT", totalPt
                                - entity.getBuyPoint());

                // This dialog closes before the follow-up BuyDialog is shown. The new dialog
                // receives the same entity, pool and sound ids.
                this.dismiss();

                BuyDialog buyDialog = new BuyDialog(ctx, entity, sound,
                        touchId, backId);
                buyDialog.show();
            }

        } else if (v.getId() == R.id.mall_d_buy_ticket_btn
                || v.getId() == R.id.mall_d_buy_ticket_long_btn) {
            // Ticket purchase mirrors the point path, using the ticket total, the ticket price and
            // its own failure message.
            ctx.startSE(sound, touchId);

            long totalTicket = PreferenceUtil.getLong(ctx,
                    "NAME_TOTAL_TICKET",
                    "PRM_TOTAL_TICKET", 0L);

            // Same rule as for points: a ticket total equal to the price succeeds and leaves 0
            // tickets.
            if (totalTicket < entity.getBuyTicket()) {
                // failure
                int title = R.string.mall_d_bought_title;
                int message = R.string.mall_d_fail_in_bought_ticket_message;
                int btnName = R.string.ok;
                DialogUtil.showAlertDialog(ctx, title, message, btnName);
            } else {
                // success
                PreferenceUtil.setBoolean(ctx, entity.getId(),
                        "PRM_MALL_BOUGHT", true);
                PreferenceUtil.setLong(ctx,
                        "NAME_TOTAL_TICKET",
                        "PRM_TOTAL_TICKET", totalTicket
                                - entity.getBuyTicket());

                this.dismiss();

                BuyDialog buyDialog = new BuyDialog(ctx, entity, sound,
                        touchId, backId);
                buyDialog.show();
            }
        } else if (v.getId() == R.id.mall_d_use_btn) {
            ctx.startSE(sound, touchId);
            // Records this entry's id as the one in use for its category, replacing any id stored
            // before. The constructor compares against this value to decide whether to show the
            // used mark.
            PreferenceUtil.setString(ctx, "NAME_USED",
                    entity.getCateId(), entity.getId());

            // The message format is filled with the entry name. The alert is shown on the activity
            // before this dialog closes.
            String title = ctx.getString(R.string.mall_d_use_title);
            String message = ctx.getString(R.string.mall_d_use_message_fmt,
                    entity.getName());
            String btnName = ctx.getString(R.string.ok);
            DialogUtil.showAlertDialog(ctx, title, message, btnName);

            this.dismiss();
        } else if (v.getId() == R.id.mall_d_close_btn) {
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
        // returns true so the event stops here. Every other event, including the back key's up
        // event, goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ctx.startSE(sound, backId);

            this.dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Override dismiss()
     */
    @Override
    public void dismiss() {
        super.dismiss();

        // Drops the reference to the inflated layout once the dialog has been dismissed.
        contentView = null;
    }
    
}
