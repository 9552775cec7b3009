/*
 * Base class for an exit prompt with a message, a finish button and a close button. A subclass
 * implements finishApp and close, and each button calls its hook before dismissing. The window has
 * no title, is 280 dp wide and takes its height from the content.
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
import android.widget.TextView;

import com.lanrera.townworld.R;

abstract public class FinishDialog extends Dialog implements View.OnClickListener {

	private static final int DIALOG_WIDTH = 280;
	private View contentView;

	/**
	 * Turns the string resource id into text for the String constructor.
	 */
	public FinishDialog(Context ctx, int id) {
		this(ctx, ctx.getString(id));
	}

	public FinishDialog(Context ctx, String message) {
		super(ctx, R.style.CommonTheme_Dialog);

		LayoutInflater factory = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = factory.inflate(R.layout.finish_d, null);

		// ボタンを初期化
		contentView.findViewById(R.id.finish_d_finish_btn).setOnClickListener(this);
		contentView.findViewById(R.id.finish_d_close_btn).setOnClickListener(this);

		// 表示メッセージ指定
		TextView textView = ((TextView) contentView
					.findViewById(R.id.finish_d_txt));
		textView.setText(message);

		// サイズ指定
		DisplayMetrics metrics = new DisplayMetrics();
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(metrics);
		int width = (int) (DIALOG_WIDTH * metrics.density);
		getWindow().setContentView(contentView,
					new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View view) {
		// Dismiss follows the hook, so finishApp runs while the dialog is still shown. A view with
		// any other id does nothing.
		if (view.getId() == R.id.finish_d_finish_btn) {
			finishApp();
			dismiss();
		} else if (view.getId() == R.id.finish_d_close_btn) {
			close();
			dismiss();
		}
	}

	abstract public void finishApp();
	
	abstract public void close();
}
