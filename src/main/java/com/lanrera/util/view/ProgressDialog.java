/*
 * Shows a small modal spinner dialog with no title, inflated from the progress_d layout. The user
 * cannot cancel it, so the caller must dismiss it.
 */
package com.lanrera.util.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanrera.townworld.R;

public class ProgressDialog extends Dialog {
	/**
	 * Size in dp, scaled by the display density, e.g. 48 × 2.0 gives a 96-pixel square.
	 */
	private static int DIALOG_WIDTH = 48;
	private static int DIALOG_HEIGHT = 48;

	public ProgressDialog(Context context) {
		super(context);
		View content = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.progress_d, null);
		this.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		// requestFeature must run before setContentView, or Android rejects it once content has
		// been added.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		
		this.getWindow().setContentView(
				content,
				new ViewGroup.LayoutParams((int) (DIALOG_WIDTH * dm.density),
						(int) (DIALOG_HEIGHT * dm.density)));
	}

}
