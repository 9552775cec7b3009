/*
 * Shows the daily login bonus card: a seven-slot stamp row filled up to the current day, each
 * day's reward icon and amount from BonusManager, and the message for today's entry. Unless told
 * not to, the constructor at once credits today's reward to the stored point or ticket total. The
 * mail button sets a flag that onWindowFocusChanged reads when the dialog regains focus, granting
 * one extra ticket per day. The tweet button opens TweetActivity, and the close button dismisses.
 */
package com.lanrera.townworld.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrera.townworld.R;
import com.lanrera.townworld.tweet.TweetActivity;
import com.lanrera.util.preference.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BonusDialog extends Dialog implements View.OnClickListener {

	private static final int DIALOG_WIDTH = 280;
	private BaseActivity ctx;
	private View contentView;
	/**
	 * Set by the mail button and consumed on the next focus gain, so the share ticket is only
	 * checked after the share intent was started from this dialog.
	 */
	private boolean sendMail = false;

	/**
	 * The three id arrays are indexed by day minus one, with seven slots each, one per entry that
	 * BonusManager builds.
	 */
	private static final int[] stamps = { R.id.bonus_d_stamp_1,
				R.id.bonus_d_stamp_2, R.id.bonus_d_stamp_3, R.id.bonus_d_stamp_4,
				R.id.bonus_d_stamp_5, R.id.bonus_d_stamp_6, R.id.bonus_d_stamp_7 };

	private static final int[] items = { R.id.bonus_d_item_1, R.id.bonus_d_item_2,
				R.id.bonus_d_item_3, R.id.bonus_d_item_4, R.id.bonus_d_item_5,
				R.id.bonus_d_item_6, R.id.bonus_d_item_7 };

	private static final int[] points = { R.id.bonus_d_point_1,
				R.id.bonus_d_point_2, R.id.bonus_d_point_3, R.id.bonus_d_point_4,
				R.id.bonus_d_point_5, R.id.bonus_d_point_6, R.id.bonus_d_point_7 };


	/**
	 * dailySeq is the 1-based day in the seven-day cycle and must be from 1 to 7, because it
	 * indexes both the stamp array and the bonus list. When isNotBonus is true, the card is shown
	 * without crediting anything.
	 */
	public BonusDialog(BaseActivity ctx, int dailySeq, boolean isNotBonus) {
		super(ctx, R.style.BonusTheme_Dialog);
		this.ctx = ctx;
		this.sendMail = false;

		LayoutInflater factory = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = factory.inflate(R.layout.bonus_d, null);

		BonusManager bm = BonusManager.getInstance(ctx.getApplicationContext());
		List<BonusEntity> bonuslist = bm.getBonusList();

		// スタンプを表示
		int i = 0;
		// Makes stamps 1 through dailySeq visible, so day 3 shows the first three; a value of 0 or
		// less shows none.
		if (0 < dailySeq) {
			for (i = 0; i < dailySeq; i++) {
				contentView.findViewById(stamps[i]).setVisibility(View.VISIBLE);
			}
		}

		// ボーナスを表示
		for (i = 0; i < bonuslist.size(); i++)
		{
			// Stays empty for an entry whose id is neither the point id nor the ticket id, which
			// leaves that slot's label blank.
			String bonusPoint = "";
			if (bonuslist.get(i).getId() == BaseDefine.BONUS_POINT_ID)
			{
				bonusPoint = ctx.getString(R.string.point_fmt,bonuslist.get(i).getBouns());
			}
			else if (bonuslist.get(i).getId() == BaseDefine.BONUS_TICKET_ID)
			{
				bonusPoint = ctx.getString(R.string.ticket_fmt ,bonuslist.get(i).getBouns());
			}
			((ImageView) contentView.findViewById(items[i])).setImageResource(bonuslist
						.get(i).getIcon());
			((TextView) contentView.findViewById(points[i]))
						.setText(bonusPoint);
		}

		// メッセージを表示
		BonusEntity bonus = bonuslist.get(dailySeq-1);

		((TextView) contentView.findViewById(R.id.bonus_d_message)).setText(bonus.getComment());

		// ボタンを初期化
		contentView.findViewById(R.id.bonus_d_mail_btn).setOnClickListener(this);
		contentView.findViewById(R.id.bonus_d_tweet_btn).setOnClickListener(this);
		contentView.findViewById(R.id.bonus_d_close_btn).setOnClickListener(this);

		if (!isNotBonus)
		{
			// ボーナスをトータル金額に追加
			if (bonus.getId() == BaseDefine.BONUS_POINT_ID)
			{
				// Reads the total, adds to it and writes it back. For example, a stored total of
				// 120 on day 2 (100 points) becomes 220.
				long totalPt = PreferenceUtil.getLong(ctx.getApplicationContext(),
						"NAME_TOTAL_POINT",
						"PRM_TOTAL_POINT", 0L);
				totalPt = totalPt + bonus.getBouns();
				PreferenceUtil.setLong(ctx.getApplicationContext(),
							"NAME_TOTAL_POINT",
							"PRM_TOTAL_POINT", totalPt);
			}
			else if (bonus.getId() == BaseDefine.BONUS_TICKET_ID)
			{
				// Ticket rewards go to a separate stored total; for example, day 5 adds 3 tickets.
				long totalTicket = PreferenceUtil.getLong(
						ctx.getApplicationContext(),
						"NAME_TOTAL_TICKET",
						"PRM_TOTAL_TICKET", 0L);
				totalTicket = totalTicket + bonus.getBouns();
				PreferenceUtil.setLong(ctx.getApplicationContext(),
							"NAME_TOTAL_TICKET",
							"PRM_TOTAL_TICKET", totalTicket);
			}
		}

		// requestFeature has to run before setContentView, or the window rejects it. The 280 dp
		// width is converted to pixels (560 px at density 2.0), and the height wraps the content.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(metrics);
		int width = (int) (DIALOG_WIDTH * metrics.density);
		getWindow().setContentView(contentView,
					new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && sendMail) {
			// Cleared first so that later focus changes, such as coming back from another app
			// again, do not repeat the check.
			sendMail = false;

			// The key holds the year, month and day, so the extra ticket can be granted once per
			// calendar day. The single d pattern letter means days below 10 are not zero-padded.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMd");
			String keyName = "PRM_BONUS_SNS" + fmt.format(new Date());

			boolean hasBonus = PreferenceUtil.getBoolean(
						ctx.getApplicationContext(), "NAME_BONUS",
						keyName, false);
			// The day is marked as used before the ticket is added and the toast is shown.
			if (!hasBonus) {
				PreferenceUtil.setBoolean(ctx.getApplicationContext(),
							"NAME_BONUS", keyName, true);
				long totalTicket = PreferenceUtil.getLong(
							ctx.getApplicationContext(),
							"NAME_TOTAL_TICKET",
							"PRM_TOTAL_TICKET", 0L);
				totalTicket++;
				PreferenceUtil.setLong(ctx.getApplicationContext(),
							"NAME_TOTAL_TICKET",
							"PRM_TOTAL_TICKET", totalTicket);

				Toast toast = Toast.makeText(ctx.getApplicationContext(),
						R.string.bonus_d_sns_message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}

	}

	@Override
	public void onClick(View view) {
		// Hands a plain-text subject and body to whatever handles ACTION_SEND. It then sets
		// sendMail so the focus handler can award the share ticket once the dialog is in front
		// again.
		if (view.getId() == R.id.bonus_d_mail_btn) {
			ctx.trackEventBonusMail();
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_SUBJECT,
						ctx.getString(R.string.bonus_d_mail_subject));
			i.putExtra(Intent.EXTRA_TEXT,
						ctx.getString(R.string.bonus_d_mail_contents));
			i.setType("text/plain");
			ctx.startActivity(i);
			sendMail = true;
		} else if (view.getId() == R.id.bonus_d_tweet_btn) {
			ctx.trackEventBonusTwitter();
			Intent intent = new Intent(ctx, TweetActivity.class);
			// The tweet path only starts TweetActivity with type 4 and grants nothing here.
			intent.putExtra("PRM_TWEET_TYPE", 4);
			ctx.startActivity(intent);
		} else if (view.getId() == R.id.bonus_d_close_btn) {
			dismiss();
		}
	}
}
