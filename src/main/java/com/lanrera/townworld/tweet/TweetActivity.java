/*
 * Builds a prefilled tweet for a game event chosen by an Intent extra, lets the user edit it, and
 * hands the final text to TweetIntentService. onCreate sets the message, URL and hashtag flags,
 * then calls initLayout to fill the editor and counter. The counter and the send check both use
 * appendFooter, so the 140-character limit covers the message plus the URL and hashtags.
 * onWindowFocusChanged switches between the login and tweet buttons by current login state, and a
 * bonus tweet also grants one ticket per day through PreferenceUtil.
 */
package com.lanrera.townworld.tweet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseActivity;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.system.NetworkUtil;
import com.lanrera.util.twitter.TweetIntentService;
import com.lanrera.util.twitter.TwitterLoginDialog;
import com.lanrera.util.twitter.TwitterUtil;
import com.lanrera.util.view.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ツイート画面のアクティビティ
 */
public class TweetActivity extends BaseActivity implements OnClickListener {
    /** Tweetメッセージ(フッター除く) */
    private String msg = null;
    /** ツイートURL */
    private String url = null;
    /** #ネコネコタウン付加フラグ */
    private boolean isHash = false;
    /** #ネコネコタウンコミュ付加フラグ */
    private boolean isCommHash = false;
    /** 特典起動フラグ */
    private boolean isBonusTweet = false;

    // -----------------------------------------------------------------
    // 親クラスのメソッドのオーバライド
    // -----------------------------------------------------------------
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getClass().getSimpleName());
        setContentView(R.layout.tweet);
        msg = "";
        // Both hashtags start on; the bonus and amenity types turn the community tag off below.
        isHash = true;
        isCommHash = true;
        isBonusTweet = false;

        // Tweetタイプ取得
        Intent intent = getIntent();
        // A missing or unknown type keeps msg empty and both tags on, so the editor starts blank
        // and only the footer is counted.
        int type = intent.getIntExtra("PRM_TWEET_TYPE", -1);

        // メッセージ作成
        if (type == 1) {
            // 出店時
            String name = intent.getStringExtra("PRM_MALL_NAME");
            msg = getString(R.string.tweet_msg_mall, (name == null) ? "" : name);

        } else if (type == 2) {
            // 絵本収集時
            String name = intent.getStringExtra("PRM_COLLECT_NAME");
            msg = getString(R.string.tweet_msg_collect, (name == null) ? "" : name);

        } else if (type == 3) {
            // 絵本コンプリート時
            String name = intent.getStringExtra("PRM_COMPLATE_NAME");
            msg = getString(R.string.tweet_msg_complate, (name == null) ? "" : name);

        } else if (type == 4) {
            // ボーナス特典の場合
            msg = getString(R.string.tweet_msg_bonus);
            // Bonus tweets carry only the first hashtag, and the flag makes onClick grant the
            // daily ticket.
            isCommHash = false;
            isBonusTweet = true;

        } else if (type == 5) {
            // アメニティ収集時
            String name = intent.getStringExtra("PRM_AMENITY_NAME");
            msg = getString(R.string.tweet_msg_amenity, name);
            isCommHash = false;
        }

        // ツイートURL取得
        url = getString(R.string.tweet_tweet_url);

        // Must run after msg, url and the hashtag flags are set, because the remaining count is
        // computed from appendFooter.
        initLayout();
    }

    /**
     * Runs on every focus change, so the buttons follow the login state again when focus returns,
     * such as after the login dialog closes. Only one of the two buttons has a listener at a time:
     * logged in, only tweeting is possible; logged out, only logging in.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // ログイン・非ログイン状態設定
        ImageView loginBtn = (ImageView) findViewById(R.id.tweet_login_btn);
        ImageView tweetBtn = (ImageView) findViewById(R.id.tweet_tweet_btn);
        if (TwitterUtil.isLogin(getApplicationContext())) {
            // ログイン
            loginBtn.setImageResource(R.drawable.tweet_login_btn);
            tweetBtn.setImageResource(R.drawable.tweet_tweet_btn);
            loginBtn.setOnClickListener(null);
            tweetBtn.setOnClickListener(this);
        } else {
            // ログアウト
            loginBtn.setImageResource(R.drawable.tweet_logout_btn);
            tweetBtn.setImageResource(R.drawable.tweet_tweet_non_btn);
            loginBtn.setOnClickListener(this);
            tweetBtn.setOnClickListener(null);
        }
    }

    /**
     * レイアウトを初期化する。
     */
    @Override
    protected void initLayout() {
        super.initLayout();

        // トータルポイント取得
        long totalPt = PreferenceUtil.getLong(getApplicationContext(),
                        "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L);
        ((TextView) findViewById(R.id.tweet_total_point_txt)).setText(String.valueOf(totalPt));

        // 使用ポケットスティック数取得
        long totalTicket = PreferenceUtil.getLong(getApplicationContext(),
                        "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0L);
        ((TextView) findViewById(R.id.tweet_total_ticket_txt)).setText(String.valueOf(totalTicket));

        // メッセージ設定
        EditText msgEdit = (EditText) findViewById(R.id.tweet_tweet_edit);
        msgEdit.setText(msg);
        // The watcher is attached after setText, so the initial text does not trigger it; the
        // count is set once by hand below.
        msgEdit.addTextChangedListener(watchHandler);

        // 残り文字数設定
        String tweet = msgEdit.getText().toString();
        // The counter shows what is left after the footer; e.g. with both tags on, a 50-character
        // message and a 20-character URL leave 140 - (50 + 1 + 20 + 9 + 11) = 49.
        int msgCnt = 140 - appendFooter(tweet).length();
        TextView msgCount = (TextView) findViewById(R.id.tweet_msg_count);
        msgCount.setText(getString(R.string.tweet_message_count, msgCnt));

        // TOPに戻るボタンのリスナー設定
        findViewById(R.id.tweet_back_btn).setOnClickListener(this);
    }

    // -----------------------------------------------------------------
    // リスナーの実装
    // -----------------------------------------------------------------
    /** ボタンクリック時のリスナー */
    @Override
    public void onClick(final View view) {
        // Routes by view id; the tweet and login buttons only reach here while
        // onWindowFocusChanged has attached this listener to them.
        if (view.getId() == R.id.tweet_tweet_btn) {
            // ツイート処理
            EditText msgEdit = (EditText) findViewById(R.id.tweet_tweet_edit);
            final String tweet = msgEdit.getText().toString();
            int count = 140 - appendFooter(tweet).length();

            // メッセージの文字数のチェック
            if (count >= 0) {
                // ツイート開始メッセージ表示
                Toast.makeText(this, R.string.tweet_msg, Toast.LENGTH_LONG).show();

                // ボーナスツイートの場合は、日付ボーナス設定
                if (isBonusTweet) {
                    // The key holds today's date, so the bonus is given at most once per date in
                    // the NAME_BONUS store.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMd");
                    String bonusKey = "PRM_BONUS_SNS" + sdf.format(new Date());
                    boolean isBonusGiven = PreferenceUtil.getBoolean(getApplicationContext(),
                            "NAME_BONUS", bonusKey, false);
                    if (!isBonusGiven) {
                        // The flag is written before the ticket count is raised, so another bonus
                        // tweet the same day finds it set and adds nothing.
                        PreferenceUtil.setBoolean(getApplicationContext(), "NAME_BONUS", bonusKey, true);

                        // 使用ポケットスティック取得し、設定
                        long totalTicket = PreferenceUtil.getLong(getApplicationContext(),
                                "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0L);
                        PreferenceUtil.setLong(getApplicationContext(), "NAME_TOTAL_TICKET",
                                "PRM_TOTAL_TICKET", totalTicket + 1);

                        // ボーナストースト表示
                        Toast toast = Toast.makeText(getApplicationContext(),
                                R.string.bonus_d_sns_message, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

                // 画面を閉じる
                finish();

                // ツイート処理スタート
                Intent intent = new Intent(this, TweetIntentService.class);
                // The sent text includes the URL and hashtags, matching exactly what the counter
                // measured.
                intent.putExtra("PRM_TWEET", appendFooter(tweet));
                startService(intent);
            } else {
                DialogUtil.showAlertDialog(this,
                        R.string.tweet_error_title, R.string.tweet_msg_error, R.string.ok);
            }
        } else if (view.getId() == R.id.tweet_login_btn) {
            // ログインボタン
            if (NetworkUtil.isConnected(this)) {
                // Without a connection the login button does nothing and shows no message.
                TwitterLoginDialog dialog = new TwitterLoginDialog(this);
                dialog.show();
            }
        } else if (view.getId() == R.id.tweet_back_btn) {
            finish();
        }
    }

    // -----------------------------------------------------------------
    // その他メソッド
    // -----------------------------------------------------------------
    /** テキストエリアのテキスト監視のためのハンドラ */
    private TextWatcher watchHandler = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence cs, final int start,
                final int count, final int after) { }

        // Recomputes the remaining count from the whole current text on each edit; it may go
        // negative while typing, and the send check in onClick catches that.
        @Override
        public void onTextChanged(final CharSequence cs, final int start,
                final int before, final int count) {
            // メッセージ数の残り数を更新
            int msgCnt = 140 - appendFooter(cs.toString()).length();
            TextView msgCount = (TextView) findViewById(R.id.tweet_msg_count);
            msgCount.setText(getString(R.string.tweet_message_count, msgCnt));
        }

        @Override
        public void afterTextChanged(final Editable cs) { }
    };

    /**
     * フッターを表示用に変更する。
     * @param msg ツイートメッセージ
     * @return 表示用ツイートメッセージ
     */
    private String appendFooter(final String msg) {
        // フッターをつける
        String retMsg = msg + " "
                        + url;
        // The result is always the message, a space and the URL, then each enabled hashtag with a
        // leading space. isHash is set true in onCreate and nothing here clears it, so the first
        // tag is always added.
        if (isHash) {
            retMsg += " #\u30cd\u30b3\u30cd\u30b3\u30bf\u30a6\u30f3";
        }
        // The community tag is added only for event types 1 to 3 and for the default case.
        if (isCommHash) {
            retMsg += " #\u30cd\u30b3\u30cd\u30b3\u30bf\u30a6\u30f3\u30b3\u30df\u30e5";
        }
        return retMsg;
    }
}
