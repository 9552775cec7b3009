/*
 * Binds ItemEntity rows for a toy list, showing the item's icon and a formatted count when at
 * least one is held, and a placeholder icon with the count hidden otherwise. isEnabled applies the
 * same count test, so rows with no items cannot be selected.
 */
package com.lanrera.townworld.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.ItemEntity;

import java.util.List;

/**
 * オモチャ用アダプタ。
 *
 */
public class ItemAdapter extends ArrayAdapter<ItemEntity> {

    /** コンテキスト。 */
    private Context ctx = null;
    /** インフレータ。 */
    private LayoutInflater inflater = null;

    /**
     * コンストラクタ。
     *
     * @param context コンテキスト。
     * @param items アイテムEntity配列。
     */
    public ItemAdapter(Context context, List<ItemEntity> items) {
        super(context, 0, items);

        this.ctx = context;
        this.inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemEntity entity = getItem(position);
        // Rows are recycled, so the icon and count are set on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_d_row, null);
        }

        // アイテムアイコン.
        ImageView iconView = (ImageView) convertView.findViewById(R.id.item_d_row_icon);

        // アイテム所持数.
        TextView cntTxt = (TextView) convertView.findViewById(R.id.item_d_row_cnt_txt);
        // Both branches set the icon and the count's visibility because a recycled row may come
        // from the other case; INVISIBLE keeps the count's space in the layout.
        if (entity.getCnt() > 0) {
            // 所持数に応じて、アイコンを設定します.
            iconView.setImageResource(entity.getIcon());
            cntTxt.setVisibility(View.VISIBLE);
            cntTxt.setText(
                    this.ctx.getString(R.string.item_d_row_cnt_fmt, String.valueOf(entity.getCnt())));
        } else {
            // 「？」アイコンを設定します.
            iconView.setImageResource(R.drawable.item_itemlist_none_img);
            cntTxt.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Returning false for a count of 0 or less stops the ListView from treating that row as
     * clickable; it uses the same test as getView, so rows showing the placeholder are exactly the
     * disabled ones.
     */
    @Override
    public boolean isEnabled(int position) {
        // 所持数が0の場合、選択できない.
        ItemEntity entity = getItem(position);
        return entity.getCnt() > 0;
    }
}
