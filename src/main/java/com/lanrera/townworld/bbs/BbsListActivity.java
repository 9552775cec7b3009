/*
 * Shows a two-page swipeable board of tweets: the pager builds one ListView per entry in tags, the
 * first filled from the account timeline and the second from a hashtag search. Header tabs and
 * page swipes stay in step through drawTab. Each list carries its hashtag and its last requested
 * page as view tags, and onScroll reads them to ask for the next page when the user reaches the
 * bottom. Fetches run on a worker thread while a loading placeholder sits at the end of the
 * adapter, and the results are posted back through handler to replace it. Header buttons log in or
 * out and follow or unfollow the account, with bootTweet ignoring repeated login taps.
 */
package com.lanrera.townworld.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.system.NetworkUtil;
import com.lanrera.util.twitter.TwitterEntity;
import com.lanrera.util.twitter.TwitterLoginDialog;
import com.lanrera.util.twitter.TwitterUtil;

import java.util.ArrayList;
import java.util.List;

public class BbsListActivity extends BaseActivity implements AbsListView.OnScrollListener, View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Page size for each fetch, and also the divisor that turns the adapter's item count into the
	 * next page number.
	 */
	private static final int ITEM_COUNT = 20;
	/**
	 * Tag value that marks the account-timeline list; onScroll compares against it, so only that
	 * list loads more pages on scroll.
	 */
	public static final String NEKOKABURI_TWEET = "#ネコカブリ";
	/**
	 * The order here is the pager's page order, and position 0 is the account timeline. Its tab is
	 * bbs_header_nekokaburi_tab; the community tab is position 1.
	 */
	private static String[] tags = {
		NEKOKABURI_TWEET,
		"#ネコネコタウンコミュ",
	};
	/**
	 * Maps each header tab's view id to its drawables, index 0 for the selected image and index 1
	 * for the unselected one; filled by initArray, which must run before initLayout reads its
	 * keys.
	 */
	private SparseArray<Integer[]> tabArray = null;
	/**
	 * Created on the main thread, so runnables posted from the fetch threads run there and may
	 * change the adapters.
	 */
	private Handler handler = new Handler();
	/**
	 * Set while a login or logout tap is being handled so that further taps are ignored; cleared
	 * by setLayout on each window focus change and right after a logout.
	 */
	private boolean bootTweet = false;

	/**
	 * 初期化処理
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, this.getClass().getSimpleName());
		setContentView(R.layout.bbs_list);

		// ツイッター通信時のデフォルトポリシーを変更
		TwitterUtil.setThreadPolicy(); 

		// 初期化処理
		initArray();
		// Must follow initArray, because the tab click listeners are attached by iterating
		// tabArray.
		initLayout();
	}

	/**
	 * レジューム処理
	 * @see com.lanrera.townworld.common.BaseActivity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * フォーカスが再開された時の処理
	 * @see android.app.Activity#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Refreshes the login and follow buttons on every focus change, including when focus comes
		// back after a dialog closes, and clears bootTweet.
		setLayout();
	}

	/**
	 * 配列情報を初期化する
	 */
	protected void initArray() {
		tabArray = new SparseArray<Integer[]>();

		Integer[] nekokaburiTabs = {
				R.drawable.bbs_list_header_nekokaburi_on_tab,
				R.drawable.bbs_list_header_nekokaburi_off_tab
		};
		tabArray.put(R.id.bbs_header_nekokaburi_tab, nekokaburiTabs);

		Integer[] commTabs = {
				R.drawable.bbs_list_header_community_on_tab,
				R.drawable.bbs_list_header_community_off_tab
		};
		tabArray.put(R.id.bbs_header_community_tab, commTabs);

	}
	
	/**
	 * 画面表示の初期化処理
	 */
	@Override
	protected void initLayout() {
		super.initLayout();

		// 合計ポインドを表示するための処理
		long totalPt = PreferenceUtil.getLong(getApplicationContext(),
				"NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0l);
		((TextView)findViewById(R.id.bbs_total_point_txt)).setText(String.valueOf(totalPt));
		
		// 合計チケット数を表示するための処理
		long totalTicket = PreferenceUtil.getLong(getApplicationContext(),
				"NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0l);
		((TextView)findViewById(R.id.bbs_total_ticket_txt)).setText(String.valueOf(totalTicket));

		// リスナーを設定
		findViewById(R.id.bbs_header_login_btn).setOnClickListener(this);
		findViewById(R.id.bbs_header_follow_btn).setOnClickListener(this);
		// Every tab key in tabArray gets this activity as its click listener; onClick tells tabs
		// apart from buttons by looking the id up in tabArray.
		for (int i=0; i < tabArray.size(); i++)  {
			findViewById(tabArray.keyAt(i)).setOnClickListener(this);
		}

        ViewPager viewPager = (ViewPager) findViewById(R.id.bbs_list_pager);
        PagerAdapter pagerAdapter = new BbsListPagerAdapter();
        // Each page the adapter instantiates starts its own first fetch.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

	}

	/**
	 * レイアウト情報を設定
	 */
	private void setLayout() {
		bootTweet = false;
		ImageView login = (ImageView)findViewById(R.id.bbs_header_login_btn);
		ImageView follow = (ImageView)findViewById(R.id.bbs_header_follow_btn);
		// When logged out, the follow button is hidden and only the login image changes; when
		// logged in, the follow image shows whether the fixed account is already followed.
		if (TwitterUtil.isLogin(getApplicationContext())) {
			login.setImageResource(R.drawable.bbs_header_login_btn);
			follow.setVisibility(View.VISIBLE);

			// 既にフォローしている場合の処理
			if (TwitterUtil.isFollow(getApplicationContext(), "sample_account")) {
				follow.setImageResource(R.drawable.bbs_header_follower_btn);

			// 未フォローの場合の処理
			} else {
				follow.setImageResource(R.drawable.bbs_header_follow_btn);
			}

		} else {
			login.setImageResource(R.drawable.bbs_header_logout_btn);
			follow.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * スクロール中の状態が変化した時の処理 
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	/**
	 * スクロール中の処理
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// 読み込み中の場合は処理しない
		BbsListAdapter adapter = (BbsListAdapter)view.getAdapter();
		// An empty or missing adapter means the first fetch has produced no rows yet, so no paging
		// is attempted.
		if (adapter != null && 0 < adapter.getCount()) {
			TwitterEntity entity = adapter.getItem(adapter.getCount() - 1);
			// While a fetch is in flight the last row is the loading placeholder; skipping here
			// keeps scroll events from starting a second fetch for the same page.
			if (!entity.isLoading()) {
				// スクロールし終わった時にリストを取得
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					// The hashtag and last requested page were stored as view tags by
					// instantiateItem and getNekokaburiTweet.
					String hashTag = (String)view.getTag(R.string.bbs_list_title);
					// 取得するページ数を取得
					Integer page = (Integer)view.getTag(R.string.bbs_list_page);
					// Only the account-timeline list loads more on scroll; the hashtag list keeps
					// its first page.
					if (NEKOKABURI_TWEET.equals(hashTag)) {
						getNekokaburiTweet((ListView)view, page);
					}
				}
			}
		}
	}

	/**
	 * ページ遷移時に呼び出されるメソッド
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int pos) {
		// Page 0 is the account timeline and every other page maps to the community tab, matching
		// the order in tags.
		drawTab(pos == 0 ? R.id.bbs_header_nekokaburi_tab : R.id.bbs_header_community_tab);
	}

	/**
	 * ページ遷移時に呼び出されるメソッド
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {}

	/**
	 * ページ遷移時に呼び出されるメソッド
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	/**
	 * タブの描画処理
	 */
	private void drawTab(int key) {
		// The selected tab gets drawable index 0 and every other tab index 1; for example,
		// selecting the community tab lights it and switches the nekokaburi tab to its off image.
		for (int i=0; i < tabArray.size(); i++)  {
			int id = tabArray.keyAt(i);
			if (key == id) {
				((ImageView)findViewById(id)).setImageResource(tabArray.get(id)[0]);
			} else {
				((ImageView)findViewById(id)).setImageResource(tabArray.get(id)[1]);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {
		Intent intent = new Intent(this, BbsDetailActivity.class);
		// The tapped entity is handed to the detail screen under PRM_TWEET_ENTITY.
		intent.putExtra("PRM_TWEET_ENTITY", ((TwitterEntity)adapterView.getAdapter().getItem(pos)));
		startActivity(intent);
	}

	/**
	 * クリック時の処理
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {

		// ボタンの部品を取得
		ImageView login = (ImageView)findViewById(R.id.bbs_header_login_btn);
		ImageView follow = (ImageView)findViewById(R.id.bbs_header_follow_btn);

		// ツイッター表示タブを選択された時の処理
		if (tabArray.get(view.getId()) != null) {
			// Tab clicks only move the pager; the tab images are redrawn by onPageSelected when
			// the page changes.
			int idx = view.getId() == R.id.bbs_header_nekokaburi_tab ? 0 : 1;
			ViewPager viewPager = (ViewPager)findViewById(R.id.bbs_list_pager);
			viewPager.setCurrentItem(idx, true);

		// Twitterにログイン、ログアウトを選択された時の処理
		} else if (view.getId() == R.id.bbs_header_login_btn) {

			// ログインまたはログアウト
			if (!bootTweet) {
				// Blocks repeated taps; logout clears the flag at once, while a login attempt
				// leaves it set until setLayout clears it on the next focus change, even when no
				// network is available and no dialog opens.
				bootTweet = true;

				// ログイン中の場合、ログアウト処理を行う
				if (TwitterUtil.isLogin(getApplicationContext())) {
					// Logout completes here, so the buttons are updated directly and the guard is
					// released.
					TwitterUtil.logout(getApplicationContext());
					login.setImageResource(R.drawable.bbs_header_logout_btn);
					follow.setVisibility(View.INVISIBLE);
					bootTweet = false;

				// 未ログインの場合、ログイン処理を行う
				} else {

					// ネットワーク接続状態をチェック
					if (NetworkUtil.isConnected(this)) {
						// The dialog handles sign-in; the buttons are refreshed by setLayout once
						// focus returns to this window.
						TwitterLoginDialog dialog = new TwitterLoginDialog(this);
						dialog.show();
					}
				}
			}

		// フォローを選択された時の処理
		} else if (view.getId() == R.id.bbs_header_follow_btn) {
			// 既にフォローしている場合の処理
			if (TwitterUtil.isFollow(getApplicationContext(), "sample_account")) {

				// フォローを解除する時の処理
				if (TwitterUtil.unfollow(getApplicationContext(), "sample_account")) {
					// The image only flips when the unfollow call reports success; otherwise the
					// button keeps its current state.
					follow.setImageResource(R.drawable.bbs_header_follow_btn);
				}

			// 未フォローの場合の処理
			} else {
				// As with unfollow, the image changes only when the follow call reports success.
				if (TwitterUtil.follow(getApplicationContext(), "sample_account")) {
					follow.setImageResource(R.drawable.bbs_header_follower_btn);
				}
			}
		}
	}

	/**
	 * ネコカブリコミュの最新情報を取得する
	 */
	private void getNekokaburiTweet(ListView bbsList, int page) {

		// 独自アダプターを取得
		BbsListAdapter adapter = null;
		int nextPage = 1;
		boolean getTweetFlag = true;

		// 未取得の場合、最初のページを取得し、アダプターに設定
		if ((adapter= (BbsListAdapter)bbsList.getAdapter()) == null) {
			List<TwitterEntity> tweetList = new ArrayList<TwitterEntity>();
			adapter = new BbsListAdapter(getApplicationContext(), tweetList, false);
			bbsList.setAdapter(adapter);
			nextPage = page;

		// 取得済みの場合、既に読み込んだ情報の後に追加
		} else {
			// Derives the next page from the rows already loaded. With 20 rows and page tag 1,
			// nextPage is 2 and page 2 is fetched; if page 2 then brings only 5 rows, the count of
			// 25 gives nextPage 2 again, page tag 2 is not below it, and no request is made.
			nextPage = adapter.getCount() / ITEM_COUNT + 1;
			// 次のページ数を保持しておく
			bbsList.setTag(R.string.bbs_list_page, nextPage);	

			// 同じリクエストをした場合は処理しない
			if (page >= nextPage) {
				getTweetFlag = false;
			}
		}

		// ツイッターから最新の情報を取得する
		if (getTweetFlag) {
			
			// ローディング状態を設定
			TwitterEntity entity = new TwitterEntity(true);
			// The placeholder goes at the end so that onScroll and the posted runnable find it as
			// the last item.
			adapter.add(entity);
			
			// 変数をサブスレッド用に保持
			final BbsListAdapter resultAdapter = adapter;
			final int loadPage = nextPage;

			// The network call runs off the main thread; only the adapter update is posted back
			// through handler.
			Thread fetchThread = new Thread() {
				public void run() {
					final List<TwitterEntity> tweetList = TwitterUtil.getUserTweet(getApplicationContext(),
							"sample_account", loadPage, ITEM_COUNT);
					handler.post(new Runnable() {
						public void run() {
							final BbsListAdapter adapter = resultAdapter;
							if (adapter != null) {
								// Drops the last row, expected to be the placeholder added before
								// the thread started, then appends the fetched tweets in order.
								TwitterEntity entity = adapter.getItem(adapter.getCount()-1);
								adapter.remove(entity);
								for (TwitterEntity tweet : tweetList) {
									adapter.add(tweet);
								}
							}
						}
					});
				}
			};
			fetchThread.start();
		}
	}

	/**
	 * 指定されたタグのツイートを取得する
	 */
	private void getTweet(ListView bbsList, String hashTag, int page) {

		// 独自アダプターを取得
		BbsListAdapter adapter = null;
		int nextPage = 1;
		boolean getTweetFlag = true;

		// 未取得の場合、最初のページを取得し、アダプターに設定
		if ((adapter= (BbsListAdapter)bbsList.getAdapter()) == null) {
			List<TwitterEntity> tweetList = new ArrayList<TwitterEntity>();
			// commFlg true marks this adapter as the hashtag list; paging and placeholder handling
			// otherwise mirror getNekokaburiTweet.
			adapter = new BbsListAdapter(getApplicationContext(), tweetList, true);
			bbsList.setAdapter(adapter);
			nextPage = page;

		// 取得済みの場合、既に読み込んだ情報の後に追加
		} else {
			nextPage = adapter.getCount() / ITEM_COUNT + 1;
			// 次のページ数を保持しておく
			bbsList.setTag(R.string.bbs_list_page, nextPage);	

			// 同じリクエストをした場合は処理しない
			if (page >= nextPage) {
				getTweetFlag = false;
			}
		}

		// ツイッターから最新の情報を取得する
		if (getTweetFlag) {
			
			// ローディング状態を設定
			TwitterEntity entity = new TwitterEntity(true);
			adapter.add(entity);
			
			// 変数をサブスレッド用に保持
			final BbsListAdapter resultAdapter = adapter;
			final int loadPage = nextPage;

			Thread fetchThread = new Thread() {
				public void run() {
					// Searches by the page's hashtag instead of reading the account timeline.
					final List<TwitterEntity> tweetList = TwitterUtil.search(getApplicationContext(),
							hashTag, loadPage, ITEM_COUNT);
					handler.post(new Runnable() {
						public void run() {
							final BbsListAdapter adapter = resultAdapter;
							if (adapter != null) {
								TwitterEntity entity = adapter.getItem(adapter.getCount()-1);
								adapter.remove(entity);
								for (TwitterEntity tweet : tweetList) {
									adapter.add(tweet);
								}
							}
						}
					});
				}
			};
			fetchThread.start();
		}
	}

	/*
	 * タブごとの一覧ページを生成するアダプター
	 */
	private class BbsListPagerAdapter extends PagerAdapter {

		/**
		 * Each page gets a fresh ListView tagged with its hashtag and starting page 1; because it
		 * has no adapter yet, the fetch call below takes the first-load path.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int pos) {
			LayoutInflater inflater = (LayoutInflater)BbsListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			ViewGroup viewGroup = (ViewGroup)inflater.inflate(R.layout.bbs_list_nekokaburi, null);

			ListView bbsList = (ListView)viewGroup.findViewById(R.id.bbs_list);
			bbsList.setTag(R.string.bbs_list_title, tags[pos]);
			int page = 1;
			bbsList.setTag(R.string.bbs_list_page, page);	
			bbsList.setScrollingCacheEnabled(false);
			bbsList.setOnItemClickListener(BbsListActivity.this);
			bbsList.setOnScrollListener(BbsListActivity.this);

			if (pos == 0) {
				getNekokaburiTweet(bbsList, page);
			} else {
				getTweet(bbsList, tags[pos], page);
			}

			// The view is added before it is returned, and isViewFromObject relies on the returned
			// object being this same view.
			container.addView(viewGroup);
			return viewGroup;
		}

		/**
		 * A page built again later gets a new ListView and reloads from page 1.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)  {
			((ViewPager)container).removeView((View)object);
		}

		@Override
		public int getCount()  {
			// One page per entry in tags.
			return tags.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object)  {
			return view.equals(object);
		}
	}


}
