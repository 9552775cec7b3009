/*
 * Shows one mission's name, reward count and message in a fixed-size dialog with no title bar,
 * built from a layout and filled from the given MissionEntity. The constructor binds all views and
 * sizes the window. onClick and dispatchKeyEvent route the close button and the back key to
 * dismiss, and the hosting activity's startSE plays a sound first. The get button only plays the
 * touch sound.
 */
package com.lanrera.townworld.other;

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

public class MissionDetailDialog extends Dialog implements View.OnClickListener
{
	/**
	 * Sizes are in dp and are scaled by screen density in the constructor; for example, 280 at
	 * density 2.0 gives a 560 px wide window.
	 */
	private static final int DIALOG_WIDTH = 280;
	private static final int DIALOG_HEIGHT = 360;

	// 変数郡
	private BaseActivity ctx;
	private MissionEntity entity;

	/**
	 * The sound pool and both sound ids come from the caller: touchId is used for the get button,
	 * and backId for the close button and the back key.
	 */
	private SoundPool sound;
	private int touchId;
	private int backId;

	private View contentView;

	// ------------------------------------------------------------------------
	// 初期化
	// ------------------------------------------------------------------------
	public MissionDetailDialog(BaseActivity ctx, MissionEntity entity, SoundPool sound, int touchId, int backId)
	{
		super(ctx, R.style.MissionTheme_Dialog);

		this.ctx = ctx;
		this.entity = entity;
		this.sound = sound;
		this.touchId = touchId;
		this.backId = backId;

		// The layout is inflated with no parent, so its size comes only from the LayoutParams
		// given to setContentView at the end of the constructor.
		contentView = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.mission_detail_d, null);

		// ボタン登録
		contentView.findViewById(R.id.mission_detail_d_get_btn).setOnClickListener(this);
		contentView.findViewById(R.id.mission_detail_d_close_btn).setOnClickListener(this);
		
		TextView nameView = (TextView)contentView.findViewById(R.id.mission_detail_d_name);
		// getName and getMessage return string resource ids, so setText(int) looks up the
		// localized text.
		nameView.setText(entity.getName());
		
		TextView rewardTextView = (TextView)contentView.findViewById(R.id.mission_detail_d_reward_txt);
		// The reward count is an int, so it is turned into a String first; passed straight to
		// setText it would be read as a resource id.
		rewardTextView.setText(String.valueOf(entity.getGainCnt()));

		TextView missionDetailView = (TextView)contentView.findViewById(R.id.mission_detail_d_message);
		missionDetailView.setText(entity.getMessage());
		
		// 報酬表示 & 取得ボタン表示
		ImageView rewardImageView = (ImageView) contentView.findViewById(R.id.mission_detail_d_reward);
		ImageView getRewardBtnImageView = (ImageView) contentView.findViewById(R.id.mission_detail_d_get_btn);
		
		// Both the reward image and the get button are shown whatever the entity's clear and gain
		// flags say.
		rewardImageView.setVisibility(View.VISIBLE);
		getRewardBtnImageView.setVisibility(View.VISIBLE);
		
		// サイズ調整
		DisplayMetrics metrics = new DisplayMetrics();
		// requestFeature has to run before any content is set on the window, so it comes before
		// setContentView.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		// The int cast truncates, so at density 1.5 the height is 360 × 1.5 = 540 px.
		int width = (int) (DIALOG_WIDTH * metrics.density);
		int height = (int) (DIALOG_HEIGHT * metrics.density);
		this.getWindow().setContentView(contentView, new ViewGroup.LayoutParams(
				width, height));
	}

	// ------------------------------------------------------------------------
	// クリック処理
	// ------------------------------------------------------------------------
	@Override
	public void onClick(View v)
	{
		// Views are matched by id, and clicks on any other view are ignored.
		if (v.getId() == R.id.mission_detail_d_get_btn)
		{
			// タッチ音
			ctx.startSE(sound, touchId);
		}
		else if (v.getId() == R.id.mission_detail_d_close_btn)
		{
			// ダイアログ閉じる
			ctx.startSE(sound, backId);
			dismiss();
		}
	}

	// ------------------------------------------------------------------------
	// 戻るキー対応
	// ------------------------------------------------------------------------
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ret tells the framework whether the event was consumed.
		boolean ret = false;

		// 戻るキーイベント
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			// バックキー音
			ctx.startSE(sound, backId);

			// ダイアログ閉じる
			dismiss();

			// Marking the event consumed keeps super from handling the same back press again.
			ret = true;
		}

		// 戻るキー以外は従来処理
		if (!ret)
		{
			// Only the ACTION_DOWN of the back key is handled here, so its ACTION_UP and every
			// other key go to the default Dialog handling.
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	// ------------------------------------------------------------------------
	// 終了メソッド
	// ------------------------------------------------------------------------
	@Override
	public void dismiss() {
		// After the window is dismissed, the field reference to the inflated view is cleared;
		// nothing in this class reads contentView after the constructor.
		super.dismiss();

		// 掃除
		contentView = null;
	}

}
