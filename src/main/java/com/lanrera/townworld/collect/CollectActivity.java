/*
 * Shows the collection screen: a ViewPager with one page per series in titles, each page a grid of
 * KaburimonEntity items from KaburimonManager, plus the point and ticket totals read from
 * preferences. Swipes and the arrow buttons both end in onPageSelected, which calls showPager;
 * showPager redraws the series title, the completion percent and the arrow visibility for the
 * current index. Tapping an open item marks it as viewed and opens a CollectDialog that shares
 * this activity's SoundPool and effect ids. The SoundPool exists only between onStart and onStop.
 * The first time a series page is shown at 100 percent, an animated dialog plays and is then
 * followed by a completion dialog.
 */
package com.lanrera.townworld.collect;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.ComplateDialog;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.townworld.tweet.TweetActivity;
import com.lanrera.util.preference.PreferenceUtil;

import java.util.List;

public class CollectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Sound ids returned by SoundPool.load in initBGM. They only work with the pool that loaded
     * them, so each onStart builds a new pool and reassigns them.
     */
    private int touchId;
    private int backId;
    private SoundPool sound;

    /**
     * Series order for both the pager and the heading: page idx maps to titles[idx]. The same
     * resource id is the key passed to KaburimonManager for that series' item list, percent and
     * completion name. Five entries give pages 0 to 4.
     */
    private int titles[] = {
            R.string.africa_name,
            R.string.oceania_name,
            R.string.asia_name,
            R.string.america_name,
            R.string.europe_name
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getClass().getSimpleName());
        setContentView(R.layout.collect);
        // initLayout looks views up by id, so it must run after setContentView.
        initLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The pool is rebuilt on every start and freed on every stop, so the effect ids are valid
        // only while the activity is started.
        initBGM();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseBGM();
    }

    protected void initBGM() {
        // Up to two effects can play at once, on the music stream.
        sound = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        touchId = sound.load(this, R.raw.common_button_se, 1);
        backId = sound.load(this, R.raw.common_back_se, 2);
    }

    protected void releaseBGM() {
        // The null check makes a second release harmless. Clearing the field lets the next onStart
        // create a fresh pool.
        if(sound != null) {
            sound.release();
            sound = null;
        }
    }

    @Override
    protected void initLayout() {
        ViewPager pager = (ViewPager)findViewById(R.id.collect_pager);
        PagerAdapter adapter = new CollectPagerAdapter();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);

        // 総はし枚数のセット
        long totalPt = PreferenceUtil.getLong(getApplicationContext(), "NAME_TOTAL_POINT",
                "PRM_TOTAL_POINT", 0L);
        ((TextView)findViewById(R.id.collect_total_point_txt)).setText(String.valueOf(totalPt));

        // 総おみくじ枚数のセット
        long totalTicket = PreferenceUtil.getLong(getApplicationContext(), "NAME_TOTAL_TICKET",
                "PRM_TOTAL_TICKET", 0L);
        ((TextView)findViewById(R.id.collect_total_ticket_txt)).setText(String.valueOf(totalTicket));

        // ページの初期表示セット
        showPager(0);

        // ボタンリスナー登録
        findViewById(R.id.collect_town_btn).setOnClickListener(this);
        findViewById(R.id.collect_slide_left_btn).setOnClickListener(this);
        findViewById(R.id.collect_slide_right_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The arrows move the pager one page either way with smooth scrolling. The page change
        // then reaches showPager through onPageSelected. At the ends, showSlider hides the arrow
        // that would go past the first or last page.
        if(v.getId() == R.id.collect_slide_left_btn) {
            ViewPager pager = (ViewPager)findViewById(R.id.collect_pager);
            int idx = pager.getCurrentItem();
            pager.setCurrentItem(idx - 1, true);
        } else if(v.getId() == R.id.collect_slide_right_btn) {
            ViewPager pager = (ViewPager)findViewById(R.id.collect_pager);
            int idx = pager.getCurrentItem();
            pager.setCurrentItem(idx + 1, true);
        } else if(v.getId() == R.id.collect_town_btn) {
            // The back effect starts before finish, so the sound begins as the screen closes.
            startSE(sound, backId);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The grid only delivers taps on enabled cells, and CollectAdapter enables only open
        // items.
        startSE(sound, touchId);

        KaburimonEntity item = (KaburimonEntity)adapter.getAdapter().getItem(position);
        // Locked items never open details. For an open item, a viewed flag is stored under
        // PRM_KABURIMON_LOOK, keyed by the item id, before the dialog is shown.
        if(item.isOpen()) {
            trackEventCollectShow(getString(item.getNameId()));
            PreferenceUtil.setBoolean(
                    getApplicationContext(), item.getId(), "PRM_KABURIMON_LOOK", true);
            // The dialog is given the activity's pool and ids instead of loading its own, so both
            // play the same effects. A new dialog is built on each tap.
            CollectDialog dialog = new CollectDialog(this, item, sound, touchId, backId);
            dialog.show();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int idx) {
        // Runs for each page change, whether it comes from a swipe or from the arrow buttons.
        showPager(idx);
    }

    private void showPager(int idx) {
        showTitle(idx);
        showSlider(idx);
    }

    private void showTitle(int idx) {
        KaburimonManager km = KaburimonManager.getInstance(getApplicationContext());
        // The percent is looked up by the series' title resource id. Exactly 100 takes the
        // completed branch; any other value shows the formatted number.
        int percent = km.getOpenPercent(titles[idx]);

        ((TextView)findViewById(R.id.collect_series_name)).setText(titles[idx]);
        TextView percentView = ((TextView)findViewById(R.id.collect_series_percent));
        if(percent == 100) {
            percentView.setVisibility(View.GONE);
            findViewById(R.id.collect_series_complate1).setVisibility(View.VISIBLE);
            findViewById(R.id.collect_series_complate2).setVisibility(View.VISIBLE);
            findViewById(R.id.collect_series_complate3).setVisibility(View.VISIBLE);

            // The completion flag is stored under the name KaburimonManager returns for this
            // series. Because the flag is written before showComplate, the celebration runs once
            // per series; later visits to a 100 percent page only show the three completion
            // images.
            String name = km.getComplateName(titles[idx]);
            boolean isComp = PreferenceUtil.getBoolean(
                    getApplicationContext(), name, "PRM_KABURIMON_COMPELE", false);
            if(!isComp) {
                String seriesName = getString(titles[idx]);
                trackEventCollectComplate(seriesName);
                PreferenceUtil.setBoolean(
                        getApplicationContext(), name, "PRM_KABURIMON_COMPELE", true);
                showComplate(seriesName);
            }
        } else {
            percentView.setVisibility(View.VISIBLE);
            // For example, 45 is formatted through percent_fmt, and the completion images are
            // hidden again in case a previous page showed them.
            percentView.setText(getString(R.string.percent_fmt, percent));
            findViewById(R.id.collect_series_complate1).setVisibility(View.GONE);
            findViewById(R.id.collect_series_complate2).setVisibility(View.GONE);
            findViewById(R.id.collect_series_complate3).setVisibility(View.GONE);
        }
    }

    private void showSlider(int idx) {
        // INVISIBLE rather than GONE keeps the layout fixed. Index 0 hides the left arrow and
        // index 4 (the last of five) hides the right one.
        int left = View.VISIBLE;
        int right = View.VISIBLE;
        if(idx == 0) {
            left = View.INVISIBLE;
        }
        if(idx == titles.length - 1) {
            right = View.INVISIBLE;
        }
        findViewById(R.id.collect_slide_left_btn).setVisibility(left);
        findViewById(R.id.collect_slide_right_btn).setVisibility(right);
    }

    private void showComplate(final String seriesName) {
        // ダイアログ作成
        final Dialog dialog = new Dialog(this, R.style.Animation_Dialog) {
            @Override
            public void dismiss() {
                super.dismiss();
                String msg = CollectActivity.this.getString(R.string.complete_d_message, seriesName);
                // ComplateDialog with three actions. The tweet action opens TweetActivity with
                // type 3 and the series name. The second action opens the app's market page. Close
                // only plays the back effect.
                new ComplateDialog(CollectActivity.this, msg) {
                    @Override
                    public void tweet() {
                        CollectActivity.this.startSE(sound, touchId);
                        Intent intent = new Intent(CollectActivity.this, TweetActivity.class);
                        intent.putExtra("PRM_TWEET_TYPE", 3);
                        intent.putExtra("PRM_COMPLATE_NAME", seriesName);
                        CollectActivity.this.startActivity(intent);
                    }

                    @Override
                    public void review() {
                        CollectActivity.this.startSE(sound, touchId);
                        Uri uri = Uri.parse("market://details?id=com.lanrera.townworld");
                        CollectActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }

                    @Override
                    public void close() {
                        CollectActivity.this.startSE(sound, backId);
                    }
                }.show();
            }
        };

        // ダイアログのチャイルドビュー作成
        View view = getLayoutInflater().inflate(R.layout.collect_d_complete, null);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.complete_animation);
        // When the animation finishes, the dialog dismisses itself, and the override above then
        // shows the completion dialog.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation anim)  {
                dialog.dismiss();
            }
            @Override public void onAnimationRepeat(Animation anim) {}
            @Override public void onAnimationStart(Animation anim) {}
        });
        // setAnimation only attaches the animation; it runs once the layout is drawn after
        // dialog.show below.
        view.findViewById(R.id.collect_d_complete_layout).setAnimation(anim);

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * PagerAdapter
     */
    private class CollectPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a view belongs to a page
            // only when it is that same object.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh, with a grid adapter built from the current list. A page
            // recreated after being destroyed therefore reflects the latest open and viewed state.
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.collect_pager, null);

            KaburimonManager km = KaburimonManager.getInstance(CollectActivity.this);
            List<KaburimonEntity> list = km.getList(titles[position]);

            CollectAdapter adapter = new CollectAdapter(CollectActivity.this, list);
            GridView grid = (GridView)view.findViewById(R.id.collect_grid);
            grid.setAdapter(adapter);
            grid.setScrollingCacheEnabled(false);
            // Item taps on every page go to this activity's onItemClick.
            grid.setOnItemClickListener(CollectActivity.this);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }
    }

    // 戻るキー押下時に効果音を鳴らす
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back plays the effect. The event is still passed on, so the default
        // back handling closes the activity as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                startSE(sound, backId);
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
