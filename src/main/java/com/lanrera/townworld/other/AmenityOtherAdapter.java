/*
 * Fills the amenity list with display-only rows, one per AmenityEntity: a 1-based number, a gained
 * checkmark, an icon, a reward label and the code. Rows are reused from convertView when one is
 * given, so every field is set again on each call to clear the previous entity's values.
 */
package com.lanrera.townworld.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseDefine;

import java.util.List;

public class AmenityOtherAdapter extends ArrayAdapter<AmenityEntity> {

	private Context ctx = null;
	private LayoutInflater inflater = null;

	public AmenityOtherAdapter(Context ctx, List<AmenityEntity> items) {
		super(ctx, 0, items);
		this.ctx = ctx;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so no row can be tapped or selected.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AmenityEntity item = getItem(position);
		View view;
		if (null != convertView) {
			view = convertView;
		} else {
			view = inflater.inflate(R.layout.amenity_other_row, null);
		}
		
		// 2: item, 1: ticket, otherwise points
		int text = R.string.amenity_other_point_txt;
		// The label starts as the points text, so any type other than item or ticket is shown as
		// points.
		if(BaseDefine.AMENITY_TYPE_ITEM == item.getType()){
			text = R.string.amenity_other_item_txt;
		} else if(BaseDefine.AMENITY_TYPE_TICKET == item.getType()){
			text = R.string.amenity_other_ticket_txt;
		}
		
		TextView num = (TextView) view.findViewById(R.id.amenity_other_row_num);
		// Position 0 is shown as 1.
		num.setText(String.valueOf(position+1));
		
		ImageView gainImage = (ImageView) view.findViewById(R.id.amenity_other_row_gain);
		gainImage.setImageResource(item.isGain() ? R.drawable.amenity_other_check_on_img : R.drawable.amenity_other_check_off_img);
		
		ImageView icon = (ImageView) view.findViewById(R.id.amenity_other_row_icon);
		icon.setImageResource(item.getIcon());
		
		TextView name = (TextView) view.findViewById(R.id.amenity_other_row_name);
		// The chosen string is formatted with the gain count; a count of 3 fills its placeholder
		// with 3.
		name.setText(ctx.getString(text, item.getGainCnt()));
		
		EditText code = (EditText) view.findViewById(R.id.amenity_other_row_code);
		code.setText(item.getCode());

		return view;
	}
}
