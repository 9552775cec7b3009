/*
 * Shows a tweet composer prefilled with the given message, with a remaining-character count
 * against a 140 limit that updates on every edit. The tweet button either hands the text to
 * TweetIntentService under the PRM_TWEET extra and dismisses, or shows an alert when over the
 * limit. The window is fixed at 280 dp wide. dismiss clears the context and content view
 * references.
 */
package com.lanrera.townworld.bbs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.util.twitter.TweetIntentService;
import com.lanrera.util.view.DialogUtil;

public class BbsDialog extends Dialog implements View.OnClickListener {
	/** 画面幅 */
	private static final int DIALOG_WIDTH = 280;
	/** コンテキスト */
	private Context ctx;
	/** ビュー */
	private View contentView;
	
	/**
	 * message must not be null, because its length sets the initial count. For example, a
	 * 100-character message shows 40, and a 150-character one shows -10.
	 */
	public BbsDialog(Context context, String message, KaburimonEntity kaburimon) {
		super(context, R.style.BbsTheme_Dialog);

		ctx = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(R.layout.bbs_d_tweet, null);
		contentView.findViewById(R.id.bbs_d_tweet_btn)
				.setOnClickListener(this);
		contentView.findViewById(R.id.bbs_d_close_btn)
				.setOnClickListener(this);
		EditText msgEdit = (EditText) contentView
				.findViewById(R.id.bbs_d_tweet_edit);
		msgEdit.setText(message);
		msgEdit.addTextChangedListener(watchHandler);

		// 残り入力可能文字数（最大140文字）
		int msgCnt = 140 - message.length();
		TextView msgCount = (TextView) contentView
				.findViewById(R.id.bbs_d_tweet_msg_count);
		msgCount.setText(context.getString(
				R.string.bbs_d_tweet_message_count, msgCnt));

		DisplayMetrics metrics = new DisplayMetrics();
		// requestFeature has to be called before setContentView, or Android throws when adding
		// content.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		// Converts 280 dp to pixels. At a density of 2.0 this gives 560 px.
		int limitWidth = (int) (DIALOG_WIDTH * metrics.density);

		this.getWindow().setContentView(contentView,
				new ViewGroup.LayoutParams(limitWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/* (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bbs_d_tweet_btn) {
			EditText msgEdit = (EditText) contentView
					.findViewById(R.id.bbs_d_tweet_edit);
			String tweet = msgEdit.getText().toString();
			int msgCnt = 140 - tweet.length();
			// Exactly 140 characters is accepted (count 0), and 141 gives -1 and shows the alert.
			// length() counts UTF-16 units, so some characters count as two.
			if (msgCnt >= 0) {
				Toast.makeText(ctx, R.string.bbs_d_tweet_msg,
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(ctx, TweetIntentService.class);
				intent.putExtra("PRM_TWEET", tweet);
				ctx.startService(intent);
				// The service has already been started with ctx, so dropping the reference is safe
				// from here. dismiss clears it again anyway.
				ctx = null;
				dismiss();
			} else {
				DialogUtil.showAlertDialog(ctx,R.string.bbs_d_tweet_error_title,R.string.tweet_msg_error,R.string.ok);
			}
		} else if (view.getId() == R.id.bbs_d_close_btn) {
			ctx = null;
			dismiss();
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Dialog#dismiss()
	 */
	@Override
	public void dismiss() {
		ctx = null;
		contentView = null;
		super.dismiss();
	}

	/**
	 * テキスト変更イベントを捕捉するハンドラクラスです。
	 */
	private TextWatcher watchHandler = new TextWatcher() {
		/*
		 * (非 Javadoc)
		 * 
		 * @see
		 * android.text.TextWatcher#afterTextChanged(android.text.Editable)
		 */
		@Override
		public void afterTextChanged(Editable s) {
		}

		/*
		 * (非 Javadoc)
		 * 
		 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence
		 * , int, int, int)
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		/*
		 * (非 Javadoc)
		 * 
		 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence,
		 * int, int, int)
		 */
		@Override
		public void onTextChanged(CharSequence value, int start, int before,
				int cnt) {
			// The count is recomputed from the whole current text rather than from the start,
			// before and cnt arguments.
			int msgCnt = 140
					- value.toString().length();
			// This finds the counter through the dialog window, which holds contentView, instead
			// of through the contentView field.
			TextView msgCount = (TextView) BbsDialog.this
					.findViewById(R.id.bbs_d_tweet_msg_count);
			msgCount.setText(ctx.getString(
					R.string.bbs_d_tweet_message_count, msgCnt));
		}
	};
}
