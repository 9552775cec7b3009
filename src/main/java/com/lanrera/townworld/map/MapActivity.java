/*
 * Shows the world map screen: a header with the saved point total, ticket total and total catch
 * count, five region tabs, a completion badge for each region, and a MapView that draws the chosen
 * region. onCreate fills the tab table before initLayout, which needs it to register click
 * listeners and to select the Africa tab. A tab click swaps the tab images and redraws the
 * MapView. The town button and the back key play a sound effect from a SoundPool that exists only
 * between onStart and onStop.
 */
package com.lanrera.townworld.map;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.townworld.common.MallManager;
import com.lanrera.util.preference.PreferenceUtil;

import java.math.BigDecimal;

public class MapActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Reference screen width in pixels; the real screen width divided by it gives the scale rate
	 * handed to MapView.
	 */
	private static final double BASE_WIDTH = 320.0;
	
	private SoundPool sound;
	private int backId;
	private int width, height;

	/**
	 * Maps each tab view id to its two drawables, with index 0 the selected image and index 1 the
	 * unselected one. Its keys also decide which clicks count as tab clicks.
	 */
	private SparseArray<Integer[]> tabArray = null;

	private MapView mapView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, this.getClass().getSimpleName());

		setContentView(R.layout.map);

		tabArray = new SparseArray<Integer[]>();
		tabArray.put(R.id.map_africa_title, new Integer[] {R.drawable.map_header_africa_on_tab, R.drawable.map_header_africa_off_tab});
		tabArray.put(R.id.map_oceania_title, new Integer[] {R.drawable.map_header_oceania_on_tab, R.drawable.map_header_oceania_off_tab});
		tabArray.put(R.id.map_asia_title, new Integer[] {R.drawable.map_header_asia_on_tab, R.drawable.map_header_asia_off_tab});
		tabArray.put(R.id.map_america_title, new Integer[] {R.drawable.map_header_america_on_tab, R.drawable.map_header_america_off_tab});
		tabArray.put(R.id.map_europe_title, new Integer[] {R.drawable.map_header_europe_on_tab, R.drawable.map_header_europe_off_tab});

		// Must run after tabArray is filled, because it loops over the tab keys to attach
		// listeners and ends by drawing the first tab.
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

	protected void initBGM() {
		// A pool of one stream is enough for the single back sound. It is rebuilt on each onStart
		// because onStop releases it.
		sound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		backId = sound.load(this, R.raw.common_back_se, 1);
	}

	protected void releaseBGM() {
		if(sound != null) {
			sound.release();
			// Nulling the field makes a second release do nothing and shows that no pool exists
			// until the next onStart.
			sound = null;
		}
	}

	@Override
	protected void initLayout() {
		float rate;

		DisplayMetrics metrics = new DisplayMetrics();
		Display disp = getWindowManager().getDefaultDisplay();
		disp.getMetrics(metrics);
		width = metrics.widthPixels;
		height = metrics.widthPixels;

		// Example: a 720-pixel-wide screen gives 720 / 320 = 2.25, kept as 2.25. A 1080-pixel
		// screen gives 3.375, which becomes 3.37 because ROUND_DOWN truncates to two decimals
		// instead of rounding.
		BigDecimal scale = new BigDecimal((double)metrics.widthPixels / BASE_WIDTH);
		rate = scale.setScale(2, BigDecimal.ROUND_DOWN).floatValue();

		long total_point = PreferenceUtil.getLong(getApplicationContext(), "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0);
		long total_ticket = PreferenceUtil.getLong(getApplicationContext(), "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0);

		KaburimonManager km = KaburimonManager.getInstance(getApplicationContext());
		long kaburi_catch = km.getAllCatchCnt();

		((TextView)findViewById(R.id.map_total_point_txt)).setText(String.valueOf(total_point));
		((TextView)findViewById(R.id.map_total_count_txt)).setText(String.valueOf(kaburi_catch));
		((TextView)findViewById(R.id.map_total_ticket_txt)).setText(String.valueOf(total_ticket));

		// The view must exist before drawTab runs at the end of this method, which calls into it.
		// If its surface is not ready yet, MapView keeps the tab id and draws it once the surface
		// changes.
		mapView = new MapView(getApplicationContext(), width, height, rate);
		ViewGroup map = (ViewGroup)findViewById(R.id.map_layout);
		map.addView(mapView);

		MallManager mm = MallManager.getInstance(getApplicationContext());
		// Refreshed before the badge checks below read which restaurants have been bought.
		mm.refresh(getApplicationContext());

		int[] image = new int[] {R.drawable.map_header_complete_on_img, R.drawable.map_header_complete_off_img};
		int resId;

		// A region's badge shows the on image only when its restaurant is bought and the region is
		// also open. If either condition is false it shows the off image. The four checks below
		// repeat this with restaurant numbers 02 to 05.
		if(mm.getRestaurant("NAME_MALL_RESTAURANT_01").isBought()
				&& km.isOpenAfrica()) {
			resId = image[0];
		} else {
			resId = image[1];
		}
		((ImageView)findViewById(R.id.map_africa_complete)).setImageResource(resId);
		
		if(mm.getRestaurant("NAME_MALL_RESTAURANT_02").isBought()
				&& km.isOpenOceania()) {
			resId = image[0];
		} else {
			resId = image[1];
		}
		((ImageView)findViewById(R.id.map_oceania_complete)).setImageResource(resId);
		
		if(mm.getRestaurant("NAME_MALL_RESTAURANT_03").isBought()
				&& km.isOpenAsia()) {
			resId = image[0];
		} else {
			resId = image[1];
		}
		((ImageView)findViewById(R.id.map_asia_complete)).setImageResource(resId);
		
		if(mm.getRestaurant("NAME_MALL_RESTAURANT_04").isBought()
				&& km.isOpenAmerica()) {
			resId = image[0];
		} else {
			resId = image[1];
		}
		((ImageView)findViewById(R.id.map_america_complete)).setImageResource(resId);
		
		if(mm.getRestaurant("NAME_MALL_RESTAURANT_05").isBought()
				&& km.isOpenEurope()) {
			resId = image[0];
		} else {
			resId = image[1];
		}
		((ImageView)findViewById(R.id.map_europe_complete)).setImageResource(resId);

		findViewById(R.id.map_town_btn).setOnClickListener(this);
		for(int i = 0; i < tabArray.size(); i++) {
			findViewById(tabArray.keyAt(i)).setOnClickListener(this);
		}

		// Africa is the starting selection, which matches the default region that MapView falls
		// back to.
		drawTab(R.id.map_africa_title);
	}

	@Override
	public void onClick(View view) {
		// Tab ids are checked first. Any other id reaches the else branch, where only the town
		// button has an effect.
		if(tabArray.get(view.getId()) != null) {
			drawTab(view.getId());

		} else {
			if(view.getId() == R.id.map_town_btn) {
				startSE(sound, backId);
				finish();
			}
		}
	}

	private void drawTab(int resId) {
		int key;
		for(int i = 0; i < tabArray.size(); i++) {
			key = tabArray.keyAt(i);
			// The clicked tab gets its selected image and every other tab its unselected one, so
			// exactly one tab looks selected when resId is a tab key.
			if(resId == key) {
				((ImageView)findViewById(key)).setImageResource(tabArray.get(key)[0]);
			} else {
				((ImageView)findViewById(key)).setImageResource(tabArray.get(key)[1]);
			}
		}

		mapView.drawCanvas(resId);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down half of a back press plays the sound, so one press sounds once. The
		// event still goes on to the superclass handling.
		if(event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			startSE(sound, backId);
		}

		return super.dispatchKeyEvent(event);
	}
}
