/*
 * Drives the OpenGL game screen. onSurfaceCreated loads and places each sprite, scaled by rate.
 * onDrawFrame first works out item effects, the food timer and how many characters show, using
 * values kept in preferences, then draws from the background up to the footer buttons. The touch
 * methods turn presses into button results and character catches. foodEntity comes from
 * setFoodEntity, and charaCnt, totalCatchCnt, catchCnt and totalAwayCnt are reset by the refresh
 * methods that onSurfaceChanged calls, then advanced each frame and on each catch. actionUp only
 * reports a button that actionDown marked as pressed, and onStopRender saves the visible
 * characters for onSurfaceCreated to restore.
 */
package com.lanrera.townworld.game;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.FoodEntity;
import com.lanrera.townworld.common.ItemManager;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.common.MallManager;
import com.lanrera.util.gl.Sprite2D;
import com.lanrera.util.gl.SpriteText;
import com.lanrera.util.object.ObjectUtil;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.view.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * ゲーム画面のOpenGL描画制御
 */
public class GameRenderer implements GLSurfaceView.Renderer {
	/** リソース（背景） */
	private Sprite2D bgImg = new Sprite2D();
	/** リソース（キャラクター）表示最大数は15体 */
	private GameCharaSprite[] charaImgs = new GameCharaSprite[GameDefine.CHARA_TOTAL_COUNT];
	/** リソース（時間バー背景） */
	private Sprite2D timeBarBgImg = new Sprite2D();
	/** リソース（時間バー） */
	private Sprite2D timeBarImg = new Sprite2D();
	/** リソース（ポイント背景） */
	private Sprite2D pointBgImg = new Sprite2D();
	/** リソース（ポイント数） */
	private SpriteText pointTxt = new SpriteText();
	/** リソース（食事エフェクト） */
	private Sprite2D foodImg = new Sprite2D();
	/** リソース（食事エフェクト） */
	private Sprite2D foodHelpImg = new Sprite2D();
	/** リソース（えさアイテムエフェクト） */
	private Sprite2D itemFoodImg = new Sprite2D();
	/** リソース（おもちゃアイテムエフェクト） */
	private Sprite2D itemToyImg = new Sprite2D();
	/** リソース（どこでもおうちアイテムエフェクト） */
	private Sprite2D itemBeckImg = new Sprite2D();
	/** リソース（たからのたまアイテムエフェクト） */
	private Sprite2D itemJewelImg = new Sprite2D();
	/** リソース（きになるよアイテムエフェクト） */
	private Sprite2D itemAwayImg = new Sprite2D();
	/** リソース（モニュメント） */
	private Sprite2D monumentImg = new Sprite2D();
	/** リソース（ホテル） */
	private Sprite2D hotelImg = new Sprite2D();
	/** リソース（レストラン） */
	private Sprite2D restaurantImg = new Sprite2D();
	/** リソース（コレクションボタン） */
	private Sprite2D collectBtnImg = new Sprite2D();
	/** リソース（モールボタン） */
	private Sprite2D mallBtnImg = new Sprite2D();
	/** リソース（アイテムボタン） */
	private Sprite2D itemBtnImg = new Sprite2D();
	/** リソース（地図ボタン） */
	private Sprite2D mapBtnImg = new Sprite2D();
	/** リソース（そのほかボタン） */
	private Sprite2D etcBtnImg = new Sprite2D();
	/** リソース（ミッションボタン） */
	private Sprite2D missionBtnImg = new Sprite2D();
	/** リソース（特定条件表示） */
	private Sprite2D silhouetteImg = new Sprite2D();
	/** リソース（特定条件表示２） */
	private Sprite2D silhouette2Img = new Sprite2D();
	/** アニメーションカウンター(すべてをアニメーションに利用する) */
	private int animCnt = 0;
	/** 獲得ポイント */
	private long totalPt = 0;
	/** 総キャラクター数 */
	private int charaCnt = 0;
	/** 食事毎のキャッチ数 */
	private int totalCatchCnt = 0;
	/** 全体のキャッチ数 */
	private int catchCnt = 0;
	/** 全体のおでかけ数 */
	private int totalAwayCnt = 0;
	/** 表示率 */
	private float rate = 0;
	/** 利用食事 */
	private FoodEntity foodEntity = null;
	/** SoundPool */
	private SoundPool sound;
	/** Context */
	private Context ctx;
	/** Width */
	private int width;
	/** Height */
	private int height;
	/** SE再生ID(キャラクター捕獲) */
	private int catvoiceId;
	/** SE再生ID(UiButtonクリック) */
	private int touchId;

	/**
	 * コンストラクタ
	 * @param ctx Context
	 * @param width 表示領域の幅
	 * @param height 表示領域の高さ
	 */
	public GameRenderer(Context ctx, int width, int height) {
		// The context must be a BaseActivity, because initBGM and actionUp cast it that way, and
		// catchKaburimon also casts it to Activity to post its dialog.
		this.ctx = ctx;
		this.width = width;
		this.height = height;
		// rate maps design units to pixels and scales every sprite size and position set in
		// onSurfaceCreated; a screen twice the base width gives rate 2.0. These sizes stay fixed,
		// because onSurfaceChanged does not store its own width and height.
		rate = width / (float) GameDefine.BASE_WIDHT;
		// Runs here so the sound pool and both sound ids exist before the first touch; with sound
		// off, sound stays null and both ids keep their default of 0.
		initBGM();
	}

	/**
	 * Each frame first updates visibility, texture offsets and counters from preferences, then
	 * draws, so every change made here shows in the same frame. Because items are read from
	 * preferences every frame, an item recorded elsewhere appears on the next frame.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		// どこでもおうちアイテム
		String itemBeckId = PreferenceUtil.getString(
				ctx.getApplicationContext(),
				"NAME_USED",
				"PRM_ITEM_BECK_USED",
				null);
		// Each timed item works the same way: an id and a start time are stored. While the id is
		// set and the start time is positive, the effect shows until its limit; after that it is
		// hidden and the id is cleared, so later frames take the else branch. A zero start time
		// leaves visibility as the last frame set it.
		if (itemBeckId != null) {
			long itemTime = PreferenceUtil.getLong(
					ctx.getApplicationContext(),
					"NAME_USED",
					"PRM_ITEM_BECK_USED_TIME",
					0L);
			// 使用時間から60分まで有効
			long elapsedTime = (System.currentTimeMillis() - itemTime) / 1000;
			if (itemTime > 0) {
				// elapsedTime is in seconds, so ONE_HOUR is compared here as a count of seconds.
				if (elapsedTime < GameDefine.ONE_HOUR) {
					// refreshCharaCount, called below, reads this flag, so setting it before that
					// call is what raises the character cap in this same frame.
					itemBeckImg.visible = true;
				} else {
					// 1時間後に画像を非表示に
					itemBeckImg.visible = false;
					// 使用アイテムID削除
					PreferenceUtil.setString(
							ctx.getApplicationContext(),
							"NAME_USED",
							"PRM_ITEM_BECK_USED",
							null);
				}
			}
		} else {
			itemBeckImg.visible = false;
		}

		// おでかけアイテム
		String itemAwayId = PreferenceUtil.getString(
				ctx.getApplicationContext(),
				"NAME_USED",
				"PRM_ITEM_AWAY_USED",
				null);
		if (itemAwayId != null) {
			long itemTime = PreferenceUtil.getLong(
					ctx.getApplicationContext(),
					"NAME_USED",
					"PRM_ITEM_AWAY_USED_TIME",
					0L);
			// 使用時間から24時間まで有効
			long elapsedTime = (System.currentTimeMillis() - itemTime) / 1000;
			if (itemTime > 0) {
				// 86400 seconds is 24 hours. While this effect is visible, the food-end logic
				// below neither hides all characters nor sends any away.
				if (elapsedTime < 86400) {
					itemAwayImg.visible = true;
				} else {
					// 24時間後に画像を非表示に
					itemAwayImg.visible = false;
					// 使用アイテムID削除
					PreferenceUtil.setString(
							ctx.getApplicationContext(),
							"NAME_USED",
							"PRM_ITEM_AWAY_USED",
							null);
				}
			}
		} else {
			itemAwayImg.visible = false;
		}

		// アイテムによるキャラ数の情報の変化
		refreshCharaCount();

		// 利用者の食事
		int timebarX = GameDefine.TIMEBAR_GL_WIDTH;
		// timebarX stays 512 when there is no food or its time is up; the food display check
		// below, timeBarImg.texX != TIMEBAR_GL_WIDTH, reads that value as no food running.
		if (foodEntity != null) {

			// foodEntity.getEffect() is the food's length in seconds, since it is compared with
			// elapsed seconds. limitTime is the number of seconds left, and it turns negative once
			// the food has run out.
			long settingTime = PreferenceUtil.getLong(
					ctx.getApplicationContext(),
					"NAME_USED",
					"PRM_FOOD_USED_TIME",
					0L);
			long elapsedTime = (System.currentTimeMillis() - settingTime) / 1000;

			// 残り秒数
			long limitTime = foodEntity.getEffect() - elapsedTime;
			// 過去の食事を確認するときなどは、effectタイムと経過タイムを合わせる
			if(limitTime < 0){
				// Clamping elapsed to the full length keeps adventNum at its final value after the
				// food ends. It also makes limitTime + elapsedTime equal 2×effect minus the real
				// elapsed time: with effect 3600 and 8000 s elapsed, limitTime is -4400, elapsed
				// becomes 3600 and the sum is -800.
				elapsedTime = foodEntity.getEffect();
			}

			// 秒数からバーの位置を絶対で算出
			if (limitTime > 0) {
				float time = (float) GameDefine.TIMEBAR_GL_WIDTH / foodEntity.getEffect();
				// The bar offset grows from 0 toward TIMEBAR_GL_WIDTH as time runs out. With
				// effect 3600 and 2700 s left, it is the full width minus three quarters of it,
				// which is a quarter of the width. When limitTime is 0 or less, the offset stays
				// at the full width.
				timebarX = GameDefine.TIMEBAR_GL_WIDTH - (int) (limitTime * time);
			}

			// おでかけアイテムで戻っていたり、戻る時間だったら全ての子供を隠す
			if ((limitTime + elapsedTime) <= 0 && !itemAwayImg.visible) {
				// 全ての子供を隠す
				for (int i = 0; i < charaCnt; i++) {
					// Reached when the food ended at least one full length ago, such as 8000 s
					// into a 3600 s food, and no away item is active. Every counted character is
					// hidden here, but catch flags are left unchanged.
					charaImgs[i].setVisible(false);
				}
				// マイナス項目は算出しない
			} else {
				// おでかけの引き算を入れる(アイテムがある場合は、おでかけしたわけではないので計算しない)
				if(limitTime < 0 && !itemAwayImg.visible){
					// After the food runs out, characters leave step by step. The hotel in use
					// adds its effect to that count, looked up with the same default id that
					// onSurfaceCreated uses.
					String hotelId = PreferenceUtil.getString(
							ctx.getApplicationContext(),
							"NAME_USED",
							"PRM_MALL_HOTEL_USED",
							"NAME_MALL_DEFAULT");
					// limitTime is negative here, so awayCnt drops by one for every twentieth of
					// the food's length past its end. With effect 3600 the step is 180 s, so 900 s
					// past the end gives -5 plus the hotel effect.
					int awayCnt =
							(int) (limitTime / (foodEntity.getEffect() / 20)) +
							GameUtil.getHotelEffect(hotelId);

					// totalAwayCnt holds, as a positive number, how many were sent away before, so
					// a negative sum is how many are still to go. With totalAwayCnt 0 and awayCnt
					// -5, five are hidden. On the next frame 5 + -5 is 0, so nothing happens until
					// awayCnt reaches -6.
					if( (totalAwayCnt + awayCnt) < 0 ){
						int cnt = 0;
						// Scans from the highest slot down and lowers cnt once for each visible
						// sprite it hides, stopping when cnt reaches the negative target. If too
						// few are visible, the scan just ends at slot 0.
						for (int i = charaCnt - 1; i >= 0; i--) {
							if(cnt <= (totalAwayCnt + awayCnt)) break;

							// キャラクター表示
							if( charaImgs[i].isVisible() ){
								charaImgs[i].setVisible(false);
								cnt--;
							}
						}
						// Storing the total sent away, not just the number hidden now, keeps the
						// next frame's check relative to this one.
						totalAwayCnt = -awayCnt;
					}
				}

				// 現在時間からキャラクター数を算出
				int adventNum = (int) (elapsedTime / (foodEntity.getEffect() / GameUtil.getAdventCount(ctx)));
				// adventNum is how many characters should have arrived so far: the elapsed time
				// divided by the time per arrival. With effect 3600 and an advent count of 12, one
				// arrives every 300 s, so 900 s gives 3. totalCatchCnt rises only on catches or
				// the cap below, so this branch runs every frame while arrivals are owed. The show
				// loop counts sprites that are already visible, so repeat runs add nothing once
				// enough are shown.
				if (adventNum > totalCatchCnt) {
					// 総キャッチ数から追加数算出
					int addNum = adventNum - totalCatchCnt;
					// 単純キャッチ数からStocker数超えチェック
					if (charaCnt < addNum) {
						// 「＋」である小さい値は、「＋」である値で再定義
						totalCatchCnt = adventNum - charaCnt;
						// 総キャラクター数からキャッチ数は差分へ変更
						PreferenceUtil.setInt(
								ctx.getApplicationContext(),
								"NAME_USED",
								"PRM_FOOD_USED_CATCH",
								totalCatchCnt);
					}
					// キャッチ数からStocker数超えチェック
					if (charaCnt < (catchCnt + addNum)) {
						// 「＋＋」であるのでマイナスである大きい値は、でかすぎるの自動調整
						int uncatchCnt = catchCnt + addNum - charaCnt;
						// Example of both caps: with charaCnt 9, adventNum 12 and totalCatchCnt 0,
						// addNum is 12 and totalCatchCnt becomes 3 and is saved. With catchCnt 0,
						// uncatchCnt is 3, so catchCnt becomes -3 and up to three caught sprites
						// are released. addNum keeps its value of 12.
						catchCnt -= uncatchCnt;
						// キャッチフラグのキャラクターから減らす
						int cnt = 0;
						// Clears catch flags from slot 0 upward; clearing the flag lets a hidden
						// slot be reused by the show loop below.
						for (int i = 0; i < charaCnt; i++) {
							if(cnt >= uncatchCnt) break;

							// 既に捕まえているキャラクターは逃す
							if( charaImgs[i].isCatchFlg() ){
								charaImgs[i].setCatchFlg(false);
								cnt++;
							}
						}
					}

					// キャラクター表示
					int cnt = 0;
					// Shows characters until addNum minus those away are visible among the first
					// charaCnt slots. Visible sprites count toward that target but are not reset,
					// and hidden caught ones are skipped, so a caught character keeps its slot
					// until its flag is cleared.
					for (int i = 0; i < charaCnt; i++) {
						if (cnt >= (addNum - totalAwayCnt)) break;

						// 表示中または捕獲済みのキャラクターは再初期化しない
						if (!charaImgs[i].isVisible() &&
								!charaImgs[i].isCatchFlg()) {
							// Both calls use this frame's gl on the render thread, so the reset
							// sprite is ready before the draw loop later in the same frame.
							charaImgs[i].init(gl, i);
							// 画像の初期化
							charaImgs[i].initKaburimon(gl, ctx.getApplicationContext());
							charaImgs[i].setVisible(true);
						}
						if( charaImgs[i].isVisible() ){
							cnt++;
						}
					}
				}
			}
		}

		// えさアイテムエフェクト
		String itemFoodId = PreferenceUtil.getString(
				ctx.getApplicationContext(),
				"NAME_USED",
				"PRM_ITEM_FOOD_USED", null);
		if (itemFoodId != null) {
			long itemTime = PreferenceUtil.getLong(
					ctx.getApplicationContext(),
					"NAME_USED",
					"PRM_ITEM_FOOD_USED_TIME",
					0L);
			// 使用時間から60分まで有効
			long elapsedTime = (System.currentTimeMillis() - itemTime) / 1000;
			if (itemTime > 0) {
				if (elapsedTime < GameDefine.ONE_HOUR) {
					itemFoodImg.visible = true;
					ItemManager im = ItemManager.getInstance(ctx.getApplicationContext());
					// The item's number picks a frame in a horizontal texture strip: number n
					// starts at n × ITEM_FOOD_GL_WIDTH, so number 2 begins two frame widths in.
					// The item is looked up again on every frame while the effect lasts.
					itemFoodImg.texX = im.getItem(itemFoodId).getNum() * GameDefine.ITEM_FOOD_GL_WIDTH;
				} else {
					// 1時間後に画像を非表示に
					itemFoodImg.visible = false;
					// 使用アイテムID削除
					PreferenceUtil.setString(
							ctx.getApplicationContext(),
							"NAME_USED",
							"PRM_ITEM_FOOD_USED",
							null);
				}
			}
		} else {
			itemFoodImg.visible = false;
		}

		// たからのたまエフェクト
		String itemJewelId = PreferenceUtil.getString(
				ctx.getApplicationContext(),
				"NAME_USED",
				"PRM_ITEM_JEWEL_USED",
				null);
		if (itemJewelId != null) {
			long itemTime = PreferenceUtil.getLong(
					ctx.getApplicationContext(),
					"NAME_USED",
					"PRM_ITEM_JEWEL_USED_TIME",
					0L);
			// 使用時間から60分まで有効
			long elapsedTime = (System.currentTimeMillis() - itemTime) / 1000;
			if (itemTime > 0) {
				if (elapsedTime < GameDefine.ONE_HOUR) {
					itemJewelImg.visible = true;
					ItemManager im = ItemManager.getInstance(ctx.getApplicationContext());
					// Picks the frame the same way as the food item, using the jewel strip's frame
					// width.
					itemJewelImg.texX = im.getItem(itemJewelId).getNum() * GameDefine.ITEM_JEWEL_GL_WIDTH;
				} else {
					// 1時間後に画像を非表示に
					itemJewelImg.visible = false;
					// 使用アイテムID削除
					PreferenceUtil.setString(
							ctx.getApplicationContext(),
							"NAME_USED",
							"PRM_ITEM_JEWEL_USED",
							null);
				}
			}
		} else {
			itemJewelImg.visible = false;
		}

		// 時間バーの表示設定
		timeBarImg.texX = timebarX;

		// 食事の表示設定
		if (foodEntity != null && timeBarImg.texX != GameDefine.TIMEBAR_GL_WIDTH) {
			// A food counts as running only when the bar offset has moved off the full width,
			// meaning some time is left. Its number then picks the food frame and the help prompt
			// is hidden. drawSilhouetteAnim reads a positive foodImg.texX as the same signal.
			foodImg.texX = foodEntity.getNum() * GameDefine.FOOD_GL_WIDTH;
			foodHelpImg.visible = false;
		} else {
			// With no running food, frame 0 shows with the help prompt and the toy item is
			// cleared, so the toy check below hides the toy in this same frame. A toy therefore
			// lasts only while a food is running.
			foodImg.texX = 0;
			foodHelpImg.visible = true;
			// 使用アイテムID削除
			PreferenceUtil.setString(
					ctx.getApplicationContext(),
					"NAME_USED",
					"PRM_ITEM_TOY_USED",
					null);
		}

		// おもちゃアイテムエフェクト
		String itemToyId = PreferenceUtil.getString(
				ctx.getApplicationContext(),
				"NAME_USED",
				"PRM_ITEM_TOY_USED",
				null);
		// 設定情報
		if (itemToyId != null) {
			ItemManager im = ItemManager.getInstance(ctx.getApplicationContext());
			// The toy has no stored time, so unlike the other items it ends only when cleared
			// above.
			itemToyImg.texX = im.getItem(itemToyId).getNum() * GameDefine.ITEM_TOY_GL_WIDTH;
			itemToyImg.visible = true;
		} else {
			itemToyImg.visible = false;
		}

		// アニメーションカウンタ
		animCnt++;

		// OpenGLバッファclear
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Sprite2Dの描画
		bgImg.draw(gl);
		monumentImg.draw(gl);
		hotelImg.draw(gl);
		restaurantImg.draw(gl);
		missionBtnImg.draw(gl);
		// viewChara counts the visible sprites in all slots, including those beyond charaCnt.
		// drawSilhouetteAnim compares it with charaCnt to decide whether to show its hint.
		int viewChara = 0;
		for(GameCharaSprite charaImg : charaImgs){
			charaImg.draw(gl);
			if( charaImg.isVisible() ) viewChara++;
		}
		timeBarBgImg.draw(gl);
		timeBarImg.draw(gl);
		pointBgImg.draw(gl);
		pointTxt.draw(gl, totalPt, 1f);
		foodImg.draw(gl);
		itemFoodImg.draw(gl);
		itemBeckImg.draw(gl);
		itemToyImg.draw(gl);
		itemJewelImg.draw(gl);
		itemAwayImg.draw(gl);
		drawSilhouetteAnim(gl, animCnt, viewChara);
		drawFoodHelpAnim(gl, animCnt);
		collectBtnImg.draw(gl);
		mallBtnImg.draw(gl);
		itemBtnImg.draw(gl);
		mapBtnImg.draw(gl);
		etcBtnImg.draw(gl);
	}

	/**
	 * GLSurfaceView calls this after onSurfaceCreated, so the sprites exist when refreshCatchCount
	 * clears their flags. refreshCharaCount runs first because that loop goes up to charaCnt. Each
	 * surface change reloads the point total and restarts the per-screen counters.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// 総獲得ポイントの再取得
		refreshTotalPoint();
		// 初期キャラクター数の設定
		refreshCharaCount();
		// キャッチ数のクリア
		refreshCatchCount();
		// 散歩数のクリア
		refreshAwayCount();
	}

	/**
	 * Runs on the render thread each time a new surface and GL context exist, so every texture is
	 * loaded here. Sizes and positions are design constants multiplied by rate.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// clear color
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		// about features
		gl.glDisable(GL10.GL_DITHER);
		// Depth test, alpha test and source-alpha blending are set once here and apply to every
		// sprite drawn later.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// リソースの読み込み（背景）
		bgImg.setTexture(gl, ctx.getResources(), R.drawable.game_bg_img);
		bgImg.setSize(width, height);

		// Each building's texture comes from the id stored in preferences, or the default id if
		// none is stored. A changed building therefore shows only after the surface is created
		// again.
		MallManager mm = MallManager.getInstance(ctx);

		// リソースの読み込み（ホテル）
		String hotelId = PreferenceUtil.getString(
				ctx,
				"NAME_USED",
				"PRM_MALL_HOTEL_USED",
				"NAME_MALL_DEFAULT");
		hotelImg.setTexture(gl, ctx.getResources(),
				mm.getHotel(hotelId).getIcon());
		hotelImg.setSize(GameDefine.MALL_WIDTH * rate, GameDefine.MALL_HEIGHT * rate);
		hotelImg.pos.x = GameDefine.MALL_HOTEL_X * rate;
		hotelImg.pos.y = height - GameDefine.MALL_HOTEL_Y * rate;

		// リソースの読み込み（モニュメント）
		String monumentId = PreferenceUtil.getString(
				ctx,
				"NAME_USED",
				"PRM_MALL_LANDMARK_USED",
				"NAME_MALL_DEFAULT");
		monumentImg.setTexture(gl, ctx.getResources(),
				mm.getLandmark(monumentId).getIcon());
		monumentImg.setSize(GameDefine.MALL_WIDTH * rate, GameDefine.MALL_HEIGHT * rate);
		monumentImg.pos.x = GameDefine.MALL_MONUMENT_X * rate;
		monumentImg.pos.y = height - GameDefine.MALL_MONUMENT_Y * rate;

		// リソースの読み込み（レストラン）
		String restaurantId = PreferenceUtil.getString(
				ctx,
				"NAME_USED",
				"PRM_MALL_RESTAURANT_USED",
				"NAME_MALL_DEFAULT");
		restaurantImg.setTexture(gl, ctx.getResources(),
				mm.getRestaurant(restaurantId).getIcon());
		restaurantImg.setSize(GameDefine.MALL_WIDTH * rate, GameDefine.MALL_HEIGHT * rate);
		restaurantImg.pos.x = GameDefine.MALL_RESTAURANT_X * rate;
		restaurantImg.pos.y = height - GameDefine.MALL_RESTAURANT_Y * rate;

		// リソースの読み込み（ミッションボタン）
		missionBtnImg.setTexture(gl, ctx.getResources(), R.drawable.game_mission_btn);
		missionBtnImg.setSize(GameDefine.MISSION_BTN_WIDTH * rate, GameDefine.MISSION_BTN_HEIGHT * rate);
		missionBtnImg.texWidth = GameDefine.MISSION_BTN_GL_WIDTH;
		missionBtnImg.pos.x = 0f;
		missionBtnImg.pos.y = height - 55f * rate;
		missionBtnImg.visible = false;

		// リソースの読み込み（キャラクター）
		List<String> kaburimonList = PreferenceUtil.getStringList(
				ctx,
				"NAME_REMAIN",
				"PRM_REMAIN_KABURIMON",
				new ArrayList<String>());
		// All CHARA_TOTAL_COUNT slots are built even when charaCnt is smaller, because the Beck
		// item can raise the count to all of them on any frame. The list saved by onStopRender
		// fills slots in order, so slot i gets the i-th saved character and shows at once. Saved
		// entries beyond the slot count are ignored.
		for(int i = 0; i < charaImgs.length; i++){
			charaImgs[i] = new GameCharaSprite(gl, ctx.getApplicationContext(), rate, i);
			charaImgs[i].setVisible(false);
			// 画像の初期化
			if (i < kaburimonList.size()) {
				charaImgs[i].setKaburimon(gl, ctx, kaburimonList.get(i));
				charaImgs[i].setVisible(true);
			}
		}

		// リソースの読み込み（時間バー背景）
		timeBarBgImg.setTexture(gl, ctx.getResources(), R.drawable.game_bar_bg);
		timeBarBgImg.setSize(GameDefine.TIMEBAR_BG_WIDTH * rate, GameDefine.TIMEBAR_BG_HEIGHT * rate);
		// This centres the bar horizontally; the inner bar, timeBarImg, is centred the same way.
		timeBarBgImg.pos.x = (width - timeBarBgImg.width) / 2;
		timeBarBgImg.pos.y = GameDefine.TIMEBAR_BG_Y * rate;
		// リソースの読み込み（時間バー）
		timeBarImg.setTexture(gl, ctx.getResources(), R.drawable.game_bar_img);
		timeBarImg.setSize(GameDefine.TIMEBAR_WIDTH * rate, GameDefine.TIMEBAR_HEIGHT * rate);
		timeBarImg.texWidth = GameDefine.TIMEBAR_GL_WIDTH;
		timeBarImg.pos.x = (width - timeBarImg.width) / 2;
		timeBarImg.pos.y = GameDefine.TIMEBAR_Y * rate;

		// リソースの読み込み（ポイント背景）
		pointBgImg.setTexture(gl, ctx.getResources(), R.drawable.game_point_img);
		pointBgImg.setSize(GameDefine.POINT_BG_WIDTH * rate, GameDefine.POINT_BG_HEIGHT * rate);
		pointBgImg.pos.x = GameDefine.POINT_BG_X * rate;
		pointBgImg.pos.y = GameDefine.POINT_BG_Y * rate;
		// リソースの読み込み（ポイント数）
		pointTxt.setTexture(gl, ctx.getResources(), R.drawable.game_point_number_txt);
		// テクスチャ表示のみ行うのでサイズはテキスト1字分
		pointTxt.setSize(GameDefine.POINT_WIDTH * rate, GameDefine.POINT_HEIGHT * rate);
		pointTxt.texWidth = GameDefine.POINT_GL_WIDTH;
		pointTxt.pos.x = GameDefine.POINT_X * rate;
		pointTxt.pos.y = GameDefine.POINT_Y * rate;

		// リソースの読み込み（食事エフェクト本体）
		foodImg.setTexture(gl, ctx.getResources(), R.drawable.game_food_img);
		foodImg.setSize(GameDefine.FOOD_WIDTH * rate, GameDefine.FOOD_HEIGHT * rate);
		foodImg.texWidth = GameDefine.FOOD_GL_WIDTH;
		foodImg.texX = 0;
		foodImg.pos.x = GameDefine.FOOD_X * rate;
		foodImg.pos.y = GameDefine.FOOD_Y * rate;
		// リソースの読み込み（食事エフェクトヘルプ）
		foodHelpImg.setTexture(gl, ctx.getResources(), R.drawable.game_food_help_img);
		foodHelpImg.setSize(GameDefine.FOOD_HELP_WIDTH * rate, GameDefine.FOOD_HELP_HEIGHT * rate);
		foodHelpImg.pos.x = GameDefine.FOOD_HELP_X * rate;
		foodHelpImg.pos.y = GameDefine.FOOD_HELP_Y * rate;

		// リソースの読み込み（どこでもおうちアイテム）
		itemBeckImg.setTexture(gl, ctx.getResources(), R.drawable.game_item_04_img);
		itemBeckImg.setSize(GameDefine.ITEM_BECK_WIDTH * rate, GameDefine.ITEM_BECK_HEIGHT * rate);
		// Right-aligned: its left edge is the screen width minus its own width.
		itemBeckImg.pos.x = width - itemBeckImg.width;
		itemBeckImg.pos.y = height - GameDefine.ITEM_BECK_Y * rate;

		// リソースの読み込み（おもちゃアイテムパーツ）
		itemToyImg.setTexture(gl, ctx.getResources(), R.drawable.game_item_img06);
		itemToyImg.setSize(GameDefine.ITEM_TOY_WIDTH * rate, GameDefine.ITEM_TOY_HEIGHT * rate);
		itemToyImg.texWidth = GameDefine.ITEM_TOY_GL_WIDTH;
		itemToyImg.texX = 0;
		itemToyImg.pos.x = (width - itemToyImg.width) / 2;
		itemToyImg.pos.y = GameDefine.ITEM_TOY_Y * rate;

		// リソースの読み込み（えさアイテムパーツ）
		itemFoodImg.setTexture(gl, ctx.getResources(), R.drawable.game_item_img);
		itemFoodImg.setSize(GameDefine.ITEM_FOOD_WIDTH * rate, GameDefine.ITEM_FOOD_HEIGHT * rate);
		itemFoodImg.texWidth = GameDefine.ITEM_FOOD_GL_WIDTH;
		itemFoodImg.texX = 0;
		// This sits directly left of the toy slot, and itemJewelImg sits directly right of it.
		itemFoodImg.pos.x = ((width - itemToyImg.width) / 2) - itemFoodImg.width;
		itemFoodImg.pos.y = GameDefine.ITEM_FOOD_Y * rate;

		// リソースの読み込み（たからのたまアイテムパーツ）
		itemJewelImg.setTexture(gl, ctx.getResources(), R.drawable.game_item_img09);
		itemJewelImg.setSize(GameDefine.ITEM_JEWEL_WIDTH * rate, GameDefine.ITEM_JEWEL_HEIGHT * rate);
		itemJewelImg.texWidth = GameDefine.ITEM_JEWEL_GL_WIDTH;
		itemJewelImg.texX = 0;
		itemJewelImg.pos.x = (width + itemToyImg.width) / 2;
		itemJewelImg.pos.y = GameDefine.ITEM_JEWEL_Y * rate;

		// リソースの読み込み（きになるよアイテムパーツ）
		itemAwayImg.setTexture(gl, ctx.getResources(), R.drawable.game_item_14_img);
		itemAwayImg.setSize(GameDefine.ITEM_AWAY_WIDTH * rate, GameDefine.ITEM_AWAY_HEIGHT * rate);
		itemAwayImg.pos.x = 0f;
		itemAwayImg.pos.y = height - GameDefine.ITEM_AWAY_Y * rate;

		// リソースの読み込み（食事特定条件表示）
		silhouetteImg.setTexture(gl, ctx.getResources(), R.drawable.game_silhouette_img);
		silhouetteImg.setSize(GameDefine.SIHOUETTE_WIDTH * rate, GameDefine.SIHOUETTE_HEIGHT * rate);
		silhouetteImg.texWidth = GameDefine.SIHOUETTE_GL_WIDTH;
		silhouetteImg.texX = 0;
		silhouetteImg.pos.x = GameDefine.SIHOUETTE_X * rate;
		silhouetteImg.pos.y = GameDefine.SIHOUETTE_Y * rate;
		// リソースの読み込み（食事特定条件表示２）
		silhouette2Img.setTexture(gl, ctx.getResources(), R.drawable.game_silhouette2_img);
		silhouette2Img.setSize(GameDefine.SIHOUETTE_WIDTH * rate, GameDefine.SIHOUETTE_HEIGHT * rate);
		silhouette2Img.texWidth = GameDefine.SIHOUETTE_GL_WIDTH;
		silhouette2Img.texX = 0;
		// Unlike silhouetteImg, this one sits at the left edge at its own y; drawSilhouetteAnim
		// switches between the two.
		silhouette2Img.pos.x = 0f;
		silhouette2Img.pos.y = GameDefine.SIHOUETTE2_Y * rate;

		// コレクションボタンリソースの読み込み
		collectBtnImg.setTexture(gl, ctx.getResources(), R.drawable.game_footer_collect_btn);
		collectBtnImg.setSize(GameDefine.FOOTER_BTN_WIDTH * rate, GameDefine.FOOTER_BTN_HEIGHT * rate);
		// texWidth is one frame wide. pushButton moves texX by FOOTER_BTN_GL_WIDTH to show the
		// pressed frame, and actionUp sets it back to 0.
		collectBtnImg.texWidth = GameDefine.FOOTER_BTN_GL_WIDTH;
		collectBtnImg.pos.x = GameDefine.COLLECT_BTN_X * rate;
		collectBtnImg.pos.y = GameDefine.COLLECT_BTN_Y * rate;

		// ショップボタンリソースの読み込み
		mallBtnImg.setTexture(gl, ctx.getResources(), R.drawable.game_footer_mall_btn);
		mallBtnImg.setSize(GameDefine.FOOTER_BTN_WIDTH * rate, GameDefine.FOOTER_BTN_HEIGHT * rate);
		mallBtnImg.texWidth = GameDefine.FOOTER_BTN_GL_WIDTH;
		mallBtnImg.pos.x = GameDefine.MALL_BTN_X * rate;
		mallBtnImg.pos.y = GameDefine.MALL_BTN_Y * rate;

		// アイテムボタンリソースの読み込み
		itemBtnImg.setTexture(gl, ctx.getResources(), R.drawable.game_footer_item_btn);
		itemBtnImg.setSize(GameDefine.FOOTER_BTN_WIDTH * rate, GameDefine.FOOTER_BTN_HEIGHT * rate);
		itemBtnImg.texWidth = GameDefine.FOOTER_BTN_GL_WIDTH;
		itemBtnImg.pos.x = GameDefine.ITEM_BTN_X * rate;
		itemBtnImg.pos.y = GameDefine.ITEM_BTN_Y * rate;

		// 地図ボタンリソースの読み込み
		mapBtnImg.setTexture(gl, ctx.getResources(), R.drawable.game_footer_map_btn);
		mapBtnImg.setSize(GameDefine.FOOTER_BTN_WIDTH * rate, GameDefine.FOOTER_BTN_HEIGHT * rate);
		mapBtnImg.texWidth = GameDefine.FOOTER_BTN_GL_WIDTH;
		mapBtnImg.pos.x = GameDefine.MAP_BTN_X * rate;
		mapBtnImg.pos.y = GameDefine.MAP_BTN_Y * rate;

		// そのほかボタンリソースの読み込み
		etcBtnImg.setTexture(gl, ctx.getResources(), R.drawable.game_footer_etc_btn);
		etcBtnImg.setSize(GameDefine.FOOTER_BTN_WIDTH * rate, GameDefine.FOOTER_BTN_HEIGHT * rate);
		etcBtnImg.texWidth = GameDefine.FOOTER_BTN_GL_WIDTH;
		etcBtnImg.pos.x = GameDefine.ETC_BTN_X * rate;
		etcBtnImg.pos.y = GameDefine.ETC_BTN_Y * rate;
	}

	/**
	 * アプリ置き換えや終了時に呼び出される
	 */
	public void onStopRender() {
		// 現在散歩に出ていないキャラクターのリマインドデータを保存
		List<String> kaburimonList = new ArrayList<String>();
		// Saves only the first charaCnt slots, in slot order, and only visible ones with a
		// character set, so hidden sprites such as those sent away are left out. onSurfaceCreated
		// restores this list from slot 0 upward, which can move a character to a lower slot.
		for (int i = 0; i < charaCnt; i++) {
			if (charaImgs[i].isVisible()) {
				KaburimonEntity entity = charaImgs[i].getKaburimon();
				if( entity != null ){
					kaburimonList.add(entity.getId());
				}
			}
		}
		PreferenceUtil.setStringList(
				ctx,
				"NAME_REMAIN",
				"PRM_REMAIN_KABURIMON",
				kaburimonList);
	}

	/**
	 * ActionDown処理
	 * @param id
	 * @param x
	 * @param y
	 * @return 常に false
	 */
	public boolean actionDown(int id, float x, float y) {
		// Each button under the point switches to its pressed frame, and the same touch can also
		// catch characters. No button choice is returned here; that waits for actionUp.
		boolean ret = false;

		// コレクションボタンタッチ判定処理
		pushButton(collectBtnImg, GameDefine.FOOTER_BTN_GL_WIDTH, x, y);

		// ショップボタンタッチ判定処理
		pushButton(mallBtnImg, GameDefine.FOOTER_BTN_GL_WIDTH, x, y);

		// アイテムボタンタッチ判定処理
		pushButton(itemBtnImg, GameDefine.FOOTER_BTN_GL_WIDTH, x, y);

		// 地図ボタンタッチ判定処理
		pushButton(mapBtnImg, GameDefine.FOOTER_BTN_GL_WIDTH, x, y);

		// そのほかボタンタッチ判定処理
		pushButton(etcBtnImg, GameDefine.FOOTER_BTN_GL_WIDTH, x, y);

		// ミッションボタンタッチ判定処理
		pushButton(missionBtnImg, GameDefine.MISSION_BTN_GL_WIDTH, x, y);

		// タッチしたらキャッチ処理
		catchKaburimon(x, y);
		return ret;
	}

	/**
	 * ActionUp処理
	 * @param id
	 * @param x
	 * @param y
	 * @return ユーザに要求があるときは 1:コレクション 2:ショップ 3:食事画面 4:地図 5:そのほか
	 * 				6:アイテム 7:ミッション、無ければ 0
	 */
	public int actionUp(int id, float x, float y) {
		// A button counts only if actionDown pressed it (texX not 0) and the release is still over
		// it, so sliding off cancels. Buttons are tried in this order and the first match wins.
		// The food icon and the mission button need only a hit on release, with no earlier press.
		// All pressed frames are reset afterwards, whatever the result.
		int ret = GameDefine.RETURN_NORMAL;
		// コレクションボタン
		if (isPushButton(collectBtnImg, x, y)) {
			ret = GameDefine.RETURN_COLLECT;
			((BaseActivity) ctx).startSE(sound, touchId);
		// ショップボタン
		} else if (isPushButton(mallBtnImg, x, y)) {
			ret = GameDefine.RETURN_MALL;
			((BaseActivity) ctx).startSE(sound, touchId);
		// アイテムボタン
		} else if (isPushButton(itemBtnImg, x, y)) {
			ret = GameDefine.RETURN_ITEM;
			((BaseActivity) ctx).startSE(sound, touchId);
		// 地図ボタン
		} else if (isPushButton(mapBtnImg, x, y)) {
			ret = GameDefine.RETURN_MAP;
			((BaseActivity) ctx).startSE(sound, touchId);
		// そのほかボタン
		} else if (isPushButton(etcBtnImg, x, y)) {
			ret = GameDefine.RETURN_ETC;
			((BaseActivity) ctx).startSE(sound, touchId);
		// 食事画面
		} else if (foodImg.hitForVisible(x, y)) {
			ret = GameDefine.RETURN_FOOD;
			((BaseActivity) ctx).startSE(sound, touchId);
		// ミッションボタン
		} else if (missionBtnImg.hitForVisible(x, y)) {
			ret = GameDefine.RETURN_MISSION;
			((BaseActivity) ctx).startSE(sound, touchId);
		}

		collectBtnImg.texX = 0;
		mallBtnImg.texX = 0;
		itemBtnImg.texX = 0;
		mapBtnImg.texX = 0;
		etcBtnImg.texX = 0;
		missionBtnImg.texX = 0;
		return ret;
	}

	/**
	 * ActionMove処理
	 * @param id
	 * @param x
	 * @param y
	 */
	public void actionMove(int id, float x, float y) {
		// タッチしたらキャッチ処理
		catchKaburimon(x, y);
	}

	/**
	 * 食事ヘルプアニメーション表示描画
	 * @param gl
	 * @param anim アニメーションカウンター
	 */
	private void drawFoodHelpAnim(GL10 gl, int anim) {
		// The help arrow moves down one unit every other frame and jumps back to FOOD_HELP_Y ×
		// rate once it drops below FOOD_HELP_MOVE_Y × rate, then repeats. The parity comes from
		// the animCnt field.
		if( foodHelpImg.visible ){
			if( animCnt % 2 == 0 ){
				foodHelpImg.pos.y--;
				if( foodHelpImg.pos.y < (GameDefine.FOOD_HELP_MOVE_Y * rate) ) foodHelpImg.pos.y = (GameDefine.FOOD_HELP_Y * rate);
			}
			foodHelpImg.draw(gl);
		}
	}

	/**
	 * 食事特定条件アニメーション表示描画
	 * @param gl
	 * @param anim アニメーションカウンター
	 * @param viewCharaCnt キャラクター表示数
	 */
	private void drawSilhouetteAnim(GL10 gl, int anim, int viewCharaCnt) {
		// The hint shows only while a food frame is selected (foodImg.texX above 0) and fewer
		// characters are visible than charaCnt. It advances one frame every fourth frame. In each
		// 128-frame cycle, the first 64 frames animate silhouetteImg and the last 64 animate
		// silhouette2Img, which is 16 steps each.
		if( foodImg.texX > 0 && (viewCharaCnt < charaCnt) ){
			if( animCnt % 4 == 0 ){
				// Offsets below maxTexX move forward one frame width and any other offset wraps to
				// 0, so each strip loops up to 448 and back to 0.
				int maxTexX = 448;
				if( animCnt%128 < 64 ){
					// 0 <= texX < maxTexX で 64 追加、それ以外は 0 に
					silhouetteImg.texX = (silhouetteImg.texX < maxTexX && silhouetteImg.texX >= 0) ?
							silhouetteImg.texX + GameDefine.SIHOUETTE_GL_WIDTH : 0;
					silhouetteImg.visible = true;
					silhouette2Img.visible = false;
				}else{
					// 0 <= texX < maxTexX で 64 追加、それ以外は 0 に
					silhouette2Img.texX = (silhouette2Img.texX < maxTexX && silhouette2Img.texX >= 0) ?
							silhouette2Img.texX + GameDefine.SIHOUETTE_GL_WIDTH : 0;
					silhouetteImg.visible = false;
					silhouette2Img.visible = true;
				}
			}
		}else{
			// 表示されるとアニメの位置も飛ぶのでフラグで制御だけしておく
			silhouetteImg.visible = false;
			silhouette2Img.visible = false;
		}
		silhouetteImg.draw(gl);
		silhouette2Img.draw(gl);
	}

	/**
	 * 指定のタッチポイントからキャラクターを捕まえる
	 * @param x
	 * @param y
	 */
	private void catchKaburimon(float x, float y) {
		// Every slot is tested, not just the first charaCnt, and one touch can catch several
		// characters under the point. Because actionMove also calls this, a drag catches each
		// character it crosses.
		for (GameCharaSprite charaImg : charaImgs) {
			if( charaImg == null ) continue;

			// A non-null result counts as a catch. The points added come from a string resource
			// read with Long.parseLong, which throws NumberFormatException if that string is not a
			// whole number.
			KaburimonEntity kaburimon = charaImg.hit(x, y);
			if( kaburimon != null ){
				// サウンド再生
				((BaseActivity) ctx).startSE(sound, catvoiceId);
				// タッチ反応したら、ポイント加算
				totalPt += Long.parseLong(ctx.getString(kaburimon.getPointId()));
				// ポイント登録
				PreferenceUtil.setLong(
						ctx,
						"NAME_TOTAL_POINT",
						"PRM_TOTAL_POINT",
						totalPt);

				// キャラクター個別のキャッチ数加算
				long charaCatchCnt = kaburimon.getCatchCnt() + 1;
				// Each catch is written to preferences at once under the character's own id,
				// together with its open flag, so the counts persist without waiting for
				// onStopRender.
				kaburimon.setCatchCnt(charaCatchCnt);
				PreferenceUtil.setLong(
						ctx,
						kaburimon.getId(),
						"PRM_KABURIMON_CATCH",
						charaCatchCnt);
				// キャッチしたらオープンさせる
				PreferenceUtil.setBoolean(
						ctx,
						kaburimon.getId(),
						"PRM_KABURIMON_OPEN",
						true);
				// キャッチしたモンスターが別のモンスターを解放することもあるのでその制御
				if (ObjectUtil.isNotEmpty(kaburimon.getOpenId())) {
					// The popup appears once per unlocked target, because the flag is checked
					// first and then set before the dialog is posted.
					if (!PreferenceUtil.getBoolean(
							ctx,
							kaburimon.getOpenId(),
							"PRM_MALL_OPEN",
							false)) {
						// 解放したら、モール情報も書き換える
						PreferenceUtil.setBoolean(
								ctx,
								kaburimon.getOpenId(),
								"PRM_MALL_OPEN",
								true);

						// モール画面を呼ぶポップアップ表示
						MallManager mm = MallManager.getInstance(ctx.getApplicationContext());
						// The strings are built before posting and held in final locals, so the
						// Runnable can read them on the UI thread.
						final String title = ctx.getString(R.string.game_d_unlock_title);
						final String messge = ctx.getString(R.string.game_d_unlock_message,
								mm.get(kaburimon.getOpenId()).getName());
						final String btnName = ctx.getString(R.string.ok);

						// 今はイベントスレッドのため、メインスレッドでないと表示できない
						((Activity)ctx).runOnUiThread(new Runnable() {
							@Override public void run() {
								// ポップアップ表示
								DialogUtil.showAlertDialog(ctx,
										title, messge,
										btnName);
							}
						});
					}
				}

				// 加算する
				catchCnt++;
				// catchCnt counts catches since the last refreshCatchCount. totalCatchCnt is the
				// stored catch count for the current food, and raising it lowers the number of
				// arrivals still owed in onDrawFrame.
				totalCatchCnt++;
				// キャラクターの消去数を保存
				PreferenceUtil.setInt(
						ctx.getApplicationContext(),
						"NAME_USED",
						"PRM_FOOD_USED_CATCH",
						totalCatchCnt);
				// 捕まえたチェック
				charaImg.setCatchFlg(true);
			}
		}
	}

	/**
	 * 総獲得ポイント取得
	 */
	public void refreshTotalPoint() {
		totalPt = PreferenceUtil.getLong(ctx, "NAME_TOTAL_POINT",
				"PRM_TOTAL_POINT", 0L);
	}

	/**
	 * 初期キャラクター数の設定
	 * どこでもおうちアイテム使用中は最大数(15)、
	 * それ以外は 9 + (モニュメントの分の増加分)
	 */
	public void refreshCharaCount() {
		// Depends on itemBeckImg.visible, which onDrawFrame updates just before calling this each
		// frame.
		if (itemBeckImg.visible) {
			charaCnt = GameDefine.CHARA_TOTAL_COUNT;
		} else {
			String landmarkId = PreferenceUtil.getString(ctx,
					"NAME_USED", "PRM_MALL_LANDMARK_USED",
					"NAME_MALL_DEFAULT");
			// charaCnt must not go above CHARA_TOTAL_COUNT, since several loops index charaImgs up
			// to it; here that depends on the landmark effect.
			charaCnt = GameDefine.CHARA_DEFAULT_COUNT + GameUtil.getLandmarkEffect(landmarkId);
		}
	}

	/**
	 * キャッチ数のクリア
	 */
	public void refreshCatchCount() {
		// catchCnt drops to 0, but totalCatchCnt is reloaded, so characters already caught for the
		// running food are not owed again. Flags are cleared only up to charaCnt, so
		// refreshCharaCount should run first.
		catchCnt = 0;

		// キャッチ数の初期化
		totalCatchCnt = PreferenceUtil.getInt(
				ctx.getApplicationContext(),
				"NAME_USED",
				"PRM_FOOD_USED_CATCH",
				0);

		// キャラクターのキャッチフラグをクリア
		for (int i = 0; i < charaCnt; i++) {
			// The null check allows a call before onSurfaceCreated has built the sprites.
			if (charaImgs[i] != null) {
				charaImgs[i].setCatchFlg(false);
			}
		}
	}

	/**
	 * 散歩数のクリア
	 */
	public void refreshAwayCount() {
		// After this reset, the next food-end step in onDrawFrame measures from zero, so it can
		// hide the full current awayCnt again.
		totalAwayCnt = 0;
	}

	/**
	 * 食事随時設定
	 * @param foodEntity
	 */
	public void setFoodEntity(FoodEntity foodEntity) {
		// A null entity turns off the timer bar, arrivals and away logic. The next frame shows the
		// help prompt and clears the toy item.
		this.foodEntity = foodEntity;
	}

	/**
	 * 指定のタッチポイントでボタンチェック処理
	 * @param imgButton Sprite2D
	 * @param texX テクスチャX位置クリック値
	 * @param x
	 * @param y
	 */
	private void pushButton(Sprite2D imgButton, int texX, float x, float y) {
		// Only sets the pressed frame; isPushButton confirms the press in actionUp.
		if( imgButton.hitForVisible(x, y) ){
			imgButton.texX = texX;
		}
	}

	/**
	 * 指定のタッチポイントでボタンチェック処理
	 * @param imgButton Sprite2D
	 * @param x
	 * @param y
	 * @return Buttonのクリック
	 */
	private boolean isPushButton(Sprite2D imgButton, float x, float y) {
		return imgButton.texX != 0 && imgButton.hitForVisible(x, y);
	}

	/**
	 * 効果音の読み込み
	 */
	protected void initBGM() {
		// The pool plays at most two sounds at once on the music stream. The catch sound loads
		// with priority 1 and the button sound with priority 2.
		if (((BaseActivity) ctx).isSound()) {
			sound = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
			catvoiceId = sound.load(ctx, R.raw.game_cat_se, 1);
			touchId = sound.load(ctx, R.raw.common_button_se, 2);
		}
	}

	/**
	 * SoundPoolのリリース
	 */
	public void releaseSound() {
		// sound is null if sound was off when this renderer was built, so this check avoids a
		// NullPointerException. Sound turned off later still releases the pool.
		if (sound != null) {
			sound.release();
			sound = null;
		}
	}

}
