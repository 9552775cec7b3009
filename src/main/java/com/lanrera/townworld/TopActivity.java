/*
 * Shows the title screen with a start button, a link button and, when KaburimonManager reports
 * everything open, a privilege button. On the first resume after onCreate it plays a splash
 * animation. If the network is connected, it first plays the logo sound and fetches a date string
 * on a worker thread. When the animation ends it hides the splash and passes that date, or null,
 * to dailyBonus. The static isSplashEnd flag makes later resumes skip the splash and the fetch.
 * The SoundPool exists only between onStart and onStop.
 */
package com.lanrera.townworld;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.ClearDialog;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.townworld.game.GameActivity;
import com.lanrera.util.system.NetworkUtil;

public class TopActivity extends BaseActivity implements View.OnClickListener {
	private Handler handler = new Handler();
	/**
	 * Static, so it is shared by every instance. onCreate resets it to false and the end of the
	 * splash animation sets it to true. While it is true, onResume hides the splash views and
	 * getCurrentDate returns at once.
	 */
	private static boolean isSplashEnd = false;
	private SoundPool sound;
	private int touchId;
	private int logoId;
	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * com.lanrera.townworld.common.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, this.getClass().getSimpleName());
		setContentView(R.layout.top);

		// Resetting here makes a newly created title screen replay the splash even after an
		// earlier instance finished it.
		TopActivity.isSplashEnd = false;
		initLayout();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with releaseBGM in onStop, so the sound IDs are valid only while the activity is
		// started.
		initBGM();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.getCurrentDate();
		// This covers resumes after the splash has already ended. The splash image is cleared and
		// both splash views are hidden instead of animating again.
		if (TopActivity.isSplashEnd) {
			ImageView splashImage = (ImageView) this.findViewById(R.id.top_splash);
			splashImage.setImageDrawable(null);
			splashImage.setVisibility(View.GONE);
			this.findViewById(R.id.top_splash_layout)
					.setVisibility(View.GONE);
		}
		ImageView imageView = (ImageView) findViewById(R.id.top_title_img);
		imageView.setImageResource(R.drawable.top_bg);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		releaseBGM();
	}

	/**
	 * BGMの初期化を行います。
	 */
	protected void initBGM() {
		// SoundPoolオブジェクトを生成
		sound = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		// The returned sample IDs are kept for startSE calls. SoundPool loads samples
		// asynchronously, so an ID is returned before its sound is decoded.
		touchId = sound.load(this, R.raw.common_button_se,1);
		logoId = sound.load(this, R.raw.top_logo_se, 2);
	}

	/**
	 * BGMの解放を行います。
	 */
	protected void releaseBGM() {
		// The null check lets release run more than once without touching an already released
		// pool.
		if (sound != null) {
			sound.release();
			sound = null;
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.lanrera.townworld.common.BaseActivity#initLayout()
	 */
	protected void initLayout() {
		super.initLayout();
		this.findViewById(R.id.top_start_btn).setOnClickListener(this);
		this.findViewById(R.id.top_more_btn).setOnClickListener(this);

		// Activityから表示幅、表示高さ、密度を取得
		DisplayMetrics metrics = new DisplayMetrics();
		Display disp = getWindowManager().getDefaultDisplay();
		disp.getMetrics(metrics);

		KaburimonManager km = KaburimonManager.getInstance(this
				.getApplicationContext());
		// The privilege button is made visible and given this listener only in this case.
		// Otherwise it gets no click listener here.
		if (km.isOpenAll()) {
			View priv = this.findViewById(R.id.top_privilege_btn);
			priv.setVisibility(View.VISIBLE);
			priv.setOnClickListener(this);
		}
		ImageView imageView = (ImageView) findViewById(R.id.top_title_img);

		int width = metrics.widthPixels;
		// The title image is stretched to the full screen width at a 2:3 aspect. For example, 720
		// px wide gives 720 × 1080.
		int height = (int) (metrics.widthPixels * 1.5);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height);
		imageView.setLayoutParams(param);

	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.top_start_btn) {
			super.startSE(sound, touchId);

			Intent intent = new Intent(this, GameActivity.class);
			// CLEAR_TOP removes any activities above an existing GameActivity. finish() then drops
			// this screen so Back does not return to it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			finish();
		} else if (v.getId() == R.id.top_privilege_btn) {
			ClearDialog d = new ClearDialog(this);
			d.show();
		} else if (v.getId() == R.id.top_more_btn) {
			super.startSE(sound, touchId);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.app-maker.example/moreapp/app.php?d=0&p=1&a=1&e=1"));
			startActivity(intent);
		}
	}

	/**
	 * 現在時刻をWebより取得します。
	 */
	private void getCurrentDate() {
		Thread thread;
		if(TopActivity.isSplashEnd) return ;
		
		// Because splashAnimation touches views, the date is fetched on a worker thread and handed
		// back through the main-thread handler. With no connection the splash starts immediately
		// and dailyBonus receives null.
		if( NetworkUtil.isConnectedNoneDialog(getApplicationContext()) ){
			super.startSE(sound, logoId);
			thread = new Thread() {
				public void run() {
					final String currentDate = TopActivity.this.getDate();
					handler.post(new Runnable() {
						public void run() {
							splashAnimation(currentDate); 
						}
					});
				}
			};
			thread.start();
		}else{
			splashAnimation(null);
		}

	}
	

	/**
	 * スプラッシュスクリーンのアニメーションを行います。
	 * @param currentDate
	 */
	private void splashAnimation(final String currentDate) {
		Animation anm = AnimationUtils.loadAnimation(this,
				R.anim.splash_animation);
		anm.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The flag is set before the views are hidden, so any later onResume takes the
				// skip path.
				TopActivity.isSplashEnd = true;
				ImageView splashImage = (ImageView) findViewById(R.id.top_splash);
				splashImage.setImageDrawable(null);
				splashImage.setVisibility(View.GONE);
				findViewById(R.id.top_splash_layout).setVisibility(
						View.GONE);
				dailyBonus(currentDate);
			}

		});
		findViewById(R.id.top_splash_layout).startAnimation(anm);
	}
}
