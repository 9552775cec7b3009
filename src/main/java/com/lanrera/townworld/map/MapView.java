/*
 * Draws one region of the world map onto a translucent SurfaceView. The background picture is
 * chosen from what the player has bought in that region, and small images of each open entity from
 * that region's list are drawn over it. The host calls drawCanvas with a tab id, which is stored
 * so surfaceChanged can repeat the drawing. Nothing is painted until surfaceCreated has supplied
 * the holder. getMapResources and getKaburimonList turn the tab id into a background resource and
 * an entity list, and any unknown id is treated as Africa.
 */
package com.lanrera.townworld.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.townworld.common.MallEntity;
import com.lanrera.townworld.common.MallManager;
import com.lanrera.util.image.BitmapUtil;

import java.util.List;

public class MapView extends SurfaceView implements SurfaceHolder.Callback {
	// キャラクタのサイズ　列:34
	// 　　　　　　　　　　行:54
	private static final int CHARA_WIDTH  = 34;
	/**
	 * Base size in pixels of each small character image. drawCanvas multiplies both values by
	 * rate.
	 */
	private static final int CHARA_HEIGHT = 54;

	private Context ctx = null;
	private SurfaceHolder holder = null;
	/**
	 * Scale factor from the activity (screen width / 320, truncated to two decimals), used here
	 * only for character image size.
	 */
	private float rate;
	private int scrWidth, scrHeight;
	/** The tab id of the region drawn last, drawn again when the surface changes. */
	private int mapId = R.id.map_africa_title;

	public MapView(Context ctx, int width, int height, float rate) {
		super(ctx);
		this.ctx = ctx;
		this.rate = rate;
		this.scrWidth = width;
		this.scrHeight = height;

		// Sets a translucent pixel format and registers this view as its own callback, so
		// surfaceCreated and surfaceChanged drive the first draw.
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		getHolder().addCallback(this);
		setFocusable(true);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// drawCanvas can paint only after this holder is stored. Earlier calls just record mapId.
		this.holder = holder;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Every surface change draws the map of the tab last selected, Africa at first.
		drawCanvas(mapId);
	}

	public void drawCanvas(int resId) {
		// Recorded even when nothing can be drawn yet, so that surfaceChanged later draws this
		// tab.
		mapId = resId;
		if(holder != null) {
			// lockCanvas can return null when the surface is not usable. The check below then
			// skips drawing without error.
			Canvas canvas = holder.lockCanvas();

			if(canvas != null) {
				// The background is scaled to the width and height the activity passed in.
				Bitmap bg = BitmapUtil.scaleForResource(ctx.getResources(), getMapResources(resId), scrWidth, scrHeight);

				Paint paint  = new Paint();
				paint.setAntiAlias(true);
				paint.setColor(Color.rgb(161,202,86));

				// Clearing and then filling with the paint covers the whole canvas in a solid
				// green before the background is drawn over it.
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				canvas.drawPaint(paint);

				canvas.drawBitmap(bg, 0, 0, null);
				// Each bitmap is recycled right after it is drawn, because it is not used again in
				// this frame.
				BitmapUtil.recycleBitmap(bg);

				for(KaburimonEntity kaburi : getKaburimonList(resId)) {
					// Entities with a map resource id of 0 or less, or that are not open, are
					// skipped. Example: with rate 2.25 the 34 by 54 image is scaled to 76 by 121,
					// since each product is cut to an int.
					if(kaburi.getResMapId() > 0
							&& kaburi.isOpen()) {
						Bitmap mini = BitmapUtil.scaleForResource(ctx.getResources(), kaburi.getResMapId(), (int)(CHARA_WIDTH * rate), (int)(CHARA_HEIGHT * rate));
						canvas.drawBitmap(mini, kaburi.getMapPoint()[0], kaburi.getMapPoint()[1], null);
						BitmapUtil.recycleBitmap(mini);
					}
				}

				// Posting releases the lock, and the frame appears only after this call.
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * The background is chosen per region in priority order: a bought restaurant first, then a
	 * bought landmark, then a bought hotel, else the region's 00 image. Example: if the landmark
	 * and hotel are bought but not the restaurant, the landmark's map image is used.
	 */
	private int getMapResources(int resId) {
		MallManager mm = MallManager.getInstance(ctx.getApplicationContext());

		int map_id;
		MallEntity mall;
		if(resId == R.id.map_oceania_title) {
			// オセアニア
			map_id = R.drawable.map_state_oceania_00_img;
			mall = mm.getRestaurant("NAME_MALL_RESTAURANT_02");
			if(mall.isBought()) {
				map_id = mall.getResMapId();
			} else {
				mall = mm.getLandmark("NAME_MALL_LANDMARK_02");
				if(mall.isBought()) {
					map_id = mall.getResMapId();
				} else {
					mall = mm.getHotel("NAME_MALL_HOTEL_02");
					if(mall.isBought()) {
						map_id = mall.getResMapId();
					}
				}
			}

		} else if(resId == R.id.map_asia_title) {
			// アジア
			map_id = R.drawable.map_state_asia_00_img;
			mall = mm.getRestaurant("NAME_MALL_RESTAURANT_03");
			if(mall.isBought()) {
				map_id = mall.getResMapId();
			} else {
				mall = mm.getLandmark("NAME_MALL_LANDMARK_03");
				if(mall.isBought()) {
					map_id = mall.getResMapId();
				} else {
					mall = mm.getHotel("NAME_MALL_HOTEL_03");
					if(mall.isBought()) {
						map_id = mall.getResMapId();
					}
				}
			}

		} else if(resId == R.id.map_america_title) {
			// アメリカ
			map_id = R.drawable.map_state_america_00_img;
			mall = mm.getRestaurant("NAME_MALL_RESTAURANT_04");
			if(mall.isBought()) {
				map_id = mall.getResMapId();
			} else {
				mall = mm.getLandmark("NAME_MALL_LANDMARK_04");
				if(mall.isBought()) {
					map_id = mall.getResMapId();
				} else {
					mall = mm.getHotel("NAME_MALL_HOTEL_04");
					if(mall.isBought()) {
						map_id = mall.getResMapId();
					}
				}
			}

		} else if(resId == R.id.map_europe_title) {
			// ヨーロッパ
			map_id = R.drawable.map_state_europe_00_img;
			mall = mm.getRestaurant("NAME_MALL_RESTAURANT_05");
			if(mall.isBought()) {
				map_id = mall.getResMapId();
			} else {
				mall = mm.getLandmark("NAME_MALL_LANDMARK_05");
				if(mall.isBought()) {
					map_id = mall.getResMapId();
				} else {
					mall = mm.getHotel("NAME_MALL_HOTEL_05");
					if(mall.isBought()) {
						map_id = mall.getResMapId();
					}
				}
			}

		} else {
			// アフリカ
			map_id = R.drawable.map_state_africa_00_img;
			// Any id other than the four named tab ids lands here, so Africa is the default
			// region.
			mall = mm.getRestaurant("NAME_MALL_RESTAURANT_01");
			if(mall.isBought()) {
				map_id = mall.getResMapId();
			} else {
				mall = mm.getLandmark("NAME_MALL_LANDMARK_01");
				if(mall.isBought()) {
					map_id = mall.getResMapId();
				} else {
					mall = mm.getHotel("NAME_MALL_HOTEL_01");
					if(mall.isBought()) {
						map_id = mall.getResMapId();
					}
				}
			}
		}

		return map_id;
	}

	/**
	 * Uses the same id mapping as getMapResources: the four named tabs pick their own list and any
	 * other id gets Africa's list.
	 */
	private List<KaburimonEntity> getKaburimonList(int resId) {
		KaburimonManager km = KaburimonManager.getInstance(ctx.getApplicationContext());

		List<KaburimonEntity> list;
		if(resId == R.id.map_oceania_title) {
			// オセアニア
			list = km.getOceaniaList();
		} else if(resId == R.id.map_asia_title) {
			// アジア
			list = km.getAsiaList();
		} else if(resId == R.id.map_america_title) {
			// アメリカ
			list = km.getAmericaList();
		} else if(resId == R.id.map_europe_title) {
			// ヨーロッパ
			list = km.getEuropeList();
		} else {
			// アフリカ
			list = km.getAfricaList();
		}

		return list;
	}

	/**
	 * Drops the context and holder. After this, drawCanvas only stores the id, because the holder
	 * check fails.
	 */
	public void clear() {
		ctx = null;
		holder = null;
	}
}
