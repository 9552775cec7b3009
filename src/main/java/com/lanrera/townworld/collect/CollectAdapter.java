/*
 * Builds each grid cell of a collection page from a KaburimonEntity: a new badge, an icon and a
 * name. An open item shows its own collect image, plus the badge if it has not been viewed yet. A
 * locked item shows a shared secret image and cannot be tapped, because isEnabled follows isOpen.
 */
package com.lanrera.townworld.collect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.util.image.BitmapUtil;

import java.util.List;

public class CollectAdapter extends ArrayAdapter<KaburimonEntity> {

    /**
     * Target size passed to BitmapUtil.scaleForResource. Each icon is decoded scaled to this size
     * instead of at the resource's own size.
     */
    private static final int IMG_WIDTH = 72;
    private static final int IMG_HEIGHT = 80;

    private Context ctx = null;
    private LayoutInflater inflater = null;

    public CollectAdapter(Context ctx, List<KaburimonEntity> items) {
        super(ctx, 0, items);
        this.ctx = ctx;
        inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KaburimonEntity item = getItem(position);

        View view;
        // Recycled cells are reused, so every call sets the badge, the icon and the name,
        // overwriting whatever the previous item left there.
        if(convertView != null) {
            view = convertView;
        } else {
            view = inflater.inflate(R.layout.collect_pager_row, null);
        }

        // 新規登録表示のセット
        ImageView newImg = (ImageView)view.findViewById(R.id.collect_pager_row_new);
        // The badge shows only for an open item that has not been viewed. INVISIBLE keeps its
        // space in the cell.
        int sts = (item.isOpen() && !item.isLook()) ? View.VISIBLE : View.INVISIBLE;
        newImg.setVisibility(sts);

        // アイコンタイトルのセット（Memoryエラー回避のためスケーリングして保持）
        ImageView iconImg = (ImageView)view.findViewById(R.id.collect_pager_row_icon);
        if(item.isOpen()) {
            Bitmap img = BitmapUtil.scaleForResource(ctx.getResources(),
                    item.getResCollectId(), IMG_WIDTH, IMG_HEIGHT);
            iconImg.setImageBitmap(img);
        } else {
            Bitmap img = BitmapUtil.scaleForResource(ctx.getResources(),
                    R.drawable.collect_secret_img, IMG_WIDTH, IMG_HEIGHT);
            iconImg.setImageBitmap(img);
        }

        // 名前のセット
        TextView name = (TextView)view.findViewById(R.id.collect_pager_row_name);
        name.setText(item.getNameId());

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Whether a cell is enabled depends only on isOpen, so the grid ignores taps on locked
        // items.
        super.isEnabled(position);
        KaburimonEntity item = getItem(position);
        return item.isOpen();
    }
}
