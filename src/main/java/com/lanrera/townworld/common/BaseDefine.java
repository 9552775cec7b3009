/*
 * Gathers app-wide constants in a class that its private constructor keeps from being
 * instantiated. BaseActivity reads the analytics account and the ANA_ keys for custom variables
 * and events, URL_CURRENT_DATE for its date fetch, and ADMOB_PUBLISHER_ID for its banner.
 * GIFT_FILE_FMT and TEMP_FILE_FMT are format strings whose %s takes a leading directory path. The
 * mission reward and amenity groups each use the codes 0, 1 and 2, and the bonus group uses 0 and
 * 1, so a code means something only within its group. Each field is a static final primitive or
 * String literal, so Java copies the values into the classes that use them, and a change needs
 * those classes recompiled.
 */
package com.lanrera.townworld.common;

/**
 * 全体の定義を管理する。
 *
 */
public class BaseDefine {

    /** コンストラクタ */
    private BaseDefine() {}

    /** ギフトファイルフォーマット */
    public static final String GIFT_FILE_FMT = "%s/lanrera/nekotown-w";
    /** テンポラリファイルフォーマット */
    public static final String TEMP_FILE_FMT = "%s/lanrera/temp";
    /** ギフトファイルタイトル */
    public static final String SAVE_FILE_TITLE = "nekotown-w";
    /** kiracoordinatorパッケージ名 */
    public static final String PACKAGE_COORDINATOR = "com.lanrera.kiracoordinator";
    /** townパッケージ名 */
    public static final String PACKAGE_TOWN = "com.lanrera.town";
    /** hankoパッケージ名 */
    public static final String PACKAGE_HANKO = "com.lanrera.hanko";
    /** facebookパッケージ名 */
    public static final String PACKAGE_FACEBOOK = "com.facebook.katana";

    /** 画面状態・・・猫1 */
    public static final int CAT_CHARA01 = 0;
    /** 画面状態・・・猫2 */
    public static final int CAT_CHARA02 = 1;
    /** 画面状態・・・猫3 */
    public static final int CAT_CHARA03 = 2;
    /** 画面状態・・・猫4 */
    public static final int CAT_CHARA04 = 3;

    /**
     * Passed as the third argument of the AdView constructor in BaseActivity.onStart, which builds
     * a BANNER-size ad with it on every start of a screen that has an adsLayout.
     */
    public static final String ADMOB_PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";

    /** ボーナス獲得ポイント */
    public static final int BONUS_POINT_ID = 0;
    /** ボーナス獲得チケット */
    public static final int BONUS_TICKET_ID = 1;

    /** 報酬タイプ・・・ポイント */
    public static final int MISSION_GAIN_TYPE_POINT = 0;
    /** 報酬タイプ・・・チケット */
    public static final int MISSION_GAIN_TYPE_TICKET = 1;
    /** 報酬タイプ・・・アイテム */
    public static final int MISSION_GAIN_TYPE_ITEM = 2;

    /** アミニティタイプ・・・ポイント */
    public static final int AMENITY_TYPE_POINT = 0;
    /** アミニティタイプ・・・チケット */
    public static final int AMENITY_TYPE_TICKET = 1;
    /** アミニティタイプ・・・アイテム */
    public static final int AMENITY_TYPE_ITEM = 2;

    /** ごはんクリック時の状態変化・・・300 */
    public static final long MAP_CNT_STATE01 = 300;
    /** ごはんクリック時の状態変化・・・500 */
    public static final long MAP_CNT_STATE02 = 500;
    /** ごはんクリック時の状態変化・・・1000 */
    public static final long MAP_CNT_STATE03 = 1000;
    /** ごはんクリック時の状態変化・・・2000 */
    public static final long MAP_CNT_STATE04 = 2000;
    /** ごはんクリック時の状態変化・・・3000 */
    public static final long MAP_CNT_STATE05 = 3000;

    /**
     * RARE_OPEN01 to RARE_OPEN03 are long values rising 1000, 1200 and 1500, in ascending order
     * like the MAP_CNT_STATE series above.
     */
    public static final long RARE_OPEN01 = 1000;
    public static final long RARE_OPEN02 = 1200;
    public static final long RARE_OPEN03 = 1500;

    /** 広告表示URL */
    public static final String ADS_URL = "http://www.vendor.example/ads/controller/adskiraphoto.xml";
    /** 広告表示フラグON */
    public static final String ADS_DISP_ON = "1";
    /** 広告表示フラグパラメータ */
    public static final String KEY_ADS_DISP = "disp";
    /** 広告表示URLパラメータ */
    public static final String KEY_ADS_URL = "url";
    /** AnalyticsのアカウントID */
    public static final String ANALYTICS_ACCOUNT = "UA-00000000-0";
    /** Analyticsカスタム設定番号1 */
    public static final int ANA_CUSTOM_1 = 1;
    /** Analyticsのカスタム変数値 バージョンの値 */
    public static final String ANA_CUSTOM_1_VERSION = "Android Ver";
    /** Analyticsカスタム設定番号2 */
    public static final int ANA_CUSTOM_2 = 2;
    /** Analyticsのカスタム変数値 モデルの値 */
    public static final String ANA_CUSTOM_2_MODEL = "Model Name";
    /** Analyticsカスタム設定番号3 */
    public static final int ANA_CUSTOM_3 = 3;
    /** Analyticsのカスタム変数値 アプリバージョン（code）の値 */
    public static final String ANA_CUSTOM_3_VER_CODE = "App Version Code";
    /** Analyticsカスタム設定番号4 */
    public static final int ANA_CUSTOM_4 = 4;
    /** Analyticsのカスタム変数値 アプリバージョン（name）の値 */
    public static final String ANA_CUSTOM_4_VER_NAME = "App Version Name";
    /** Analyticsのカテゴリ集め */
    public static final String ANA_CATEGORY_COLLECT = "collect";
    /** Analyticsのアクションメール */
    public static final String ANA_ACTION_MAIL = "mail";
    /** Analyticsのアクションツイッター */
    public static final String ANA_ACTION_TWITTER = "twitter";
    /** Analyticsのアクションセーブ */
    public static final String ANA_ACTION_SAVE = "save";
    /** Analyticsのアクションショー */
    public static final String ANA_ACTION_SHOW = "show";
    /** Analyticsのアクション完成 */
    public static final String ANA_ACTION_COMPLATE = "complate";
    /** Analyticsのラベル状態：ON */
    public static final String ANA_LABEL_ON = "on";
    /** Analyticsのカテゴリボーナス */
    public static final String ANA_CATEGORY_BONUS = "bonus";

    /** URL：アプリ紹介ページ */
    public static final String URL_MORE_APP = "http://www.vendor.example/moreapp/app.php?d=0&p=1&a=1&e=1";
    /** URL：広告表示情報格納サーバ */
    public static final String BANNER_URL = "http://www.vendor.example/moreapp/bnr01.htm";
    /** URL：ブログページ */
    public static final String URL_BLOG = "http://blog.vendor.example/";
    /** URL：プロフィールページ */
    public static final String URL_PROFILE = "http://www.vendor.example/profile/index.htm";
    /** URL：共通日付取得URL */
    public static final String URL_CURRENT_DATE = "http://www.vendor.example/appdata/common/date.php";
    /** URL：FacebookページURL*/
    public static final String URL_FACEBOOK = "http://www.facebook.com/pages/vendor/100000000000000";

    /** URL：Facebookアプリ用ページURL*/
    public static final String URL_PAGE_FACEBOOK = "fb://page/100000000000000";
    /** URL：ヘルプ画面URL*/
    public static final String URL_HELP = "http://www.vendor.example/apps/nekotown-w/sp/help.htm";

    /** ITEMタイプ・・・おもちゃ */
    public static final String ITEM_TYPE_TOY = "ITEM_TYPE_TOY";
    /** ITEMタイプ・・・宝石 */
    public static final String ITEM_TYPE_JEWEL = "ITEM_TYPE_JEWEL";
    /** ITEMタイプ・・・食べ物 */
    public static final String ITEM_TYPE_FOOD = "ITEM_TYPE_FOOD";
    /** ITEMタイプ・・・解読*/
    public static final String ITEM_TYPE_DECIPHER = "ITEM_TYPE_DECIPHER";
    /** ITEMタイプ・・・お出かけ */
    public static final String ITEM_TYPE_BECK = "ITEM_TYPE_BECK";
    /** ITEMタイプ・・・遠くへ */
    public static final String ITEM_TYPE_AWAY = "ITEM_TYPE_AWAY";
}
