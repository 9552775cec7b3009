/*
 * Keeps one shared in-memory catalogue of 48 KaburimonEntity objects in five LinkedHashMaps
 * (africa, oceania, asia, america, europe). Each map is keyed by the entity's own id string, and
 * the init methods fill it with fixed resource and string ids the first time getInstance runs.
 * Every getInstance call then runs refresh, which copies per-id flags and a catch count read
 * through PreferenceUtil onto those same entity objects, so callers holding an entity see it
 * change. Series-level queries pick a map by matching an int series value against five R.string
 * constants. Whole-catalogue queries merge the five maps, in a fixed order, into a fresh
 * LinkedHashMap on each call. The constructor is private and the maps stay null until the init
 * methods run, so an instance must come from getInstance.
 */
package com.lanrera.townworld.common;

import android.content.Context;

import com.lanrera.townworld.R;
import com.lanrera.util.preference.PreferenceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KaburimonManager {

	/**
	 * The single shared instance. It is null until the first getInstance call creates and fills
	 * it, and every later call reuses that same object with the same entity objects.
	 */
	private static KaburimonManager  manager			= null;

	/**
	 * Each of the five series maps below maps an id such as NAME_KABURIMON_AFRICA_00 to the entity
	 * whose setId received that same string. LinkedHashMap keeps insertion order, so list results
	 * and merged-map results follow the order of the put calls in the init methods.
	 */
	private LinkedHashMap<String, KaburimonEntity>	africaMap		= null;
	private LinkedHashMap<String, KaburimonEntity>	oceaniaMap		= null;
	private LinkedHashMap<String, KaburimonEntity>	asiaMap			= null;
	private LinkedHashMap<String, KaburimonEntity>	americaMap		= null;
	private LinkedHashMap<String, KaburimonEntity>	europeMap		= null;

	/**
	 * Private, so getInstance is the only way to get an instance and the only place the five init
	 * methods are ever called; this is what guarantees the maps are non-null whenever an instance
	 * method runs.
	 */
	private KaburimonManager() {}

	/**
	 * Returns the shared instance after building the catalogue if needed and refreshing it from
	 * preferences. The passed context is used only for the preference reads in refresh, so it is
	 * needed on every call, not just the first.
	 */
	public static KaburimonManager getInstance(Context context) {
		// The five maps are built only when no instance exists yet. Later calls skip to refresh,
		// so entity objects handed out earlier stay the same objects and keep receiving updates.
		if (manager == null) {
			manager = new KaburimonManager();
			manager.initAfricaMap();
			manager.initOceaniaMap();
			manager.initAsiaMap();
			manager.initAmericaMap();
			manager.initEuropeMap();
		}
		// Runs on every call, first or not, so each caller gets look, open and catch-count values
		// re-read for all 48 entities before the instance is returned. A caller that wants fresh
		// values without going through getInstance can call refresh directly.
		manager.refresh(context);
		return manager;
	}
	
	/**
	 * Updates the five series maps in place, in series order, through refreshMap. It creates no
	 * entities and changes no keys, so maps, lists and entities that callers already hold see the
	 * new values without being fetched again.
	 */
	public void refresh(Context context) {
		refreshMap(context, africaMap);
		refreshMap(context, oceaniaMap);
		refreshMap(context, asiaMap);
		refreshMap(context, americaMap);
		refreshMap(context, europeMap);
	}
	
	/**
	 * Walks one series map and, for each entity, reads three stored values under that entity's id
	 * and writes them back onto the entity. The map keys are not used; the entity's own getId
	 * value is what selects the stored values, so the key and id must agree for lookups and stored
	 * state to line up.
	 */
	private void refreshMap(Context context, Map<String, KaburimonEntity> map) {
		for (Map.Entry<String, KaburimonEntity> entry : map.entrySet()) {
			KaburimonEntity entity = entry.getValue();
			String id = entity.getId();
			// OR-ing with the flag already in memory makes look a one-way switch. If an entity is
			// true in memory and the stored value reads false, the result is still true, so a
			// stored reset does not clear it while this instance lives.
			boolean isLook = entity.isLook() || PreferenceUtil.getBoolean(context, id, "PRM_KABURIMON_LOOK",false);
			// Open follows the same one-way rule as look. getNotOpenList, getOpenPercent and every
			// isOpen method read this merged value, so all of them reflect stored opens as soon as
			// refresh has run.
			boolean isOpen = entity.isOpen() || PreferenceUtil.getBoolean(context, id, "PRM_KABURIMON_OPEN",false);
			// Unlike the two flags, the catch count is not merged: the stored value, with 0L as
			// the default argument, replaces whatever the entity held. A count raised only in
			// memory is therefore overwritten on the next refresh.
			long cnt = PreferenceUtil.getLong(context, id, "PRM_KABURIMON_CATCH",0L);
			entity.setLook(isLook);
			entity.setOpen(isOpen);
			entity.setCatchCnt(cnt);
		}		
	}
	
	/**
	 * マップを全て取得
	 * 
	 * @return
	 */
	public Map<String, KaburimonEntity> getAllMap() {
		// A new map is built on each call. Adding or removing keys in the result never touches the
		// five fields, but the values are the same entity objects the fields hold, so changing an
		// entity here changes it everywhere.
		Map<String, KaburimonEntity> allMap = new LinkedHashMap<String, KaburimonEntity>();
		// The putAll order fixes the merged order: all africa entries, then oceania, asia, america
		// and europe, each in its own insertion order. If two series shared a key, the later map's
		// entity would replace the earlier one (for example a europe entry would win over an
		// africa entry with the same id). The ids here carry distinct series prefixes, so all 48
		// entries survive.
		allMap.putAll(africaMap);
		allMap.putAll(oceaniaMap);
		allMap.putAll(asiaMap);
		allMap.putAll(americaMap);
		allMap.putAll(europeMap);
		return allMap;
	}
	
	/**
	 * 未開拓リストを取得
	 * 
	 * @return
	 */
	public List<KaburimonEntity> getNotOpenList() {
		// Collects the entities still not open, in catalogue order.
		List<KaburimonEntity> retList = new ArrayList<KaburimonEntity>();
		// Works from the merged list, so the result keeps the africa-to-europe order. When every
		// entity is open the method returns an empty list, never null.
		List<KaburimonEntity> allList = getAllList();
		for (KaburimonEntity entity : allList) {
			// Tests the open flag as last merged by refresh, so an entity opened only in
			// preferences counts as open once refresh has run.
			if (!entity.isOpen()) {
				retList.add(entity);
			}
		}
		return retList;
	}
	
	/**
	 * リストを全て取得
	 * 
	 * @return
	 */
	public List<KaburimonEntity> getAllList() {
		// Copies the merged map's values into a new ArrayList in africa-first putAll order. The
		// list itself can be changed freely, but its elements are the shared entities.
		return new ArrayList<KaburimonEntity>(getAllMap().values());
	}
	
	/**
	 * リストを取得
	 * 
	 * @param series
	 * @return
	 */
	public List<KaburimonEntity> getList(int series) {
		// Stays null when the series value matches none of the five constants, so callers get null
		// rather than an empty list for an unknown series and must check for it.
		List<KaburimonEntity> list = null;
		LinkedHashMap<String, KaburimonEntity> map = getSeriesMap(series);
		if (map != null) {
			// The copy keeps that series' insertion order; for R.string.asia_name it yields the
			// eleven asia entities from NAME_KABURIMON_ASIA_01 to NAME_KABURIMON_ASIA_11.
			list = new ArrayList<KaburimonEntity>(map.values());
		}
		return list;
	}
	
	/**
	 * シリーズ 全員見る
	 * 
	 * @param series
	 * @return
	 */
	public boolean isLook(int series) {
		// Defaults to false for an unknown series, where the private isLook(map) is never reached;
		// an unknown series therefore reads as not all looked rather than raising an error.
		boolean ret = false;
		LinkedHashMap<String, KaburimonEntity> map = getSeriesMap(series);
		if (map != null) {
			// Delegates to the overload that takes the map, which requires every entity in the
			// series to have its look flag set.
			ret = isLook(map);
		}
		return ret;
	}

	/**
	 * 開拓達成％
	 * 
	 * @param series
	 * @return
	 */
	public int getOpenPercent(int series) {
		// Returned as 0 when the series value matches no map, the same value a series with nothing
		// open gives, so the two cases cannot be told apart from the result.
		int ret = 0;
		LinkedHashMap<String, KaburimonEntity> map = getSeriesMap(series);
		if (map != null) {
			int openCnt = 0;
			// Counts entities whose merged open flag is true; the count can never exceed
			// map.size().
			for (KaburimonEntity entity : map.values()) {
				if(entity.isOpen()) ++ openCnt;
			}
			// The ratio is worked in float and truncated by the int cast, so it rounds down. With
			// asia's 11 entries and 4 open, 4f/11 is about 0.3636, times 100 is about 36.36,
			// giving 36. With 10 of 11 open it gives 90, and only all 11 open gives 100. An empty
			// map would give 0f/0, which is NaN, and the int cast turns NaN into 0.
			float val = ((float)openCnt / map.size()) * 100;
			ret = (int) val;
		}
		return ret;
	}
	
	/**
	 * シリーズ 開拓率がMAXか？
	 * 
	 * @return
	 */
	public boolean isOpenAfrica() {
		// Each isOpen method passes one series map to isOpenMap, so it returns true only when
		// every entity in that series has its merged open flag set.
		return isOpenMap(getAfricaMap());
	}
	public boolean isOpenOceania() {
		return isOpenMap(getOceaniaMap());
	}
	public boolean isOpenAsia() {
		return isOpenMap(getAsiaMap());
	}
	public boolean isOpenAmerica() {
		return isOpenMap(getAmericaMap());
	}
	public boolean isOpenEurope() {
		return isOpenMap(getEuropeMap());
	}
	/**
	 * Checks all 48 entities at once through a merged map built for this call; it is true only
	 * when each of the five series is fully open.
	 */
	public boolean isOpenAll() {
		return isOpenMap(getAllMap());
	}
	
	/**
	 * Shared by all six isOpen methods; it only reads flags and never refreshes, so results are as
	 * current as the last refresh.
	 */
	private boolean isOpenMap(Map<String, KaburimonEntity> map) {
		// Starts true, so a null map and an empty map both count as fully open. The first entity
		// found not open sets false and stops the loop, so a series with one closed entity returns
		// false without checking the rest.
		boolean ret = true;
		if (map != null) {
			for (KaburimonEntity entity : map.values()) {
				if (! entity.isOpen()) {
					ret = false;
					break;
				}
			}
		}
		return ret;
	}

	// [START] MAP getter / HashMap
	public Map<String, KaburimonEntity> getAfricaMap() {
		// These five getters return the live field maps, not copies. Putting or removing entries
		// through them changes what every other method sees, including refresh, the merged views
		// and getKaburimon.
		return africaMap;
	}
	public Map<String, KaburimonEntity> getOceaniaMap() {
		return oceaniaMap;
	}
	public Map<String, KaburimonEntity> getAsiaMap() {
		return asiaMap;
	}
	public Map<String, KaburimonEntity> getAmericaMap() {
		return americaMap;
	}
	public Map<String, KaburimonEntity> getEuropeMap() {
		return europeMap;
	}
	// [END] MAP getter / HashMap

	// [START] LIST getter / ArrayList
	public List<KaburimonEntity> getAfricaList() {
		// Each list getter copies one series' values, in insertion order, into a new ArrayList.
		// getList(int) reaches the same maps through a series value instead and returns null when
		// nothing matches.
		return new ArrayList<KaburimonEntity>(africaMap.values());
	}
	public List<KaburimonEntity> getOceaniaList() {
		return new ArrayList<KaburimonEntity>(oceaniaMap.values());
	}
	public List<KaburimonEntity> getAsiaList() {
		return new ArrayList<KaburimonEntity>(asiaMap.values());
	}
	public List<KaburimonEntity> getAmericaList() {
		return new ArrayList<KaburimonEntity>(americaMap.values());
	}
	public List<KaburimonEntity> getEuropeList() {
		return new ArrayList<KaburimonEntity>(europeMap.values());
	}
	// [END] LIST getter / ArrayList
	
	// [START] LIST MAP target
	private boolean isLook(LinkedHashMap<String, KaburimonEntity> map) {
		// Returns false at the first entity not yet looked at and true only when all have been. An
		// empty map would give true, since the loop never runs.
		for (KaburimonEntity entity : map.values()) {
			if (! entity.isLook()) {
				return false;
			}
		}
		return true;
	}
	private LinkedHashMap<String, KaburimonEntity> getSeriesMap(int series) {
		// Maps a series value to its field map by comparing against five R.string constants. Any
		// other value leaves map null, which getList, isLook(int) and getOpenPercent each turn
		// into their own default: null, false and 0.
		LinkedHashMap<String, KaburimonEntity> map = null;
		
		// Compared with == on int values, so the caller must pass exactly these constants; a
		// different int with the same intended meaning will not match.
		if (series == R.string.africa_name) {
			map = africaMap;
		} else if (series == R.string.oceania_name) {
			map = oceaniaMap;
		} else if (series == R.string.asia_name) {
			map = asiaMap;
		} else if (series == R.string.america_name) {
			map = americaMap;
		} else if (series == R.string.europe_name) {
			map = europeMap;
		}
		
		return map;
	}
	// [END] LIST MAP target
	
	/**
	 * コンプリート用の名前を取得
	 * 
	 * @param series
	 * @return
	 */
	public String getComplateName(int series) {
		// Matches the same five constants as getSeriesMap, in the same order. Each match yields a
		// fixed key made of NAME_KABURIMON_, the series word and _SR, and an unmatched value
		// returns null. None of these keys is the id of an entity put into the maps, so
		// getKaburimon returns null for them.
		String name = null;
		if (series == R.string.africa_name) {
			name = "NAME_KABURIMON_AFRICA_SR";
		} else if (series == R.string.oceania_name) {
			name = "NAME_KABURIMON_OCEANIA_SR";
		} else if (series == R.string.asia_name) {
			name = "NAME_KABURIMON_ASIA_SR";
		} else if (series == R.string.america_name) {
			name = "NAME_KABURIMON_AMERICA_SR";
		} else if (series == R.string.europe_name) {
			name = "NAME_KABURIMON_EUROPE_SR";
		}
		return name;
	}
	
	/**
	 * かぶりもんを取得
	 * 
	 * @param id
	 * @return
	 */
	public KaburimonEntity getKaburimon(String id) {
		// Builds the whole merged map on each call just to look up one key, so every lookup copies
		// all five maps. The key must be an entity id such as NAME_KABURIMON_ASIA_05; an unknown
		// or null id returns null.
		return getAllMap().get(id);
	}
	
	/**
	 * 捕獲数の合計を取得
	 * 
	 * @return
	 */
	public long getAllCatchCnt() {
		// The total reflects counts loaded by the most recent refresh; nothing here reads
		// preferences directly.
		int ret = 0;
		// Sums getCatchCnt over all 48 entities in merged order. For example, counts of 3, 0 and 5
		// with every other entity at 0 give 8, and with no stored counts at all the sum is 0.
		List<KaburimonEntity> list = getAllList();
		for (KaburimonEntity entity : list) {
			ret = (int) (ret + entity.getCatchCnt());
		}
		return ret;
	}
	
	// [START] アフリカ
	private void initAfricaMap() {
		// Declares the locals first and assigns them below. Each block that follows builds one
		// entity from drawable and string ids and then puts it under a key equal to its own setId
		// string, which getKaburimon, refreshMap and the merged views rely on.
		KaburimonEntity mei_baodo= null;
		KaburimonEntity mei_ikaten = null;
		KaburimonEntity mei_kilinpan = null;
		KaburimonEntity mei_daiyagaruda = null;
		KaburimonEntity mei_mokiokisen = null;
		KaburimonEntity mei_tasubak = null;
		KaburimonEntity mei_kerisu = null;
		
		// Africa is the only series whose ids start at 00, giving it eight entries, 00 through 07,
		// put in id order.
		africaMap = new LinkedHashMap<String, KaburimonEntity>();
		mei_baodo = new KaburimonEntity();
		mei_baodo.setId("NAME_KABURIMON_AFRICA_00");
		mei_baodo.setResId(R.drawable.kaburimon_africa_00_img);
		mei_baodo.setResGlId(R.drawable.game_africa_00_img);
		mei_baodo.setResCollectId(R.drawable.collect_africa_00_img);
		mei_baodo.setResGiftId(R.drawable.sns_africa_00_img);
		// AFRICA_00 is the only entity in the catalogue given -1 for its map image id and a null
		// map point. Every other entity gets a map drawable and a new two-element int array, so
		// code reading either value must allow for this one entry.
		mei_baodo.setResMapId(-1);
		mei_baodo.setMapPoint(null);
		mei_baodo.setNameId(R.string.africa_00_name);
		mei_baodo.setSubnameId(R.string.africa_00_subname);
		// catId values across the whole catalogue are 0, 1, 2 or 3; no other values are assigned
		// here.
		mei_baodo.setCatId(1);
		mei_baodo.setCommentId(R.string.africa_00_comment);
		// Every entity sets the two open fields as a pair: either an id with its matching category
		// key (here the HOTEL pair), or null for both. Africa has four entities with a pair (00,
		// 02, 05 and 07), while each other series has three; nothing in this class reads these two
		// fields.
		mei_baodo.setOpenId("NAME_MALL_HOTEL_01");
		mei_baodo.setOpenCateId("PRM_MALL_HOTEL_USED");
		mei_baodo.setPointId(R.string.africa_00_point);
		// Look and open start false in every block. refresh then ORs in stored flags, so these are
		// only the starting values before the first refresh.
		mei_baodo.setLook(false);
		mei_baodo.setOpen(false);
		// The key repeats the setId string above. Keeping the two equal is what lets
		// getKaburimon(entity.getId()) return that same entity, and what makes the stored values
		// refreshMap reads match the key a caller looks up.
		africaMap.put("NAME_KABURIMON_AFRICA_00", mei_baodo);

		mei_ikaten = new KaburimonEntity();
		mei_ikaten.setId("NAME_KABURIMON_AFRICA_01");
		mei_ikaten.setResId(R.drawable.kaburimon_africa_01_img);
		mei_ikaten.setResGlId(R.drawable.game_africa_01_img);
		mei_ikaten.setResCollectId(R.drawable.collect_africa_01_img);
		mei_ikaten.setResGiftId(R.drawable.sns_africa_01_img);
		mei_ikaten.setResMapId(R.drawable.map_africa_01_img);
		// From here on, each entity gets its own new two-element int array, so no two entities
		// share one array and changing one entity's point cannot affect another.
		mei_ikaten.setMapPoint(new int[]{298,116});
		mei_ikaten.setNameId(R.string.africa_01_name);
		mei_ikaten.setSubnameId(R.string.africa_01_subname);
		mei_ikaten.setCatId(0);
		mei_ikaten.setCommentId(R.string.africa_01_comment);
		// Null open fields, as for most entities; only the entities with a HOTEL, LANDMARK or
		// RESTAURANT pair carry non-null values.
		mei_ikaten.setOpenId(null);
		mei_ikaten.setOpenCateId(null);
		mei_ikaten.setPointId(R.string.africa_01_point);
		mei_ikaten.setLook(false);
		mei_ikaten.setOpen(false);
		africaMap.put("NAME_KABURIMON_AFRICA_01", mei_ikaten);

		mei_kilinpan = new KaburimonEntity();
		mei_kilinpan.setId("NAME_KABURIMON_AFRICA_02");
		mei_kilinpan.setResId(R.drawable.kaburimon_africa_02_img);
		mei_kilinpan.setResGlId(R.drawable.game_africa_02_img);
		mei_kilinpan.setResCollectId(R.drawable.collect_africa_02_img);
		mei_kilinpan.setResGiftId(R.drawable.sns_africa_02_img);
		mei_kilinpan.setResMapId(R.drawable.map_africa_02_img);
		mei_kilinpan.setMapPoint(new int[]{189,180});
		mei_kilinpan.setNameId(R.string.africa_02_name);
		mei_kilinpan.setSubnameId(R.string.africa_02_subname);
		mei_kilinpan.setCatId(2);
		mei_kilinpan.setCommentId(R.string.africa_02_comment);
		// LANDMARK pair with index 01. Across the five series the LANDMARK indexes run 01 to 05 in
		// series order, exactly one per series: africa 02, oceania 02, asia 03, america 03, europe
		// 04.
		mei_kilinpan.setOpenId("NAME_MALL_LANDMARK_01");
		mei_kilinpan.setOpenCateId("PRM_MALL_LANDMARK_USED");
		mei_kilinpan.setPointId(R.string.africa_02_point);
		mei_kilinpan.setLook(false);
		mei_kilinpan.setOpen(false);
		africaMap.put("NAME_KABURIMON_AFRICA_02", mei_kilinpan);

		mei_daiyagaruda = new KaburimonEntity();
		mei_daiyagaruda.setId("NAME_KABURIMON_AFRICA_03");
		mei_daiyagaruda.setResId(R.drawable.kaburimon_africa_03_img);
		mei_daiyagaruda.setResGlId(R.drawable.game_africa_03_img);
		mei_daiyagaruda.setResCollectId(R.drawable.collect_africa_03_img);
		mei_daiyagaruda.setResGiftId(R.drawable.sns_africa_03_img);
		mei_daiyagaruda.setResMapId(R.drawable.map_africa_03_img);
		mei_daiyagaruda.setMapPoint(new int[]{388,76});
		mei_daiyagaruda.setNameId(R.string.africa_03_name);
		mei_daiyagaruda.setSubnameId(R.string.africa_03_subname);
		mei_daiyagaruda.setCatId(1);
		mei_daiyagaruda.setCommentId(R.string.africa_03_comment);
		mei_daiyagaruda.setOpenId(null);
		mei_daiyagaruda.setOpenCateId(null);
		mei_daiyagaruda.setPointId(R.string.africa_03_point);
		mei_daiyagaruda.setLook(false);
		mei_daiyagaruda.setOpen(false);
		// The put order, not the id text, fixes the position: this is the fourth africa entry
		// because it is the fourth put, which also makes it fourth in getAfricaList.
		africaMap.put("NAME_KABURIMON_AFRICA_03", mei_daiyagaruda);

		mei_mokiokisen = new KaburimonEntity();
		mei_mokiokisen.setId("NAME_KABURIMON_AFRICA_04");
		mei_mokiokisen.setResId(R.drawable.kaburimon_africa_04_img);
		mei_mokiokisen.setResGlId(R.drawable.game_africa_04_img);
		mei_mokiokisen.setResCollectId(R.drawable.collect_africa_04_img);
		mei_mokiokisen.setResGiftId(R.drawable.sns_africa_04_img);
		mei_mokiokisen.setResMapId(R.drawable.map_africa_04_img);
		mei_mokiokisen.setMapPoint(new int[]{52,241});
		mei_mokiokisen.setNameId(R.string.africa_04_name);
		mei_mokiokisen.setSubnameId(R.string.africa_04_subname);
		mei_mokiokisen.setCatId(3);
		mei_mokiokisen.setCommentId(R.string.africa_04_comment);
		mei_mokiokisen.setOpenId(null);
		mei_mokiokisen.setOpenCateId(null);
		mei_mokiokisen.setPointId(R.string.africa_04_point);
		mei_mokiokisen.setLook(false);
		mei_mokiokisen.setOpen(false);
		africaMap.put("NAME_KABURIMON_AFRICA_04", mei_mokiokisen);

		mei_tasubak = new KaburimonEntity();
		mei_tasubak.setId("NAME_KABURIMON_AFRICA_05");
		mei_tasubak.setResId(R.drawable.kaburimon_africa_05_img);
		mei_tasubak.setResGlId(R.drawable.game_africa_05_img);
		mei_tasubak.setResCollectId(R.drawable.collect_africa_05_img);
		mei_tasubak.setResGiftId(R.drawable.sns_africa_05_img);
		mei_tasubak.setResMapId(R.drawable.map_africa_05_img);
		mei_tasubak.setMapPoint(new int[]{48,76});
		mei_tasubak.setNameId(R.string.africa_05_name);
		mei_tasubak.setSubnameId(R.string.africa_05_subname);
		mei_tasubak.setCatId(2);
		mei_tasubak.setCommentId(R.string.africa_05_comment);
		// RESTAURANT pair with index 01. The RESTAURANT indexes likewise run 01 to 05, one per
		// series in series order: africa 05, oceania 04, asia 07, america 06, europe 08.
		mei_tasubak.setOpenId("NAME_MALL_RESTAURANT_01");
		mei_tasubak.setOpenCateId("PRM_MALL_RESTAURANT_USED");
		mei_tasubak.setPointId(R.string.africa_05_point);
		mei_tasubak.setLook(false);
		mei_tasubak.setOpen(false);
		africaMap.put("NAME_KABURIMON_AFRICA_05", mei_tasubak);

		mei_kerisu = new KaburimonEntity();
		mei_kerisu.setId("NAME_KABURIMON_AFRICA_06");
		mei_kerisu.setResId(R.drawable.kaburimon_africa_06_img);
		mei_kerisu.setResGlId(R.drawable.game_africa_06_img);
		mei_kerisu.setResCollectId(R.drawable.collect_africa_06_img);
		mei_kerisu.setResGiftId(R.drawable.sns_africa_06_img);
		mei_kerisu.setResMapId(R.drawable.map_africa_06_img);
		mei_kerisu.setMapPoint(new int[]{411,256});
		mei_kerisu.setNameId(R.string.africa_06_name);
		mei_kerisu.setSubnameId(R.string.africa_06_subname);
		mei_kerisu.setCatId(1);
		mei_kerisu.setCommentId(R.string.africa_06_comment);
		mei_kerisu.setOpenId(null);
		mei_kerisu.setOpenCateId(null);
		mei_kerisu.setPointId(R.string.africa_06_point);
		mei_kerisu.setLook(false);
		mei_kerisu.setOpen(false);
		africaMap.put("NAME_KABURIMON_AFRICA_06", mei_kerisu);

		// Declared here rather than with the other locals above. Because it is put last, it is
		// still the eighth and final africa entry.
		KaburimonEntity mei_mosukoro = new KaburimonEntity();
		mei_mosukoro.setId("NAME_KABURIMON_AFRICA_07");
		mei_mosukoro.setResId(R.drawable.kaburimon_africa_07_img);
		mei_mosukoro.setResGlId(R.drawable.game_africa_07_img);
		mei_mosukoro.setResCollectId(R.drawable.collect_africa_07_img);
		mei_mosukoro.setResGiftId(R.drawable.sns_africa_07_img);
		mei_mosukoro.setResMapId(R.drawable.map_africa_07_img);
		mei_mosukoro.setMapPoint(new int[]{287,264});
		mei_mosukoro.setCatId(0);
		mei_mosukoro.setNameId(R.string.africa_07_name);
		mei_mosukoro.setSubnameId(R.string.africa_07_subname);
		mei_mosukoro.setCommentId(R.string.africa_07_comment);
		// Second HOTEL pair in africa, making africa the only series with two. Europe gets none,
		// so HOTEL indexes 01 to 05 fall on africa (01 and 02), oceania (03), asia (04) and
		// america (05).
		mei_mosukoro.setOpenId("NAME_MALL_HOTEL_02");
		mei_mosukoro.setOpenCateId("PRM_MALL_HOTEL_USED");
		mei_mosukoro.setPointId(R.string.africa_07_point);
		mei_mosukoro.setLook(false);
		mei_mosukoro.setOpen(false);
		// After this put the africa map holds eight entries, so getOpenPercent for africa moves in
		// steps of 12.5 truncated: 1 open gives 12, 3 open gives 37, all 8 give 100.
		africaMap.put("NAME_KABURIMON_AFRICA_07", mei_mosukoro);		
		
	}
	// [END] アフリカ
	
	// [START] オセアニア
	private void initOceaniaMap() {
		KaburimonEntity mei_ankol = null;
		KaburimonEntity mei_kangaru = null;
		KaburimonEntity mei_koalard = null;
		KaburimonEntity mei_emuyu = null;
		KaburimonEntity mei_putia_no_hage = null;
		KaburimonEntity mei_wapoc = null;

		// Oceania ids run 01 through 06, six entries, put in id order; each open entity moves
		// getOpenPercent by about 16.67, truncated.
		oceaniaMap = new LinkedHashMap<String, KaburimonEntity>();
		mei_ankol = new KaburimonEntity();
		mei_ankol.setId("NAME_KABURIMON_OCEANIA_01");
		mei_ankol.setResId(R.drawable.kaburimon_oceania_01_img);
		mei_ankol.setResGlId(R.drawable.game_oceania_01_img);
		mei_ankol.setResCollectId(R.drawable.collect_oceania_01_img);
		mei_ankol.setResGiftId(R.drawable.sns_oceania_01_img);
		mei_ankol.setResMapId(R.drawable.map_oceania_01_img);
		mei_ankol.setMapPoint(new int[]{172,42});
		mei_ankol.setNameId(R.string.oceania_01_name);
		mei_ankol.setSubnameId(R.string.oceania_01_subname);
		mei_ankol.setCatId(1);
		mei_ankol.setCommentId(R.string.oceania_01_comment);
		mei_ankol.setOpenId(null);
		mei_ankol.setOpenCateId(null);
		mei_ankol.setPointId(R.string.oceania_01_point);
		mei_ankol.setLook(false);
		mei_ankol.setOpen(false);
		oceaniaMap.put("NAME_KABURIMON_OCEANIA_01", mei_ankol);
		
		mei_kangaru = new KaburimonEntity();
		mei_kangaru.setId("NAME_KABURIMON_OCEANIA_02");
		mei_kangaru.setResId(R.drawable.kaburimon_oceania_02_img);
		mei_kangaru.setResGlId(R.drawable.game_oceania_02_img);
		mei_kangaru.setResCollectId(R.drawable.collect_oceania_02_img);
		mei_kangaru.setResGiftId(R.drawable.sns_oceania_02_img);
		mei_kangaru.setResMapId(R.drawable.map_oceania_02_img);
		mei_kangaru.setMapPoint(new int[]{290,130});
		mei_kangaru.setNameId(R.string.oceania_02_name);
		mei_kangaru.setSubnameId(R.string.oceania_02_subname);
		mei_kangaru.setCatId(0);
		mei_kangaru.setCommentId(R.string.oceania_02_comment);
		// LANDMARK_02, the oceania entry in the one-per-series LANDMARK sequence.
		mei_kangaru.setOpenId("NAME_MALL_LANDMARK_02");
		mei_kangaru.setOpenCateId("PRM_MALL_LANDMARK_USED");
		mei_kangaru.setPointId(R.string.oceania_02_point);
		mei_kangaru.setLook(false);
		mei_kangaru.setOpen(false);
		oceaniaMap.put("NAME_KABURIMON_OCEANIA_02", mei_kangaru);

		mei_koalard = new KaburimonEntity();
		mei_koalard.setId("NAME_KABURIMON_OCEANIA_03");
		mei_koalard.setResId(R.drawable.kaburimon_oceania_03_img);
		mei_koalard.setResGlId(R.drawable.game_oceania_03_img);
		mei_koalard.setResCollectId(R.drawable.collect_oceania_03_img);
		mei_koalard.setResGiftId(R.drawable.sns_oceania_03_img);
		mei_koalard.setResMapId(R.drawable.map_oceania_03_img);
		mei_koalard.setMapPoint(new int[]{403,69});
		mei_koalard.setNameId(R.string.oceania_03_name);
		mei_koalard.setSubnameId(R.string.oceania_03_subname);
		mei_koalard.setCatId(2);
		mei_koalard.setCommentId(R.string.oceania_03_comment);
		mei_koalard.setOpenId(null);
		mei_koalard.setOpenCateId(null);
		mei_koalard.setPointId(R.string.oceania_03_point);
		mei_koalard.setLook(false);
		mei_koalard.setOpen(false);
		oceaniaMap.put("NAME_KABURIMON_OCEANIA_03", mei_koalard);

		mei_emuyu = new KaburimonEntity();
		mei_emuyu.setId("NAME_KABURIMON_OCEANIA_04");
		mei_emuyu.setResId(R.drawable.kaburimon_oceania_04_img);
		mei_emuyu.setResGlId(R.drawable.game_oceania_04_img);
		mei_emuyu.setResCollectId(R.drawable.collect_oceania_04_img);
		mei_emuyu.setResGiftId(R.drawable.sns_oceania_04_img);
		mei_emuyu.setResMapId(R.drawable.map_oceania_04_img);
		mei_emuyu.setMapPoint(new int[]{300,259});
		mei_emuyu.setNameId(R.string.oceania_04_name);
		mei_emuyu.setSubnameId(R.string.oceania_04_subname);
		mei_emuyu.setCatId(1);
		mei_emuyu.setCommentId(R.string.oceania_04_comment);
		// RESTAURANT_02, oceania's entry in the RESTAURANT sequence, with the matching RESTAURANT
		// category key.
		mei_emuyu.setOpenId("NAME_MALL_RESTAURANT_02");
		mei_emuyu.setOpenCateId("PRM_MALL_RESTAURANT_USED");
		mei_emuyu.setPointId(R.string.oceania_04_point);
		mei_emuyu.setLook(false);
		mei_emuyu.setOpen(false);
		oceaniaMap.put("NAME_KABURIMON_OCEANIA_04", mei_emuyu);

		mei_putia_no_hage = new KaburimonEntity();
		mei_putia_no_hage.setId("NAME_KABURIMON_OCEANIA_05");
		mei_putia_no_hage.setResId(R.drawable.kaburimon_oceania_05_img);
		mei_putia_no_hage.setResGlId(R.drawable.game_oceania_05_img);
		mei_putia_no_hage.setResCollectId(R.drawable.collect_oceania_05_img);
		mei_putia_no_hage.setResGiftId(R.drawable.sns_oceania_05_img);
		mei_putia_no_hage.setResMapId(R.drawable.map_oceania_05_img);
		mei_putia_no_hage.setMapPoint(new int[]{68,240});
		mei_putia_no_hage.setNameId(R.string.oceania_05_name);
		mei_putia_no_hage.setSubnameId(R.string.oceania_05_subname);
		mei_putia_no_hage.setCatId(0);
		mei_putia_no_hage.setCommentId(R.string.oceania_05_comment);
		mei_putia_no_hage.setOpenId(null);
		mei_putia_no_hage.setOpenCateId(null);
		mei_putia_no_hage.setPointId(R.string.oceania_05_point);
		mei_putia_no_hage.setLook(false);
		mei_putia_no_hage.setOpen(false);
		oceaniaMap.put("NAME_KABURIMON_OCEANIA_05", mei_putia_no_hage);

		mei_wapoc = new KaburimonEntity();
		mei_wapoc.setId("NAME_KABURIMON_OCEANIA_06");
		mei_wapoc.setResId(R.drawable.kaburimon_oceania_06_img);
		mei_wapoc.setResGlId(R.drawable.game_oceania_06_img);
		mei_wapoc.setResCollectId(R.drawable.collect_oceania_06_img);
		mei_wapoc.setResGiftId(R.drawable.sns_oceania_06_img);
		mei_wapoc.setResMapId(R.drawable.map_oceania_06_img);
		mei_wapoc.setMapPoint(new int[]{188,170});
		mei_wapoc.setNameId(R.string.oceania_06_name);
		mei_wapoc.setSubnameId(R.string.oceania_06_subname);
		mei_wapoc.setCatId(3);
		mei_wapoc.setCommentId(R.string.oceania_06_comment);
		// HOTEL_03 with the HOTEL category key; oceania has one HOTEL pair, while africa has two.
		mei_wapoc.setOpenId("NAME_MALL_HOTEL_03");
		mei_wapoc.setOpenCateId("PRM_MALL_HOTEL_USED");
		mei_wapoc.setPointId(R.string.oceania_06_point);
		mei_wapoc.setLook(false);
		mei_wapoc.setOpen(false);
		// Oceania ends with six entries; its merged-map position is right after africa's eight, so
		// its first entity is the ninth element of getAllList.
		oceaniaMap.put("NAME_KABURIMON_OCEANIA_06", mei_wapoc);

	}
	// [END] オセアニア

	// [START] アジア
	private void initAsiaMap() {

		KaburimonEntity mei_panda = null;
		KaburimonEntity mei_rando = null;
		KaburimonEntity mei_sana = null;
		KaburimonEntity mei_koura = null;
		KaburimonEntity mei_tako = null;
		KaburimonEntity mei_noja = null;
		KaburimonEntity mei_jai = null;
		KaburimonEntity mei_huna = null;
		KaburimonEntity mei_mametaro = null;
		KaburimonEntity mei_sper = null;
		KaburimonEntity mei_usagi = null;
		
		// Asia holds eleven entries, ids 01 through 11 in insertion order, the second largest
		// series after europe.
		asiaMap = new LinkedHashMap<String, KaburimonEntity>();
		mei_panda = new KaburimonEntity();
		mei_panda.setId("NAME_KABURIMON_ASIA_01");
		mei_panda.setResId(R.drawable.kaburimon_asia_01_img);
		mei_panda.setResGlId(R.drawable.game_asia_01_img);
		mei_panda.setResCollectId(R.drawable.collect_asia_01_img);
		mei_panda.setResGiftId(R.drawable.sns_asia_01_img);
		mei_panda.setResMapId(R.drawable.map_asia_01_img);
		mei_panda.setMapPoint(new int[]{129,122});
		mei_panda.setNameId(R.string.asia_01_name);
		mei_panda.setSubnameId(R.string.asia_01_subname);
		mei_panda.setCatId(2);
		mei_panda.setCommentId(R.string.asia_01_comment);
		mei_panda.setOpenId(null);
		mei_panda.setOpenCateId(null);
		mei_panda.setPointId(R.string.asia_01_point);
		mei_panda.setLook(false);
		mei_panda.setOpen(false);
		asiaMap.put("NAME_KABURIMON_ASIA_01", mei_panda);

		mei_rando = new KaburimonEntity();
		mei_rando.setId("NAME_KABURIMON_ASIA_02");
		mei_rando.setResId(R.drawable.kaburimon_asia_02_img);
		mei_rando.setResGlId(R.drawable.game_asia_02_img);
		mei_rando.setResCollectId(R.drawable.collect_asia_02_img);
		mei_rando.setResGiftId(R.drawable.sns_asia_02_img);
		mei_rando.setResMapId(R.drawable.map_asia_02_img);
		mei_rando.setMapPoint(new int[]{404,72});
		mei_rando.setNameId(R.string.asia_02_name);
		mei_rando.setSubnameId(R.string.asia_02_subname);
		mei_rando.setCatId(0);
		mei_rando.setCommentId(R.string.asia_02_comment);
		mei_rando.setOpenId(null);
		mei_rando.setOpenCateId(null);
		mei_rando.setPointId(R.string.asia_02_point);
		mei_rando.setLook(false);
		mei_rando.setOpen(false);
		asiaMap.put("NAME_KABURIMON_ASIA_02", mei_rando);

		mei_sana = new KaburimonEntity();
		mei_sana.setId("NAME_KABURIMON_ASIA_03");
		mei_sana.setResId(R.drawable.kaburimon_asia_03_img);
		mei_sana.setResGlId(R.drawable.game_asia_03_img);
		mei_sana.setResCollectId(R.drawable.collect_asia_03_img);
		mei_sana.setResGiftId(R.drawable.sns_asia_03_img);
		mei_sana.setResMapId(R.drawable.map_asia_03_img);
		mei_sana.setMapPoint(new int[]{260,147});
		mei_sana.setNameId(R.string.asia_03_name);
		mei_sana.setSubnameId(R.string.asia_03_subname);
		mei_sana.setCatId(1);
		mei_sana.setCommentId(R.string.asia_03_comment);
		// LANDMARK_03, asia's single LANDMARK pair.
		mei_sana.setOpenId("NAME_MALL_LANDMARK_03");
		mei_sana.setOpenCateId("PRM_MALL_LANDMARK_USED");
		mei_sana.setPointId(R.string.asia_03_point);
		mei_sana.setLook(false);
		mei_sana.setOpen(false);
		asiaMap.put("NAME_KABURIMON_ASIA_03", mei_sana);

		mei_koura = new KaburimonEntity();
		mei_koura.setId("NAME_KABURIMON_ASIA_04");
		mei_koura.setResId(R.drawable.kaburimon_asia_04_img);
		mei_koura.setResGlId(R.drawable.game_asia_04_img);
		mei_koura.setResCollectId(R.drawable.collect_asia_04_img);
		mei_koura.setResGiftId(R.drawable.sns_asia_04_img);
		mei_koura.setResMapId(R.drawable.map_asia_04_img);
		mei_koura.setMapPoint(new int[]{13,268});
		mei_koura.setNameId(R.string.asia_04_name);
		mei_koura.setSubnameId(R.string.asia_04_subname);
		mei_koura.setCatId(2);
		mei_koura.setCommentId(R.string.asia_04_comment);
		mei_koura.setOpenId(null);
		mei_koura.setOpenCateId(null);
		mei_koura.setPointId(R.string.asia_04_point);
		mei_koura.setLook(false);
		mei_koura.setOpen(false);
		asiaMap.put("NAME_KABURIMON_ASIA_04", mei_koura);

		mei_tako = new KaburimonEntity();
		mei_tako.setId("NAME_KABURIMON_ASIA_05");
		mei_tako.setResId(R.drawable.kaburimon_asia_05_img);
		mei_tako.setResGlId(R.drawable.game_asia_05_img);
		mei_tako.setResCollectId(R.drawable.collect_asia_05_img);
		mei_tako.setResGiftId(R.drawable.sns_asia_05_img);
		mei_tako.setResMapId(R.drawable.map_asia_05_img);
		mei_tako.setMapPoint(new int[]{170,192});
		mei_tako.setNameId(R.string.asia_05_name);
		mei_tako.setSubnameId(R.string.asia_05_subname);
		mei_tako.setCatId(0);
		mei_tako.setCommentId(R.string.asia_05_comment);
		mei_tako.setOpenId(null);
		mei_tako.setOpenCateId(null);
		mei_tako.setPointId(R.string.asia_05_point);
		mei_tako.setLook(false);
		mei_tako.setOpen(false);
		asiaMap.put("NAME_KABURIMON_ASIA_05", mei_tako);

		mei_noja = new KaburimonEntity();
		mei_noja.setId("NAME_KABURIMON_ASIA_06");
		mei_noja.setResId(R.drawable.kaburimon_asia_06_img);
		mei_noja.setResGlId(R.drawable.game_asia_06_img);
		mei_noja.setResCollectId(R.drawable.collect_asia_06_img);
		mei_noja.setResGiftId(R.drawable.sns_asia_06_img);
		mei_noja.setResMapId(R.drawable.map_asia_06_img);
		mei_noja.setMapPoint(new int[]{129,258});
		mei_noja.setNameId(R.string.asia_06_name);
		mei_noja.setSubnameId(R.string.asia_06_subname);
		mei_noja.setCatId(3);
		mei_noja.setCommentId(R.string.asia_06_comment);
		mei_noja.setOpenId(null);
		mei_noja.setOpenCateId(null);
		mei_noja.setPointId(R.string.asia_06_point);
		mei_noja.setLook(false);
		mei_noja.setOpen(false);
		asiaMap.put("NAME_KABURIMON_ASIA_06", mei_noja);

		mei_jai = new KaburimonEntity();
		mei_jai.setId("NAME_KABURIMON_ASIA_07");
		mei_jai.setResId(R.drawable.kaburimon_asia_07_img);
		mei_jai.setResGlId(R.drawable.game_asia_07_img);
		mei_jai.setResCollectId(R.drawable.collect_asia_07_img);
		mei_jai.setResGiftId(R.drawable.sns_asia_07_img);
		mei_jai.setResMapId(R.drawable.map_asia_07_img);
		mei_jai.setMapPoint(new int[]{373,242});
		mei_jai.setNameId(R.string.asia_07_name);
		mei_jai.setSubnameId(R.string.asia_07_subname);
		mei_jai.setCatId(2);
		mei_jai.setCommentId(R.string.asia_07_comment);
		// RESTAURANT_03, asia's single RESTAURANT pair.
		mei_jai.setOpenId("NAME_MALL_RESTAURANT_03");
		mei_jai.setOpenCateId("PRM_MALL_RESTAURANT_USED");
		mei_jai.setPointId(R.string.asia_07_point);
		mei_jai.setLook(false);
		mei_jai.setOpen(false);
		asiaMap.put("NAME_KABURIMON_ASIA_07", mei_jai);

		mei_huna = new KaburimonEntity();
		mei_huna.setId("NAME_KABURIMON_ASIA_08");
		mei_huna.setResId(R.drawable.kaburimon_asia_08_img);
		mei_huna.setResGlId(R.drawable.game_asia_08_img);
		mei_huna.setResCollectId(R.drawable.collect_asia_08_img);
		mei_huna.setResGiftId(R.drawable.sns_asia_08_img);
		mei_huna.setResMapId(R.drawable.map_asia_08_img);
		mei_huna.setMapPoint(new int[]{423,268});
		mei_huna.setNameId(R.string.asia_08_name);
		mei_huna.setSubnameId(R.string.asia_08_subname);
		mei_huna.setCatId(0);
		mei_huna.setCommentId(R.string.asia_08_comment);
		mei_huna.setOpenId(null);
		mei_huna.setOpenCateId(null);
		mei_huna.setPointId(R.string.asia_08_point);
		mei_huna.setLook(false);
		mei_huna.setOpen(false);
		asiaMap.put("NAME_KABURIMON_ASIA_08", mei_huna);

		mei_mametaro = new KaburimonEntity();
		mei_mametaro.setId("NAME_KABURIMON_ASIA_09");
		mei_mametaro.setResId(R.drawable.kaburimon_asia_09_img);
		mei_mametaro.setResGlId(R.drawable.game_asia_09_img);
		mei_mametaro.setResCollectId(R.drawable.collect_asia_09_img);
		mei_mametaro.setResGiftId(R.drawable.sns_asia_09_img);
		mei_mametaro.setResMapId(R.drawable.map_asia_09_img);
		mei_mametaro.setMapPoint(new int[]{333,103});
		mei_mametaro.setNameId(R.string.asia_09_name);
		mei_mametaro.setSubnameId(R.string.asia_09_subname);
		mei_mametaro.setCatId(1);
		mei_mametaro.setCommentId(R.string.asia_09_comment);
		mei_mametaro.setOpenId(null);
		mei_mametaro.setOpenCateId(null);
		mei_mametaro.setPointId(R.string.asia_09_point);
		mei_mametaro.setLook(false);
		mei_mametaro.setOpen(false);
		asiaMap.put("NAME_KABURIMON_ASIA_09", mei_mametaro);

		mei_sper = new KaburimonEntity();
		mei_sper.setId("NAME_KABURIMON_ASIA_10");
		mei_sper.setResId(R.drawable.kaburimon_asia_10_img);
		mei_sper.setResGlId(R.drawable.game_asia_10_img);
		mei_sper.setResCollectId(R.drawable.collect_asia_10_img);
		mei_sper.setResGiftId(R.drawable.sns_asia_10_img);
		mei_sper.setResMapId(R.drawable.map_asia_10_img);
		mei_sper.setMapPoint(new int[]{64,89});
		mei_sper.setNameId(R.string.asia_10_name);
		mei_sper.setSubnameId(R.string.asia_10_subname);
		mei_sper.setCatId(2);
		mei_sper.setCommentId(R.string.asia_10_comment);
		// HOTEL_04, asia's single HOTEL pair; together with the LANDMARK and RESTAURANT pairs,
		// asia has three entities with non-null open fields.
		mei_sper.setOpenId("NAME_MALL_HOTEL_04");
		mei_sper.setOpenCateId("PRM_MALL_HOTEL_USED");
		mei_sper.setPointId(R.string.asia_10_point);
		mei_sper.setLook(false);
		mei_sper.setOpen(false);
		asiaMap.put("NAME_KABURIMON_ASIA_10", mei_sper);

		mei_usagi = new KaburimonEntity();
		mei_usagi.setId("NAME_KABURIMON_ASIA_11");
		mei_usagi.setResId(R.drawable.kaburimon_asia_11_img);
		mei_usagi.setResGlId(R.drawable.game_asia_11_img);
		mei_usagi.setResCollectId(R.drawable.collect_asia_11_img);
		mei_usagi.setResGiftId(R.drawable.sns_asia_11_img);
		mei_usagi.setResMapId(R.drawable.map_asia_11_img);
		mei_usagi.setMapPoint(new int[]{301,258});
		mei_usagi.setNameId(R.string.asia_11_name);
		mei_usagi.setSubnameId(R.string.asia_11_subname);
		mei_usagi.setCatId(1);
		mei_usagi.setCommentId(R.string.asia_11_comment);
		mei_usagi.setOpenId(null);
		mei_usagi.setOpenCateId(null);
		mei_usagi.setPointId(R.string.asia_11_point);
		mei_usagi.setLook(false);
		mei_usagi.setOpen(false);
		// Asia ends with eleven entries; with 5 of 11 open, getOpenPercent gives 45, since 5f/11
		// times 100 is about 45.45.
		asiaMap.put("NAME_KABURIMON_ASIA_11", mei_usagi);
		
	}
	// [END] アジア
	
	// [START] アメリカ
	private void initAmericaMap() {

		KaburimonEntity mei_grizzly = null;

		KaburimonEntity mei_mesar = null;
		KaburimonEntity mei_pendoperu = null;
		KaburimonEntity mei_rabor = null;
		KaburimonEntity mei_infanto = null;
		KaburimonEntity mei_hosemia = null;

		KaburimonEntity mei_compe = null;
		KaburimonEntity mei_kingcan = null;
		KaburimonEntity mei_pablo = null;
		KaburimonEntity mei_mexihako = null;
		
		// Ten entries, ids 01 through 10. The blank lines among the declarations above do not
		// affect the order, which comes only from the put calls below.
		americaMap = new LinkedHashMap<String, KaburimonEntity>();
		mei_grizzly = new KaburimonEntity();
		mei_grizzly.setId("NAME_KABURIMON_AMERICA_01");
		mei_grizzly.setResId(R.drawable.kaburimon_america_01_img);
		mei_grizzly.setResGlId(R.drawable.game_america_01_img);
		mei_grizzly.setResCollectId(R.drawable.collect_america_01_img);
		mei_grizzly.setResGiftId(R.drawable.sns_america_01_img);
		mei_grizzly.setResMapId(R.drawable.map_america_01_img);
		mei_grizzly.setMapPoint(new int[]{151,38});
		mei_grizzly.setNameId(R.string.america_01_name);
		mei_grizzly.setSubnameId(R.string.america_01_subname);
		mei_grizzly.setCatId(3);
		mei_grizzly.setCommentId(R.string.america_01_comment);
		mei_grizzly.setOpenId(null);
		mei_grizzly.setOpenCateId(null);
		mei_grizzly.setPointId(R.string.america_01_point);
		mei_grizzly.setLook(false);
		mei_grizzly.setOpen(false);
		americaMap.put("NAME_KABURIMON_AMERICA_01", mei_grizzly);

		mei_mesar = new KaburimonEntity();
		mei_mesar.setId("NAME_KABURIMON_AMERICA_02");
		mei_mesar.setResId(R.drawable.kaburimon_america_02_img);
		mei_mesar.setResGlId(R.drawable.game_america_02_img);
		mei_mesar.setResCollectId(R.drawable.collect_america_02_img);
		mei_mesar.setResGiftId(R.drawable.sns_america_02_img);
		mei_mesar.setResMapId(R.drawable.map_america_02_img);
		mei_mesar.setMapPoint(new int[]{5,116});
		mei_mesar.setNameId(R.string.america_02_name);
		mei_mesar.setSubnameId(R.string.america_02_subname);
		mei_mesar.setCatId(2);
		mei_mesar.setCommentId(R.string.america_02_comment);
		mei_mesar.setOpenId(null);
		mei_mesar.setOpenCateId(null);
		mei_mesar.setPointId(R.string.america_02_point);
		mei_mesar.setLook(false);
		mei_mesar.setOpen(false);
		americaMap.put("NAME_KABURIMON_AMERICA_02", mei_mesar);

		mei_pendoperu = new KaburimonEntity();
		mei_pendoperu.setId("NAME_KABURIMON_AMERICA_03");
		mei_pendoperu.setResId(R.drawable.kaburimon_america_03_img);
		mei_pendoperu.setResGlId(R.drawable.game_america_03_img);
		mei_pendoperu.setResCollectId(R.drawable.collect_america_03_img);
		mei_pendoperu.setResGiftId(R.drawable.sns_america_03_img);
		mei_pendoperu.setResMapId(R.drawable.map_america_03_img);
		mei_pendoperu.setMapPoint(new int[]{350,95});
		mei_pendoperu.setNameId(R.string.america_03_name);
		mei_pendoperu.setSubnameId(R.string.america_03_subname);
		mei_pendoperu.setCatId(1);
		mei_pendoperu.setCommentId(R.string.america_03_comment);
		// LANDMARK_04, america's single LANDMARK pair.
		mei_pendoperu.setOpenId("NAME_MALL_LANDMARK_04");
		mei_pendoperu.setOpenCateId("PRM_MALL_LANDMARK_USED");
		mei_pendoperu.setPointId(R.string.america_03_point);
		mei_pendoperu.setLook(false);
		mei_pendoperu.setOpen(false);
		americaMap.put("NAME_KABURIMON_AMERICA_03", mei_pendoperu);

		mei_rabor = new KaburimonEntity();
		mei_rabor.setId("NAME_KABURIMON_AMERICA_04");
		mei_rabor.setResId(R.drawable.kaburimon_america_04_img);
		mei_rabor.setResGlId(R.drawable.game_america_04_img);
		mei_rabor.setResCollectId(R.drawable.collect_america_04_img);
		mei_rabor.setResGiftId(R.drawable.sns_america_04_img);
		mei_rabor.setResMapId(R.drawable.map_america_04_img);
		mei_rabor.setMapPoint(new int[]{298,209});
		mei_rabor.setNameId(R.string.america_04_name);
		mei_rabor.setSubnameId(R.string.america_04_subname);
		mei_rabor.setCatId(3);
		mei_rabor.setCommentId(R.string.america_04_comment);
		mei_rabor.setOpenId(null);
		mei_rabor.setOpenCateId(null);
		mei_rabor.setPointId(R.string.america_04_point);
		mei_rabor.setLook(false);
		mei_rabor.setOpen(false);
		americaMap.put("NAME_KABURIMON_AMERICA_04", mei_rabor);

		mei_infanto = new KaburimonEntity();
		mei_infanto.setId("NAME_KABURIMON_AMERICA_05");
		mei_infanto.setResId(R.drawable.kaburimon_america_05_img);
		mei_infanto.setResGlId(R.drawable.game_america_05_img);
		mei_infanto.setResCollectId(R.drawable.collect_america_05_img);
		mei_infanto.setResGiftId(R.drawable.sns_america_05_img);
		mei_infanto.setResMapId(R.drawable.map_america_05_img);
		mei_infanto.setMapPoint(new int[]{416,165});
		mei_infanto.setNameId(R.string.america_05_name);
		mei_infanto.setSubnameId(R.string.america_05_subname);
		mei_infanto.setCatId(1);
		mei_infanto.setCommentId(R.string.america_05_comment);
		mei_infanto.setOpenId(null);
		mei_infanto.setOpenCateId(null);
		mei_infanto.setPointId(R.string.america_05_point);
		mei_infanto.setLook(false);
		mei_infanto.setOpen(false);
		americaMap.put("NAME_KABURIMON_AMERICA_05", mei_infanto);

		mei_hosemia = new KaburimonEntity();
		mei_hosemia.setId("NAME_KABURIMON_AMERICA_06");
		mei_hosemia.setResId(R.drawable.kaburimon_america_06_img);
		mei_hosemia.setResGlId(R.drawable.game_america_06_img);
		mei_hosemia.setResCollectId(R.drawable.collect_america_06_img);
		mei_hosemia.setResGiftId(R.drawable.sns_america_06_img);
		mei_hosemia.setResMapId(R.drawable.map_america_06_img);
		mei_hosemia.setMapPoint(new int[]{212,165});
		mei_hosemia.setNameId(R.string.america_06_name);
		mei_hosemia.setSubnameId(R.string.america_06_subname);
		mei_hosemia.setCatId(1);
		mei_hosemia.setCommentId(R.string.america_06_comment);
		// RESTAURANT_04, america's single RESTAURANT pair.
		mei_hosemia.setOpenId("NAME_MALL_RESTAURANT_04");
		mei_hosemia.setOpenCateId("PRM_MALL_RESTAURANT_USED");
		mei_hosemia.setPointId(R.string.america_06_point);
		mei_hosemia.setLook(false);
		mei_hosemia.setOpen(false);
		americaMap.put("NAME_KABURIMON_AMERICA_06", mei_hosemia);

		mei_compe = new KaburimonEntity();
		mei_compe.setId("NAME_KABURIMON_AMERICA_07");
		mei_compe.setResId(R.drawable.kaburimon_america_07_img);
		mei_compe.setResGlId(R.drawable.game_america_07_img);
		mei_compe.setResCollectId(R.drawable.collect_america_07_img);
		mei_compe.setResGiftId(R.drawable.sns_america_07_img);
		mei_compe.setResMapId(R.drawable.map_america_07_img);
		mei_compe.setMapPoint(new int[]{151,264});
		mei_compe.setNameId(R.string.america_07_name);
		mei_compe.setSubnameId(R.string.america_07_subname);
		mei_compe.setCatId(0);
		mei_compe.setCommentId(R.string.america_07_comment);
		mei_compe.setOpenId(null);
		mei_compe.setOpenCateId(null);
		mei_compe.setPointId(R.string.america_07_point);
		mei_compe.setLook(false);
		mei_compe.setOpen(false);
		americaMap.put("NAME_KABURIMON_AMERICA_07", mei_compe);

		mei_kingcan = new KaburimonEntity();
		mei_kingcan.setId("NAME_KABURIMON_AMERICA_08");
		mei_kingcan.setResId(R.drawable.kaburimon_america_08_img);
		mei_kingcan.setResGlId(R.drawable.game_america_08_img);
		mei_kingcan.setResCollectId(R.drawable.collect_america_08_img);
		mei_kingcan.setResGiftId(R.drawable.sns_america_08_img);
		mei_kingcan.setResMapId(R.drawable.map_america_08_img);
		mei_kingcan.setMapPoint(new int[]{58,246});
		mei_kingcan.setNameId(R.string.america_08_name);
		mei_kingcan.setSubnameId(R.string.america_08_subname);
		mei_kingcan.setCatId(3);
		mei_kingcan.setCommentId(R.string.america_08_comment);
		mei_kingcan.setOpenId(null);
		mei_kingcan.setOpenCateId(null);
		mei_kingcan.setPointId(R.string.america_08_point);
		mei_kingcan.setLook(false);
		mei_kingcan.setOpen(false);
		americaMap.put("NAME_KABURIMON_AMERICA_08", mei_kingcan);

		mei_pablo = new KaburimonEntity();
		mei_pablo.setId("NAME_KABURIMON_AMERICA_09");
		mei_pablo.setResId(R.drawable.kaburimon_america_09_img);
		mei_pablo.setResGlId(R.drawable.game_america_09_img);
		mei_pablo.setResCollectId(R.drawable.collect_america_09_img);
		mei_pablo.setResGiftId(R.drawable.sns_america_09_img);
		mei_pablo.setResMapId(R.drawable.map_america_09_img);
		mei_pablo.setMapPoint(new int[]{64,72});
		mei_pablo.setNameId(R.string.america_09_name);
		mei_pablo.setSubnameId(R.string.america_09_subname);
		mei_pablo.setCatId(2);
		mei_pablo.setCommentId(R.string.america_09_comment);
		// HOTEL_05, the last index in the HOTEL sequence and america's single HOTEL pair.
		mei_pablo.setOpenId("NAME_MALL_HOTEL_05");
		mei_pablo.setOpenCateId("PRM_MALL_HOTEL_USED");
		mei_pablo.setPointId(R.string.america_09_point);
		mei_pablo.setLook(false);
		mei_pablo.setOpen(false);
		americaMap.put("NAME_KABURIMON_AMERICA_09", mei_pablo);

		mei_mexihako = new KaburimonEntity();
		mei_mexihako.setId("NAME_KABURIMON_AMERICA_10");
		mei_mexihako.setResId(R.drawable.kaburimon_america_10_img);
		mei_mexihako.setResGlId(R.drawable.game_america_10_img);
		mei_mexihako.setResCollectId(R.drawable.collect_america_10_img);
		mei_mexihako.setResGiftId(R.drawable.sns_america_10_img);
		mei_mexihako.setResMapId(R.drawable.map_america_10_img);
		mei_mexihako.setMapPoint(new int[]{246,71});
		mei_mexihako.setNameId(R.string.america_10_name);
		mei_mexihako.setSubnameId(R.string.america_10_subname);
		mei_mexihako.setCatId(0);
		mei_mexihako.setCommentId(R.string.america_10_comment);
		mei_mexihako.setOpenId(null);
		mei_mexihako.setOpenCateId(null);
		mei_mexihako.setPointId(R.string.america_10_point);
		mei_mexihako.setLook(false);
		mei_mexihako.setOpen(false);
		// America ends with ten entries, so its getOpenPercent moves in whole steps of 10.
		americaMap.put("NAME_KABURIMON_AMERICA_10", mei_mexihako);
	
	}
	// [END] アメリカ
	
	// [START] ヨーロッパ
	private void initEuropeMap() {

		KaburimonEntity mei_scandiot = null;
		KaburimonEntity mei_roman = null;
		KaburimonEntity mei_cosach = null;
		KaburimonEntity mei_postugal = null;
		KaburimonEntity mei_zuraston = null;
		KaburimonEntity mei_alpian = null;
		KaburimonEntity mei_swiss = null;
		KaburimonEntity mei_french = null;
		KaburimonEntity mei_ainpoison = null;
		KaburimonEntity mei_ainrabor = null;
		KaburimonEntity mei_ainguri = null;
		KaburimonEntity mei_satkat = null;
		KaburimonEntity mei_jourasick = null;
		
		// Thirteen entries, ids 01 through 13, the largest series. Europe is put last into the
		// merged map, so its entries end getAllList and getNotOpenList.
		europeMap = new LinkedHashMap<String, KaburimonEntity>();
		mei_scandiot = new KaburimonEntity();
		mei_scandiot.setId("NAME_KABURIMON_EUROPE_01");
		mei_scandiot.setResId(R.drawable.kaburimon_europe_01_img);
		mei_scandiot.setResGlId(R.drawable.game_europe_01_img);
		mei_scandiot.setResCollectId(R.drawable.collect_europe_01_img);
		mei_scandiot.setResGiftId(R.drawable.sns_europe_01_img);
		mei_scandiot.setResMapId(R.drawable.map_europe_01_img);
		mei_scandiot.setMapPoint(new int[]{136,14});
		mei_scandiot.setNameId(R.string.europe_01_name);
		mei_scandiot.setSubnameId(R.string.europe_01_subname);
		mei_scandiot.setCatId(0);
		mei_scandiot.setCommentId(R.string.europe_01_comment);
		mei_scandiot.setOpenId(null);
		mei_scandiot.setOpenCateId(null);
		mei_scandiot.setPointId(R.string.europe_01_point);
		mei_scandiot.setLook(false);
		mei_scandiot.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_01", mei_scandiot);

		mei_roman = new KaburimonEntity();
		mei_roman.setId("NAME_KABURIMON_EUROPE_02");
		mei_roman.setResId(R.drawable.kaburimon_europe_02_img);
		mei_roman.setResGlId(R.drawable.game_europe_02_img);
		mei_roman.setResCollectId(R.drawable.collect_europe_02_img);
		mei_roman.setResGiftId(R.drawable.sns_europe_02_img);
		mei_roman.setResMapId(R.drawable.map_europe_02_img);
		mei_roman.setMapPoint(new int[]{15,265});
		mei_roman.setNameId(R.string.europe_02_name);
		mei_roman.setSubnameId(R.string.europe_02_subname);
		mei_roman.setCatId(2);
		mei_roman.setCommentId(R.string.europe_02_comment);
		mei_roman.setOpenId(null);
		mei_roman.setOpenCateId(null);
		mei_roman.setPointId(R.string.europe_02_point);
		mei_roman.setLook(false);
		mei_roman.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_02", mei_roman);

		mei_cosach = new KaburimonEntity();
		mei_cosach.setId("NAME_KABURIMON_EUROPE_03");
		mei_cosach.setResId(R.drawable.kaburimon_europe_03_img);
		mei_cosach.setResGlId(R.drawable.game_europe_03_img);
		mei_cosach.setResCollectId(R.drawable.collect_europe_03_img);
		mei_cosach.setResGiftId(R.drawable.sns_europe_03_img);
		mei_cosach.setResMapId(R.drawable.map_europe_03_img);
		mei_cosach.setMapPoint(new int[]{399,65});
		mei_cosach.setNameId(R.string.europe_03_name);
		mei_cosach.setSubnameId(R.string.europe_03_subname);
		mei_cosach.setCatId(0);
		mei_cosach.setCommentId(R.string.europe_03_comment);
		mei_cosach.setOpenId(null);
		mei_cosach.setOpenCateId(null);
		mei_cosach.setPointId(R.string.europe_03_point);
		mei_cosach.setLook(false);
		mei_cosach.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_03", mei_cosach);

		mei_postugal = new KaburimonEntity();
		mei_postugal.setId("NAME_KABURIMON_EUROPE_04");
		mei_postugal.setResId(R.drawable.kaburimon_europe_04_img);
		mei_postugal.setResGlId(R.drawable.game_europe_04_img);
		mei_postugal.setResCollectId(R.drawable.collect_europe_04_img);
		mei_postugal.setResGiftId(R.drawable.sns_europe_04_img);
		mei_postugal.setResMapId(R.drawable.map_europe_04_img);
		mei_postugal.setMapPoint(new int[]{316,109});
		mei_postugal.setNameId(R.string.europe_04_name);
		mei_postugal.setSubnameId(R.string.europe_04_subname);
		mei_postugal.setCatId(3);
		mei_postugal.setCommentId(R.string.europe_04_comment);
		// LANDMARK_05, the last index in the LANDMARK sequence and europe's first of two pairs.
		mei_postugal.setOpenId("NAME_MALL_LANDMARK_05");
		mei_postugal.setOpenCateId("PRM_MALL_LANDMARK_USED");
		mei_postugal.setPointId(R.string.europe_04_point);
		mei_postugal.setLook(false);
		mei_postugal.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_04", mei_postugal);

		mei_zuraston = new KaburimonEntity();
		mei_zuraston.setId("NAME_KABURIMON_EUROPE_05");
		mei_zuraston.setResId(R.drawable.kaburimon_europe_05_img);
		mei_zuraston.setResGlId(R.drawable.game_europe_05_img);
		mei_zuraston.setResCollectId(R.drawable.collect_europe_05_img);
		mei_zuraston.setResGiftId(R.drawable.sns_europe_05_img);
		mei_zuraston.setResMapId(R.drawable.map_europe_05_img);
		mei_zuraston.setMapPoint(new int[]{127,190});
		mei_zuraston.setNameId(R.string.europe_05_name);
		mei_zuraston.setSubnameId(R.string.europe_05_subname);
		mei_zuraston.setCatId(1);
		mei_zuraston.setCommentId(R.string.europe_05_comment);
		mei_zuraston.setOpenId(null);
		mei_zuraston.setOpenCateId(null);
		mei_zuraston.setPointId(R.string.europe_05_point);
		mei_zuraston.setLook(false);
		mei_zuraston.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_05", mei_zuraston);

		mei_alpian = new KaburimonEntity();
		mei_alpian.setId("NAME_KABURIMON_EUROPE_06");
		mei_alpian.setResId(R.drawable.kaburimon_europe_06_img);
		mei_alpian.setResGlId(R.drawable.game_europe_06_img);
		mei_alpian.setResCollectId(R.drawable.collect_europe_06_img);
		mei_alpian.setResGiftId(R.drawable.sns_europe_06_img);
		mei_alpian.setResMapId(R.drawable.map_europe_06_img);
		mei_alpian.setMapPoint(new int[]{38,80});
		mei_alpian.setNameId(R.string.europe_06_name);
		mei_alpian.setSubnameId(R.string.europe_06_subname);
		mei_alpian.setCatId(2);
		mei_alpian.setCommentId(R.string.europe_06_comment);
		mei_alpian.setOpenId(null);
		mei_alpian.setOpenCateId(null);
		mei_alpian.setPointId(R.string.europe_06_point);
		mei_alpian.setLook(false);
		mei_alpian.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_06", mei_alpian);

		mei_swiss = new KaburimonEntity();
		mei_swiss.setId("NAME_KABURIMON_EUROPE_07");
		mei_swiss.setResId(R.drawable.kaburimon_europe_07_img);
		mei_swiss.setResGlId(R.drawable.game_europe_07_img);
		mei_swiss.setResCollectId(R.drawable.collect_europe_07_img);
		mei_swiss.setResGiftId(R.drawable.sns_europe_07_img);
		mei_swiss.setResMapId(R.drawable.map_europe_07_img);
		mei_swiss.setMapPoint(new int[]{300,209});
		mei_swiss.setNameId(R.string.europe_07_name);
		mei_swiss.setSubnameId(R.string.europe_07_subname);
		mei_swiss.setCatId(3);
		mei_swiss.setCommentId(R.string.europe_07_comment);
		mei_swiss.setOpenId(null);
		mei_swiss.setOpenCateId(null);
		mei_swiss.setPointId(R.string.europe_07_point);
		mei_swiss.setLook(false);
		mei_swiss.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_07", mei_swiss);

		mei_french = new KaburimonEntity();
		mei_french.setId("NAME_KABURIMON_EUROPE_08");
		mei_french.setResId(R.drawable.kaburimon_europe_08_img);
		mei_french.setResGlId(R.drawable.game_europe_08_img);
		mei_french.setResCollectId(R.drawable.collect_europe_08_img);
		mei_french.setResGiftId(R.drawable.sns_europe_08_img);
		mei_french.setResMapId(R.drawable.map_europe_08_img);
		mei_french.setMapPoint(new int[]{188,155});
		mei_french.setNameId(R.string.europe_08_name);
		mei_french.setSubnameId(R.string.europe_08_subname);
		mei_french.setCatId(1);
		mei_french.setCommentId(R.string.europe_08_comment);
		// RESTAURANT_05, the last index in the RESTAURANT sequence; europe carries no HOTEL pair,
		// so it has two entities with non-null open fields rather than three.
		mei_french.setOpenId("NAME_MALL_RESTAURANT_05");
		mei_french.setOpenCateId("PRM_MALL_RESTAURANT_USED");
		mei_french.setPointId(R.string.europe_08_point);
		mei_french.setLook(false);
		mei_french.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_08", mei_french);

		mei_ainpoison = new KaburimonEntity();
		mei_ainpoison.setId("NAME_KABURIMON_EUROPE_09");
		mei_ainpoison.setResId(R.drawable.kaburimon_europe_09_img);
		mei_ainpoison.setResGlId(R.drawable.game_europe_09_img);
		mei_ainpoison.setResCollectId(R.drawable.collect_europe_09_img);
		mei_ainpoison.setResGiftId(R.drawable.sns_europe_09_img);
		mei_ainpoison.setResMapId(R.drawable.map_europe_09_img);
		mei_ainpoison.setMapPoint(new int[]{422,170});
		mei_ainpoison.setNameId(R.string.europe_09_name);
		mei_ainpoison.setSubnameId(R.string.europe_09_subname);
		mei_ainpoison.setCatId(0);
		mei_ainpoison.setCommentId(R.string.europe_09_comment);
		mei_ainpoison.setOpenId(null);
		mei_ainpoison.setOpenCateId(null);
		mei_ainpoison.setPointId(R.string.europe_09_point);
		mei_ainpoison.setLook(false);
		mei_ainpoison.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_09", mei_ainpoison);

		mei_ainrabor = new KaburimonEntity();
		mei_ainrabor.setId("NAME_KABURIMON_EUROPE_10");
		mei_ainrabor.setResId(R.drawable.kaburimon_europe_10_img);
		mei_ainrabor.setResGlId(R.drawable.game_europe_10_img);
		mei_ainrabor.setResCollectId(R.drawable.collect_europe_10_img);
		mei_ainrabor.setResGiftId(R.drawable.sns_europe_10_img);
		mei_ainrabor.setResMapId(R.drawable.map_europe_10_img);
		mei_ainrabor.setMapPoint(new int[]{248,148});
		mei_ainrabor.setNameId(R.string.europe_10_name);
		mei_ainrabor.setSubnameId(R.string.europe_10_subname);
		mei_ainrabor.setCatId(3);
		mei_ainrabor.setCommentId(R.string.europe_10_comment);
		mei_ainrabor.setOpenId(null);
		mei_ainrabor.setOpenCateId(null);
		mei_ainrabor.setPointId(R.string.europe_10_point);
		mei_ainrabor.setLook(false);
		mei_ainrabor.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_10", mei_ainrabor);

		mei_ainguri = new KaburimonEntity();
		mei_ainguri.setId("NAME_KABURIMON_EUROPE_11");
		mei_ainguri.setResId(R.drawable.kaburimon_europe_11_img);
		mei_ainguri.setResGlId(R.drawable.game_europe_11_img);
		mei_ainguri.setResCollectId(R.drawable.collect_europe_11_img);
		mei_ainguri.setResGiftId(R.drawable.sns_europe_11_img);
		mei_ainguri.setResMapId(R.drawable.map_europe_11_img);
		mei_ainguri.setMapPoint(new int[]{374,146});
		mei_ainguri.setNameId(R.string.europe_11_name);
		mei_ainguri.setSubnameId(R.string.europe_11_subname);
		mei_ainguri.setCatId(1);
		mei_ainguri.setCommentId(R.string.europe_11_comment);
		mei_ainguri.setOpenId(null);
		mei_ainguri.setOpenCateId(null);
		mei_ainguri.setPointId(R.string.europe_11_point);
		mei_ainguri.setLook(false);
		mei_ainguri.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_11", mei_ainguri);

		mei_satkat = new KaburimonEntity();
		mei_satkat.setId("NAME_KABURIMON_EUROPE_12");
		mei_satkat.setResId(R.drawable.kaburimon_europe_12_img);
		mei_satkat.setResGlId(R.drawable.game_europe_12_img);
		mei_satkat.setResCollectId(R.drawable.collect_europe_12_img);
		mei_satkat.setResGiftId(R.drawable.sns_europe_12_img);
		mei_satkat.setResMapId(R.drawable.map_europe_12_img);
		mei_satkat.setMapPoint(new int[]{196,44});
		mei_satkat.setNameId(R.string.europe_12_name);
		mei_satkat.setSubnameId(R.string.europe_12_subname);
		mei_satkat.setCatId(2);
		mei_satkat.setCommentId(R.string.europe_12_comment);
		mei_satkat.setOpenId(null);
		mei_satkat.setOpenCateId(null);
		mei_satkat.setPointId(R.string.europe_12_point);
		mei_satkat.setLook(false);
		mei_satkat.setOpen(false);
		europeMap.put("NAME_KABURIMON_EUROPE_12", mei_satkat);

		mei_jourasick = new KaburimonEntity();
		mei_jourasick.setId("NAME_KABURIMON_EUROPE_13");
		mei_jourasick.setResId(R.drawable.kaburimon_europe_13_img);
		mei_jourasick.setResGlId(R.drawable.game_europe_13_img);
		mei_jourasick.setResCollectId(R.drawable.collect_europe_13_img);
		mei_jourasick.setResGiftId(R.drawable.sns_europe_13_img);
		mei_jourasick.setResMapId(R.drawable.map_europe_13_img);
		mei_jourasick.setMapPoint(new int[]{145,271});
		mei_jourasick.setNameId(R.string.europe_13_name);
		mei_jourasick.setSubnameId(R.string.europe_13_subname);
		mei_jourasick.setCatId(3);
		mei_jourasick.setCommentId(R.string.europe_13_comment);
		mei_jourasick.setOpenId(null);
		mei_jourasick.setOpenCateId(null);
		mei_jourasick.setPointId(R.string.europe_13_point);
		mei_jourasick.setLook(false);
		mei_jourasick.setOpen(false);
		// Last entity put anywhere in the catalogue, so it is the final element of getAllList.
		// With it the totals are africa 8, oceania 6, asia 11, america 10 and europe 13, or 48 in
		// all.
		europeMap.put("NAME_KABURIMON_EUROPE_13", mei_jourasick);
	}
	// [END] ヨーロッパ
}
