/*
 * Shop screen that shows the stored point and ticket totals and a list of items, and opens a
 * ShopDialog for a tapped item. The sound pool is created in onStart and released in onStop, and
 * its ids are handed both to startSE and to each dialog. The totals and the list are rebuilt from
 * preferences and the item manager on every window focus change. As a result, balances changed by
 * a dialog appear once focus returns to this window.
 */
package com.lanrera.townworld.shop;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.ItemEntity;
import com.lanrera.townworld.common.ItemManager;
import com.lanrera.util.preference.PreferenceUtil;

/**
 * Shop Activity
 * 
 */
public class ShopActivity extends BaseActivity implements
        android.view.View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * Null between onStop and the next onStart, and recreated every time the activity starts.
     */
    private SoundPool sound = null;
    
    private int touchId = 0;
    private int backId = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this.getClass().getSimpleName());

        // initialize
        setContentView(R.layout.shop);

        // Data Setting
        initLayout();
    }
    
    /**
     * Setting Viewer get focus
     * 
     * @param hasFocus Contained in current View
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Called on both gaining and losing focus, so it rereads the totals and builds a fresh
        // adapter each time, including after a dialog closes.
        setLayout();
    }

    /**
     * Load sounds
     */
    @Override
    protected void onStart() {
        super.onStart();

        initBGM();
    }

    /**
     * For Get back resource
     */
    @Override
    protected void onStop() {
        super.onStop();

        releaseBGM();
    }

    /**
     * Load sound effects
     */
    protected void initBGM() {
        // Allows two sounds to play at once on the music stream. The ids returned by load are the
        // ones startSE and the dialogs play.
        sound = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        touchId = sound.load(this, R.raw.common_button_se, 1);
        backId = sound.load(this, R.raw.common_back_se, 2);
    }

    /**
     * Release sound effects
     */
    protected void releaseBGM() {
        // The null check makes a repeated call do nothing. Nulling the field keeps a released pool
        // from being reused.
        if (sound != null) {
            sound.release();
            sound = null;
        }
    }

    @Override
    protected void initLayout() {
        findViewById(R.id.shop_town_btn).setOnClickListener(this);
    }

    /**
     * Reads both totals, defaulting to 0 when nothing is stored, then sets a new adapter over the
     * item manager's list and registers this activity for item taps.
     */
    void setLayout(){
        // 合計ポイント数をセット
        long totalPt = PreferenceUtil.getLong(this.getApplicationContext(), 
                "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 
                0L);
        
        TextView totalPtView = (TextView) findViewById(R.id.shop_total_point_txt);
        totalPtView.setText(String.valueOf(totalPt));
        
        // 合計チケット数をセット
        long totalTicket = PreferenceUtil.getLong(this.getApplicationContext(), 
                "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 
                0L);
        
        TextView totalTicketView = (TextView) findViewById(R.id.shop_total_ticket_txt);
        totalTicketView.setText(String.valueOf(totalTicket));
        
        // リストセット
        ItemManager itemManager = ItemManager.getInstance(this.getApplicationContext());
        // A new adapter is built on each call, so the list always shows the item manager's current
        // list at the time focus changes.
        ShopAdapter adapter = new ShopAdapter(this.getApplicationContext(), 
                itemManager.getItemList());
        ListView shopList = (ListView) findViewById(R.id.shop_list);
        shopList.setAdapter(adapter);
        shopList.setOnItemClickListener(this);
    }
    
    /**
     * Button event
     * 
     * @param v Current View
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shop_town_btn) {
            // The town button plays the back sound and closes this screen.
            startSE(sound, backId);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        startSE(sound, touchId);

        // The tapped row's ItemEntity comes from the adapter by position. It opens a detail dialog
        // that shares this activity's sound pool and ids.
        ItemEntity entity = (ItemEntity) adapterView.getAdapter().getItem(position);
        ShopDialog dialog = new ShopDialog(this, entity, sound, touchId, backId);
        dialog.show();
    }
    
    /**
     * Back button event
     * 
     * @param event Key Event
     * @return boolean
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Plays the back sound on back key down but still returns the default dispatch, so the
        // usual back behaviour follows.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            startSE(sound, backId);
        }
        return super.dispatchKeyEvent(event);
    }
    
}
