/*
 * Shows a modal help carousel of six layout pages in a fixed-size, untitled dialog. Each time it
 * is constructed, it credits the player's stored total points by 100 and the NAME_ITEM_01 item
 * count by 3 in preferences. The constructor builds the pager and buttons, and the pager's
 * scroll-state callback swaps the next button for the start button once the last page is reached.
 * Clicking next scrolls one page right; clicking start dismisses the dialog, and the back key is
 * consumed.
 */
package com.lanrera.townworld.common;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanrera.townworld.R;
import com.lanrera.util.preference.PreferenceUtil;

public class HelpDialog extends Dialog implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private Context ctx	= null;
	private ViewPager viewPager = null;
	private View contentView = null;
	/** ダイアログ幅(dip) */
	private static final int DIALOG_WIDTH = 300;
	/** ダイアログ高さ(dip) */
	private static final int DIALOG_HEIGHT = 350;
	/** 初回加算ポイント */
	private static final int FIRST_POINT = 100;
	/** リリース時のチケット */
	private static final int RELESE_TICKET = 30;
	/** 初回加算アイテム数 */
	private static final int FIRST_ITEM_CNT = 3;
	/** リリース時のアイテム数 */
	private static final int RELESE_ITEM_CNT = 2;

	/**
	 * Page layouts in display order; the adapter count and the last-page check both take their
	 * size from this array's length.
	 */
	private int[] pages = {
			R.layout.help_d_page1,
			R.layout.help_d_page2,
			R.layout.help_d_page3,
			R.layout.help_d_page4,
			R.layout.help_d_page5,
			R.layout.help_d_page6
	};


	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 */
	public HelpDialog(Context context) {
		super(context, R.style.HelpTheme_Dialog);  // ダイアログテーマＩＤの指定(テーマＩＤは厳密には「R.style.スタイル名」)
		ctx = context;
		
		// ポイント加算
		long totalPt = PreferenceUtil.getLong(context.getApplicationContext(), "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L);
		// The credit runs each time a dialog is constructed, not each time it is shown, so
		// creating two instances adds 200 points.
		totalPt += FIRST_POINT;
		PreferenceUtil.setLong(context.getApplicationContext(), "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", totalPt);
		// アイテム加算
		int itemCnt = PreferenceUtil.getInt(context.getApplicationContext(), "NAME_ITEM_01", "PRM_ITEM_CNT", 0);
		// The count is written under the same name and key that ItemManager reads back for
		// NAME_ITEM_01 on its next refresh.
		itemCnt += FIRST_ITEM_CNT;
		PreferenceUtil.setInt(ctx, "NAME_ITEM_01", "PRM_ITEM_CNT", itemCnt);

		LayoutInflater inflater =
			(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		contentView = inflater.inflate(R.layout.help_d, null);
		// ビューページャ
		viewPager = (ViewPager)contentView.findViewById(R.id.stage_d_help_pager);
		PagerAdapter pagerAdapter = new HelpPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// ボタン
		ImageView nextBtn = (ImageView)contentView.findViewById(R.id.help_d_next_btn);
		ImageView startBtn = (ImageView)contentView.findViewById(R.id.help_d_start_btn);
		nextBtn.setOnClickListener(this);
		startBtn.setOnClickListener(this);
		// With a single page the start button shows at once; otherwise next shows until the scroll
		// callback detects the last page.
		if (pages.length == 1) {
			nextBtn.setVisibility(View.GONE);
			startBtn.setVisibility(View.VISIBLE);
		} else {
			nextBtn.setVisibility(View.VISIBLE);
			startBtn.setVisibility(View.GONE);
		}
		
		DisplayMetrics metrics = new DisplayMetrics();
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); // ダイアログにタイトル不要                  ※setContentViewよりも前
        ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Converts the dip size to pixels; at density 2.0 the dialog is 600 by 700 pixels.
        int dwidth  = (int)(DIALOG_WIDTH  * metrics.density);
        int dheight = (int)(DIALOG_HEIGHT * metrics.density);
        // ダイアログ設定
        getWindow().setContentView(contentView, new ViewGroup.LayoutParams(dwidth, dheight));  // ダイアログのサイズ（ピクセル指定） 
	}
	
	
	/**
	 * クリック処理
	 * @param view クリックされたビュー
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.help_d_next_btn) {
			// Moves one page right; the button swap then happens in the scroll-state callback once
			// the pager settles.
			viewPager.arrowScroll(View.FOCUS_RIGHT);
		} else if (view.getId() == R.id.help_d_start_btn) {
			this.dismiss();
		}
		
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN){
			// Consuming the back key's down event keeps the dialog open, so only the start button
			// closes it.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}


	/**
	 * ViewPagerアダプタ
	 */
	private class HelpPagerAdapter extends PagerAdapter {
		
		@Override
		public Object instantiateItem(ViewGroup container, int pos) {
			LayoutInflater inflater =
				(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
			// Each page is inflated fresh and attached to the container; the view itself is the
			// key that isViewFromObject matches and destroyItem removes.
			View page = inflater.inflate(pages[pos], null);
			container.addView(page);
			return page;
		}
		
		@Override
		public int getCount() {
			return pages.length;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager)container).removeView((View)object);
		}
	}


	@Override
	public void onPageScrollStateChanged(int state) {
		// Checking only when idle means the buttons change after a swipe settles, not during it.
		// The last page is reached when scrollX is at least width times (pages - 1): at 600 px
		// wide with six pages, that is a scrollX of 3000.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			ImageView nextBtn = (ImageView)contentView.findViewById(R.id.help_d_next_btn);
			ImageView startBtn = (ImageView)contentView.findViewById(R.id.help_d_start_btn);
			// 最終ページ表示時はスタートボタンに切り替え
			if (viewPager.getWidth() * (pages.length - 1) <=viewPager.getScrollX()) {
				nextBtn.setVisibility(View.GONE);
				startBtn.setVisibility(View.VISIBLE);
			} else {
				nextBtn.setVisibility(View.VISIBLE);
				startBtn.setVisibility(View.GONE);
			}
		}
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}


	@Override
	public void onPageSelected(int position) {
	}
	
	
}
