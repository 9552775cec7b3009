/*
 * Base class for a completion dialog with a message and three buttons. A subclass supplies what
 * tweet, review and close do, and each button runs its hook and then dismisses the dialog. The
 * message can be a string resource id or a literal string. The width is fixed at 280 dp, and the
 * height follows the content.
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

abstract public class ComplateDialog extends Dialog implements View.OnClickListener {

	private static final int DIALOG_WIDTH = 280;
	private View contentView;

	/**
	 * Resolves the resource id to text and delegates to the String constructor.
	 */
	public ComplateDialog(Context ctx, int id) {
		this(ctx, ctx.getString(id));
	}

	public ComplateDialog(Context ctx, String message) {
		super(ctx, R.style.CommonTheme_Dialog);

		LayoutInflater factory = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = factory.inflate(R.layout.complate_d, null);

		// ボタンを初期化
		contentView.findViewById(R.id.complate_d_tweet_btn).setOnClickListener(this);
		contentView.findViewById(R.id.complate_d_review_btn).setOnClickListener(this);
		contentView.findViewById(R.id.complate_d_close_btn).setOnClickListener(this);

		// 表示メッセージ指定
		TextView textView = ((TextView) contentView
					.findViewById(R.id.complate_d_txt));
		textView.setText(message);

		// サイズ指定
		DisplayMetrics metrics = new DisplayMetrics();
		// Must be called before setContentView, because a window refuses feature requests once its
		// content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(metrics);
		int width = (int) (DIALOG_WIDTH * metrics.density);
		getWindow().setContentView(contentView,
					new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.complate_d_tweet_btn) {
			// The hook runs before dismiss, so the dialog is still showing while it runs. Clicks
			// on other views do nothing.
			tweet();
			dismiss();
		} else if (view.getId() == R.id.complate_d_review_btn) {
			review();
			dismiss();
		} else if (view.getId() == R.id.complate_d_close_btn) {
			close();
			dismiss();
		}
	}

	abstract public void tweet();
	
	abstract public void review();
	
	abstract public void close();
}
