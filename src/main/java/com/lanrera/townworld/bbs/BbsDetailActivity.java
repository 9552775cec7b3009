/*
 * Shows one tweet received as a TwitterEntity extra, together with the stored point and ticket
 * totals. initLayout runs once from onCreate to read the totals and wire the buttons. setLayout
 * runs on every window focus change: it refreshes the buttons that depend on login state and
 * reloads the icon, text, date and media images. onClick handles login and logout, follows or
 * unfollows USER_ID, and opens a BbsDialog prefilled with reply or retweet text. The bootTweet
 * flag blocks repeated login taps until setLayout clears it.
 */
package com.lanrera.townworld.bbs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.util.download.DownloadTask;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.system.NetworkUtil;
import com.lanrera.util.twitter.TwitterEntity;
import com.lanrera.util.twitter.TwitterLoginDialog;
import com.lanrera.util.twitter.TwitterUtil;

import java.text.SimpleDateFormat;

import twitter4j.MediaEntity;

public class BbsDetailActivity extends BaseActivity implements View.OnClickListener{
	/** TwitterEntity */
	private TwitterEntity entity;
	/** ブートフラグ */
	private boolean bootTweet = false;
	/** カブリモン */
	private KaburimonEntity kaburimon = null;
	/** 
	 * (非 Javadoc)
	 * @see com.lanrera.townworld.common.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, this.getClass().getSimpleName());
		setContentView(R.layout.bbs_detail);
		
		// 引数の取得
		Bundle bundle = this.getIntent().getExtras();
		if(bundle!=null){
			// The entity is read only here; setLayout later reads its image URL, name, text, date
			// and media.
			entity = (TwitterEntity) bundle.getSerializable(BbsDefine.PRM_TWEET_ENTITY);
		}		
		this.initLayout();
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Rebuilding on each focus change lets the buttons reflect a login made in
		// TwitterLoginDialog once focus returns. It also restarts the icon and media downloads
		// every time.
		this.setLayout();
	} 
	
	/* (非 Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		entity = null;
		kaburimon = null;
	}
	/* (非 Javadoc)
	 * @see com.lanrera.townworld.common.BaseActivity#initLayout()
	 */
	@Override
	protected void initLayout() {
		super.initLayout();
		// The point and ticket totals are read once from preferences, defaulting to 0. They are
		// not refreshed on later resumes.
		long totalPt 
			= PreferenceUtil.getLong(this.getApplicationContext(), "NAME_TOTAL_POINT", "PRM_TOTAL_POINT",0L);
		((TextView)this.findViewById(R.id.bbs_total_point_txt)).setText(String.valueOf(totalPt));
		long totalTicket
			= PreferenceUtil.getLong(this.getApplicationContext(), "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET",0L);
		((TextView)this.findViewById(R.id.bbs_total_ticket_txt)).setText(String.valueOf(totalTicket));
		this.findViewById(R.id.bbs_detail_header_login_btn).setOnClickListener(this);		
		this.findViewById(R.id.bbs_detail_header_follow_btn).setOnClickListener(this);		
		this.findViewById(R.id.bbs_detail_reply_btn).setOnClickListener(this);		
		this.findViewById(R.id.bbs_detail_retweet_btn).setOnClickListener(this);	
	}

	private void setLayout(){
		// Clearing the flag here re-enables the login button after the login dialog has closed and
		// focus has come back.
		this.bootTweet = false;
		ImageView loginBtn = (ImageView)this.findViewById(R.id.bbs_detail_header_login_btn);
		ImageView followBtn = (ImageView)this.findViewById(R.id.bbs_detail_header_follow_btn);
		
		ImageView replyBtn = (ImageView)this.findViewById(R.id.bbs_detail_reply_btn);
		ImageView retweetBtn = (ImageView)this.findViewById(R.id.bbs_detail_retweet_btn);
		// Logged-out buttons use INVISIBLE rather than GONE, so they keep their layout space and
		// the header does not shift.
		if(TwitterUtil.isLogin(this)){
			loginBtn.setImageResource(R.drawable.bbs_header_login_btn);
			followBtn.setVisibility(View.VISIBLE);
			replyBtn.setVisibility(View.VISIBLE);
			retweetBtn.setVisibility(View.VISIBLE);
			// The follow button image reflects whether the logged-in user currently follows
			// USER_ID.
			if(TwitterUtil.isFollow(this, BbsDefine.USER_ID)){
				followBtn.setImageResource(R.drawable.bbs_header_follower_btn);
			}else{
				followBtn.setImageResource(R.drawable.bbs_header_follow_btn);
			}
			
		}else{
			loginBtn.setImageResource(R.drawable.bbs_header_logout_btn);
			followBtn.setVisibility(View.INVISIBLE);
			replyBtn.setVisibility(View.INVISIBLE);
			retweetBtn.setVisibility(View.INVISIBLE);
		}

		ImageView iconView = (ImageView)this.findViewById(R.id.bbs_detail_icon);
		DownloadTask task = new DownloadTask(iconView);
		task.executeQuietly(entity.getImageUrl());
		
		TextView nameTxt = (TextView)this.findViewById(R.id.bbs_detail_name);
		nameTxt.setText(entity.getDisplayName());

		TextView msgText = (TextView)this.findViewById(R.id.bbs_detail_tweet);
		msgText.setText(entity.getTweet());

		TextView dateTxt = (TextView)this.findViewById(R.id.bbs_detail_date);
		// Formats as a 24-hour date and time with seconds, in the device's default time zone and
		// locale.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		dateTxt.setText(simpleDateFormat.format(entity.getDate()));
		
		this.dispImageView(entity.getMediaEntities());
	}
	
	
	/*
	 * (非 Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// 各フラグ・パラメータ取得
		ImageView loginBtn = (ImageView)this.findViewById(R.id.bbs_detail_header_login_btn);
		ImageView followBtn = (ImageView)this.findViewById(R.id.bbs_detail_header_follow_btn);
		ImageView replyBtn = (ImageView)this.findViewById(R.id.bbs_detail_reply_btn);
		ImageView retweetBtn = (ImageView)this.findViewById(R.id.bbs_detail_retweet_btn);
		
		// The first tap sets bootTweet. A logout resets it at once. Opening the login dialog
		// leaves it set until setLayout runs. When offline nothing happens and it stays set, so
		// later taps are ignored until the next focus change.
		if(view.getId() == R.id.bbs_detail_header_login_btn){
			if(!this.bootTweet){
				this.bootTweet = true;
				if(TwitterUtil.isLogin(this)){ // ログインしている場合
					TwitterUtil.logout(this);
					loginBtn.setImageResource(R.drawable.bbs_header_logout_btn);
					followBtn.setVisibility(View.INVISIBLE);
					replyBtn.setVisibility(View.INVISIBLE);
					retweetBtn.setVisibility(View.INVISIBLE);
					this.bootTweet = false;
				}else if(NetworkUtil.isConnected(this)){
					TwitterLoginDialog dialog = new TwitterLoginDialog(this);
					dialog.show();
				}
			}
		}else if(view.getId() == R.id.bbs_detail_header_follow_btn){
			// The button image is swapped only when the follow or unfollow call returns true. On
			// failure the image stays unchanged.
			if(TwitterUtil.isFollow(this, BbsDefine.USER_ID)){
				if(TwitterUtil.unfollow(this, BbsDefine.USER_ID)){
					followBtn.setImageResource(R.drawable.bbs_header_follow_btn);
				}
			}else{
				if(TwitterUtil.follow(this, BbsDefine.USER_ID)){
					followBtn.setImageResource(R.drawable.bbs_header_follower_btn);
				}
			}
		}else if(view.getId() == R.id.bbs_detail_reply_btn){ // リプライの場合
			// TwitterUtil builds the prefilled reply or retweet text from the shown entity. The
			// dialog then enforces the 140-character limit.
			BbsDialog dialog = new BbsDialog(this,TwitterUtil.getReply(this.entity),this.kaburimon);
			dialog.show();
		}else if(view.getId() == R.id.bbs_detail_retweet_btn){ // Retweetの場合
			BbsDialog dialog = new BbsDialog(this,TwitterUtil.getReTweet(this.entity),this.kaburimon);
			dialog.show();
		}
	}
	
	/**
	 * Clearing the layout first keeps repeated setLayout calls from stacking duplicate images.
	 * Each media entry gets its own full-width ImageView filled by a DownloadTask. A null array
	 * leaves the layout empty.
	 */
	private void dispImageView(MediaEntity[] entities){
		ViewGroup imageLayout = (ViewGroup)findViewById(R.id.bbs_detail_img_layout);
		// レイアウトの内容をクリア
		imageLayout.removeAllViews();		
		
		if(entities!=null){
			for (MediaEntity media : entities) {
				ImageView view = new ImageView(this);
				imageLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				DownloadTask task = new DownloadTask(view);
				task.executeQuietly(media.getMediaURL());
			}
		}
	}
}
