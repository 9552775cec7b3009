/*
 * Shows the player's point and ticket totals and a grid of owned items in a fixed-size dialog, and
 * lets the player use an item or open the shop. Tapping an item with a positive count first runs a
 * precondition check, where toys need a food that is still in effect. It then shows a confirm
 * dialog whose wording depends on whether an item of that type is already recorded as used.
 * Confirming decrements the count, records the use under the "NAME_USED" preferences and shows a
 * result alert. The grid is rebuilt from ItemManager on every window focus change, so counts stay
 * current after a use or a shop visit.
 */
package com.lanrera.townworld.shop;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.ConfirmDialog;
import com.lanrera.townworld.common.FoodEntity;
import com.lanrera.townworld.common.FoodManager;
import com.lanrera.townworld.common.ItemEntity;
import com.lanrera.townworld.common.ItemManager;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.townworld.game.GameUtil;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.view.DialogUtil;

import java.util.List;
import java.util.Random;

/**
 * アイテムダイアログ
 */
public class ItemDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * Hosting activity; it supplies system services, strings and startSE, and is the parent of
	 * every dialog opened from here.
	 */
	private BaseActivity ctx;
	private View contentView;
	/**
	 * Sound pool and sample ids come from the caller; touchId is played for selections and backId
	 * for closing or cancelling.
	 */
	private SoundPool sound;
	private int touchId;
	private int backId;
	
	/** ダイアログサイズ[dp] */
	private static final int DIALOG_WIDTH = 300;
	/**
	 * Sizes are in dp and are converted to pixels with the display density before the window
	 * content is set.
	 */
	private static final int DIALOG_HEIGHT = 415;

	/**
	 * コンストラクタ
	 */
	public ItemDialog(BaseActivity ctx, SoundPool sound, int touchId, int backId) {
		super(ctx, R.style.GameTheme_Dialog);
		this.ctx = ctx;
		this.sound = sound;
		this.touchId = touchId;
		this.backId = backId;
		
		// アクティビティーのコンテキストからインフレータを生成する
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
		// インフレータからダイアログのビューを取り出す
		contentView = inflater.inflate(R.layout.item_d, null);
		
		// 所持ポイント
		long totalPt = PreferenceUtil.getLong(ctx.getApplicationContext(), "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0);
		((TextView)contentView.findViewById(R.id.item_d_total_point_txt)).setText(String.valueOf(totalPt));
		// 所持チケット
		long totalTicket = PreferenceUtil.getLong(ctx.getApplicationContext(), "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0);
		((TextView)contentView.findViewById(R.id.item_d_total_ticket_txt)).setText(String.valueOf(totalTicket));

		// ショップボタン
		contentView.findViewById(R.id.item_d_shop_btn).setOnClickListener(this);
		// 閉じるボタン
		contentView.findViewById(R.id.item_d_close_btn).setOnClickListener(this);
		
		// アイテム一覧を取得
		ItemManager im = ItemManager.getInstance(ctx.getApplicationContext());
		
		// グリッドを生成
		ItemAdapter adapter = new ItemAdapter(ctx.getApplicationContext(), im.getItemList());
		// The adapter built here only covers the first draw, because refreshPager replaces it on
		// each focus change.
		GridView grid = (GridView)contentView.findViewById(R.id.item_d_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		
		// 画面サイズ
		DisplayMetrics metrics = new DisplayMetrics();
		// Window features must be requested before content is added, so this call has to come
		// before the setContentView call below.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		((WindowManager)ctx.getSystemService(BaseActivity.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

		// インフレイトさせたviewをsetContentViewする
		int width = (int)(DIALOG_WIDTH * metrics.density);
		int height = (int)(DIALOG_HEIGHT * metrics.density);
		getWindow().setContentView(contentView, new ViewGroup.LayoutParams(width, height));
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 表示更新
		refreshPager();
	}
	
	/*** ボタンイベント ***/
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.item_d_shop_btn) {
			// ＳＥ
			ctx.startSE(sound, touchId);
			
			// The dialog stays open while the shop activity runs; when focus comes back,
			// onWindowFocusChanged rebuilds the grid.
			Intent intent = new Intent(ctx, ShopActivity.class);
			ctx.startActivity(intent);
		}
		else if(view.getId() == R.id.item_d_close_btn) {
			// ＳＥ
			ctx.startSE(sound, backId);

			// ダイアログを破棄する
			dismiss();
		}
	}
	
	/*** グリッドビューイベント ***/
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// ＳＥ
		ctx.startSE(sound, touchId);
		
		final ItemEntity entity = (ItemEntity)adapterView.getAdapter().getItem(pos);
		// An item with a count of zero does nothing beyond the sound already played.
		if(entity.getCnt() > 0) {
			// Only toys can fail this precondition; every other type starts as allowed.
			boolean isFoodSetting = true;
			// A toy is usable only while a food id is stored and that food's effect has not yet
			// run out.
			if("ITEM_TYPE_TOY".equals(entity.getType())) {
				// えさが使用中かチェック
				String foodId = PreferenceUtil.getString(ctx.getApplicationContext(), "NAME_USED", "PRM_FOOD_USED", null);
				if(foodId != null) {
					FoodManager fm = FoodManager.getInstance(ctx.getApplicationContext());
					FoodEntity foodEntity = fm.getFood(foodId);
					
					// えさが使用されてからの経過時間[s]
					long settingTime = PreferenceUtil.getLong(ctx.getApplicationContext(), "NAME_USED", "PRM_FOOD_USED_TIME", 0);
					// Milliseconds since the food was set, truncated to whole seconds; the food's
					// effect value is compared directly against this number.
					long elapsedTime = (System.currentTimeMillis() - settingTime) / 1000;
					// Example: an effect of 3600 and a food set 1200 s ago gives 3600 - 1200 =
					// 2400 > 0, so the toy is allowed; at 3600 s or later it is refused.
					isFoodSetting = (foodEntity.getEffect() - elapsedTime) > 0;
				}
				else {
					isFoodSetting = false;
				}
			}
			
			if(isFoodSetting) {
				// 使用確認
				String msg;
				// When an item of the same type already has an id stored under its used key, a
				// type-specific message is chosen instead of the generic one; decipher items
				// always get their own message.
				if("ITEM_TYPE_FOOD".equals(entity.getType())
						&& (PreferenceUtil.getString(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_FOOD_USED", null)) != null) {
					msg = ctx.getString(R.string.item_d_select_food_message, entity.getName());
				}
				else if("ITEM_TYPE_BECK".equals(entity.getType())
						&& (PreferenceUtil.getString(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_BECK_USED", null)) != null) {
					msg = ctx.getString(R.string.item_d_select_beck_message, entity.getName());
				}
				else if("ITEM_TYPE_TOY".equals(entity.getType())
						&& (PreferenceUtil.getString(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_TOY_USED", null)) != null) {
					msg = ctx.getString(R.string.item_d_select_toy_message, entity.getName());
				}
				else if("ITEM_TYPE_JEWEL".equals(entity.getType())
						&& (PreferenceUtil.getString(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_JEWEL_USED", null)) != null) {
					msg = ctx.getString(R.string.item_d_select_jewel_message, entity.getName());
				}
				else if("ITEM_TYPE_AWAY".equals(entity.getType())
						&& (PreferenceUtil.getString(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_AWAY_USED", null)) != null) {
					msg = ctx.getString(R.string.item_d_select_away_message, entity.getName());
				}
				else if("ITEM_TYPE_DECIPHER".equals(entity.getType())) {
					msg = ctx.getString(R.string.item_d_select_decipher_message, entity.getName());
				}
				else {
					msg = ctx.getString(R.string.item_d_select_message, entity.getName());
				}
				// yes and no are the confirm dialog's callbacks; all state changes happen only in
				// yes.
				ConfirmDialog dialog = new ConfirmDialog(ctx, msg) {

					@Override
					public void yes() {
						// ＳＥ
						ctx.startSE(sound, touchId);

						// 使用状態に
						int cnt = entity.getCnt() - 1;
						entity.setCnt(cnt);
						PreferenceUtil.setInt(ctx.getApplicationContext(), entity.getId(), "PRM_ITEM_CNT", cnt);
						
						// アイテム種別毎の処理
						if("ITEM_TYPE_FOOD".equals(entity.getType())) {
							// Food, beck, jewel and away items each store a use time and the item
							// id under their own keys.
							PreferenceUtil.setLong(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_FOOD_USED_TIME", System.currentTimeMillis());
							PreferenceUtil.setString(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_FOOD_USED", entity.getId());
							showUseDialog(entity);
						}
						else if("ITEM_TYPE_BECK".equals(entity.getType())) {
							PreferenceUtil.setLong(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_BECK_USED_TIME", System.currentTimeMillis());
							PreferenceUtil.setString(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_BECK_USED", entity.getId());
							showUseDialog(entity);
						}
						else if("ITEM_TYPE_TOY".equals(entity.getType())) {
							// For toys only the item id is stored; no use time is written.
							PreferenceUtil.setString(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_TOY_USED", entity.getId());
							showUseDialog(entity);
						}
						else if("ITEM_TYPE_JEWEL".equals(entity.getType())) {
							PreferenceUtil.setLong(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_JEWEL_USED_TIME", System.currentTimeMillis());
							PreferenceUtil.setString(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_JEWEL_USED", entity.getId());
							showUseDialog(entity);
						}
						else if("ITEM_TYPE_AWAY".equals(entity.getType())) {
							PreferenceUtil.setLong(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_AWAY_USED_TIME", System.currentTimeMillis());
							PreferenceUtil.setString(ctx.getApplicationContext(), "NAME_USED", "PRM_ITEM_AWAY_USED", entity.getId());
							showUseDialog(entity);
						}
						else if("ITEM_TYPE_DECIPHER".equals(entity.getType())) {
							// Decipher items change no used state. They pick a random entry,
							// preferring the not-open list and falling back to the full list when
							// that is empty, then show its message.
							KaburimonManager km = KaburimonManager.getInstance(ctx);
							List<KaburimonEntity> list = km.getNotOpenList();
							if(list.size() <= 0) {
								list = km.getAllList();
							}
							Random rnd = new Random();
							KaburimonEntity kaburimon = list.get(rnd.nextInt(list.size()));

							String title = ctx.getString(R.string.item_d_setting_title);
							String message = GameUtil.getDecipherMessage(ctx.getApplicationContext(), kaburimon);
							String btnName = ctx.getString(R.string.ok);
							DialogUtil.showAlertDialog(ctx, title, message, btnName);
						}
					}

					@Override
					public void no() {
						// ＳＥ
						ctx.startSE(sound, backId);
					}
				};
				dialog.show();
			}
			else {
				// Reached only for a toy, when no food is set or its effect has expired.
				String title = ctx.getString(R.string.item_d_setting_title);
				String message = ctx.getString(R.string.item_d_setting_error_notfood, entity.getName());
				String btnName = ctx.getString(R.string.ok);
				DialogUtil.showAlertDialog(ctx, title, message, btnName);
			}
		}
	}
	
	/* 使用完了ダイアログ */
	private void showUseDialog(ItemEntity entity) {
		// Shared result alert for the item types that store a used state.
		String title = ctx.getString(R.string.item_d_setting_title);
		String message = ctx.getString(R.string.item_d_setting_message_fmt, entity.getName());
		String btnName = ctx.getString(R.string.ok);
		DialogUtil.showAlertDialog(ctx, title, message, btnName);
	}
	
	/* 表示を更新する */
	private void refreshPager() {
		// アイテム一覧を取得
		ItemManager im = ItemManager.getInstance(ctx.getApplicationContext());

		// Looks up the grid through the dialog, which works because the content view was set in
		// the constructor.
		GridView grid = (GridView)findViewById(R.id.item_d_grid);
		ItemAdapter adapter = new ItemAdapter(ctx.getApplicationContext(), im.getItemList());
		grid.setAdapter(adapter);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret;
		// Back key down plays the back sound, dismisses the dialog and returns true so the event
		// is consumed; every other event goes to the default handling.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// ＳＥ
			ctx.startSE(sound, backId);
			
			// ダイアログを破棄する
			dismiss();	
			ret = true;
		}
		else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}
}
