/*
 * Builds shop list rows from a list of ItemEntity, filling the icon, name, prices and comment, and
 * reuses recycled row views when the list supplies them.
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

public class ShopAdapter extends ArrayAdapter<ItemEntity> {

    private LayoutInflater inflater = null;

    public ShopAdapter(Context context, List<ItemEntity> list) {
        // Resource id 0 is passed because getView inflates shop_row itself and never uses a row
        // layout from the base class.
        super(context, 0, list);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        ItemEntity entity = getItem(position);

        // Inflates only when no recycled view is given. A recycled row keeps its previous state,
        // which is why each visibility below is set in both branches.
        if (v == null) {
            v = inflater.inflate(R.layout.shop_row, null);
        }
        
        ImageView line = (ImageView) v.findViewById(R.id.shop_row_line);
        // Row 0 hides its separator with INVISIBLE, which keeps the separator's layout space.
        // Every other row shows it.
        if (position == 0){
            // 一番最初だけ線を隠す
            line.setVisibility(View.INVISIBLE);
        }else{
            line.setVisibility(View.VISIBLE);            
        }

        ImageView iconView = (ImageView) v.findViewById(R.id.shop_row_icon);
        iconView.setImageResource(entity.getIcon());

        TextView nameTv = (TextView) v.findViewById(R.id.shop_row_name);
        nameTv.setText(entity.getName());

        TextView pointTv = (TextView) v.findViewById(R.id.shop_row_point_txt);
        ImageView pointImg = (ImageView) v.findViewById(R.id.shop_row_point_img);
        // A negative point price hides the point icon and text, while 0 and positive prices show
        // them. The text is set in both cases.
        if (entity.getBuyPoint() < 0L) {
            pointImg.setVisibility(View.INVISIBLE);
            pointTv.setVisibility(View.INVISIBLE);
            pointTv.setText(String.valueOf(entity.getBuyPoint()));
        }else{
            pointImg.setVisibility(View.VISIBLE);
            pointTv.setVisibility(View.VISIBLE);
            pointTv.setText(String.valueOf(entity.getBuyPoint()));            
        }

        TextView ticketTv = (TextView) v
                .findViewById(R.id.shop_row_ticket_txt);
        // The ticket price is shown for every row.
        ticketTv.setText(String.valueOf(entity.getBuyTicket()));

        TextView content = (TextView) v
                .findViewById(R.id.shop_row_content);
        content.setText(entity.getComment());
        
        return v;
    }

}
