/*
 * Runs a full-screen mall with three swipeable pages (hotel, landmark, restaurant), each a grid of
 * mall entries, plus a row of tab images that follows the current page. Tab taps move the pager
 * and page changes redraw the tabs; both use tabArray, which pairs each tab view id with its
 * selected and unselected images. A sound pool is created in onStart and released in onStop, and
 * its ids are passed on to MallDialog. Each focus change reloads the point and ticket totals and
 * rebuilds the grid adapters of the pages the pager currently holds.
 */
package com.lanrera.townworld.shop;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.MallEntity;
import com.lanrera.townworld.common.MallManager;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.view.DialogUtil;

import java.util.List;

/**
 * モールアクティビティ
 *
 */
public class MallActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener{
	/** ＳＥ関連 */
	private SoundPool sound;
	private int touchId;
	private int backId;
	
	/** 画面のタブ／ページ一覧 */
	private static int[] pages = { R.id.mall_hotel_title, R.id.mall_landmark_title, R.id.mall_restaurant_title };
	/**
	 * Keyed by tab view id; index 0 of the value is the selected image and index 1 the unselected
	 * one. SparseArray keeps its keys in ascending order.
	 */
	private SparseArray<Integer[]> tabArray = null;

	/**
	 * 起動
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getClass().getSimpleName());
		setContentView(R.layout.mall);
		
		// 画面
		{
			// タブ・ページ
			tabArray = new SparseArray<>();
			
			// ホテル
			Integer[] hotelTabs = {R.drawable.mall_hotel_on_tab, R.drawable.mall_hotel_off_tab};
			tabArray.put(R.id.mall_hotel_title, hotelTabs);
			
			// ランドマーク
			Integer[] landmarkTabs = {R.drawable.mall_landmark_on_tab, R.drawable.mall_landmark_off_tab};
			tabArray.put(R.id.mall_landmark_title, landmarkTabs);
			
			// レストラン
			Integer[] restaurantTabs = {R.drawable.mall_restaurant_on_tab, R.drawable.mall_restaurant_off_tab};
			tabArray.put(R.id.mall_restaurant_title, restaurantTabs);
			
			initLayout();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// レイアウト設定
		setLayout();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// ＢＧＭ
		initBGM();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// ＢＧＭ
		releaseBGM();
	}
	
	/* ＢＧＭ設定 */
	protected void initBGM() {
		// Recreated on every start because onStop releases it; touchId and backId are valid only
		// for this pool.
		sound = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		touchId = sound.load(this, R.raw.common_button_se, 1);
		backId = sound.load(this, R.raw.common_back_se, 2);
	}
	
	/* ＢＧＭ破棄 */
	protected void releaseBGM() {
		// The null check makes a repeated release harmless.
		if(sound != null) {
			sound.release();
			sound = null;
		}
	}
	
	/**
	 * 画面設定
	 */
	@Override
	protected void initLayout() {
		// モールページャ
		ViewPager viewPager = (ViewPager)findViewById(R.id.mall_pager);
		PagerAdapter adapter = new MallPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		
		// タウンに戻るボタン
		findViewById(R.id.mall_town_btn).setOnClickListener(this);
	
		// タブ
		for(int i = 0; i < tabArray.size(); i++) {
			// Each tab gets this activity as its click listener, and onClick recognizes a tab by
			// finding its id in tabArray.
			findViewById(tabArray.keyAt(i)).setOnClickListener(this);
		}
		// Hotel is marked as selected at start, matching the pager's first page, pages[0].
		drawTab(R.id.mall_hotel_title);
	}
	
	/* レイアウトを設定する */
	void setLayout() {
		// 所持ポイント
		long totalPt = PreferenceUtil.getLong(getApplicationContext(), "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0);
		((TextView)findViewById(R.id.mall_total_point_txt)).setText(String.valueOf(totalPt));
		// 所持チケット
		long totalTicket = PreferenceUtil.getLong(getApplicationContext(), "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0);
		((TextView)findViewById(R.id.mall_total_ticket_txt)).setText(String.valueOf(totalTicket));
		
		// ページャの見た目を更新する
		ViewPager viewPager = (ViewPager)findViewById(R.id.mall_pager);
		// ViewPager holds only the pages it has instantiated; pages created later get fresh lists
		// from instantiateItem instead.
		for(int i = 0; i < viewPager.getChildCount(); i++) {
			View childView = viewPager.getChildAt(i);
			refreshPager(childView);
		}
	}
    
    /*** ボタンイベント ***/
	@Override
	public void onClick(View view) {
		// The page index is the sorted position of the id in tabArray, as in onPageSelected's
		// keyAt(pos). Tab and page stay aligned only while that order matches the order in pages.
		if(tabArray.get(view.getId()) != null) {
			// タブ・ページ切り替え
			int idx = tabArray.indexOfKey(view.getId());
			// モールページャ更新
			((ViewPager)findViewById(R.id.mall_pager)).setCurrentItem(idx, true);
		}
		else if(view.getId() == R.id.mall_town_btn) {
			// ＳＥ
			startSE(sound, backId);
			// タウンに戻る
			finish();
		}
	}
	
	/*** グリッドビューイベント ***/
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		MallEntity item = (MallEntity)adapterView.getAdapter().getItem(pos);
		
		// Both branches play the touch sound; an open entry opens MallDialog, a closed one shows
		// an alert with its unlock text.
		if(item.isOpen()) {
			// ＳＥ
			startSE(sound, touchId);
			
			// モールダイアログ
			MallDialog dialog = new MallDialog(this, item, sound, touchId, backId);
			dialog.show();
		}
		else {
			// ＳＥ
			startSE(sound, touchId);
			
			// 開放説明ダイアログ
			String title = getString(R.string.mall_row_open_title);
			String ok = getString(R.string.ok);
			DialogUtil.showAlertDialog(this, title, item.getOpenComnet(), ok);
		}
	}
	
	/*** ページャイベント ***/
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	@Override
	public void onPageScrollStateChanged(int state) {}
	@Override
	public void onPageSelected(int pos) {
		// タブ表示更新
		drawTab(tabArray.keyAt(pos));
	}
	
	/* タイトル・ページの画像を切り替える */
	private void drawTab(int key) {
		// Only the tab whose id equals key gets its selected image; all others get their
		// unselected image.
		for(int i = 0; i < tabArray.size(); i++) {
			int id = tabArray.keyAt(i);
			if(key == id) {
				((ImageView) findViewById(id)).setImageResource((tabArray.get(id))[0]);
			}
			else {
				((ImageView) findViewById(id)).setImageResource((tabArray.get(id))[1]);
			}
		}
	}
	
	/* ページャを更新する */
	private void refreshPager(View view) {
		MallManager mm = MallManager.getInstance(getApplicationContext());
		
		GridView grid = (GridView)view.findViewById(R.id.mall_grid);
		
		// The tag is set in instantiateItem to the page's title id; any value other than hotel or
		// landmark falls through to the restaurant list.
		int id = (Integer)grid.getTag();
		List<MallEntity> list;
		if(id == R.id.mall_hotel_title) {
			list = mm.getHotelList();
		}
		else if(id == R.id.mall_landmark_title) {
			list = mm.getLandmarkList();
		}
		else {
			list = mm.getRestaurantList();
		}
		MallAdapter adapter = new MallAdapter(getApplicationContext(), list);
		grid.setAdapter(adapter);
	}
	
	/*** ページャアダプタークラス ***/
	private class MallPagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int pos) {
			View view = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mall_pager, null);
			
			MallManager mm = MallManager.getInstance(getApplicationContext());
			List<MallEntity> list;
			if(pages[pos] == R.id.mall_hotel_title) {
				list = mm.getHotelList();
			}
			else if(pages[pos] == R.id.mall_landmark_title) {
				list = mm.getLandmarkList();
			}
			else {
				list = mm.getRestaurantList();
			}
			MallAdapter adapter = new MallAdapter(getApplicationContext(), list);
			
			// リストを設定する
			GridView grid = (GridView)view.findViewById(R.id.mall_grid);
			// The tag lets refreshPager later find out which list belongs to this grid.
			grid.setTag(pages[pos]);
			grid.setAdapter(adapter);
			grid.setScrollingCacheEnabled(false);
			grid.setOnItemClickListener(MallActivity.this);
			
			container.addView(view);
			// The inflated view itself is the page key, which is why isViewFromObject compares by
			// equality.
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int pos, Object view) {
			((ViewPager)container).removeView((View)view);
		}
		
		@Override
		public int getCount() {
			return pages.length;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only plays the back sound; the event still goes to the default handling, so the normal
		// back action runs.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// ＳＥ
			startSE(sound, backId);
		}
		return super.dispatchKeyEvent(event);
	}
}
