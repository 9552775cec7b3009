/*
 * Builds a dialog that shows an app's image from an AppEntity with four buttons, and hands each
 * press to one of three abstract hooks that a subclass fills in. The constructor inflates apps_d,
 * wires every clickable view to onClick and sizes the window. onClick calls the matching hook and
 * then dismisses the dialog.
 */
package com.lanrera.townworld.common;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanrera.townworld.R;

public abstract class AppDialog extends Dialog implements View.OnClickListener {

    private static final int DIALOG_WIDTH = 280;
    /**
     * Joined with entity.getId() in onClick to form the store link handed to detail().
     */
    private static final String MARKET_URI = "market://details?id=";

    private AppEntity entity;

    public AppDialog(Context context, AppEntity entity) {
        super(context, R.style.CommonTheme_Dialog);
        this.entity = entity;
        LayoutInflater inflater =
            (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.apps_d, null);
        view.findViewById(R.id.apps_d_detail_img).setOnClickListener(this);
        view.findViewById(R.id.apps_d_detail_btn).setOnClickListener(this);
        view.findViewById(R.id.apps_d_finish_btn).setOnClickListener(this);
        view.findViewById(R.id.apps_d_close_btn).setOnClickListener(this);
        ImageView imgView = (ImageView)view.findViewById(R.id.apps_d_detail_img);
        imgView.setImageResource(entity.getImg());
        DisplayMetrics metrics = new DisplayMetrics();
        // requestFeature has to come before the setContentView call below, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ((WindowManager)context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(metrics);

        // DIALOG_WIDTH is in dp: a density of 1.5 gives 280 × 1.5 = 420 pixels, and the height
        // wraps the content.
        int dialogWidth = (int)(DIALOG_WIDTH * metrics.density);
        getWindow().setContentView(view,
            new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        // The image and the detail button lead to the same hook, and each hook runs before
        // dismiss().
        if (v.getId() == R.id.apps_d_detail_img || v.getId() == R.id.apps_d_detail_btn) {
            detail(MARKET_URI + entity.getId());
            dismiss();
        } else if (v.getId() == R.id.apps_d_finish_btn) {
            finishApp();
            dismiss();
        } else if (v.getId() == R.id.apps_d_close_btn) {
            close();
            dismiss();
        }
    }

    public abstract void detail(String url);
    public abstract void close();
    public abstract void finishApp();
}
