/*
 * Lets the user redeem someone else's amenity code for a reward. The point and ticket totals and
 * the amenity list are re-read from preferences each time the window gains focus, so values
 * changed while a dialog is open show up once it closes. Tapping entry runs a chain of checks in
 * onClick: everything already gained, then the user's own code, then a known code, then whether
 * that code still maps to an unacquired amenity. Only the last case calls gainAmenity and marks
 * the amenity as gained along with the code that claimed it. Sound effects are loaded in onStart
 * and freed in onStop.
 */
package com.lanrera.townworld.other;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.BaseDefine;
import com.lanrera.townworld.common.ItemEntity;
import com.lanrera.townworld.common.ItemManager;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.view.DialogUtil;

public class AmenityOtherActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Created in initBGM on every start and set to null by releaseBGM on stop, so it is null
	 * between onStop and the next onStart.
	 */
	private SoundPool sound;
	/**
	 * Sample ids returned by SoundPool.load are only valid for the pool that loaded them, so both
	 * ids are reassigned on every initBGM.
	 */
	private int backId;
	private int touchId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getClass().getSimpleName());
		setContentView(R.layout.amenity_other);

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

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			// Runs on every focus gain rather than once in onCreate, so the totals and checkmarks
			// are refreshed after each dialog closes or the user comes back from another screen.
			setLayout();
		}
	}

	/**
	 * Loads the sound effects.
	 */
	@SuppressWarnings("deprecation")
	protected void initBGM() {
		// At most two effects play at once, on the music stream.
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
			// Setting the field to null turns a second release into a no-op.
			sound = null;
		}
	}

	@Override
	protected void initLayout() {
		super.initLayout();

		findViewById(R.id.amenity_other_entry_btn).setOnClickListener(this);
		findViewById(R.id.amenity_other_back_btn).setOnClickListener(this);
	}

	/**
	 * Shows the totals and the list of amenities.
	 */
	protected void setLayout() {
		// A missing preference defaults to 0, so a fresh install shows 0 points and 0 tickets.
		long totalPt = PreferenceUtil.getLong(getApplicationContext(),
				"NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0);
		TextView pointTxt = (TextView) findViewById(R.id.amenity_other_total_point_txt);
		pointTxt.setText(String.valueOf(totalPt));

		long totalTicket = PreferenceUtil.getLong(getApplicationContext(),
				"NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0);
		TextView ticketTxt = (TextView) findViewById(R.id.amenity_other_total_ticket_txt);
		ticketTxt.setText(String.valueOf(totalTicket));

		AmenityManager am = AmenityManager.getInstance(getApplicationContext());
		// A new adapter is set on each call, built from whatever list the manager returns at that
		// moment.
		AmenityOtherAdapter adapter = new AmenityOtherAdapter(
				getApplicationContext(), am.getAmenityList());
		ListView amenityList = (ListView) findViewById(R.id.amenity_other_list);
		amenityList.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.amenity_other_entry_btn) {
			startSE(sound, touchId);

			EditText edit = (EditText) findViewById(R.id.amenity_other_edit);
			// The text is used exactly as typed, without trimming.
			String inputCode = edit.getText().toString();

			AmenityManager am = AmenityManager.getInstance(getApplicationContext());
			
			// all amenities already gained
			if (am.complete()) {
				DialogUtil.showAlertDialog(this,
						R.string.amenity_other_title,
						R.string.amenity_other_error_complate, R.string.ok);
			}
			// the user's own code cannot be entered
			else if (getSelfCode().equals(inputCode)) {
				// getSelfCode, called in the condition above, creates and stores the user's own
				// code if none exists yet, so entering any code can fix that value.
				DialogUtil.showAlertDialog(this,
						R.string.amenity_other_title,
						R.string.amenity_other_error_self, R.string.ok);
			}
			else if (am.existCode(inputCode)) {
				// A known code whose lookup returns null is treated as already used and gets the
				// duplication message.
				AmenityEntity entity = am.getUnacquiredAmenity(inputCode);
				if (entity != null) {
					gainAmenity(entity);
					// Written after the reward is granted. The amenity's id serves as the
					// preference name, and the stored code records which entry claimed it.
					PreferenceUtil.setBoolean(getApplication(),
							entity.getId(), "PRM_AMENITY_GAIN", true);
					PreferenceUtil.setString(getApplication(),
							entity.getId(), "PRM_AMENITY_CODE",
							inputCode);
				} else {
					// code was already used
					DialogUtil.showAlertDialog(this,
							R.string.amenity_other_title,
							R.string.amenity_other_error_duplication,
							R.string.ok);
				}
			} else {
				// unknown code
				DialogUtil.showAlertDialog(this,
						R.string.amenity_other_title,
						R.string.amenity_other_error_difference,
						R.string.ok);
			}
		} else if (view.getId() == R.id.amenity_other_back_btn) {
			startSE(sound, backId);

			finish();
		}
	}

	/**
	 * Grants the amenity's reward and shows a message.
	 * 
	 * @param entity
	 */
	private void gainAmenity(AmenityEntity entity) {
		String message = null;
		// Each branch reads one stored value, adds the gain count and writes the sum back; for
		// example, 5 tickets stored plus a gain count of 3 writes 8. The message is formatted with
		// the gain count, and the item branch also adds the item name.
		if (entity.getType() == BaseDefine.AMENITY_TYPE_TICKET) {
			// tickets
			long totalTicket = PreferenceUtil.getLong(
					getApplicationContext(), "NAME_TOTAL_TICKET",
					"PRM_TOTAL_TICKET", 0);
			PreferenceUtil.setLong(getApplicationContext(), "NAME_TOTAL_TICKET",
					"PRM_TOTAL_TICKET", totalTicket + entity.getGainCnt());
			message = getString(R.string.amenity_other_gain_ticket,
					entity.getGainCnt());
		} else if (entity.getType() == BaseDefine.AMENITY_TYPE_ITEM) {
			// items
			ItemManager im = ItemManager.getInstance(getApplicationContext());
			// The item's id names the preference that holds that item's owned count.
			ItemEntity item = im.getItem(entity.getItemCode());

			int cnt = PreferenceUtil.getInt(getApplicationContext(),
					item.getId(), "PRM_ITEM_CNT", 0);
			PreferenceUtil.setInt(getApplicationContext(), item.getId(),
					"PRM_ITEM_CNT", cnt + entity.getGainCnt());

			message = getString(R.string.amenity_other_gain_item,
					item.getName(), entity.getGainCnt());
		} else {
			// points
			long totalPt = PreferenceUtil.getLong(getApplicationContext(),
					"NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0);
			// Any type that is neither ticket nor item ends up here and is added to the point
			// total.
			PreferenceUtil.setLong(getApplicationContext(), "NAME_TOTAL_POINT",
					"PRM_TOTAL_POINT", entity.getGainCnt() + totalPt);
			message = getString(R.string.amenity_other_gain_point,
					entity.getGainCnt());
		}

		String title = getString(R.string.amenity_other_title);
		String btn = getString(R.string.ok);
		DialogUtil.showAlertDialog(this, title, message, btn);
	}

	/**
	 * Returns the user's own code, creating and storing one if none exists.
	 */
	private String getSelfCode() {
		// A null result means no code has been generated yet. The random code is stored right
		// away, so later calls and the own-code screen show the same one.
		String selfCode = PreferenceUtil.getString(getApplicationContext(),
				"NAME_AMENITY", "PRM_AMENITY_SELF_CODE", null);
		if (selfCode == null) {
			AmenityManager am = AmenityManager.getInstance(getApplicationContext());
			selfCode = am.getCodeForRandom();
			PreferenceUtil.setString(getApplicationContext(), "NAME_AMENITY",
					"PRM_AMENITY_SELF_CODE", selfCode);
		}
		return selfCode;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Plays the back effect on key down only, then passes every event on, so the default back
		// handling still closes the screen.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				startSE(sound, backId);
			}
		}

		return super.dispatchKeyEvent(event);
	}
}
