/*
 * Fills the mall grid: each row shows the entry's icon scaled to IMG_SIZE square, its name and an
 * overlay image. The overlay shows a lock for entries that are not open and a used mark when the
 * entry's id is the one stored under its category id in the "NAME_USED" preferences. Otherwise the
 * overlay is empty.
 */
package com.lanrera.townworld.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.MallEntity;
import com.lanrera.util.image.BitmapUtil;
import com.lanrera.util.preference.PreferenceUtil;

import java.util.List;

/**
 * モールアダプター
 */
public class MallAdapter extends ArrayAdapter<MallEntity> {
	/** アプリケーションコンテキスト */
	private Context ctx = null;

	/** ビュー生成インフレータ */
	private LayoutInflater inflater = null;

	/** 画像サイズ */
	private static final int IMG_SIZE = 150;

	/* コンストラクタ */
	public MallAdapter(Context ctx, List<MallEntity> items) {
		super(ctx, 0, items);
		this.ctx = ctx;
		this.inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MallEntity item = getItem(position);

		View view;
		// Reuses a recycled row when one is given; every field is set below, so old content is
		// overwritten.
		if (convertView != null) {
			view = convertView;
		} else {
			view = inflater.inflate(R.layout.mall_pager_row, null);
		}

		// 画像
		ImageView image = (ImageView) view.findViewById(R.id.mall_pager_row_icon);
		Bitmap img = BitmapUtil.scaleForResource(ctx.getResources(), item.getIcon(), IMG_SIZE, IMG_SIZE);
		image.setImageBitmap(img);

		// 使用中？
		String usedId = PreferenceUtil.getString(ctx, "NAME_USED", item.getCateId(), "NAME_MALL_DEFAULT");
		ImageView filter = (ImageView) view.findViewById(R.id.mall_pager_row_filter);
		// The lock check comes first, so a closed entry never shows the used mark. The else branch
		// clears the overlay so a reused row does not keep an earlier image.
		if(!item.isOpen()) {
			filter.setVisibility(View.VISIBLE);
			filter.setImageResource(R.drawable.mall_item_rock_img);
		}
		else if(item.getId().equals(usedId)) {
			filter.setVisibility(View.VISIBLE);
			filter.setImageResource(R.drawable.mall_item_used_img);
		}
		else {
			filter.setVisibility(View.INVISIBLE);
			filter.setImageDrawable(null);
		}

		// 名前
		TextView name = (TextView) view.findViewById(R.id.mall_pager_row_name);
		name.setText(item.getName());

		return view;
	}
}
