/*
 * Serves as a menu for toggling sound, logging in or out of Twitter, claiming a daily bonus, and
 * opening the board, the code screen and several web pages. The point and ticket totals are
 * refreshed on focus gain, and the sound and Twitter buttons are redrawn from their stored state
 * on every focus change. The bonus fetches a date on a worker thread while a progress dialog
 * shows, then passes the result to dailyBonus on the UI thread through a Handler. The bootTweet
 * flag ignores repeated Twitter taps until it is cleared.
 */
package com.lanrera.townworld.other;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.bbs.BbsListActivity;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.system.ApplicationUtil;
import com.lanrera.util.system.NetworkUtil;
import com.lanrera.util.twitter.TwitterLoginDialog;
import com.lanrera.util.twitter.TwitterUtil;
import com.lanrera.util.view.ProgressDialog;

public class EtcActivity extends BaseActivity implements View.OnClickListener {

	private SoundPool sound;
	private int backId;
	private int touchId;
	/**
	 * Set when a Twitter tap is handled. It is cleared on logout and on every focus change.
	 */
	private boolean bootTweet = false;
	/**
	 * Non-null only while a date fetch is pending. getCurrentDate sets it and the posted runnable
	 * clears it.
	 */
	private ProgressDialog progress = null;
	/**
	 * Created while the activity is constructed, so posted runnables run on that thread's looper,
	 * the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getClass().getSimpleName());
		setContentView(R.layout.etc);

		initLayout();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			setLayout();
		}
		
		// Cleared whether focus is gained or lost, so any focus change, including one caused by
		// the login dialog, lets the Twitter button accept taps again.
		bootTweet = false;

		// sound on / off
		ImageView soundView = (ImageView) findViewById(R.id.etc_sound_btn);
		// The icon is redrawn on each focus change so it matches isSound.
		if (isSound()) {
			soundView.setImageResource(R.drawable.etc_sound_btn);
		} else {
			soundView.setImageResource(R.drawable.etc_nonesound_btn);
		}

		// Twitter login state
		ImageView twitterBtn = (ImageView) findViewById(R.id.etc_twitter_btn);
		if (TwitterUtil.isLogin(getApplicationContext())) {
			twitterBtn.setImageResource(R.drawable.etc_twitter_login_btn);
		} else {
			twitterBtn.setImageResource(R.drawable.etc_twitter_logout_btn);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		initBGM();
	}

	@Override
	protected void onStop() {
		super.onStop();

		releaseBGM();
	}

	/**
	 * Loads the sound effects.
	 */
	@SuppressWarnings("deprecation")
	protected void initBGM() {
		sound = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

		touchId = sound.load(this, R.raw.common_button_se, 1);
		backId = sound.load(this, R.raw.common_back_se, 2);
	}

	/**
	 * Releases the sound effects.
	 */
	protected void releaseBGM() {
		if (sound != null) {
			sound.release();
			sound = null;
		}
	}

	@Override
	protected void initLayout() {
		super.initLayout();

		findViewById(R.id.etc_sound_btn).setOnClickListener(this);
		findViewById(R.id.etc_twitter_btn).setOnClickListener(this);
		findViewById(R.id.etc_bonus_btn).setOnClickListener(this);
		findViewById(R.id.etc_bbs_btn).setOnClickListener(this);
		findViewById(R.id.etc_code_btn).setOnClickListener(this);
		findViewById(R.id.etc_blog_btn).setOnClickListener(this);
		findViewById(R.id.etc_facebook_btn).setOnClickListener(this);
		findViewById(R.id.etc_help_btn).setOnClickListener(this);
		findViewById(R.id.etc_profile_btn).setOnClickListener(this);
		findViewById(R.id.etc_moreapp_btn).setOnClickListener(this);
		findViewById(R.id.etc_town_btn).setOnClickListener(this);
	}

	/**
	 * Shows the point and ticket totals.
	 */
	protected void setLayout() {
		long totalPt = PreferenceUtil.getLong(getApplicationContext(),
				"NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0);
		TextView pointTxt = (TextView) findViewById(R.id.etc_total_point_txt);
		pointTxt.setText(String.valueOf(totalPt));

		long totalTicket = PreferenceUtil.getLong(getApplicationContext(),
				"NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0);
		TextView ticketTxt = (TextView) findViewById(R.id.etc_total_ticket_txt);
		ticketTxt.setText(String.valueOf(totalTicket));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.etc_sound_btn) {
			startSE(sound, touchId);

			ImageView soundView = (ImageView) findViewById(R.id.etc_sound_btn);
			// toggle sound setting
			if (isSound()) {
				PreferenceUtil.setBoolean(getApplicationContext(),
						"NAME_APP_SYSTEM", "PRM_SOUND", false);
				soundView.setImageResource(R.drawable.etc_nonesound_btn);
			} else {
				PreferenceUtil.setBoolean(getApplicationContext(),
						"NAME_APP_SYSTEM", "PRM_SOUND", true);
				soundView.setImageResource(R.drawable.etc_sound_btn);
			}
		} else if (view.getId() == R.id.etc_twitter_btn) {
			// guards against repeated taps until focus returns
			if (!bootTweet) {
				bootTweet = true;
				
				startSE(sound, touchId);

				// logged in: log out, otherwise show the login dialog
				if (TwitterUtil.isLogin(getApplicationContext())) {
					TwitterUtil.logout(getApplicationContext());
					((ImageView) findViewById(R.id.etc_twitter_btn))
							.setImageResource(R.drawable.etc_twitter_logout_btn);
					// Logout finishes on the spot, so the flag is released at once; the login path
					// leaves it set until the next focus change.
					bootTweet = false;
				} else if(NetworkUtil.isConnected(this)){
					TwitterLoginDialog dialog = new TwitterLoginDialog(this);
					dialog.show();
				}
			}
		} else if (view.getId() == R.id.etc_bonus_btn) {

			startSE(sound, touchId);
			// Without a connection the tap only plays the effect.
			if(NetworkUtil.isConnected(this)){
				getCurrentDate();
			}

		} else if (view.getId() == R.id.etc_bbs_btn) {
			startSE(sound, touchId);

			Intent intent = new Intent(this, BbsListActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.etc_code_btn) {
			startSE(sound, touchId);

			Intent intent = new Intent(this, AmenityActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.etc_blog_btn) {
			startSE(sound, touchId);

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://blog.sample-studio.example/"));
			startActivity(intent);
		} else if (view.getId() == R.id.etc_facebook_btn) {
			startSE(sound, touchId);

			Intent intent = null;
			// open in the Facebook app if it is installed
			if (ApplicationUtil
					.isInstallApps(getApplicationContext(), "com.facebook.katana")) {
				// The app URI form is used when the package is installed; otherwise the page opens
				// from its web address.
				Uri uri = Uri.parse("fb://page/000000000000000");
				intent = new Intent(Intent.ACTION_VIEW, uri);
			} else {
				intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://www.facebook.com/pages/sample-studio/000000000000000"));
			}
			startActivity(intent);
		} else if (view.getId() == R.id.etc_help_btn) {
			startSE(sound, touchId);

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.sample-studio.example/apps/townworld/sp/help.htm"));
			startActivity(intent);
		} else if (view.getId() == R.id.etc_profile_btn) {
			startSE(sound, touchId);
			
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sample-studio.example/profile/index.htm"));
			startActivity(intent);
		} else if (view.getId() == R.id.etc_moreapp_btn) {
			startSE(sound, touchId);

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.sample-studio.example/moreapp/app.php?d=0&p=1&a=1&e=1"));
			startActivity(intent);
		} else if (view.getId() == R.id.etc_town_btn) {
			// This button leaves the menu, so it plays the back effect instead of the touch
			// effect.
			startSE(sound, backId);

			finish();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				startSE(sound, backId);
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Fetches the current date in the background, then hands it to the
	 * daily bonus on the UI thread.
	 */
	private void getCurrentDate() {

		// A second tap while a fetch is pending starts another thread but does not stack a second
		// dialog.
		if (progress == null) {
			progress = new ProgressDialog(this);
			progress.show();
		}

		Thread thread = new Thread() {
			@Override
			public void run() {
				// getDate runs off the UI thread. Its result is captured as final so the posted
				// runnable can read it.
				final String date = getDate();
				handler.post(new Runnable() {
					public void run() {
						// Runs on the UI thread through the handler. The progress dialog is
						// dismissed before dailyBonus receives the date.
						if (progress != null) {
							progress.dismiss();
						}

						// Reset so the next bonus tap shows a fresh dialog.
						progress = null;

						dailyBonus(date, true);
					}
				});
			}
		};

		thread.start();
	}
}
