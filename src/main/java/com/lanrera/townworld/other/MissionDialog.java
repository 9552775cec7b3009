/*
 * Shows the mission list in a fixed-size dialog with no title bar: a tab row above a ViewPager,
 * plus the player's point and ticket totals read from preferences. tabArray maps each tab view id
 * to its on/off images. A tab click moves the pager to that tab's index, and onPageSelected calls
 * drawTab to redraw the images, so tab order must match page order. Each page lists
 * MissionManager's tutorial missions, and tapping a row opens a MissionDetailDialog for that
 * entity. The close button and the back key play the back sound and dismiss.
 */
package com.lanrera.townworld.other;

import android.app.Dialog;
import android.content.Context;
import android.media.SoundPool;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.util.preference.PreferenceUtil;

public class MissionDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener,
		ViewPager.OnPageChangeListener {
	/**
	 * Sizes are in dp and are multiplied by density; for example, 300 at density 1.5 gives 450 px.
	 */
	private static final int DIALOG_WIDTH = 300;
	private static final int DIALOG_HEIGHT = 415;

	/**
	 * The length of this array is the pager's page count, here 1.
	 */
	private static int[] pages = { R.id.mission_d_tutorial_title };
	/**
	 * Keys are tab view ids and values are {selected image, unselected image}. SparseArray keeps
	 * keys sorted by value, so keyAt and indexOfKey follow numeric id order, not insertion order.
	 */
	private SparseArray<Integer[]> tabArray = null;

	// 変数郡
	private BaseActivity ctx;

	private SoundPool sound;
	private int touchId;
	private int backId;

	private View contentView;

	// ------------------------------------------------------------------------
	// 初期化
	// ------------------------------------------------------------------------
	public MissionDialog(BaseActivity ctx, SoundPool sound, int touchId, int backId) {
		super(ctx, R.style.GameTheme_Dialog);

		this.ctx = ctx;
		this.sound = sound;
		this.touchId = touchId;
		this.backId = backId;

		contentView = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.mission_d, null);

		// ボタン登録
		contentView.findViewById(R.id.mission_d_close_btn).setOnClickListener(this);

		// タブリスナー設定
		tabArray = new SparseArray<Integer[]>();
		
		// Index 0 is drawn when the tab is selected and index 1 when it is not; drawTab relies on
		// this order.
		Integer[] tutorial = {
				R.drawable.mission_d_tutorial_on_tab, 
				R.drawable.mission_d_tutorial_off_tab	
		};
		
		tabArray.put(R.id.mission_d_tutorial_title, tutorial);
		
		// Every tab view gets this dialog as click listener; before the pager is attached, the
		// tutorial tab is drawn as selected to match the pager's first page.
		for (int i = 0; i < tabArray.size(); i++) {
			contentView.findViewById(tabArray.keyAt(i)).setOnClickListener(this);
		}
		
		// 初期化
		drawTab(R.id.mission_d_tutorial_title);

		ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.mission_d_pager);
		// ViewPagerアダプタの設定
		PagerAdapter adapter = new MissionPagerAdapter();
		viewPager.setAdapter(adapter);
		// Page changes come back through onPageSelected, which keeps the tab images in step with
		// swipes.
		viewPager.setOnPageChangeListener(this);

		// サイズ調整
		DisplayMetrics metrics = new DisplayMetrics();
		// requestFeature has to run before any content is set, so it comes before setContentView.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		int width = (int) (DIALOG_WIDTH * metrics.density);
		int height = (int) (DIALOG_HEIGHT * metrics.density);
		this.getWindow().setContentView(contentView, new ViewGroup.LayoutParams(width, height));
	}

	// ------------------------------------------------------------------------
	// フォーカス変更時 保有数表示
	// ------------------------------------------------------------------------
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The totals are re-read every time window focus changes, for example when a detail dialog
		// opened on top is closed.
		super.onWindowFocusChanged(hasFocus);

		if (ctx != null) {
			// 保有ポイント
			long point = PreferenceUtil.getLong(ctx.getApplicationContext(), "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L);
			TextView statusPointTextView = (TextView) contentView.findViewById(R.id.mission_d_total_point_txt);
			statusPointTextView.setText(String.valueOf(point));

			// 保有チケット
			long totalTicket = PreferenceUtil.getLong(ctx.getApplicationContext(), "NAME_TOTAL_TICKET",
					"PRM_TOTAL_TICKET", 0L);
			TextView ticketTextView = (TextView) contentView.findViewById(R.id.mission_d_total_ticket_txt);
			ticketTextView.setText(String.valueOf(totalTicket));
		}

	}

	// ------------------------------------------------------------------------
	// クリック処理
	// ------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// tabArray.get gives null for ids that are not tabs, which separates tab clicks from the
		// close button. The tab's index in the sorted array is used as the page number, and tab
		// clicks play no sound.
		if (tabArray.get(v.getId()) != null) {
			int idx = tabArray.indexOfKey(v.getId());
			((ViewPager) findViewById(R.id.mission_d_pager)).setCurrentItem(idx, true);
		
		} else if (v.getId() == R.id.mission_d_close_btn) {
			// ダイアログ閉じる
			ctx.startSE(sound, backId);
			// The back sound plays before the dialog closes.
			dismiss();
		}
	}

	/**
	 * Called by the ListView on each pager page, because instantiateItem registers this dialog as
	 * its item listener; this dialog stays open beneath the detail dialog.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 音
		ctx.startSE(sound, touchId);

		// 選択アイテム取得
		MissionEntity entity = (MissionEntity) parent.getAdapter().getItem(position);
		// A new detail dialog is built on each tap and shares this dialog's sound pool and sound
		// ids.
		MissionDetailDialog dialog = new MissionDetailDialog(ctx, entity, sound, touchId, backId);
		dialog.show();
	}

	// ------------------------------------------------------------------------
	// タブ画像書き込み
	// ------------------------------------------------------------------------
	private void drawTab(int key) {
		// Each tab whose id equals key gets its selected image and every other tab gets its
		// unselected one; with the single tutorial tab, key equal to its id picks image [0].
		for (int i = 0; i < tabArray.size(); i++) {
			int id = tabArray.keyAt(i);
			if (key == id)
				((ImageView) contentView.findViewById(id)).setImageResource(tabArray.get(id)[0]);
			else
				((ImageView) contentView.findViewById(id)).setImageResource(tabArray.get(id)[1]);
		}
	}

	// ------------------------------------------------------------------------
	// Page変更時
	// ------------------------------------------------------------------------
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int selectedPage) {
		// The page index is used directly as a tabArray index, which depends on the page count and
		// the tab count being equal (both 1 here).
		drawTab(tabArray.keyAt(selectedPage));
	}

	// ------------------------------------------------------------------------
	// 戻るキー対応
	// ------------------------------------------------------------------------
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ret tells the framework whether the event was consumed.
		boolean ret = false;

		// 戻るキーイベント
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// バックキー音
			ctx.startSE(sound, backId);

			// ダイアログ閉じる
			dismiss();

			// Marking the event consumed keeps super from handling the same back press.
			ret = true;
		}

		// 戻るキー以外は従来処理
		if (!ret) {
			// The back key's ACTION_UP and all other keys fall through to the default Dialog
			// handling.
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	// ------------------------------------------------------------------------
	// Pagerアダプタ
	// ------------------------------------------------------------------------
	private class MissionPagerAdapter extends PagerAdapter {

		/**
		 * A fresh page is inflated for each position, and every position shows the same tutorial
		 * list. getInstance re-reads the clear and gain flags from preferences, so a newly built
		 * page shows the stored state.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.mission_d_pager, null);

			MissionManager mm = MissionManager.getInstance(ctx.getApplicationContext());
			MissionAdapter adapter = new MissionAdapter(ctx.getApplicationContext(), mm.getTutorialList());

			ListView list = (ListView) view.findViewById(R.id.mission_d_pager_list);
			list.setAdapter(adapter);
			// Row taps go to the outer dialog's onItemClick, which opens the detail dialog.
			list.setOnItemClickListener(MissionDialog.this);
			// The page view is added to the container and also returned as the page key, which
			// isViewFromObject compares against.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ViewPager pager = (ViewPager) container;
			// The object given here is the view that instantiateItem returned, so it can be
			// removed directly.
			pager.removeView((View) object);
		}

		@Override
		public int getCount() {
			// The page count comes from pages, not from tabArray, so the two must be kept the same
			// size.
			return pages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Page keys are the page views themselves, so a view matches only its own key.
			return view.equals(object);
		}

	}

}
