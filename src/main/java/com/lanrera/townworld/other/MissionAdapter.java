/*
 * Binds MissionEntity objects to list rows, showing a gained checkmark and the mission name.
 * Reused rows keep their old views, so both fields are set on every call.
 */
package com.lanrera.townworld.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;

import java.util.List;

public class MissionAdapter extends ArrayAdapter<MissionEntity> {

	private Context ctx = null;
	private LayoutInflater inflater = null;

	public MissionAdapter(Context ctx, List<MissionEntity> items) {
		super(ctx, 0, items);
		this.ctx = ctx;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MissionEntity item = getItem(position);
		View view;
		if (null != convertView) {
			view = convertView;
		} else {
			// Inflated without a parent view when no row is available to reuse.
			view = inflater.inflate(R.layout.mission_d_pager_row, null);
		}
		
		ImageView gainImage = (ImageView) view.findViewById(R.id.mission_d_pager_row_gain);
		// Uses the same check images as the amenity list rows.
		gainImage.setImageResource(item.isGain() ? R.drawable.amenity_other_check_on_img : R.drawable.amenity_other_check_off_img);
		
		TextView name = (TextView) view.findViewById(R.id.mission_d_pager_row_name);
		// getName returns a string resource id, which the context resolves to text here.
		name.setText(ctx.getString(item.getName()));
		
		return view;
	}
}
