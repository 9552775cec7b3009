/*
 * Binds FoodEntity rows into a list, filling a recycled or newly inflated row with a divider,
 * icon, name, effect time, point price and comment. formatTime turns the effect time in seconds
 * into a minute or hour string through localized format resources.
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
import com.lanrera.townworld.common.FoodEntity;

import java.util.List;

/**
 * 餌一覧用アダプタ。
 *
 */
public class FoodAdapter extends ArrayAdapter<FoodEntity> {

    /** インフレータ。 */
    private LayoutInflater inflater = null;
    /** コンテキスト。 */
    private Context ctx = null;

    /**
     * コンストラクタ。
     *
     * @param context コンテキスト。
     * @param foods 餌Entity 配列。
     */
    public FoodAdapter(Context context, List<FoodEntity> foods) {
        super(context, 0, foods);

        this.ctx = context;
        this.inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodEntity entity = getItem(position);

        // Rows are recycled, so every view below is set on each call rather than only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.food_d_row, null);
        }

        // 1行目以外、線を表示します.
        ImageView lineView = (ImageView) convertView.findViewById(R.id.food_d_row_line);
        // The divider is hidden only on the first row; INVISIBLE keeps its space so rows keep the
        // same layout. Both branches are needed because a recycled row may carry the other state.
        if (position == 0) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        // 商品アイコン.
        ImageView iconView = (ImageView) convertView.findViewById(R.id.food_d_row_icon);
        iconView.setImageResource(entity.getIcon());

        // 商品名.
        TextView nameView = (TextView) convertView.findViewById(R.id.food_d_row_name);
        nameView.setText(entity.getName());

        // 有効化時間.
        TextView timeTxt =
            (TextView) convertView.findViewById(R.id.food_d_row_time_txt);
        timeTxt.setText(this.formatTime(entity.getEffect()));

        // 購入ポイント数
        TextView ptTxt =
            (TextView) convertView.findViewById(R.id.food_d_row_point_txt);
        // The price is converted to a string because passing an int to setText would be read as a
        // string resource id.
        ptTxt.setText(String.valueOf(entity.getBuyPoint()));

        // コメント.
        TextView contentView = (TextView) convertView.findViewById(R.id.food_d_row_content);
        contentView.setText(entity.getComment());

        return convertView;
    }

    /**
     * 有効化時間フォーマット。
     *
     * @param effect 有効時間（秒）。
     * @return フォーマット後の有効時間。
     */
    private String formatTime(long effect) {
        // Integer division truncates: 5400 s is 90 minutes and shows as 1 hour, while exactly 3600
        // s is 60 minutes, not over 60, so it shows as 60 minutes.
        long minute = (effect / 60);
        String ret;
        if (minute > 60) {
            long hour = minute / 60;
            ret = this.ctx.getString(R.string.food_d_row_hour_fmt, hour);
        } else {
            ret = this.ctx.getString(R.string.food_d_row_min_fmt, minute);
        }

        return ret;
    }
}
