/*
 * Holds one process-wide catalogue of fourteen shop items, built once from resources and kept in
 * step with the owned counts stored in preferences. getInstance creates the singleton on its first
 * call and fills the list through initItemList with names, prices and purchase counts read from
 * string resources. On every call it rereads each item's count from preferences, keyed by the
 * item's ID. Callers then read the shared list or look up one entity by ID. The same ItemEntity
 * objects are handed out each time, so a later getInstance call also updates counts that earlier
 * callers already hold.
 */
package com.lanrera.townworld.common;

import android.content.Context;

import com.lanrera.townworld.R;
import com.lanrera.util.preference.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * アイテム管理
 */
public class ItemManager {
	
	/**
	 * Lazily created singleton; once set it is never cleared.
	 */
	private static ItemManager manager = null;
	
	/**
	 * Built only once by initItemList and never replaced, so its order and contents are fixed
	 * after the first getInstance call.
	 */
	private List<ItemEntity> itemList = null;
	
	/**
	 * Private so that instances come only through getInstance.
	 */
	private ItemManager(){}
	
	/**
	 * アイテムマネージャを取得します。
	 * @param ctx コンテキスト
	 * @return ItemManager
	 */
	public static ItemManager getInstance(Context ctx) {
		// The list is built with the first caller's context only; later contexts are used just for
		// refreshing counts, so names and prices are resolved once.
		if(manager == null) {
			manager = new ItemManager();
			manager.initItemList(ctx);
		}
		// データが変更となるためリフレッシュ
		manager.refresh(ctx);
		
		// Every call, including the first, refreshes counts, so the returned entities reflect any
		// count written since, such as the three NAME_ITEM_01 items added when the help dialog is
		// constructed.
		return manager;
	}

	/**
	 * リストを最新に
	 * @param ctx コンテキスト
	 */
	private void refresh(Context ctx) {
		for (ItemEntity entity : itemList) {
			String preId = entity.getId();
			// Uses the item ID as the preference name and PRM_ITEM_CNT as the key, passing 0 as
			// the default; the value read replaces whatever cnt the entity held.
			int itemCnt = PreferenceUtil.getInt(ctx, preId, "PRM_ITEM_CNT", 0);
			entity.setCnt(itemCnt);
		}
		
	}

	/**
	 * アイテムリストを取得します。
	 * @return アイテムリスト
	 */
	public List<ItemEntity> getItemList() {
		// Returns the live shared list, not a copy, so changes made through it reach every holder
		// of this manager.
		return itemList;
	}
	
	/**
	 * IDを指定して、アイテムを取得します。
	 * 見つからない場合は先頭のアイテムを返します。
	 * @param id アイテムID
	 * @return アイテム
	 */
	public ItemEntity getItem(String id){
		// Defaults to the first entry, NAME_ITEM_01, so an unknown ID yields that food item
		// instead of null; a null id falls back the same way, since equals(null) is false.
		ItemEntity ret = itemList.get(0);
		for (ItemEntity entity : itemList) {
			// Linear scan over the fourteen entries; the first matching ID wins.
			if(entity.getId().equals(id)){
				ret = entity;
				break;
			}
		}
		return ret;
	}

	/**
	 * アイテムをリスト化します。
	 * @param ctx コンテキスト
	 */
	private void initItemList(Context ctx) {
		// List order is display order and does not follow the numbers in the IDs: foods 01 to 03,
		// toys 06 to 08, then 04, 05 and 14, and jewels 09 to 13.
		itemList = new ArrayList<ItemEntity>();
		ItemEntity entity = null;
		
		// Prices and purchase counts are string resources parsed as numbers, so a non-numeric
		// value throws NumberFormatException here and the first getInstance call fails.
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_01");
		// num is the position within its type group and restarts at 0 for each type: foods 0 to 2,
		// toys 0 to 2, jewels 0 to 4.
		entity.setNum(0);
		entity.setType("ITEM_TYPE_FOOD");
		entity.setIcon(R.drawable.item_itemlist_01_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_01_img);
		entity.setName(ctx.getString(R.string.item_list_01_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_01_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_01_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_01_buy_cnt)));
		// effectOdds is set only for the food and toy items; the foods use 5, 15 and 25.
		entity.setEffectOdds(5);
		entity.setComment(ctx.getString(R.string.item_list_01_comment));
		itemList.add(entity);
		
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_02");
		entity.setNum(1);
		entity.setType("ITEM_TYPE_FOOD");
		entity.setIcon(R.drawable.item_itemlist_02_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_02_img);
		entity.setName(ctx.getString(R.string.item_list_02_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_02_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_02_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_02_buy_cnt)));
		entity.setEffectOdds(15);
		entity.setComment(ctx.getString(R.string.item_list_02_comment));
		itemList.add(entity);
		
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_03");
		entity.setNum(2);
		entity.setType("ITEM_TYPE_FOOD");
		entity.setIcon(R.drawable.item_itemlist_03_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_03_img);
		entity.setName(ctx.getString(R.string.item_list_03_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_03_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_03_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_03_buy_cnt)));
		entity.setEffectOdds(25);
		entity.setComment(ctx.getString(R.string.item_list_03_comment));
		itemList.add(entity);
		
		// Toys follow the foods with num restarting at 0; their odds are 10, 20 and 40.
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_06");
		entity.setNum(0);
		entity.setType("ITEM_TYPE_TOY");
		entity.setIcon(R.drawable.item_itemlist_06_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_06_img);
		entity.setName(ctx.getString(R.string.item_list_06_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_06_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_06_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_06_buy_cnt)));
		entity.setEffectOdds(10);
		entity.setComment(ctx.getString(R.string.item_list_06_comment));
		itemList.add(entity);
		
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_07");
		entity.setNum(1);
		entity.setType("ITEM_TYPE_TOY");
		entity.setIcon(R.drawable.item_itemlist_07_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_07_img);
		entity.setName(ctx.getString(R.string.item_list_07_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_07_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_07_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_07_buy_cnt)));
		entity.setEffectOdds(20);
		entity.setComment(ctx.getString(R.string.item_list_07_comment));
		itemList.add(entity);
		
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_08");
		entity.setNum(2);
		entity.setType("ITEM_TYPE_TOY");
		entity.setIcon(R.drawable.item_itemlist_08_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_08_img);
		entity.setName(ctx.getString(R.string.item_list_08_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_08_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_08_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_08_buy_cnt)));
		entity.setEffectOdds(40);
		entity.setComment(ctx.getString(R.string.item_list_08_comment));
		itemList.add(entity);
		
		// From here on no effectOdds is set, so these items keep the int default of 0. Each of the
		// next three types has a single item with num 0.
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_04");
		entity.setNum(0);
		entity.setType("ITEM_TYPE_BECK");
		entity.setDetailIcon(R.drawable.item_d_itemlist_04_img);
		entity.setIcon(R.drawable.item_itemlist_04_img);
		entity.setName(ctx.getString(R.string.item_list_04_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_04_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_04_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_04_buy_cnt)));
		entity.setComment(ctx.getString(R.string.item_list_04_comment));
		itemList.add(entity);
		
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_05");
		entity.setNum(0);
		entity.setType("ITEM_TYPE_DECIPHER");
		entity.setIcon(R.drawable.item_itemlist_05_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_05_img);
		entity.setName(ctx.getString(R.string.item_list_05_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_05_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_05_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_05_buy_cnt)));
		entity.setComment(ctx.getString(R.string.item_list_05_comment));
		itemList.add(entity);
		
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_14");
		entity.setNum(0);
		entity.setType("ITEM_TYPE_AWAY");
		entity.setIcon(R.drawable.item_itemlist_14_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_14_img);
		entity.setName(ctx.getString(R.string.item_list_14_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_14_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_14_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_14_buy_cnt)));
		entity.setComment(ctx.getString(R.string.item_list_14_comment));
		itemList.add(entity);
		
		// Jewels run num 0 to 4 across IDs 09 to 13.
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_09");
		entity.setNum(0);
		entity.setType("ITEM_TYPE_JEWEL");
		entity.setIcon(R.drawable.item_itemlist_09_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_09_img);
		entity.setName(ctx.getString(R.string.item_list_09_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_09_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_09_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_09_buy_cnt)));
		entity.setComment(ctx.getString(R.string.item_list_09_comment));
		itemList.add(entity);
		
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_10");
		entity.setNum(1);
		entity.setType("ITEM_TYPE_JEWEL");
		entity.setIcon(R.drawable.item_itemlist_10_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_10_img);
		entity.setName(ctx.getString(R.string.item_list_10_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_10_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_10_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_10_buy_cnt)));
		entity.setComment(ctx.getString(R.string.item_list_10_comment));
		itemList.add(entity);
		
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_11");
		entity.setNum(2);
		entity.setType("ITEM_TYPE_JEWEL");
		entity.setIcon(R.drawable.item_itemlist_11_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_11_img);
		entity.setName(ctx.getString(R.string.item_list_11_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_11_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_11_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_11_buy_cnt)));
		entity.setComment(ctx.getString(R.string.item_list_11_comment));
		itemList.add(entity);
		
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_12");
		entity.setNum(3);
		entity.setType("ITEM_TYPE_JEWEL");
		entity.setIcon(R.drawable.item_itemlist_12_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_12_img);
		entity.setName(ctx.getString(R.string.item_list_12_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_12_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_12_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_12_buy_cnt)));
		entity.setComment(ctx.getString(R.string.item_list_12_comment));
		itemList.add(entity);
		
		entity = new ItemEntity();
		entity.setId("NAME_ITEM_13");
		entity.setNum(4);
		entity.setType("ITEM_TYPE_JEWEL");
		entity.setIcon(R.drawable.item_itemlist_13_img);
		entity.setDetailIcon(R.drawable.item_d_itemlist_13_img);
		entity.setName(ctx.getString(R.string.item_list_13_name));
		entity.setBuyPoint(Long.valueOf(ctx.getString(R.string.item_list_13_buy_point)));
		entity.setBuyTicket(Long.valueOf(ctx.getString(R.string.item_list_13_buy_ticket)));
		entity.setBuyCnt(Integer.valueOf(ctx.getString(R.string.item_list_13_buy_cnt)));
		entity.setComment(ctx.getString(R.string.item_list_13_comment));
		itemList.add(entity);

		
	}
}
