/*
 * Keeps a fixed, ordered list of 50 amenity rewards and a list of 100 item codes, both held by one
 * lazily created shared instance. getInstance builds both lists once and then, on every call,
 * reloads each amenity's gain flag and gain code from preferences keyed by the amenity id, so the
 * returned entities show the progress stored at that moment. getUnacquiredAmenity walks the list
 * in order and returns the first amenity not yet gained, so when callers grant what it returns,
 * amenities are gained in list order. complete depends on that order by checking only the last
 * entry. getCodeForRandom and existCode draw from and test against the code list.
 */
package com.lanrera.townworld.other;

import android.content.Context;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseDefine;
import com.lanrera.util.preference.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * アメニティ獲得クラス
 */
public class AmenityManager {
	/**
	 * Single shared instance; stays null until the first getInstance call, after which both lists
	 * stay in memory with it.
	 */
	private static AmenityManager manager = null;
	//アメニティリスト
	private List<AmenityEntity> amenityList = null;
	//獲得アイテムコードリスト
	private List<String> codeList = null;

	/**
	 * Private so instances come only from getInstance, which runs the two init methods every other
	 * method depends on.
	 */
	private AmenityManager(){
	}

	/**
	 * Creates the instance and fills both lists on the first call only. A Context is needed on
	 * every call because preferences are read again each time.
	 */
	public static AmenityManager getInstance(Context ctx){
		if(manager == null){
			// Order matters here: both lists must exist before refresh below, which iterates
			// amenityList and would fail on a null list.
			manager = new AmenityManager();
			//コードリスト初期化
			manager.initCodeList();
			//アメニティリスト初期化
			manager.initAmenityList(ctx);
		}
		// Runs on every call, not only the first, so each caller sees gain flags and codes as
		// currently stored.
		manager.refresh(ctx);

		// Always the same object, so lists obtained earlier are updated in place by this refresh.
		return manager;
	}

	/**
	 * アメニティリストの更新
	 */
	private void refresh(Context ctx){
		//そのたアイテムデータ取得
		for(AmenityEntity entity : amenityList){
			// The amenity id is passed to PreferenceUtil as the identifier, so both stored values
			// are kept per amenity. An amenity with nothing stored reads as not gained with an
			// empty code.
			String preId = entity.getId();
			//獲得フラグ取得
			boolean isGain = PreferenceUtil.getBoolean(ctx, preId, "PRM_AMENITY_GAIN", false);
			//アイテム獲得コード取得
			String code = PreferenceUtil.getString(ctx, preId, "PRM_AMENITY_CODE", "");

			// Overwrites the defaults from initAmenityList. A flag or code changed on an entity
			// but never written to preferences is replaced here by the stored value.
			entity.setGain(isGain);
			// Code is the item code that earned this amenity, which getUnacquiredAmenity compares
			// against its argument.
			entity.setCode(code);
		}
	}

	/**
	 *アメニティリストを取得する
	 */
	public List<AmenityEntity> getAmenityList(){
		// Returns the shared list itself, not a copy, so a caller's changes are seen by every
		// other user of the instance and are overwritten by the next refresh.
		return amenityList;
	}

	/**
	 * コードリストを取得する
	 */
	public List<String> getCodeList(){
		// Also the shared list itself, so changes made through it affect getCodeForRandom and
		// existCode.
		return codeList;
	}

	/**
	 * コードリストからランダムにコードを取得する
	 * @return コード
	 */
	public String getCodeForRandom(){
		// A new Random is made per call. The index is uniform over all 100 entries, 0 to 99, and
		// the list is never empty after initCodeList, so nextInt never receives zero.
		Random rnd = new Random();
		return codeList.get(rnd.nextInt(codeList.size()));
	}

	/**
	 * コードがコードリストに存在するかを判断する
	 * @return true=存在する、false=存在しない
	 */
	public boolean existCode(String code){
		// Linear, exact, case-sensitive match via String.equals over the 100 codes.
		return codeList.contains(code);
	}

	/**
	 * まだ獲得していないアメニティを取得する
	 * @param code マップで獲得したアイテムコード
	 * @return 未獲得のアメニティ ※nullの場合、アメニティ全員獲得済み、またはコードで獲得済み
	 */
	public AmenityEntity getUnacquiredAmenity(String code){
		// Stays null unless an ungained amenity is reached before the loop breaks.
		AmenityEntity ret = null;

		// Walks in list order, so the result is always the earliest ungained amenity. Example:
		// entries 1 and 2 are gained with codes A and B, and entry 3 is not gained. Passing C
		// skips entries 1 and 2 and returns entry 3. Passing B breaks at entry 2 and returns null.
		for(AmenityEntity entity : amenityList){
			// Checked before the code match, so an ungained entry is returned even if its stored
			// code equals the argument.
			if (!entity.isGain()){
				ret = entity;
				// Stops at the first ungained entry; later entries are never examined.
				break;
			}
			// Reached only for gained entries. A match means this code already earned an amenity,
			// so no new one is handed out. Passing an empty string also matches any gained entry
			// whose stored code is empty.
			if (entity.getCode().equals(code)){
				// Leaves ret null, so the method returns null even if an ungained entry appears
				// later in the list.
				break;
			}
		}
		// Null covers both cases, every amenity gained or the code already used, and callers
		// cannot tell them apart from the return value alone.
		return ret;
	}

	/**
	 * 全アメニティ獲得済みかを判断する
	 * 最終アメニティが獲得していること　＝　全アメニティ獲得済み
	 * @return true=全アメニティ獲得済み、false=未獲得のアメニティが存在
	 */
	public boolean complete(){
		//最終アメニティを取得する
		AmenityEntity entity = amenityList.get(amenityList.size()-1);
		// Only NAME_ITEM_50, at index 49 of the 50 entries, is checked. This equals "all gained"
		// only while amenities are gained in list order, as getUnacquiredAmenity hands them out.
		return entity.isGain();
	}

	/**
	 * アイテムコードリスト初期化
	 */
	private void initCodeList(){
		// Called only from getInstance when the instance is first created, so the list is built
		// once. getCodeForRandom and existCode use only the contents, not the order.
		codeList = new ArrayList<String>();

		// First of 100 fixed codes; adding or removing one changes the range getCodeForRandom
		// draws from.
		codeList.add("1b24c7");
		codeList.add("2f05d7");
		codeList.add("fa5003");
		codeList.add("1dd4b1");
		codeList.add("423cde");
		codeList.add("e353c0");
		codeList.add("65ecc2");
		codeList.add("44bef5");
		codeList.add("aab700");
		codeList.add("7a2552");
		codeList.add("0506b5");
		codeList.add("a40712");
		codeList.add("160710");
		codeList.add("1bf1f3");
		codeList.add("64ef35");
		codeList.add("6a7435");
		codeList.add("7314e7");
		codeList.add("fd064f");
		codeList.add("cf3f4c");
		codeList.add("ae1374");
		codeList.add("b045e6");
		codeList.add("113a76");
		codeList.add("e2c017");
		codeList.add("230f6e");
		codeList.add("5cca07");
		codeList.add("4c4122");
		codeList.add("72cbbe");
		codeList.add("0abfc4");
		codeList.add("b6ca45");
		codeList.add("f4a53d");
		codeList.add("3f65c3");
		codeList.add("bc4fa7");
		codeList.add("527d67");
		codeList.add("701ffa");
		codeList.add("1dfc61");
		codeList.add("2ee164");
		codeList.add("3c16d3");
		codeList.add("301d3e");
		codeList.add("a73bef");
		codeList.add("24ef7b");
		codeList.add("a66dec");
		codeList.add("ba31a6");
		codeList.add("74515f");
		codeList.add("224410");
		codeList.add("bb6d5b");
		codeList.add("5b57ff");
		codeList.add("be4043");
		codeList.add("5b12e4");
		codeList.add("652415");
		codeList.add("57262e");
		codeList.add("2ba630");
		codeList.add("3cd4a6");
		codeList.add("db6d1c");
		codeList.add("b0b234");
		codeList.add("510572");
		codeList.add("33aa43");
		codeList.add("50203c");
		codeList.add("674f57");
		codeList.add("b5c6d3");
		codeList.add("32be6d");
		codeList.add("eccfe6");
		codeList.add("cf5afa");
		codeList.add("fdc2b5");
		codeList.add("06c0c3");
		codeList.add("1ba2f4");
		codeList.add("aadc2e");
		codeList.add("b1e204");
		codeList.add("34a753");
		codeList.add("1e5f3a");
		codeList.add("54b5d7");
		codeList.add("7e1e6d");
		codeList.add("0fbb6d");
		codeList.add("54bfe5");
		codeList.add("0ad02c");
		codeList.add("45deb3");
		codeList.add("2061fb");
		codeList.add("faaf45");
		codeList.add("7c2a7a");
		codeList.add("fd3c62");
		codeList.add("a526e5");
		codeList.add("4662db");
		codeList.add("765446");
		codeList.add("a72bc2");
		codeList.add("615360");
		codeList.add("4ebd5d");
		codeList.add("c413e5");
		codeList.add("32a551");
		codeList.add("411cc7");
		codeList.add("ea4f66");
		codeList.add("7dfee1");
		codeList.add("25d6c1");
		codeList.add("603a0a");
		codeList.add("31f2f6");
		codeList.add("3b5a2d");
		codeList.add("ade63f");
		codeList.add("2345af");
		codeList.add("a623bc");
		codeList.add("e351b2");
		codeList.add("f16b25");
		// Last code; the list holds 100 entries at this point.
		codeList.add("5211b1");
	}

	/**
	 * アメニティリスト初期化
	 */
	private void initAmenityList(Context ctx){
		// Builds 50 amenities in a repeating cycle of point, ticket and item, ending on a ticket
		// at NAME_ITEM_50: 17 point, 17 ticket and 16 item entries.
		amenityList = new ArrayList<AmenityEntity>();

		// Point entries have no condition item code. Their gain counts rise by 500 per point entry
		// from 500 to 7000, then by 1000 up to 10000.
		AmenityEntity entity = new AmenityEntity();
		//id
		entity.setId("NAME_ITEM_01");
		//アイテムタイプ
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		//アイテムイメージ
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		//獲得条件アイテムコード
		entity.setItemCode(null);
		//獲得数
		entity.setGainCnt(500);
		//獲得フラグ
		entity.setGain(false);
		//アイテム獲得コード
		entity.setCode("");
		// List position is significant: getUnacquiredAmenity hands entries out in this order and
		// complete checks only the final one, so inserting or reordering entries changes
		// progression.
		amenityList.add(entity);

		// Ticket entries also have no item code and always grant a count of 20. One appears every
		// third position, starting here.
		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_02");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		// Item entries name a condition item code and use the icon whose number matches its
		// suffix, here 14. Their counts range from 2 to 5.
		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_03");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_14_img);
		entity.setItemCode("NAME_ITEM_14");
		entity.setGainCnt(3);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_04");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(1000);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_05");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_06");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_01_img);
		entity.setItemCode("NAME_ITEM_01");
		entity.setGainCnt(3);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_07");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(1500);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_08");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_09");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_09_img);
		entity.setItemCode("NAME_ITEM_09");
		entity.setGainCnt(3);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		// Point counts so far are 500, 1000, 1500 and now 2000, one step of 500 per cycle.
		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_10");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(2000);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_11");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_12");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_06_img);
		entity.setItemCode("NAME_ITEM_06");
		entity.setGainCnt(3);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_13");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(2500);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_14");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		// One of three item entries with a count of 2, along with NAME_ITEM_45 and NAME_ITEM_48.
		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_15");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_10_img);
		entity.setItemCode("NAME_ITEM_10");
		entity.setGainCnt(2);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_16");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(3000);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_17");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		// From here some item entries grant 5 instead of 3.
		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_18");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_05_img);
		entity.setItemCode("NAME_ITEM_05");
		entity.setGainCnt(5);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_19");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(3500);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_20");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_21");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_11_img);
		entity.setItemCode("NAME_ITEM_11");
		entity.setGainCnt(3);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_22");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(4000);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_23");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		// Item codes can repeat across entries: NAME_ITEM_01 is also used by NAME_ITEM_06, which
		// has a count of 3 instead of 5.
		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_24");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_01_img);
		entity.setItemCode("NAME_ITEM_01");
		entity.setGainCnt(5);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_25");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(4500);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_26");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_27");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_12_img);
		entity.setItemCode("NAME_ITEM_12");
		entity.setGainCnt(3);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_28");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(5000);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_29");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		// Reuses NAME_ITEM_06, as NAME_ITEM_12 does, with a count of 5 instead of 3.
		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_30");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_06_img);
		entity.setItemCode("NAME_ITEM_06");
		entity.setGainCnt(5);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_31");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(5500);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_32");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_33");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_13_img);
		entity.setItemCode("NAME_ITEM_13");
		entity.setGainCnt(3);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_34");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(6000);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_35");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_36");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_04_img);
		entity.setItemCode("NAME_ITEM_04");
		entity.setGainCnt(5);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_37");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(6500);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_38");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_39");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_02_img);
		entity.setItemCode("NAME_ITEM_02");
		entity.setGainCnt(3);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		// Last point entry on the 500 step, at 7000; the remaining point entries grant 8000, 9000
		// and 10000.
		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_40");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(7000);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_41");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_42");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_07_img);
		entity.setItemCode("NAME_ITEM_07");
		entity.setGainCnt(3);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_43");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(8000);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_44");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_45");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_03_img);
		entity.setItemCode("NAME_ITEM_03");
		entity.setGainCnt(2);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_46");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(9000);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_47");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_48");
		entity.setType(BaseDefine.AMENITY_TYPE_ITEM);
		entity.setIcon(R.drawable.amenity_other_itemlist_08_img);
		entity.setItemCode("NAME_ITEM_08");
		entity.setGainCnt(2);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		// Largest point count, 10000, in the last point entry of the list.
		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_49");
		entity.setType(BaseDefine.AMENITY_TYPE_POINT);
		entity.setIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setItemCode(null);
		entity.setGainCnt(10000);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);

		// Final entry. complete() returns true only when this ticket entry's stored gain flag is
		// true.
		entity = new AmenityEntity();
		entity.setId("NAME_ITEM_50");
		entity.setType(BaseDefine.AMENITY_TYPE_TICKET);
		entity.setIcon(R.drawable.amenity_other_itemlist_ticket_img);
		entity.setItemCode(null);
		entity.setGainCnt(20);
		entity.setGain(false);
		entity.setCode("");
		amenityList.add(entity);
	}
}
