/*
 * Holds the fixed layout numbers of the game screen: positions and sizes in units of a 480-wide
 * base screen, the widths of texture regions that sprites read (the *_GL_* values, for example
 * CHARA_GL_WIDTH as the character's texWidth), and the return codes that GameActivity.onTouch
 * compares with the renderer's actionUp result. Positions and sizes fit together by arithmetic:
 * the five footer buttons at X 0, 96, 192, 288 and 384 are each FOOTER_BTN_WIDTH 96 wide and so
 * end at 480, BASE_WIDHT. The time bar background is 440 by 40 at Y 252 against the bar's 432 by
 * 32 at Y 256, 8 units larger each way and starting 4 lower. ONE_HOUR is 3600, the number of
 * seconds in an hour.
 */
package com.lanrera.townworld.game;

/**
 * ゲーム定義クラス
 */
public class GameDefine {

    /**
     * The private constructor prevents instances, so the class is only used through its static
     * constants.
     */
    private GameDefine() {}

    /** 画面の基準幅 */
    public static final int BASE_WIDHT = 480;
    /** キャラクター総数 */
    public static final int CHARA_TOTAL_COUNT = 15;
    /** キャラクター初期数 */
    public static final int CHARA_DEFAULT_COUNT = 9;
    /** 出現カウントの初期設定 */
    public static final int DEFUALT_ADVENT_COUNT = 40;

    /** 餌幅 */
    public static final int FOOD_GL_WIDTH = 256;
    /** シルエット幅 */
    public static final int SIHOUETTE_GL_WIDTH = 64;
    /** 餌幅 */
    public static final int ITEM_FOOD_GL_WIDTH = 32;
    /** おもちゃ幅 */
    public static final int ITEM_TOY_GL_WIDTH = 64;
    /** 宝石幅 */
    public static final int ITEM_JEWEL_GL_WIDTH = 64;
    /** ミッションボタン幅 */
    public static final int MISSION_BTN_GL_WIDTH = 256;

    /** キャラクター幅 */
    public static final int CHARA_WIDTH = 64;
    /** キャラクター高さ */
    public static final int CHARA_HEIGHT = 128;
    /** キャラクター幅 */
    public static final int CHARA_GL_WIDTH = 64;
    /** キャラクター高さ */
    public static final int CHARA_GL_HEIGHT = 128;
    /** シルエット幅 */
    public static final int SIHOUETTE_WIDTH = 64;
    /** シルエット高さ */
    public static final int SIHOUETTE_HEIGHT = 128;

    /** シルエットX */
    public static final int SIHOUETTE_X = 436;
    /** シルエットY */
    public static final int SIHOUETTE_Y = 260;
    /** シルエットY */
    public static final int SIHOUETTE2_Y = 380;

    /** 餌表示X座標 */
    public static final int FOOD_X = 298;
    /** 餌表示Y座標 */
    public static final int FOOD_Y = 165;
    /** 餌文字列幅 */
    public static final int FOOD_WIDTH = 182;
    /** 餌文字列高さ */
    public static final int FOOD_HEIGHT = 92;
    /** かぶりものX座標 */
    public static final int KABURIMON_X = 0;
    /** かぶりものY座標 */
    public static final int KABURIMON_Y = 64;
    /** かぶりもの幅 */
    public static final int KABURIMON_GL_WIDTH = 64;
    /** かぶりもの高さ */
    public static final int KABURIMON_GL_HEIGHT = 64;
    /** かぶりもの幅 */
    public static final int KABURIMON_WIDTH = 64;
    /** かぶりもの高さ */
    public static final int KABURIMON_HEIGHT = 64;

    /** 所持ポイント背景の幅 */
    public static final int POINT_BG_WIDTH = 292;
    /** 所持ポイント背景の高さ */
    public static final int POINT_BG_HEIGHT = 66;
    /** 所持ポイント背景のX */
    public static final int POINT_BG_X = 4;
    /** 所持ポイント背景のY */
    public static final int POINT_BG_Y = 172;
    /** 所持ポイント表示X座標 */
    public static final int POINT_X = 81;
    /** 所持ポイント表示Y座標 */
    public static final int POINT_Y = 189;
    /** 所持ポイント文字列幅 */
    public static final int POINT_GL_WIDTH = 26;
    /** 所持ポイント文字列高さ */
    public static final int POINT_HEIGHT = 32;

    /** 所持ポイント文字列幅 */
    public static final int POINT_WIDTH = 26;
    /** 餌ヘルプX座標 */
    public static final int FOOD_HELP_X = 357;
    /** 餌ヘルプY座標 */
    public static final int FOOD_HELP_Y = 203;
    /**
     * 10 units below FOOD_HELP_Y (203 - 10 = 193).
     */
    public static final int FOOD_HELP_MOVE_Y = 193;
    /** 餌ヘルプ幅 */
    public static final int FOOD_HELP_WIDTH = 64;
    /** 餌ヘルプ高さ */
    public static final int FOOD_HELP_HEIGHT = 64;

    /** ミッションボタンY座標 */
    public static final int MISSION_BTN_Y = 7;
    /** ミッションボタン幅 */
    public static final int MISSION_BTN_WIDTH = 150;
    /** ミッションボタン高さ */
    public static final int MISSION_BTN_HEIGHT = 48;

    /** 帰還 */
    public static final int RETURN_NORMAL = 0;
    /** コレクション画面へ帰還 */
    public static final int RETURN_COLLECT = 1;
    /** マール画面へ帰還 */
    public static final int RETURN_MALL = 2;
    /** 餌画面へ帰還 */
    public static final int RETURN_FOOD = 3;
    /** マップ画面へ帰還 */
    public static final int RETURN_MAP = 4;
    /** ETC画面へ帰還 */
    public static final int RETURN_ETC = 5;
    /** アイテム画面へ帰還 */
    public static final int RETURN_ITEM = 6;
    /** ミッション画面へ帰還 */
    public static final int RETURN_MISSION = 7;

    /** コレクションボタンX */
    public static final int COLLECT_BTN_X = 0;
    /** コレクションボタンY座標 */
    public static final int COLLECT_BTN_Y = 75;
    /** マールボタンX */
    public static final int MALL_BTN_X = 96;
    /** マールボタンY座標 */
    public static final int MALL_BTN_Y = 75;
    /** アイテムボタンX */
    public static final int ITEM_BTN_X = 192;
    /** アイテムボタンY座標 */
    public static final int ITEM_BTN_Y = 75;
    /** その他ボタンX */
    public static final int ETC_BTN_X = 384;
    /** その他ボタンY座標 */
    public static final int ETC_BTN_Y = 75;
    /** マップボタンX */
    public static final int MAP_BTN_X = 288;
    /** マップ表示Y座標 */
    public static final int MAP_BTN_Y = 75;
    /** ボタン幅 */
    public static final int FOOTER_BTN_WIDTH = 96;
    /** ボタン幅 */
    public static final int FOOTER_BTN_GL_WIDTH = 128;
    /** ボタン高さ */
    public static final int FOOTER_BTN_HEIGHT = 90;

    /** マール幅 */
    public static final int MALL_WIDTH = 128;
    /** マール高さ */
    public static final int MALL_HEIGHT = 128;
    /** レストランX */
    public static final int MALL_RESTAURANT_X = 297;
    /** レストランY */
    public static final int MALL_RESTAURANT_Y = 207;
    /** モニュメントX */
    public static final int MALL_MONUMENT_X = 176;
    /** モニュメントY */
    public static final int MALL_MONUMENT_Y = 151;
    /** ホテルX */
    public static final int MALL_HOTEL_X = 55;
    /** ホテルY */
    public static final int MALL_HOTEL_Y = 207;

    /** アイテム幅 */
    public static final int ITEM_JEWEL_WIDTH = 60;
    /** アイテム高さ */
    public static final int ITEM_JEWEL_HEIGHT = 60;
    /** アイテムのY座標 */
    public static final int ITEM_JEWEL_Y = 246;

    /** アイテム幅 */
    public static final int ITEM_TOY_WIDTH = 60;
    /** アイテム高さ */
    public static final int ITEM_TOY_HEIGHT = 60;
    /** アイテムのY座標 */
    public static final int ITEM_TOY_Y = 246;

    /** アイテム幅 */
    public static final int ITEM_FOOD_WIDTH = 32;
    /** アイテム高さ */
    public static final int ITEM_FOOD_HEIGHT = 40;
    /** アイテムのY座標 */
    public static final int ITEM_FOOD_Y = 256;

    /**
     * 64 by 64, the same size as the headgear and the food help image.
     */
    public static final int ITEM_BECK_WIDTH = 64;
    public static final int ITEM_BECK_HEIGHT = 64;
    /**
     * Same Y as MALL_RESTAURANT_Y and MALL_HOTEL_Y, 207.
     */
    public static final int ITEM_BECK_Y = 207;

    /**
     * Same width, height and Y as the ITEM_BECK values.
     */
    public static final int ITEM_AWAY_WIDTH = 64;
    public static final int ITEM_AWAY_HEIGHT = 64;
    public static final int ITEM_AWAY_Y = 207;

    /** タイムバー幅 */
    public static final int TIMEBAR_WIDTH = 432;
    /** タイムバー高さ */
    public static final int TIMEBAR_HEIGHT = 32;
    /** タイムバーY座標 */
    public static final int TIMEBAR_Y = 256;

    /** タイムバー幅 */
    public static final int TIMEBAR_GL_WIDTH = 512;
    /** タイムバー背景幅 */
    public static final int TIMEBAR_BG_WIDTH = 440;
    /** タイムバー背景高さ */
    public static final int TIMEBAR_BG_HEIGHT = 40;
    /** タイムバー背景Y座標 */
    public static final int TIMEBAR_BG_Y = 252;

    /** 一時間 */
    public static final int ONE_HOUR = 3600;
}
