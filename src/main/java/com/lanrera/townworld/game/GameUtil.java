/*
 * Chooses which Kaburimon a player meets from the hotel, landmark, restaurant, food and items
 * stored under the "NAME_USED" preferences, and builds the hint text naming the mall that unlocks
 * a Kaburimon. getKaburimonId rolls against the summed food, restaurant and item odds. It then
 * builds a candidate list per region from the mall tiers and the total catch count, lets a used
 * jewel favour one region, and otherwise picks uniformly from all candidates. getDecipherMessage
 * relies on getKaburimonMap pairing each id with the mall that unlocks it in the match methods,
 * and uses the same rare catch-count thresholds. The methods are static and read the stored
 * preferences afresh on every call.
 */
package com.lanrera.townworld.game;

import android.content.Context;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseDefine;
import com.lanrera.townworld.common.FoodManager;
import com.lanrera.townworld.common.ItemManager;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.townworld.common.MallManager;
import com.lanrera.util.object.ObjectUtil;
import com.lanrera.util.preference.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/***
 * GameUtil  : Game Utility class
 * <p/>
 */
public class GameUtil {

    /**
     * Private, so the class is used only through its static methods.
     */
    private GameUtil() {

    }

    /**
     * Get the effect level of the used hotel.
     *
     * @return effect level, 0 if no hotel matches.
     */
    public static int getHotelEffect(String hotelId) {

        // Exact-match lookup: tiers 01 to 05 give 1 to 5. Any other value gives 0, including null,
        // because equals on a literal returns false for null.
        int ret = 0;
        if ("NAME_MALL_HOTEL_01".equals(hotelId)) {

            //Africa
            ret = 1;

        } else if ("NAME_MALL_HOTEL_02".equals(hotelId)) {

            //Oceania
            ret = 2;

        } else if ("NAME_MALL_HOTEL_03".equals(hotelId)) {

            //Asia
            ret = 3;

        } else if ("NAME_MALL_HOTEL_04".equals(hotelId)) {

            //America
            ret = 4;

        } else if ("NAME_MALL_HOTEL_05".equals(hotelId)) {

            //Europe
            ret = 5;

        }

        return ret;
    }

    /**
     * Get the effect level of the used landmark.
     *
     * @return effect level, 0 if no landmark matches.
     */
    public static int getLandmarkEffect(String landmarkId) {

        // Same scheme as getHotelEffect: landmark tiers 01 to 05 give 1 to 5, and anything else
        // gives 0.
        int ret = 0;
        if ("NAME_MALL_LANDMARK_01".equals(landmarkId)) {

            //Africa
            ret = 1;

        } else if ("NAME_MALL_LANDMARK_02".equals(landmarkId)) {

            //Oceania
            ret = 2;

        } else if ("NAME_MALL_LANDMARK_03".equals(landmarkId)) {

            //Asia
            ret = 3;

        } else if ("NAME_MALL_LANDMARK_04".equals(landmarkId)) {

            //America
            ret = 4;

        } else if ("NAME_MALL_LANDMARK_05".equals(landmarkId)) {

            //Europe
            ret = 5;

        }

        return ret;
    }

    /**
     * Get the odds added by the used restaurant.
     *
     * @return odds, 0 if no restaurant matches.
     */
    public static int getRestaurantEffect(String restaurantId) {

        // The result is added straight to the percentage odds in getKaburimonId, so restaurant 05
        // adds 5 percentage points to the encounter chance.
        int ret = 0;
        if ("NAME_MALL_RESTAURANT_01".equals(restaurantId)) {

            //Africa
            ret = 1;

        } else if ("NAME_MALL_RESTAURANT_02".equals(restaurantId)) {

            //Oceania
            ret = 2;

        } else if ("NAME_MALL_RESTAURANT_03".equals(restaurantId)) {

            //Asia
            ret = 3;

        } else if ("NAME_MALL_RESTAURANT_04".equals(restaurantId)) {

            //America
            ret = 4;

        } else if ("NAME_MALL_RESTAURANT_05".equals(restaurantId)) {

            //Europe
            ret = 5;

        }

        return ret;
    }


    /**
     * Get advent count, increased by the used toy item.
     *
     * @param context
     * @return advent count.
     */
    public static int getAdventCount(Context context) {

        // base advent count
        int count = GameDefine.DEFUALT_ADVENT_COUNT;

        // With no stored toy item the default null leaves count at the base value.
        String toyItemId = PreferenceUtil.getString(context
                        .getApplicationContext(), "NAME_USED",
                "PRM_ITEM_TOY_USED", null);

        if (toyItemId != null) {

            ItemManager manager = ItemManager.getInstance(context.getApplicationContext());

            // The toy item's effect odds become extra advents; for example, an effect of 2 gives
            // the base count plus 2.
            int effect = manager.getItem(toyItemId).getEffectOdds();
            count += effect;
        }

        return count;
    }

    /**
     * Get Kaburimon id by used malls and items.
     *
     * @param context
     * @return kaburimon id.
     */
    public static String getKaburimonId(Context context) {

        // Sentinel result, returned when the odds roll fails or no candidate id is unlocked. It is
        // also checked below to tell whether the jewel branch has already picked an id.
        String ret = "NAME_KABURIMON_AFRICA_00";

        Random random = new Random();
        // Uniform over 0 to 99, so a total odds of N succeeds for exactly N of the 100 values,
        // i.e. N percent.
        int rand = random.nextInt(100);

        // Each mall defaults to "NAME_MALL_DEFAULT", which sorts below every hotel, landmark and
        // restaurant id: after "NAME_MALL_", 'D' comes before 'H', 'L' and 'R'. An unused mall
        // therefore unlocks nothing in the match methods.
        String hotelUseId = PreferenceUtil.getString(context
                .getApplicationContext(),"NAME_USED",
                "PRM_MALL_HOTEL_USED", "NAME_MALL_DEFAULT");

        String landmarkUseId = PreferenceUtil.getString(context
                .getApplicationContext(),"NAME_USED",
                "PRM_MALL_LANDMARK_USED", "NAME_MALL_DEFAULT");

        String restaurantUseId = PreferenceUtil.getString(context
                .getApplicationContext(),"NAME_USED",
                "PRM_MALL_RESTAURANT_USED", "NAME_MALL_DEFAULT");

        // Worked example: food rare odds 10, restaurant 03 (effect 3) and no food item give odds
        // 13, so rand values 0 to 12 go on, a 13 percent chance. Odds of 100 or more always go on.
        int odds = getFoodOdds(context) + getRestaurantEffect(restaurantUseId) + getItemOdds(context);

        if (rand < odds) {

            KaburimonManager km = KaburimonManager.getInstance(context.getApplicationContext());
            // The total catch count gates the rare ids added in the Asia, America and Europe match
            // methods.
            long catchCnt = km.getAllCatchCnt();

            //get match list to use mall and catch count.
            List<String> africaIdList = matchAfricaKaburimonIds(hotelUseId, landmarkUseId, restaurantUseId, catchCnt);
            List<String> oceaniaIdList = matchOceaniaKaburimonIds(hotelUseId, landmarkUseId, restaurantUseId, catchCnt);
            List<String> asiaIdList = matchAsiaKaburimonIds(hotelUseId, landmarkUseId, restaurantUseId, catchCnt);
            List<String> americaIdList = matchAmericaKaburimonIds(hotelUseId, landmarkUseId, restaurantUseId, catchCnt);
            List<String> europeIdList = matchEuropeKaburimonIds(hotelUseId, landmarkUseId, restaurantUseId, catchCnt);

            // A jewel only matters once the first roll has succeeded.
            String jewel = PreferenceUtil.getString(context.getApplicationContext(),
                    "NAME_USED", "PRM_ITEM_JEWEL_USED", null);

            //Use jewel item.
            if(ObjectUtil.isNotEmpty(jewel)) {

                // A second, independent roll; with JEWEL_ODDS at 80 the jewel applies on values 0
                // to 79.
                rand = random.nextInt(100);

                if(rand < JEWEL_ODDS) {

                    // Each jewel id favours one region. If that region's list is empty no other
                    // branch can match, so ret keeps the sentinel and the general pick below runs
                    // instead.
                    if ("NAME_ITEM_09".equals(jewel) && africaIdList.size() > 0) {
                        int idx = random.nextInt(africaIdList.size());
                        ret = africaIdList.get(idx);
                    } else if ("NAME_ITEM_10".equals(jewel) && oceaniaIdList.size() > 0) {
                        int idx = random.nextInt(oceaniaIdList.size());
                        ret = oceaniaIdList.get(idx);
                    } else if ("NAME_ITEM_11".equals(jewel) && asiaIdList.size() > 0) {
                        int idx = random.nextInt(asiaIdList.size());
                        ret = asiaIdList.get(idx);
                    } else if ("NAME_ITEM_12".equals(jewel) && americaIdList.size() > 0) {
                        int idx = random.nextInt(americaIdList.size());
                        ret = americaIdList.get(idx);
                    } else if ("NAME_ITEM_13".equals(jewel) && europeIdList.size() > 0) {
                        int idx = random.nextInt(europeIdList.size());
                        ret = europeIdList.get(idx);
                    }
                }
            }

            // Reached when no jewel was used, its roll failed, or its region list was empty. No
            // match list holds the sentinel id, so this equality means nothing has been picked
            // yet.
            if("NAME_KABURIMON_AFRICA_00".equals(ret)) {

                // The Africa list is reused as the combined pool; it is built fresh on each call,
                // so adding to it affects nothing else. Regions with more unlocked ids get more
                // chances: 2 Africa ids and 8 Europe ids give Europe 8 chances in 10.
                africaIdList.addAll(oceaniaIdList);
                africaIdList.addAll(asiaIdList);
                africaIdList.addAll(americaIdList);
                africaIdList.addAll(europeIdList);

                // With every mall at the default the pool is empty and the sentinel is returned.
                if (africaIdList.size() > 0) {

                    int idx = random.nextInt(africaIdList.size());
                    ret = africaIdList.get(idx);

                }
            }
        }

        return ret;
    }

    /**
     * Get food odds.
     *
     * @param context
     * @return food odds.
     */
    private static int getFoodOdds(Context context) {

        int ret = 0;

        // With no stored food the result stays 0, so food adds nothing to the encounter odds.
        String foodId = PreferenceUtil.getString(context
                        .getApplicationContext(), "NAME_USED",
                "PRM_FOOD_USED", null);

        if (foodId != null) {

            FoodManager manager = FoodManager.getInstance(context.getApplicationContext());

            ret = manager.getFood(foodId).getRareOdds();
        }

        return ret;
    }

    /**
     * Get food item odds.
     *
     * @param context
     * @return food item odds.
     */
    private static int getItemOdds(Context context) {

        int ret = 0;

        // Reads the food item slot, which is separate from the toy item read by getAdventCount and
        // the food slot read by getFoodOdds.
        String foodItemId = PreferenceUtil.getString(context
                        .getApplicationContext(), "NAME_USED",
                "PRM_ITEM_FOOD_USED", null);

        if (foodItemId != null) {

            ItemManager manager = ItemManager.getInstance(context.getApplicationContext());

            ret = manager.getItem(foodItemId).getEffectOdds();
        }

        return ret;
    }

    /**
     * Get Africa Kaburimon ids matching the used malls.
     *
     * @param hotelUseId
     * @param landmarkUseId
     * @param restaurantUseId
     * @param catchCnt
     * @return Kaburimon id list.
     */
    private static List<String> matchAfricaKaburimonIds(String hotelUseId,
            String landmarkUseId, String restaurantUseId, long catchCnt) {

        // Each block passes when the used mall id sorts at or above this region's tier id, so a
        // higher tier also unlocks the lower regions. Hotel 03 makes
        // "NAME_MALL_HOTEL_01".compareTo return '1' - '3' = -2, which passes. This works because
        // the two-digit, zero-padded suffixes compare in numeric order.
        List<String> list = new ArrayList<String>();

        if ("NAME_MALL_HOTEL_01".compareTo(hotelUseId) <= 0) {

            list.add("NAME_KABURIMON_AFRICA_01");
            list.add("NAME_KABURIMON_AFRICA_02");
        }

        if ("NAME_MALL_LANDMARK_01".compareTo(landmarkUseId) <= 0) {

            list.add("NAME_KABURIMON_AFRICA_03");
            list.add("NAME_KABURIMON_AFRICA_04");
            list.add("NAME_KABURIMON_AFRICA_05");
        }

        if ("NAME_MALL_RESTAURANT_01".compareTo(restaurantUseId) <= 0) {

            list.add("NAME_KABURIMON_AFRICA_06");
            list.add("NAME_KABURIMON_AFRICA_07");
        }

        return list;
    }

    /**
     * Get Oceania Kaburimon ids matching the used malls.
     *
     * @param hotelUseId
     * @param landmarkUseId
     * @param restaurantUseId
     * @param catchCnt
     * @return Kaburimon id list.
     */
    private static List<String> matchOceaniaKaburimonIds(String hotelUseId,
             String landmarkUseId, String restaurantUseId, long catchCnt) {

        // Passes for tier 02 and above. Hotel 01 gives '2' - '1' = 1, which fails, so a tier 01
        // mall unlocks only the Africa list.
        List<String> list = new ArrayList<String>();

        if ("NAME_MALL_HOTEL_02".compareTo(hotelUseId) <= 0) {

            list.add("NAME_KABURIMON_OCEANIA_01");
            list.add("NAME_KABURIMON_OCEANIA_02");
        }

        if ("NAME_MALL_LANDMARK_02".compareTo(landmarkUseId) <= 0) {

            list.add("NAME_KABURIMON_OCEANIA_03");
            list.add("NAME_KABURIMON_OCEANIA_04");
        }

        if ("NAME_MALL_RESTAURANT_02".compareTo(restaurantUseId) <= 0) {

            list.add("NAME_KABURIMON_OCEANIA_05");
            list.add("NAME_KABURIMON_OCEANIA_06");
        }

        return list;
    }

    /**
     * Get Asia Kaburimon ids matching the used malls and catch count.
     *
     * @param hotelUseId
     * @param landmarkUseId
     * @param restaurantUseId
     * @param catchCnt
     * @return Kaburimon id list.
     */
    private static List<String> matchAsiaKaburimonIds(String hotelUseId,
             String landmarkUseId, String restaurantUseId, long catchCnt) {

        // Tiers 03 and above unlock these ids, and the restaurant block also holds the one
        // catch-count gated Asia id.
        List<String> list = new ArrayList<String>();

        if ("NAME_MALL_HOTEL_03".compareTo(hotelUseId) <= 0) {

            list.add("NAME_KABURIMON_ASIA_01");
            list.add("NAME_KABURIMON_ASIA_02");
            list.add("NAME_KABURIMON_ASIA_03");
        }

        if ("NAME_MALL_LANDMARK_03".compareTo(landmarkUseId) <= 0) {

            list.add("NAME_KABURIMON_ASIA_04");
            list.add("NAME_KABURIMON_ASIA_05");
            list.add("NAME_KABURIMON_ASIA_06");
            list.add("NAME_KABURIMON_ASIA_07");
        }

        if ("NAME_MALL_RESTAURANT_03".compareTo(restaurantUseId) <= 0) {

            list.add("NAME_KABURIMON_ASIA_08");
            list.add("NAME_KABURIMON_ASIA_09");
            list.add("NAME_KABURIMON_ASIA_10");

            // Only restaurant tier 03 or higher can reach this check. getDecipherMessage() shows
            // this same threshold.
            if(catchCnt >= BaseDefine.RARE_OPEN01) {

                list.add("NAME_KABURIMON_ASIA_11");
            }
        }

        return list;
    }

    /**
     * Get America Kaburimon ids matching the used malls and catch count.
     *
     * @param hotelUseId
     * @param landmarkUseId
     * @param restaurantUseId
     * @param catchCnt
     * @return Kaburimon id list.
     */
    private static List<String> matchAmericaKaburimonIds(String hotelUseId,
             String landmarkUseId, String restaurantUseId, long catchCnt) {

        // Tiers 04 and above unlock these ids; only the restaurant tier decides whether the rare
        // id below can appear.
        List<String> list = new ArrayList<String>();

        if ("NAME_MALL_HOTEL_04".compareTo(hotelUseId) <= 0) {

            list.add("NAME_KABURIMON_AMERICA_01");
            list.add("NAME_KABURIMON_AMERICA_02");
            list.add("NAME_KABURIMON_AMERICA_03");
        }

        if ("NAME_MALL_LANDMARK_04".compareTo(landmarkUseId) <= 0) {

            list.add("NAME_KABURIMON_AMERICA_04");
            list.add("NAME_KABURIMON_AMERICA_05");
            list.add("NAME_KABURIMON_AMERICA_06");
        }

        if ("NAME_MALL_RESTAURANT_04".compareTo(restaurantUseId) <= 0) {

            list.add("NAME_KABURIMON_AMERICA_07");
            list.add("NAME_KABURIMON_AMERICA_08");
            list.add("NAME_KABURIMON_AMERICA_09");

            // getDecipherMessage() shows this same threshold.
            if(catchCnt >= BaseDefine.RARE_OPEN02) {

                // Added only when restaurant 04 or 05 is in use and the total catch count has
                // reached RARE_OPEN02.
                list.add("NAME_KABURIMON_AMERICA_10");
            }
        }

        return list;
    }

    /**
     * Get Europe Kaburimon ids matching the used malls and catch count.
     *
     * @param hotelUseId
     * @param landmarkUseId
     * @param restaurantUseId
     * @param catchCnt
     * @return Kaburimon id list.
     */
    private static List<String> matchEuropeKaburimonIds(String hotelUseId,
             String landmarkUseId, String restaurantUseId, long catchCnt) {

        // Only tier 05, the top tier of each mall kind, unlocks Europe ids.
        List<String> list = new ArrayList<String>();

        if ("NAME_MALL_HOTEL_05".compareTo(hotelUseId) <= 0) {

            list.add("NAME_KABURIMON_EUROPE_01");
            list.add("NAME_KABURIMON_EUROPE_02");
            list.add("NAME_KABURIMON_EUROPE_03");
            list.add("NAME_KABURIMON_EUROPE_04");
        }

        if ("NAME_MALL_LANDMARK_05".compareTo(landmarkUseId) <= 0) {

            list.add("NAME_KABURIMON_EUROPE_05");
            list.add("NAME_KABURIMON_EUROPE_06");
            list.add("NAME_KABURIMON_EUROPE_07");
            list.add("NAME_KABURIMON_EUROPE_08");
        }

        if ("NAME_MALL_RESTAURANT_05".compareTo(restaurantUseId) <= 0) {

            list.add("NAME_KABURIMON_EUROPE_09");
            list.add("NAME_KABURIMON_EUROPE_10");
            list.add("NAME_KABURIMON_EUROPE_11");
            list.add("NAME_KABURIMON_EUROPE_12");

            // getDecipherMessage() shows this same threshold.
            if(catchCnt >= BaseDefine.RARE_OPEN03) {

                // Needs restaurant 05 and a catch count of at least RARE_OPEN03.
                list.add("NAME_KABURIMON_EUROPE_13");
            }
        }

        return list;
    }

    /**
     * Get the decipher item message.
     *
     * @param context
     * @param entity
     * @return decipher message.
     */
    public static String getDecipherMessage(Context context, KaburimonEntity entity) {

        String kaburimonId = entity.getId();
        String strMessage = null;

        MallManager manager = MallManager.getInstance(context);
        // The mall comes from a lookup in the id-to-mall map. An id with no entry, such as the
        // "NAME_KABURIMON_AFRICA_00" sentinel, gives a null mallId.
        String mallId = getKaburimonMap().get(kaburimonId);

        String kabuName = context.getString(entity.getNameId());

        // The three catch-count gated ids use the second format, which takes the threshold as an
        // extra argument so the hint tells how many catches are needed. These are the same ids the
        // Asia, America and Europe match methods add as rare entries.
        if("NAME_KABURIMON_ASIA_11".equals(kaburimonId)) {

            strMessage = context.getString(R.string.item_d_decipher_message2_fmt,
                    kabuName, manager.get(mallId).getName(), BaseDefine.RARE_OPEN01);

        } else if("NAME_KABURIMON_AMERICA_10".equals(kaburimonId)) {

            strMessage = context.getString(R.string.item_d_decipher_message2_fmt,
                    kabuName, manager.get(mallId).getName(), BaseDefine.RARE_OPEN02);

        } else if("NAME_KABURIMON_EUROPE_13".equals(kaburimonId)) {

            strMessage = context.getString(R.string.item_d_decipher_message2_fmt,
                    kabuName, manager.get(mallId).getName(), BaseDefine.RARE_OPEN03);

        } else {

            // Every other id just names the Kaburimon and the mall that unlocks it.
            strMessage = context.getString(R.string.item_d_decipher_message_fmt,
                    kabuName, manager.get(mallId).getName());
        }

        return strMessage;
    }

    /**
     * Get map Key kaburimonId,
     * Value mallId.
     *
     * @return map
     */
    private static Map<String, String> getKaburimonMap() {

        // A new map is built on every call. Each entry mirrors the block in the match methods that
        // adds the id, so the hint names the mall that actually unlocks it.
        Map<String, String> map = new HashMap<String, String>();
        map.put("NAME_KABURIMON_AFRICA_01", "NAME_MALL_HOTEL_01");
        map.put("NAME_KABURIMON_AFRICA_02", "NAME_MALL_HOTEL_01");
        map.put("NAME_KABURIMON_OCEANIA_01", "NAME_MALL_HOTEL_02");
        map.put("NAME_KABURIMON_OCEANIA_02", "NAME_MALL_HOTEL_02");
        map.put("NAME_KABURIMON_ASIA_01", "NAME_MALL_HOTEL_03");
        map.put("NAME_KABURIMON_ASIA_02", "NAME_MALL_HOTEL_03");
        map.put("NAME_KABURIMON_ASIA_03", "NAME_MALL_HOTEL_03");
        map.put("NAME_KABURIMON_AMERICA_01", "NAME_MALL_HOTEL_04");
        map.put("NAME_KABURIMON_AMERICA_02", "NAME_MALL_HOTEL_04");
        map.put("NAME_KABURIMON_AMERICA_03", "NAME_MALL_HOTEL_04");
        map.put("NAME_KABURIMON_EUROPE_01", "NAME_MALL_HOTEL_05");
        map.put("NAME_KABURIMON_EUROPE_02", "NAME_MALL_HOTEL_05");
        map.put("NAME_KABURIMON_EUROPE_03", "NAME_MALL_HOTEL_05");
        map.put("NAME_KABURIMON_EUROPE_04", "NAME_MALL_HOTEL_05");
        // This value is replaced by the later EUROPE_05 put, since HashMap.put overwrites. The id
        // ends up mapped to "NAME_MALL_LANDMARK_05", matching matchEuropeKaburimonIds.
        map.put("NAME_KABURIMON_EUROPE_05", "NAME_MALL_HOTEL_02");

        map.put("NAME_KABURIMON_AFRICA_03", "NAME_MALL_LANDMARK_01");
        map.put("NAME_KABURIMON_AFRICA_04", "NAME_MALL_LANDMARK_01");
        map.put("NAME_KABURIMON_AFRICA_05", "NAME_MALL_LANDMARK_01");
        map.put("NAME_KABURIMON_OCEANIA_03", "NAME_MALL_LANDMARK_02");
        map.put("NAME_KABURIMON_OCEANIA_04", "NAME_MALL_LANDMARK_02");
        map.put("NAME_KABURIMON_ASIA_04", "NAME_MALL_LANDMARK_03");
        map.put("NAME_KABURIMON_ASIA_05", "NAME_MALL_LANDMARK_03");
        map.put("NAME_KABURIMON_ASIA_06", "NAME_MALL_LANDMARK_03");
        map.put("NAME_KABURIMON_ASIA_07", "NAME_MALL_LANDMARK_03");
        map.put("NAME_KABURIMON_AMERICA_04", "NAME_MALL_LANDMARK_04");
        map.put("NAME_KABURIMON_AMERICA_05", "NAME_MALL_LANDMARK_04");
        map.put("NAME_KABURIMON_AMERICA_06", "NAME_MALL_LANDMARK_04");
        map.put("NAME_KABURIMON_EUROPE_05", "NAME_MALL_LANDMARK_05");
        map.put("NAME_KABURIMON_EUROPE_06", "NAME_MALL_LANDMARK_05");
        map.put("NAME_KABURIMON_EUROPE_07", "NAME_MALL_LANDMARK_05");
        map.put("NAME_KABURIMON_EUROPE_08", "NAME_MALL_LANDMARK_05");

        map.put("NAME_KABURIMON_AFRICA_06", "NAME_MALL_RESTAURANT_01");
        map.put("NAME_KABURIMON_AFRICA_07", "NAME_MALL_RESTAURANT_01");
        map.put("NAME_KABURIMON_OCEANIA_05", "NAME_MALL_RESTAURANT_02");
        map.put("NAME_KABURIMON_OCEANIA_06", "NAME_MALL_RESTAURANT_02");
        map.put("NAME_KABURIMON_ASIA_08", "NAME_MALL_RESTAURANT_03");
        map.put("NAME_KABURIMON_ASIA_09", "NAME_MALL_RESTAURANT_03");
        map.put("NAME_KABURIMON_ASIA_10", "NAME_MALL_RESTAURANT_03");
        map.put("NAME_KABURIMON_ASIA_11", "NAME_MALL_RESTAURANT_03");
        map.put("NAME_KABURIMON_AMERICA_07", "NAME_MALL_RESTAURANT_04");
        map.put("NAME_KABURIMON_AMERICA_08", "NAME_MALL_RESTAURANT_04");
        map.put("NAME_KABURIMON_AMERICA_09", "NAME_MALL_RESTAURANT_04");
        map.put("NAME_KABURIMON_AMERICA_10", "NAME_MALL_RESTAURANT_04");
        map.put("NAME_KABURIMON_EUROPE_09", "NAME_MALL_RESTAURANT_05");
        map.put("NAME_KABURIMON_EUROPE_10", "NAME_MALL_RESTAURANT_05");
        map.put("NAME_KABURIMON_EUROPE_11", "NAME_MALL_RESTAURANT_05");
        map.put("NAME_KABURIMON_EUROPE_12", "NAME_MALL_RESTAURANT_05");
        map.put("NAME_KABURIMON_EUROPE_13", "NAME_MALL_RESTAURANT_05");

        return map;
    }

    /**
     * Percent chance, tested against a 0 to 99 roll, that a used jewel limits the pick to its own
     * region.
     */
    private static final int JEWEL_ODDS = 80;

}
