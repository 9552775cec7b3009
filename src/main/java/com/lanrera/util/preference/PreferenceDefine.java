/*
 * Holds the string constants that the rest of the program uses as preference file names (the NAME_
 * fields) and as keys inside those files (the PRM_ fields). The class has no state and no methods.
 * Its private constructor stops it from being instantiated, so the fields are only read
 * statically. Almost every value spells its own identifier letter for letter. The exception is
 * NAME_AMENITY_01 to NAME_AMENITY_50, whose values are "NAME_ITEM_NN" strings. Every field is a
 * compile-time constant String, so Java copies the literal into each class that uses it, and
 * changing a value takes effect only in classes compiled again.
 */
package com.lanrera.util.preference;

/**
 * The members are grouped by their comments: file names first, then keys from the プリファレンスキー block
 * on, with the amenity file names placed after the keys.
 */
public class PreferenceDefine
{
    
    /**
     * プリファレンスファイル名
     */
    public static final String NAME_HELP = "NAME_HELP";

    /**
     * Each name here is only a string. Changing a value, rather than the identifier, changes which
     * file name is looked up, so anything stored under the old string is no longer reached through
     * this constant.
     */
    public static final String NAME_ADS = "NAME_ADS";

    /**
     * The item names run from 01 to 14 with two-digit, zero-padded suffixes. NAME_AMENITY_01 to
     * NAME_AMENITY_14 below hold these same fourteen strings.
     */
    public static final String NAME_ITEM_01      = "NAME_ITEM_01";
    public static final String NAME_ITEM_02      = "NAME_ITEM_02";
    public static final String NAME_ITEM_03      = "NAME_ITEM_03";
    public static final String NAME_ITEM_04      = "NAME_ITEM_04";
    public static final String NAME_ITEM_05      = "NAME_ITEM_05";
    public static final String NAME_ITEM_06      = "NAME_ITEM_06";
    public static final String NAME_ITEM_07      = "NAME_ITEM_07";
    public static final String NAME_ITEM_08      = "NAME_ITEM_08";
    public static final String NAME_ITEM_09      = "NAME_ITEM_09";
    public static final String NAME_ITEM_10      = "NAME_ITEM_10";
    public static final String NAME_ITEM_11      = "NAME_ITEM_11";
    public static final String NAME_ITEM_12      = "NAME_ITEM_12";
    public static final String NAME_ITEM_13      = "NAME_ITEM_13";
    public static final String NAME_ITEM_14      = "NAME_ITEM_14";

    /**
     * The values keep the spelling FODD exactly as the identifiers do, numbered 01 to 05.
     * Correcting the spelling in the string would give a different name.
     */
    public static final String NAME_FODD_01 = "NAME_FODD_01";
    public static final String NAME_FODD_02 = "NAME_FODD_02";
    public static final String NAME_FODD_03 = "NAME_FODD_03";
    public static final String NAME_FODD_04 = "NAME_FODD_04";
    public static final String NAME_FODD_05 = "NAME_FODD_05";

    /**
     * 所持ポイント、所持チケット
     */
    public static final String NAME_TOTAL_POINT = "NAME_TOTAL_POINT";
    /**
     * The two names carry the same suffixes as PRM_TOTAL_POINT and PRM_TOTAL_TICKET further down.
     * The NAME_ and PRM_ prefixes keep each file name distinct from the key of the same suffix.
     */
    public static final String NAME_TOTAL_TICKET = "NAME_TOTAL_TICKET";

    /**
     * ミッション
     */
    public static final String NAME_MISSION_TUTORIAL_01 = "NAME_MISSION_TUTORIAL_01";
    /**
     * There are four tutorial mission names, 01 to 04. The mission keys PRM_MISSION_CLEAR and
     * PRM_MISSION_GAIN are declared separately and carry no number.
     */
    public static final String NAME_MISSION_TUTORIAL_02 = "NAME_MISSION_TUTORIAL_02";
    public static final String NAME_MISSION_TUTORIAL_03 = "NAME_MISSION_TUTORIAL_03";
    public static final String NAME_MISSION_TUTORIAL_04 = "NAME_MISSION_TUTORIAL_04";

    /**
     * ボーナス
     */
    public static final String NAME_BONUS       = "NAME_BONUS";

    /**
     * ご当地モンスター
     */
    public static final String NAME_KABURIMON_AFRICA_00     = "NAME_KABURIMON_AFRICA_00";
    /**
     * Africa is the only region here whose numbering starts at 00. NAME_KABURIMON_AFRICA_00 above
     * plus 01 to 07 and SR gives nine names, so a loop that builds these names from 01 would miss
     * the first one.
     */
    public static final String NAME_KABURIMON_AFRICA_01     = "NAME_KABURIMON_AFRICA_01";
    public static final String NAME_KABURIMON_AFRICA_02     = "NAME_KABURIMON_AFRICA_02";
    public static final String NAME_KABURIMON_AFRICA_03     = "NAME_KABURIMON_AFRICA_03";
    public static final String NAME_KABURIMON_AFRICA_04     = "NAME_KABURIMON_AFRICA_04";
    public static final String NAME_KABURIMON_AFRICA_05     = "NAME_KABURIMON_AFRICA_05";
    public static final String NAME_KABURIMON_AFRICA_06     = "NAME_KABURIMON_AFRICA_06";
    public static final String NAME_KABURIMON_AFRICA_07     = "NAME_KABURIMON_AFRICA_07";
    public static final String NAME_KABURIMON_AFRICA_SR     = "NAME_KABURIMON_AFRICA_SR";

    /**
     * Asia runs from 01 to 11, plus one SR entry, for twelve names in all. The gap in numbering
     * compared with Africa matters to any code that builds these names from an index.
     */
    public static final String NAME_KABURIMON_ASIA_01     = "NAME_KABURIMON_ASIA_01";
    public static final String NAME_KABURIMON_ASIA_02     = "NAME_KABURIMON_ASIA_02";
    public static final String NAME_KABURIMON_ASIA_03     = "NAME_KABURIMON_ASIA_03";
    public static final String NAME_KABURIMON_ASIA_04     = "NAME_KABURIMON_ASIA_04";
    public static final String NAME_KABURIMON_ASIA_05     = "NAME_KABURIMON_ASIA_05";
    public static final String NAME_KABURIMON_ASIA_06     = "NAME_KABURIMON_ASIA_06";
    public static final String NAME_KABURIMON_ASIA_07     = "NAME_KABURIMON_ASIA_07";
    public static final String NAME_KABURIMON_ASIA_08     = "NAME_KABURIMON_ASIA_08";
    public static final String NAME_KABURIMON_ASIA_09     = "NAME_KABURIMON_ASIA_09";
    public static final String NAME_KABURIMON_ASIA_10     = "NAME_KABURIMON_ASIA_10";
    public static final String NAME_KABURIMON_ASIA_11     = "NAME_KABURIMON_ASIA_11";
    public static final String NAME_KABURIMON_ASIA_SR     = "NAME_KABURIMON_ASIA_SR";

    /**
     * Europe has the most regional names, 01 to 13 plus SR, for fourteen strings.
     */
    public static final String NAME_KABURIMON_EUROPE_01     = "NAME_KABURIMON_EUROPE_01";
    public static final String NAME_KABURIMON_EUROPE_02     = "NAME_KABURIMON_EUROPE_02";
    public static final String NAME_KABURIMON_EUROPE_03     = "NAME_KABURIMON_EUROPE_03";
    public static final String NAME_KABURIMON_EUROPE_04     = "NAME_KABURIMON_EUROPE_04";
    public static final String NAME_KABURIMON_EUROPE_05     = "NAME_KABURIMON_EUROPE_05";
    public static final String NAME_KABURIMON_EUROPE_06     = "NAME_KABURIMON_EUROPE_06";
    public static final String NAME_KABURIMON_EUROPE_07     = "NAME_KABURIMON_EUROPE_07";
    public static final String NAME_KABURIMON_EUROPE_08     = "NAME_KABURIMON_EUROPE_08";
    public static final String NAME_KABURIMON_EUROPE_09     = "NAME_KABURIMON_EUROPE_09";
    public static final String NAME_KABURIMON_EUROPE_10     = "NAME_KABURIMON_EUROPE_10";
    public static final String NAME_KABURIMON_EUROPE_11     = "NAME_KABURIMON_EUROPE_11";
    public static final String NAME_KABURIMON_EUROPE_12     = "NAME_KABURIMON_EUROPE_12";
    public static final String NAME_KABURIMON_EUROPE_13     = "NAME_KABURIMON_EUROPE_13";
    public static final String NAME_KABURIMON_EUROPE_SR     = "NAME_KABURIMON_EUROPE_SR";

    /**
     * Oceania has 01 to 06 plus SR, for seven names.
     */
    public static final String NAME_KABURIMON_OCEANIA_01     = "NAME_KABURIMON_OCEANIA_01";
    public static final String NAME_KABURIMON_OCEANIA_02     = "NAME_KABURIMON_OCEANIA_02";
    public static final String NAME_KABURIMON_OCEANIA_03     = "NAME_KABURIMON_OCEANIA_03";
    public static final String NAME_KABURIMON_OCEANIA_04     = "NAME_KABURIMON_OCEANIA_04";
    public static final String NAME_KABURIMON_OCEANIA_05     = "NAME_KABURIMON_OCEANIA_05";
    public static final String NAME_KABURIMON_OCEANIA_06     = "NAME_KABURIMON_OCEANIA_06";
    public static final String NAME_KABURIMON_OCEANIA_SR     = "NAME_KABURIMON_OCEANIA_SR";

    /**
     * America has 01 to 10 plus SR, for eleven names. All five regional groups use the same
     * NAME_KABURIMON_<REGION>_<NN> pattern, with SR as the last entry.
     */
    public static final String NAME_KABURIMON_AMERICA_01     = "NAME_KABURIMON_AMERICA_01";
    public static final String NAME_KABURIMON_AMERICA_02     = "NAME_KABURIMON_AMERICA_02";
    public static final String NAME_KABURIMON_AMERICA_03     = "NAME_KABURIMON_AMERICA_03";
    public static final String NAME_KABURIMON_AMERICA_04     = "NAME_KABURIMON_AMERICA_04";
    public static final String NAME_KABURIMON_AMERICA_05     = "NAME_KABURIMON_AMERICA_05";
    public static final String NAME_KABURIMON_AMERICA_06     = "NAME_KABURIMON_AMERICA_06";
    public static final String NAME_KABURIMON_AMERICA_07     = "NAME_KABURIMON_AMERICA_07";
    public static final String NAME_KABURIMON_AMERICA_08     = "NAME_KABURIMON_AMERICA_08";
    public static final String NAME_KABURIMON_AMERICA_09     = "NAME_KABURIMON_AMERICA_09";
    public static final String NAME_KABURIMON_AMERICA_10     = "NAME_KABURIMON_AMERICA_10";
    public static final String NAME_KABURIMON_AMERICA_SR     = "NAME_KABURIMON_AMERICA_SR";

    /**
     * This name belongs to no region and has no number, so it stays outside the regional groups
     * above.
     */
    public static final String NAME_KABURIMON_PUT           = "NAME_KABURIMON_PUT";

    /**
     * The mall names are one default plus three kinds, HOTEL, RESTAURANT and LANDMARK, each
     * numbered 01 to 05, for sixteen names. Each kind matches a key, PRM_MALL_HOTEL_USED,
     * PRM_MALL_RESTAURANT_USED or PRM_MALL_LANDMARK_USED.
     */
    public static final String NAME_MALL_DEFAULT            = "NAME_MALL_DEFAULT";
    public static final String NAME_MALL_HOTEL_01           = "NAME_MALL_HOTEL_01";
    public static final String NAME_MALL_HOTEL_02           = "NAME_MALL_HOTEL_02";
    public static final String NAME_MALL_HOTEL_03           = "NAME_MALL_HOTEL_03";
    public static final String NAME_MALL_HOTEL_04           = "NAME_MALL_HOTEL_04";
    public static final String NAME_MALL_HOTEL_05           = "NAME_MALL_HOTEL_05";
    public static final String NAME_MALL_RESTAURANT_01           = "NAME_MALL_RESTAURANT_01";
    public static final String NAME_MALL_RESTAURANT_02           = "NAME_MALL_RESTAURANT_02";
    public static final String NAME_MALL_RESTAURANT_03           = "NAME_MALL_RESTAURANT_03";
    public static final String NAME_MALL_RESTAURANT_04           = "NAME_MALL_RESTAURANT_04";
    public static final String NAME_MALL_RESTAURANT_05           = "NAME_MALL_RESTAURANT_05";
    public static final String NAME_MALL_LANDMARK_01           = "NAME_MALL_LANDMARK_01";
    public static final String NAME_MALL_LANDMARK_02           = "NAME_MALL_LANDMARK_02";
    public static final String NAME_MALL_LANDMARK_03           = "NAME_MALL_LANDMARK_03";
    public static final String NAME_MALL_LANDMARK_04           = "NAME_MALL_LANDMARK_04";
    public static final String NAME_MALL_LANDMARK_05           = "NAME_MALL_LANDMARK_05";
    /**
     * This is the file name. The three PRM_TWITTER_OAUTH_ keys below are separate strings that
     * name entries rather than files.
     */
    public static final String NAME_TWITTER         = "NAME_TWITTER";

    /**
     * This and the two names after it carry no number and no region.
     */
    public static final String NAME_APP_SYSTEM        = "NAME_APP_SYSTEM";

    /**
     * Its suffix matches the key PRM_REMAIN_KABURIMON, whose word order is reversed relative to
     * NAME_REMAIN.
     */
    public static final String NAME_REMAIN = "NAME_REMAIN";

    public static final String NAME_USED = "NAME_USED";
    /**
     * プリファレンスキー
     */
    public static final String PRM_ITEM_BECK_USED                = "PRM_ITEM_BECK_USED";
    /**
     * BECK, AWAY and JEWEL each have a USED key and a USED_TIME key, while TOY below has only
     * USED. Code that expects a time for every item finds no TOY time key in this class.
     */
    public static final String PRM_ITEM_BECK_USED_TIME           = "PRM_ITEM_BECK_USED_TIME";
    public static final String PRM_ITEM_AWAY_USED                = "PRM_ITEM_AWAY_USED";
    public static final String PRM_ITEM_AWAY_USED_TIME           = "PRM_ITEM_AWAY_USED_TIME";
    public static final String PRM_ITEM_JEWEL_USED               = "PRM_ITEM_JEWEL_USED";
    public static final String PRM_ITEM_JEWEL_USED_TIME          = "PRM_ITEM_JEWEL_USED_TIME";
    public static final String PRM_ITEM_TOY_USED                 = "PRM_ITEM_TOY_USED";

    /**
     * These keys keep the ITEM prefix. PRM_FOOD_USED and PRM_FOOD_USED_TIME below are different
     * strings, so the two pairs address different entries even inside the same file.
     */
    public static final String PRM_ITEM_FOOD_USED                = "PRM_ITEM_FOOD_USED";
    public static final String PRM_ITEM_FOOD_USED_TIME           = "PRM_ITEM_FOOD_USED_TIME";

    /**
     * This is a single count key with no item suffix.
     */
    public static final String PRM_ITEM_CNT                      = "PRM_ITEM_CNT";

    /**
     * The third key, USED_CATCH, extends the same USED pattern and exists only for food.
     */
    public static final String PRM_FOOD_USED                      = "PRM_FOOD_USED";
    public static final String PRM_FOOD_USED_TIME                 = "PRM_FOOD_USED_TIME";
    public static final String PRM_FOOD_USED_CATCH                = "PRM_FOOD_USED_CATCH";

    /**
     * The value spells COMPELE just as the identifier does, so the stored key is that exact
     * string.
     */
    public static final String PRM_KABURIMON_CATCH                = "PRM_KABURIMON_CATCH";
    public static final String PRM_KABURIMON_OPEN                 = "PRM_KABURIMON_OPEN";
    public static final String PRM_KABURIMON_COMPELE                 = "PRM_KABURIMON_COMPELE";
    public static final String PRM_KABURIMON_LOOK                 = "PRM_KABURIMON_LOOK";

    /**
     * This is the one key that puts REMAIN before KABURIMON.
     */
    public static final String PRM_REMAIN_KABURIMON                = "PRM_REMAIN_KABURIMON";

    /**
     * These keys share their suffixes with the file names NAME_TOTAL_POINT and NAME_TOTAL_TICKET,
     * but the PRM_ prefix keeps each string distinct.
     */
    public static final String PRM_TOTAL_POINT                    = "PRM_TOTAL_POINT";
    public static final String PRM_TOTAL_TICKET                   = "PRM_TOTAL_TICKET";

    /**
     * The mission keys have no number. Per-mission numbering exists only among the
     * NAME_MISSION_TUTORIAL_ file names.
     */
    public static final String PRM_MISSION_CLEAR                  = "PRM_MISSION_CLEAR";
    public static final String PRM_MISSION_GAIN                   = "PRM_MISSION_GAIN";

    /**
     * The third bonus key carries digits and underscores in both its identifier and its value,
     * which match exactly. CHAIN_CNT is the only count key among the bonus keys.
     */
    public static final String PRM_BONUS_LOGIN                    = "PRM_BONUS_LOGIN";
    public static final String PRM_BONUS_SNS                      = "PRM_BONUS_SNS";
    public static final String PRM_BONUS_V_1_0_7                  = "PRM_BONUS_V_1_0_7";
    public static final String PRM_BONUS_CHAIN_CNT                = "PRM_BONUS_CHAIN_CNT";

    /**
     * There are four amenity keys: a plain code, a SELF code, an OTHER code and GAIN.
     */
    public static final String PRM_AMENITY_CODE                   = "PRM_AMENITY_CODE";
    public static final String PRM_AMENITY_SELF_CODE              = "PRM_AMENITY_SELF_CODE";
    public static final String PRM_AMENITY_OTHER_CODE             = "PRM_AMENITY_OTHER_CODE";
    public static final String PRM_AMENITY_GAIN                   = "PRM_AMENITY_GAIN";

    /**
     * The token and the token secret are stored under two separate keys, and AVAILABLE is a third
     * key next to them.
     */
    public static final String PRM_TWITTER_OAUTH_TOKEN            = "PRM_TWITTER_OAUTH_TOKEN";
    public static final String PRM_TWITTER_OAUTH_TOKEN_SECRET     = "PRM_TWITTER_OAUTH_TOKEN_SECRET";
    public static final String PRM_TWITTER_OAUTH_AVAILABLE        = "PRM_TWITTER_OAUTH_AVAILABLE";

    /**
     * There is one key each for help and for ads, matching the NAME_HELP and NAME_ADS file names
     * declared first in the class.
     */
    public static final String PRM_HELP_FIRST                   = "PRM_HELP_FIRST";

    public static final String PRM_ADS_XML                   = "PRM_ADS_XML";

    /**
     * The mall keys pair OPEN and BOUGHT with one USED key per mall kind. There is no DEFAULT key
     * to match NAME_MALL_DEFAULT.
     */
    public static final String PRM_MALL_OPEN                   = "PRM_MALL_OPEN";
    public static final String PRM_MALL_BOUGHT                   = "PRM_MALL_BOUGHT";
    public static final String PRM_MALL_HOTEL_USED                   = "PRM_MALL_HOTEL_USED";
    public static final String PRM_MALL_RESTAURANT_USED                   = "PRM_MALL_RESTAURANT_USED";
    public static final String PRM_MALL_LANDMARK_USED                   = "PRM_MALL_LANDMARK_USED";

    /**
     * This is a single key with no matching NAME_ file constant.
     */
    public static final String PRM_SOUND                        = "PRM_SOUND";

    /**
     * This value spells its own identifier, unlike the fifty numbered amenity names that follow.
     */
    public static final String NAME_AMENITY = "NAME_AMENITY";
    /**
     * The value is "NAME_ITEM_01", the same string as NAME_ITEM_01. Equal string literals are
     * interned in Java, so the two fields are even the same object, and neither equals nor == can
     * tell them apart. A lookup through either one reaches the same file.
     */
    public static final String NAME_AMENITY_01      = "NAME_ITEM_01";
    public static final String NAME_AMENITY_02      = "NAME_ITEM_02";
    public static final String NAME_AMENITY_03      = "NAME_ITEM_03";
    public static final String NAME_AMENITY_04      = "NAME_ITEM_04";
    public static final String NAME_AMENITY_05      = "NAME_ITEM_05";
    public static final String NAME_AMENITY_06      = "NAME_ITEM_06";
    public static final String NAME_AMENITY_07      = "NAME_ITEM_07";
    public static final String NAME_AMENITY_08      = "NAME_ITEM_08";
    public static final String NAME_AMENITY_09      = "NAME_ITEM_09";
    public static final String NAME_AMENITY_10      = "NAME_ITEM_10";
    public static final String NAME_AMENITY_11      = "NAME_ITEM_11";
    public static final String NAME_AMENITY_12      = "NAME_ITEM_12";
    public static final String NAME_AMENITY_13      = "NAME_ITEM_13";
    public static final String NAME_AMENITY_14      = "NAME_ITEM_14";
    /**
     * From here on the values go from "NAME_ITEM_15" to "NAME_ITEM_50". This class declares no
     * NAME_ITEM_ constant for those strings, so these amenity fields are their only names in this
     * class.
     */
    public static final String NAME_AMENITY_15      = "NAME_ITEM_15";
    public static final String NAME_AMENITY_16      = "NAME_ITEM_16";
    public static final String NAME_AMENITY_17      = "NAME_ITEM_17";
    public static final String NAME_AMENITY_18      = "NAME_ITEM_18";
    public static final String NAME_AMENITY_19      = "NAME_ITEM_19";
    public static final String NAME_AMENITY_20      = "NAME_ITEM_20";
    public static final String NAME_AMENITY_21      = "NAME_ITEM_21";
    public static final String NAME_AMENITY_22      = "NAME_ITEM_22";
    public static final String NAME_AMENITY_23      = "NAME_ITEM_23";
    public static final String NAME_AMENITY_24      = "NAME_ITEM_24";
    public static final String NAME_AMENITY_25      = "NAME_ITEM_25";
    public static final String NAME_AMENITY_26      = "NAME_ITEM_26";
    public static final String NAME_AMENITY_27      = "NAME_ITEM_27";
    public static final String NAME_AMENITY_28      = "NAME_ITEM_28";
    public static final String NAME_AMENITY_29      = "NAME_ITEM_29";
    public static final String NAME_AMENITY_30      = "NAME_ITEM_30";
    public static final String NAME_AMENITY_31      = "NAME_ITEM_31";
    public static final String NAME_AMENITY_32      = "NAME_ITEM_32";
    public static final String NAME_AMENITY_33      = "NAME_ITEM_33";
    public static final String NAME_AMENITY_34      = "NAME_ITEM_34";
    public static final String NAME_AMENITY_35      = "NAME_ITEM_35";
    public static final String NAME_AMENITY_36      = "NAME_ITEM_36";
    public static final String NAME_AMENITY_37      = "NAME_ITEM_37";
    public static final String NAME_AMENITY_38      = "NAME_ITEM_38";
    public static final String NAME_AMENITY_39      = "NAME_ITEM_39";
    public static final String NAME_AMENITY_40      = "NAME_ITEM_40";
    public static final String NAME_AMENITY_41      = "NAME_ITEM_41";
    public static final String NAME_AMENITY_42      = "NAME_ITEM_42";
    public static final String NAME_AMENITY_43      = "NAME_ITEM_43";
    public static final String NAME_AMENITY_44      = "NAME_ITEM_44";
    public static final String NAME_AMENITY_45      = "NAME_ITEM_45";
    public static final String NAME_AMENITY_46      = "NAME_ITEM_46";
    public static final String NAME_AMENITY_47      = "NAME_ITEM_47";
    public static final String NAME_AMENITY_48      = "NAME_ITEM_48";
    public static final String NAME_AMENITY_49      = "NAME_ITEM_49";
    /**
     * This is the fiftieth and last amenity name. Its two-digit, zero-padded suffix follows the
     * same format as all the others, and adding a fifty-first would keep that format.
     */
    public static final String NAME_AMENITY_50      = "NAME_ITEM_50";

    /**
     * Being the only constructor and private, it stops any instance from being created outside
     * this class. It also blocks subclassing from outside, so the constants are used through the
     * class name only.
     */
    private PreferenceDefine()
    {
        // 何も処理はしない
    }
}
