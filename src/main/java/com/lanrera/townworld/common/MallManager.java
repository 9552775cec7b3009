/*
 * Keeps the game's hotels, landmarks and restaurants as three in-memory lists of MallEntity, built
 * once from Android string and drawable resources and held in one shared instance. getInstance
 * creates that instance on first use and fills the three lists. On every call it then merges the
 * bought and open flags stored through PreferenceUtil into the entities. Each list starts with a
 * placeholder entry that is already bought and open, followed by five purchasable items that start
 * closed. Lookups scan one list, or a freshly joined list of all three, by id, and fall back to
 * the list's first element when nothing matches.
 */
package com.lanrera.townworld.common;

import android.content.Context;

import com.lanrera.townworld.R;
import com.lanrera.util.preference.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店管理者
 *
 */

public class MallManager {
    /** 本类唯一实例 */
    private static MallManager manager = null;

    /** 地标列表 */
    private List<MallEntity>   landmarkList = null;

    /** 宾馆列表 */
    private List<MallEntity>   hotelList = null;

    /** 餐厅列表 */
    private List<MallEntity>   restaurantList = null;

    /**
     * 构造函数
     */
    private MallManager() {
    }

    /**
     * 获取商店管理者的唯一实例
     *
     * @param ctx 上下文
     * @return 该类唯一实例
     */
    public static MallManager getInstance(Context ctx) {
        // The lists are built only on the first call. Later calls reuse the same entity objects,
        // so flags set on them by refresh or by callers last for the life of the process.
        if (manager == null) {
            manager = new MallManager();
            // All three init calls must finish before the refresh below, because refreshList
            // iterates each list and a list left null would throw there.
            manager.initHotelList(ctx);
            manager.initLandmarkList(ctx);
            manager.initRestaurantList(ctx);
        }
        // Runs on every call, not just the first, so flags saved to preferences since the last
        // call are picked up. On later calls the ctx argument is used only for this read.
        manager.refresh(ctx);

        return manager;
    }

    /**
     *　刷新数据
     */
    public void refresh(Context ctx) {
        // Each list is refreshed on its own, so this order has no effect. Calling refresh again
        // gives the same result, because flags only ever move from false to true.
        refreshList(ctx, hotelList);
        refreshList(ctx, landmarkList);
        refreshList(ctx, restaurantList);
    }

    /**
     * 获取地标列表（本方法只返回列表最终结果，关闭程序后，需重新初始化列表）
     *
     * @return 地标列表
     */
    public List<MallEntity> getLandmarkList() {
        // Returns the manager's own list, not a copy. Adding, removing or editing entries through
        // it changes what later lookups and refreshes see.
        return landmarkList;
    }

    /**
     * 获取宾馆列表（本方法只返回列表最终结果，关闭程序后，需重新初始化列表）
     *
     * @return 宾馆列表
     */
    public List<MallEntity> getHotelList() {
        // Same as the landmark getter: the live hotel list with its placeholder at index 0.
        return hotelList;
    }

    /**
     * 获取餐厅列表（本方法只返回列表最终结果，关闭程序后，需重新初始化列表）
     *
     * @return 餐厅列表
     */
    public List<MallEntity> getRestaurantList() {
        // Same as the landmark getter: the live restaurant list with its placeholder at index 0.
        return restaurantList;
    }

    /**
     * 获取整个列表（本方法只返回列表最终结果，关闭程序后，需重新初始化列表）
     *
     * @return 整个列表
     */
    public List<MallEntity> getAllList() {
        // A new list is built on every call, in the order hotels, landmarks, restaurants. It holds
        // the same entity objects, so flag changes made through it show up in the per-category
        // lists too. With six entries per category the result has 18 elements.
        List<MallEntity> allList = new ArrayList<MallEntity>();
        allList.addAll(hotelList);
        allList.addAll(landmarkList);
        allList.addAll(restaurantList);
        return allList;
    }

    /**
     * 获取地标
     *
     * @param id id
     * @return 地标
     */
    public MallEntity getLandmark(String id) {
        // An unknown id returns the landmark placeholder at index 0, so the result alone can't
        // show whether the id was found.
        return getMall(landmarkList, id);
    }

    /**
     * 获取宾馆
     *
     * @param id id
     * @return 宾馆
     */
    public MallEntity getHotel(String id) {
        // Looks only in the hotel list; a landmark or restaurant id falls back to the hotel
        // placeholder.
        return getMall(hotelList, id);
    }

    /**
     * 获取餐厅
     *
     * @param id id
     * @return 餐厅
     */
    public MallEntity getRestaurant(String id) {
        // Looks only in the restaurant list; other ids fall back to the restaurant placeholder.
        return getMall(restaurantList, id);
    }

    /**
     * 从整个列表中获取商店
     *
     * @param id id
     * @return 商店
     */
    public MallEntity get(String id) {
        // All three placeholders share the id NAME_MALL_DEFAULT and hotels are joined first. So
        // get("NAME_MALL_DEFAULT") returns the hotel placeholder, and so does any unknown id. Each
        // call also builds the joined list anew.
        return getMall(getAllList(), id);
    }

    /**
     * 按ID匹配商店
     *
     * @param list 数据
     * @param id 商店ID
     * @return 第一个匹配的商店，无匹配时为列表第一个
     */
    private MallEntity getMall(List<MallEntity> list, String id) {
        // 默认取第一个
        MallEntity ret = list.get(0);

        // 匹配ID
        for (MallEntity entity : list) {
            // equals is called on the entity's id, so a null id argument never matches and yields
            // the first element. The first match wins, so if ids repeat within a list, the later
            // entries with that id can't be reached.
            if (entity.getId().equals(id)) {
                ret = entity;
                break;
            }
        }
        // Example: getHotel("NAME_MALL_HOTEL_03") stops at index 3 and returns hotel03.
        // getHotel("NAME_MALL_HOTEL_09") ends the loop with no match and returns the placeholder
        // at index 0. An empty list would throw at list.get(0) before the loop, but the init
        // methods always add six entries.
        return ret;
    }

    /**
     * 刷新数据
     *
     * @param ctx 上下文
     * @param list 商店列表
     */
    private void refreshList(Context ctx, List<MallEntity> list) {
        // For each entity, reads two stored booleans keyed by the entity id, with false as the
        // default, and ORs them with the in-memory values. A flag that is already true in memory
        // stays true even if the stored value is false; nothing here ever resets a flag to false.
        for (int i = 0; i < list.size(); i++) {
            MallEntity entity = list.get(i);

            // storage
            String prefId = entity.getId();

            // update data to entity
            boolean bought = (entity.isBought()
                    || PreferenceUtil.getBoolean(ctx, prefId, "PRM_MALL_BOUGHT", false));
            // Example: hotel01 starts with open false. If the stored open value for
            // NAME_MALL_HOTEL_01 is true, open becomes true and stays true on later refreshes. The
            // three placeholders share one id and so read the same stored values, but they start
            // with both flags true, so the result is true either way.
            boolean open = (entity.isOpen()
                    || PreferenceUtil.getBoolean(ctx, prefId, "PRM_MALL_OPEN", false));

            // storage data
            entity.setBought(bought);
            // Writes only into the entity; this method reads preferences but never saves anything
            // to them.
            entity.setOpen(open);
        }
    }

    /**
     * 初始化宾馆数据
     */
    private void initHotelList(Context ctx) {
        // Replaces any earlier list with a new one of six entries: the placeholder at index 0,
        // then hotels 01 to 05 at indexes 1 to 5. That layout is what makes getMall's index-0
        // fallback land on the placeholder.
        hotelList = new ArrayList<MallEntity>();

        // The placeholder uses resMapId -1 instead of a drawable id and is bought and open from
        // the start. It is built the same way in all three init methods except for its cateId.
        MallEntity entity = new MallEntity();
        entity.setId("NAME_MALL_DEFAULT");
        entity.setCateId("PRM_MALL_HOTEL_USED");
        entity.setIcon(R.drawable.mall_firsttown_none);
        entity.setResMapId(-1);
        entity.setName(ctx.getString(R.string.mall_none_name));
        // Prices come from string resources parsed with Integer.valueOf. A resource that is not a
        // plain decimal integer throws NumberFormatException during getInstance. The Integer is
        // unboxed and widened into the long field.
        entity.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_none_buy_point)));
        entity.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_none_buy_ticket)));
        entity.setComment(ctx.getString(R.string.mall_none_comment));
        entity.setOpenComnet(ctx.getString(R.string.mall_none_open_comment));
        // These are only starting values. refreshList ORs stored flags onto them, so the
        // placeholder stays bought and open whatever is stored.
        entity.setBought(true);
        entity.setOpen(true);
        hotelList.add(entity);

        // Every hotel shares the cateId PRM_MALL_HOTEL_USED, so entries are told apart only by id.
        // The id is also the key refreshList uses for stored flags, and get returns the first
        // match across all lists.
        MallEntity hotel01 = new MallEntity();
        hotel01.setId("NAME_MALL_HOTEL_01");
        hotel01.setCateId("PRM_MALL_HOTEL_USED");
        hotel01.setIcon(R.drawable.hotel_firsttown_01);
        // Hotels use map images with suffix 01, landmarks suffix 02 and restaurants suffix 03.
        // Item N in each list uses the same region, in the order africa, oceania, asia, america,
        // europe.
        hotel01.setResMapId(R.drawable.map_state_africa_01_img);
        hotel01.setName(ctx.getString(R.string.mall_hotel_01_name));
        hotel01.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_hotel_01_buy_point)));
        hotel01.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_hotel_01_buy_ticket)));
        hotel01.setComment(ctx.getString(R.string.mall_hotel_01_comment));
        hotel01.setOpenComnet(ctx.getString(R.string.mall_hotel_01_open_comment));
        // Purchasable items start not bought and closed. They become true only through the stored
        // flags read in refreshList.
        hotel01.setBought(false);
        hotel01.setOpen(false);
        hotelList.add(hotel01);

        MallEntity hotel02 = new MallEntity();
        hotel02.setId("NAME_MALL_HOTEL_02");
        hotel02.setCateId("PRM_MALL_HOTEL_USED");
        hotel02.setIcon(R.drawable.hotel_firsttown_02);
        hotel02.setResMapId(R.drawable.map_state_oceania_01_img);
        hotel02.setName(ctx.getString(R.string.mall_hotel_02_name));
        hotel02.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_hotel_02_buy_point)));
        hotel02.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_hotel_02_buy_ticket)));
        hotel02.setComment(ctx.getString(R.string.mall_hotel_02_comment));
        hotel02.setOpenComnet(ctx.getString(R.string.mall_hotel_02_open_comment));
        hotel02.setBought(false);
        hotel02.setOpen(false);
        hotelList.add(hotel02);

        MallEntity hotel03 = new MallEntity();
        hotel03.setId("NAME_MALL_HOTEL_03");
        hotel03.setCateId("PRM_MALL_HOTEL_USED");
        hotel03.setIcon(R.drawable.hotel_firsttown_03);
        hotel03.setResMapId(R.drawable.map_state_asia_01_img);
        hotel03.setName(ctx.getString(R.string.mall_hotel_03_name));
        hotel03.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_hotel_03_buy_point)));
        hotel03.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_hotel_03_buy_ticket)));
        hotel03.setComment(ctx.getString(R.string.mall_hotel_03_comment));
        hotel03.setOpenComnet(ctx.getString(R.string.mall_hotel_03_open_comment));
        hotel03.setBought(false);
        hotel03.setOpen(false);
        hotelList.add(hotel03);

        MallEntity hotel04 = new MallEntity();
        hotel04.setId("NAME_MALL_HOTEL_04");
        hotel04.setCateId("PRM_MALL_HOTEL_USED");
        hotel04.setIcon(R.drawable.hotel_firsttown_04);
        hotel04.setResMapId(R.drawable.map_state_america_01_img);
        hotel04.setName(ctx.getString(R.string.mall_hotel_04_name));
        hotel04.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_hotel_04_buy_point)));
        hotel04.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_hotel_04_buy_ticket)));
        hotel04.setComment(ctx.getString(R.string.mall_hotel_04_comment));
        hotel04.setOpenComnet(ctx.getString(R.string.mall_hotel_04_open_comment));
        hotel04.setBought(false);
        hotel04.setOpen(false);
        hotelList.add(hotel04);

        MallEntity hotel05 = new MallEntity();
        hotel05.setId("NAME_MALL_HOTEL_05");
        hotel05.setCateId("PRM_MALL_HOTEL_USED");
        hotel05.setIcon(R.drawable.hotel_firsttown_05);
        hotel05.setResMapId(R.drawable.map_state_europe_01_img);
        hotel05.setName(ctx.getString(R.string.mall_hotel_05_name));
        hotel05.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_hotel_05_buy_point)));
        hotel05.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_hotel_05_buy_ticket)));
        hotel05.setComment(ctx.getString(R.string.mall_hotel_05_comment));
        hotel05.setOpenComnet(ctx.getString(R.string.mall_hotel_05_open_comment));
        hotel05.setBought(false);
        hotel05.setOpen(false);
        hotelList.add(hotel05);
    }

    /**
     * 初始化地标数据
     */
    private void initLandmarkList(Context ctx) {
        // Same layout as the hotel list: the placeholder with cateId PRM_MALL_LANDMARK_USED at
        // index 0, then landmarks 01 to 05 at indexes 1 to 5.
        landmarkList = new ArrayList<MallEntity>();

        MallEntity entity = new MallEntity();
        entity.setId("NAME_MALL_DEFAULT");
        entity.setCateId("PRM_MALL_LANDMARK_USED");
        entity.setIcon(R.drawable.mall_firsttown_none);
        entity.setResMapId(-1);
        entity.setName(ctx.getString(R.string.mall_none_name));
        entity.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_none_buy_point)));
        entity.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_none_buy_ticket)));
        entity.setComment(ctx.getString(R.string.mall_none_comment));
        entity.setOpenComnet(ctx.getString(R.string.mall_none_open_comment));
        entity.setBought(true);
        entity.setOpen(true);
        landmarkList.add(entity);

        // Landmark ids follow the NAME_MALL_LANDMARK_nn pattern, which keeps them distinct from
        // hotel and restaurant ids in the joined list that get searches.
        MallEntity landmark01 = new MallEntity();
        landmark01.setId("NAME_MALL_LANDMARK_01");
        landmark01.setCateId("PRM_MALL_LANDMARK_USED");
        landmark01.setIcon(R.drawable.landmark_firsttown_01);
        landmark01.setResMapId(R.drawable.map_state_africa_02_img);
        landmark01.setName(ctx.getString(R.string.mall_landmark_01_name));
        landmark01.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_landmark_01_buy_point)));
        landmark01.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_landmark_01_buy_ticket)));
        landmark01.setComment(ctx.getString(R.string.mall_landmark_01_comment));
        landmark01.setOpenComnet(ctx.getString(R.string.mall_landmark_01_open_comment));
        // As with hotels, bought and open start false and are raised only by refreshList from
        // stored values.
        landmark01.setBought(false);
        landmark01.setOpen(false);
        landmarkList.add(landmark01);

        MallEntity landmark02 = new MallEntity();
        landmark02.setId("NAME_MALL_LANDMARK_02");
        landmark02.setCateId("PRM_MALL_LANDMARK_USED");
        landmark02.setIcon(R.drawable.landmark_firsttown_02);
        landmark02.setResMapId(R.drawable.map_state_oceania_02_img);
        landmark02.setName(ctx.getString(R.string.mall_landmark_02_name));
        landmark02.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_landmark_02_buy_point)));
        landmark02.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_landmark_02_buy_ticket)));
        landmark02.setComment(ctx.getString(R.string.mall_landmark_02_comment));
        landmark02.setOpenComnet(ctx.getString(R.string.mall_landmark_02_open_comment));
        landmark02.setBought(false);
        landmark02.setOpen(false);
        landmarkList.add(landmark02);

        MallEntity landmark03 = new MallEntity();
        landmark03.setId("NAME_MALL_LANDMARK_03");
        landmark03.setCateId("PRM_MALL_LANDMARK_USED");
        landmark03.setIcon(R.drawable.landmark_firsttown_03);
        landmark03.setResMapId(R.drawable.map_state_asia_02_img);
        landmark03.setName(ctx.getString(R.string.mall_landmark_03_name));
        landmark03.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_landmark_03_buy_point)));
        landmark03.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_landmark_03_buy_ticket)));
        landmark03.setComment(ctx.getString(R.string.mall_landmark_03_comment));
        landmark03.setOpenComnet(ctx.getString(R.string.mall_landmark_03_open_comment));
        landmark03.setBought(false);
        landmark03.setOpen(false);
        landmarkList.add(landmark03);

        MallEntity landmark04 = new MallEntity();
        landmark04.setId("NAME_MALL_LANDMARK_04");
        landmark04.setCateId("PRM_MALL_LANDMARK_USED");
        landmark04.setIcon(R.drawable.landmark_firsttown_04);
        landmark04.setResMapId(R.drawable.map_state_america_02_img);
        landmark04.setName(ctx.getString(R.string.mall_landmark_04_name));
        landmark04.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_landmark_04_buy_point)));
        landmark04.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_landmark_04_buy_ticket)));
        landmark04.setComment(ctx.getString(R.string.mall_landmark_04_comment));
        landmark04.setOpenComnet(ctx.getString(R.string.mall_landmark_04_open_comment));
        landmark04.setBought(false);
        landmark04.setOpen(false);
        landmarkList.add(landmark04);

        MallEntity landmark05 = new MallEntity();
        landmark05.setId("NAME_MALL_LANDMARK_05");
        landmark05.setCateId("PRM_MALL_LANDMARK_USED");
        landmark05.setIcon(R.drawable.landmark_firsttown_05);
        landmark05.setResMapId(R.drawable.map_state_europe_02_img);
        landmark05.setName(ctx.getString(R.string.mall_landmark_05_name));
        landmark05.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_landmark_05_buy_point)));
        landmark05.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_landmark_05_buy_ticket)));
        landmark05.setComment(ctx.getString(R.string.mall_landmark_05_comment));
        landmark05.setOpenComnet(ctx.getString(R.string.mall_landmark_05_open_comment));
        landmark05.setBought(false);
        landmark05.setOpen(false);
        landmarkList.add(landmark05);
    }

    /**
     * 初始化餐厅数据
     */
    private void initRestaurantList(Context ctx) {
        // Same layout again: the placeholder with cateId PRM_MALL_RESTAURANT_USED, then
        // restaurants 01 to 05.
        restaurantList = new ArrayList<MallEntity>();

        MallEntity entity = new MallEntity();
        entity.setId("NAME_MALL_DEFAULT");
        entity.setCateId("PRM_MALL_RESTAURANT_USED");
        entity.setIcon(R.drawable.mall_firsttown_none);
        entity.setResMapId(-1);
        entity.setName(ctx.getString(R.string.mall_none_name));
        entity.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_none_buy_point)));
        entity.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_none_buy_ticket)));
        entity.setComment(ctx.getString(R.string.mall_none_comment));
        entity.setOpenComnet(ctx.getString(R.string.mall_none_open_comment));
        entity.setBought(true);
        entity.setOpen(true);
        restaurantList.add(entity);

        // Restaurant ids follow the NAME_MALL_RESTAURANT_nn pattern and double as the keys for
        // their stored bought and open flags.
        MallEntity restaurant01 = new MallEntity();
        restaurant01.setId("NAME_MALL_RESTAURANT_01");
        restaurant01.setCateId("PRM_MALL_RESTAURANT_USED");
        restaurant01.setIcon(R.drawable.restaurant_firsttown_01);
        restaurant01.setResMapId(R.drawable.map_state_africa_03_img);
        restaurant01.setName(ctx.getString(R.string.mall_restaurant_01_name));
        restaurant01.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_restaurant_01_buy_point)));
        restaurant01.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_restaurant_01_buy_ticket)));
        restaurant01.setComment(ctx.getString(R.string.mall_restaurant_01_comment));
        restaurant01.setOpenComnet(ctx.getString(R.string.mall_restaurant_01_open_comment));
        restaurant01.setBought(false);
        restaurant01.setOpen(false);
        restaurantList.add(restaurant01);

        MallEntity restaurant02 = new MallEntity();
        restaurant02.setId("NAME_MALL_RESTAURANT_02");
        restaurant02.setCateId("PRM_MALL_RESTAURANT_USED");
        restaurant02.setIcon(R.drawable.restaurant_firsttown_02);
        restaurant02.setResMapId(R.drawable.map_state_oceania_03_img);
        restaurant02.setName(ctx.getString(R.string.mall_restaurant_02_name));
        restaurant02.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_restaurant_02_buy_point)));
        restaurant02.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_restaurant_02_buy_ticket)));
        restaurant02.setComment(ctx.getString(R.string.mall_restaurant_02_comment));
        restaurant02.setOpenComnet(ctx.getString(R.string.mall_restaurant_02_open_comment));
        restaurant02.setBought(false);
        restaurant02.setOpen(false);
        restaurantList.add(restaurant02);

        MallEntity restaurant03 = new MallEntity();
        restaurant03.setId("NAME_MALL_RESTAURANT_03");
        restaurant03.setCateId("PRM_MALL_RESTAURANT_USED");
        restaurant03.setIcon(R.drawable.restaurant_firsttown_03);
        restaurant03.setResMapId(R.drawable.map_state_asia_03_img);
        restaurant03.setName(ctx.getString(R.string.mall_restaurant_03_name));
        restaurant03.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_restaurant_03_buy_point)));
        restaurant03.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_restaurant_03_buy_ticket)));
        restaurant03.setComment(ctx.getString(R.string.mall_restaurant_03_comment));
        restaurant03.setOpenComnet(ctx.getString(R.string.mall_restaurant_03_open_comment));
        restaurant03.setBought(false);
        restaurant03.setOpen(false);
        restaurantList.add(restaurant03);

        MallEntity restaurant04 = new MallEntity();
        restaurant04.setId("NAME_MALL_RESTAURANT_04");
        restaurant04.setCateId("PRM_MALL_RESTAURANT_USED");
        restaurant04.setIcon(R.drawable.restaurant_firsttown_04);
        restaurant04.setResMapId(R.drawable.map_state_america_03_img);
        restaurant04.setName(ctx.getString(R.string.mall_restaurant_04_name));
        restaurant04.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_restaurant_04_buy_point)));
        restaurant04.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_restaurant_04_buy_ticket)));
        restaurant04.setComment(ctx.getString(R.string.mall_restaurant_04_comment));
        restaurant04.setOpenComnet(ctx.getString(R.string.mall_restaurant_04_open_comment));
        restaurant04.setBought(false);
        restaurant04.setOpen(false);
        restaurantList.add(restaurant04);

        MallEntity restaurant05 = new MallEntity();
        restaurant05.setId("NAME_MALL_RESTAURANT_05");
        restaurant05.setCateId("PRM_MALL_RESTAURANT_USED");
        restaurant05.setIcon(R.drawable.restaurant_firsttown_05);
        restaurant05.setResMapId(R.drawable.map_state_europe_03_img);
        restaurant05.setName(ctx.getString(R.string.mall_restaurant_05_name));
        restaurant05.setBuyPoint(Integer.valueOf(ctx.getString(R.string.mall_restaurant_05_buy_point)));
        restaurant05.setBuyTicket(Integer.valueOf(ctx.getString(R.string.mall_restaurant_05_buy_ticket)));
        restaurant05.setComment(ctx.getString(R.string.mall_restaurant_05_comment));
        restaurant05.setOpenComnet(ctx.getString(R.string.mall_restaurant_05_open_comment));
        restaurant05.setBought(false);
        restaurant05.setOpen(false);
        // The last restaurant sits at index 5. getRestaurantList, getAllList, get and refresh all
        // walk the whole list, so any entry appended here is covered by them with no other change.
        restaurantList.add(restaurant05);
    }
}
