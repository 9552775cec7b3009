/*
 * Renders tweet rows for the board lists from a list of TwitterEntity items, using one row layout
 * for both real tweets and the loading placeholder. getView shows either the tweet content or a
 * progress view, depending on whether the item is marked as loading, and starts an icon download
 * for each real tweet it binds.
 */
package com.lanrera.townworld.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.util.download.DownloadTask;
import com.lanrera.util.twitter.TwitterEntity;
import com.lanrera.util.twitter.TwitterUtil;

import java.util.List;

public class BbsListAdapter extends ArrayAdapter<TwitterEntity> {

	private Context ctx = null;
	private LayoutInflater inflater = null;
	/**
	 * True for the hashtag list and false for the account timeline; getView reads it when filling
	 * the name.
	 */
	private boolean commFlg = false;

	public BbsListAdapter(Context ctx, List<TwitterEntity> items, boolean commFlg) {
		// Resource id 0 is passed because getView inflates its own row layout and never uses a
		// default one.
		super(ctx, 0, items);
		this.ctx = ctx;
		this.commFlg = commFlg;
		inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// リストの一列分を取得
		TwitterEntity item = getItem(position);

		// Viewを取得しない場合、レイアウトを設定

		View view = null;
		// Recycled rows are reused as they are, so each part shown below must be set again on
		// every bind.
		if (convertView != null) {
			view = convertView;
		} else {
			view = inflater.inflate(R.layout.bbs_list_nekokaburi_row, null);
		}
		// Both visibilities are set in each branch because a recycled row may last have shown the
		// other state.
		if (!item.isLoading()) { // 通常のレイアウトを表示する場合
			view.findViewById(R.id.bbs_list_row_layout).setVisibility(View.VISIBLE);
			view.findViewById(R.id.bbs_list_row_progress).setVisibility(View.GONE);

			// アイコン画像を設定
			ImageView image = (ImageView)view.findViewById(R.id.bbs_list_row_icon);
			// A new download task starts on each bind, given the icon view and this row position.
			DownloadTask task = new DownloadTask(image, position);
			task.executeQuietly(item.getImageUrl());
	
			// 名前を設定
			TextView name = (TextView)view.findViewById(R.id.bbs_list_row_name);
			if(!commFlg){
				name.setText(item.getDisplayName());
			}else{
				name.setText(item.getDisplayName());
			}
	
			// コメントを設定
			TextView tweet = (TextView)view.findViewById(R.id.bbs_list_row_tweet);
			tweet.setText(item.getTweet());
	
			// 日付を設定
			TextView date = (TextView)view.findViewById(R.id.bbs_list_row_date);
			// Shows the tweet time as a difference computed by TwitterUtil rather than the raw
			// date.
			date.setText(TwitterUtil.getDifferenceTime(ctx, item.getDate()));
	
		} else { // ローディング中の一覧を表示する場合
			view.findViewById(R.id.bbs_list_row_layout).setVisibility(View.GONE);
			view.findViewById(R.id.bbs_list_row_progress).setVisibility(View.VISIBLE);
		}

		return view;
	}

}
