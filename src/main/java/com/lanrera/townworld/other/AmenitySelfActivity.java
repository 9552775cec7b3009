/*
 * Shows the user's own amenity code along with the point and ticket totals, and offers ways to
 * pass the code on: copy to clipboard, a plain-text share, a tweet screen, and the store review
 * page. The code is read from preferences, or generated and saved on the first visit, and then
 * placed in an EditText. onClick reads the code back from that field, so whatever text the field
 * holds at tap time is what gets copied or sent. Sound effects are loaded in onStart and released
 * in onStop.
 */
package com.lanrera.townworld.other;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.tweet.TweetActivity;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.system.ClipboardUtil;

public class AmenitySelfActivity extends BaseActivity implements
		View.OnClickListener {

	private SoundPool sound;
	private int backId;
	private int touchId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getClass().getSimpleName());
		setContentView(R.layout.amenity_self);

		initLayout();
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

		// The totals are read only once, during onCreate, so they are not refreshed when the user
		// returns to this screen.
		long totalPt = PreferenceUtil.getLong(getApplicationContext(),
				"NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0);
		TextView pointTxt = (TextView) findViewById(R.id.amenity_self_total_point_txt);
		pointTxt.setText(String.valueOf(totalPt));
		
		long totalTicket = PreferenceUtil.getLong(getApplicationContext(),
				"NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0);
		TextView ticketTxt = (TextView) findViewById(R.id.amenity_self_total_ticket_txt);
		ticketTxt.setText(String.valueOf(totalTicket));

		// the user's own code, created on first use
		String selfCode = PreferenceUtil.getString(getApplicationContext(),
				"NAME_AMENITY", "PRM_AMENITY_SELF_CODE", null);
		// Same lazy creation as getSelfCode on the other-code screen. Both write the same
		// preference, so whichever screen runs first fixes the code.
		if (selfCode == null) {
			AmenityManager am = AmenityManager.getInstance(getApplicationContext());
			selfCode = am.getCodeForRandom();
			PreferenceUtil.setString(getApplicationContext(), "NAME_AMENITY",
					"PRM_AMENITY_SELF_CODE", selfCode);
		}

		EditText editCode = (EditText) findViewById(R.id.amenity_self_edit);
		editCode.setText(selfCode);

		findViewById(R.id.amenity_self_take_btn).setOnClickListener(this);
		findViewById(R.id.amenity_self_mail_btn).setOnClickListener(this);
		findViewById(R.id.amenity_self_twitter_btn).setOnClickListener(this);
		findViewById(R.id.amenity_self_review_btn).setOnClickListener(this);
		findViewById(R.id.amenity_self_back_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Read from the field rather than from preferences, so any edit the user makes to the
		// field is what gets copied or sent.
		String selfCode = ((EditText) findViewById(R.id.amenity_self_edit))
				.getText().toString();
		if (view.getId() == R.id.amenity_self_take_btn) {
			startSE(sound, touchId);
			ClipboardUtil.copy(this, selfCode);
		} else if (view.getId() == R.id.amenity_self_mail_btn) {
			startSE(sound, touchId);
			// share the code as plain text
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.amenity_self_mail_subject));
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.amenity_self_mail_contents, selfCode));
			intent.setType("text/plain");
			startActivity(intent);
		} else if (view.getId() == R.id.amenity_self_twitter_btn) {
			startSE(sound, touchId);
			Intent intent = new Intent(this, TweetActivity.class);
			// The literal 5 and both extra keys must match what TweetActivity reads.
			intent.putExtra("PRM_TWEET_TYPE", 5);
			intent.putExtra("PRM_AMENITY_NAME", selfCode);
			startActivity(intent);
		} else if (view.getId() == R.id.amenity_self_review_btn) {
			startSE(sound, touchId);
			// Opens this package's store listing through a market URI.
			Uri uri = Uri.parse("market://details?id=com.lanrera.townworld");
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(marketIntent);
		} else if (view.getId() == R.id.amenity_self_back_btn) {
			startSE(sound, backId);
			finish();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// Plays the back effect on key down and still passes the event on, so the screen
				// closes as usual.
				startSE(sound, backId);
			}
		}

		return super.dispatchKeyEvent(event);
	}
}
