/*
 * Base class for a yes/no prompt: a subclass implements yes and no, and the tapped button runs its
 * hook and then dismisses the dialog. The message comes from a string resource id or a literal
 * string, shown in a window 280 dp wide with wrapped height.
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

abstract public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private static final int DIALOG_WIDTH = 280;
	private View contentView;

	public ConfirmDialog(Context ctx, int id) {
		this(ctx, ctx.getString(id));
	}

	public ConfirmDialog(Context ctx, String message) {
		super(ctx, R.style.CommonTheme_Dialog);

		LayoutInflater factory = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = factory.inflate(R.layout.confirm_d, null);

		// ボタンを初期化
		contentView.findViewById(R.id.confirm_d_yes_btn).setOnClickListener(this);
		contentView.findViewById(R.id.confirm_d_no_btn).setOnClickListener(this);

		// 表示メッセージ指定
		TextView textView = ((TextView) contentView
					.findViewById(R.id.confirm_d_txt));
		textView.setText(message);

		// サイズ指定
		DisplayMetrics metrics = new DisplayMetrics();
		// Window features are requested before the content is set, as Android requires. At density
		// 3.0, the 280 dp width becomes 840 px.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(metrics);
		int width = (int) (DIALOG_WIDTH * metrics.density);
		getWindow().setContentView(contentView,
					new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.confirm_d_yes_btn) {
			// Dismiss comes after the hook, so a hook that opens another dialog does so while this
			// one is still up. Other clicks are ignored.
			yes();
			dismiss();
		} else if (view.getId() == R.id.confirm_d_no_btn) {
			no();
			dismiss();
		}
	}

	abstract public void yes();

	abstract public void no();
}
