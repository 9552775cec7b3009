/*
 * Supplies behavior shared by the app's screens: an analytics session with event helpers, a banner
 * area rebuilt on each start whose visible networks rotate by clock minute, sound helpers gated by
 * a stored on/off setting, and a daily login bonus with a chain of up to seven days. The tracker
 * is created in onCreate(Bundle, String) and the AdView in onStart, and onDestroy releases both.
 * dailyBonus takes a yyyyMMdd string in the form getDate returns. getDate gets it by fetching XML
 * over HTTP through getXMLForUrl, and dailyBonus treats an empty value as a failed fetch and shows
 * an error instead.
 */
package com.lanrera.townworld.common;

import static com.lanrera.townworld.common.BaseDefine.ADMOB_PUBLISHER_ID;
import static com.lanrera.townworld.common.BaseDefine.ANALYTICS_ACCOUNT;
import static com.lanrera.townworld.common.BaseDefine.ANA_ACTION_COMPLATE;
import static com.lanrera.townworld.common.BaseDefine.ANA_ACTION_MAIL;
import static com.lanrera.townworld.common.BaseDefine.ANA_ACTION_SAVE;
import static com.lanrera.townworld.common.BaseDefine.ANA_ACTION_SHOW;
import static com.lanrera.townworld.common.BaseDefine.ANA_ACTION_TWITTER;
import static com.lanrera.townworld.common.BaseDefine.ANA_CATEGORY_BONUS;
import static com.lanrera.townworld.common.BaseDefine.ANA_CATEGORY_COLLECT;
import static com.lanrera.townworld.common.BaseDefine.ANA_CUSTOM_1;
import static com.lanrera.townworld.common.BaseDefine.ANA_CUSTOM_1_VERSION;
import static com.lanrera.townworld.common.BaseDefine.ANA_CUSTOM_2;
import static com.lanrera.townworld.common.BaseDefine.ANA_CUSTOM_2_MODEL;
import static com.lanrera.townworld.common.BaseDefine.ANA_CUSTOM_3;
import static com.lanrera.townworld.common.BaseDefine.ANA_CUSTOM_3_VER_CODE;
import static com.lanrera.townworld.common.BaseDefine.ANA_CUSTOM_4;
import static com.lanrera.townworld.common.BaseDefine.ANA_CUSTOM_4_VER_NAME;
import static com.lanrera.townworld.common.BaseDefine.ANA_LABEL_ON;
import static com.lanrera.townworld.common.BaseDefine.URL_CURRENT_DATE;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.lanrera.townworld.R;
import com.lanrera.util.object.ObjectUtil;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.view.DialogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xmlpull.v1.XmlPullParser;

/**
 * Activityの基底クラスを定義する。<br>
 * アプリ共通の処理を行う。
 *
 */
public class BaseActivity extends Activity {

    /** Analyticsのトラッカー用インスタンス */
    private GoogleAnalyticsTracker tracker;

    /** AdMobの広告ビュー */
    private AdView adView = null;

    /**
     * onCreate callback. <br>
     * ボリュームコントロールの設定と初期化処理を行う。
     * @param savedInstanceState 保存したインスタンス
     * @param pageName 画面名
     */
    public void onCreate(Bundle savedInstanceState, String pageName) {
        // This overload is not the framework callback and runs only when called explicitly, so a
        // subclass's onCreate(Bundle) has to call it in place of super.onCreate; tracker stays
        // null until it runs.
        super.onCreate(savedInstanceState);
        // ボリュームコントロールをメディアにする。
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // googleアナリティクスの初期化
        tracker = GoogleAnalyticsTracker.getInstance();
        // 20 is the dispatch interval, in seconds, that GoogleAnalyticsTracker waits between sends
        // of queued hits; the session is ended in onDestroy.
        tracker.startNewSession(ANALYTICS_ACCOUNT, 20, this);
        tracker.trackPageView(pageName);

        // パッケージ情報を取得
        PackageInfo info = getPackageInfo();
        
        // バージョン情報
        tracker.setCustomVar(ANA_CUSTOM_1, ANA_CUSTOM_1_VERSION,
                Build.VERSION.RELEASE, 2);
        // 端末情報
        tracker.setCustomVar(ANA_CUSTOM_2, ANA_CUSTOM_2_MODEL,
                Build.MODEL, 2);
        // アプリのバージョン
        if (info != null) {
            // Slots 3 and 4 are set only when getPackageInfo found this package, while slots 1 and
            // 2 above are set every time; the trailing 2 is the scope, session level in the
            // classic Analytics API.
            tracker.setCustomVar(ANA_CUSTOM_3, ANA_CUSTOM_3_VER_CODE,
                    String.valueOf(info.versionCode), 2);
            tracker.setCustomVar(ANA_CUSTOM_4, ANA_CUSTOM_4_VER_NAME,
                    info.versionName, 2);
        }
    }

    /**
     * onResume callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * onStart callback. <br>
     * 広告の設定などを行う。
     */
    @Override
    protected void onStart() {
        super.onStart();
        // A screen whose layout lacks R.id.adsLayout skips the whole banner setup, and viewAds is
        // not run for it.
        ViewGroup adsLayout = (ViewGroup) findViewById(R.id.adsLayout);
        if (adsLayout != null) {
            // Releases and clears the banner of an earlier onStart so repeated starts do not stack
            // duplicates.
            if (adView != null) {
                adView.destroy();
            }
            adsLayout.removeAllViews();
            LayoutInflater inflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Only the ads_nend layout gets these params, wrap content anchored bottom center; the
            // other three get adsLayout's defaults, and because all four are inflated with a null
            // parent, their root layout attributes from XML are not applied.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            // AdMob
            ViewGroup admobViewGroup = (ViewGroup) inflater.inflate(R.layout.ads_admob, null);
            // A fresh AdView of BANNER size is built on every start; it is destroyed in onDestroy
            // or at the next onStart.
            adView = new AdView(BaseActivity.this, AdSize.BANNER, ADMOB_PUBLISHER_ID);
            adView.setAdListener(new AdMobListener());
            admobViewGroup.addView(adView);

            // A plain AdRequest with no targeting; loadAd runs asynchronously and reports to
            // AdMobListener.
            AdRequest request = new AdRequest();
            adView.loadAd(request);
            // AdMob end
            adsLayout.addView(admobViewGroup);

            ViewGroup imobileView = (ViewGroup) inflater.inflate(R.layout.ads_imobile, null);
            adsLayout.addView(imobileView);

            ViewGroup adlantisView = (ViewGroup) inflater.inflate(R.layout.ads_adlantis, null);
            adsLayout.addView(adlantisView);

            ViewGroup nendViewGroup = (ViewGroup) inflater.inflate(R.layout.ads_nend, null);
            adsLayout.addView(nendViewGroup, lp);
            // viewAds must come after the addView calls, because it finds the three ad views by id
            // through the activity's hierarchy and would find nothing before they are attached.
            viewAds();
        }
    }

    /**
     * onPause callback.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * onDestroy callback. <br>
     * 破棄処理を行う。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

      // AdMob
      if(adView != null) {
          // The null checks cover an activity that never built a banner in onStart or never ran
          // onCreate(Bundle, String).
          adView.destroy();
      }

      if (tracker != null) {
          tracker.stopSession();
      }
    }

    protected void initLayout() {
        // 継承先クラスで実装
    }

    /**
     * BGMを再生する。<br>
     * 設定が音OFFの場合、再生しない。
     * @param player mediaplayer
     */
    public void startBGM(final MediaPlayer player) {
        startBGM(player, false);
    }

    /**
     * BGMを再生する。<br>
     * フラグがfalse、かつ、設定が音OFFの場合、再生しない。
     * @param player mediaplayer
     * @param isForce 強制実行
     */
    public void startBGM(final MediaPlayer player, final boolean isForce) {
        // A null player is ignored; isForce lets a caller play even with the sound setting off,
        // and pauseBGM, stopBGM and seekBGM use the same gate.
        if (player != null) {
            if (isForce || isSound()) {
                player.start();
            }
        }
    }

    /**
     * システムのBGMを停止する。<br>
     * 設定が音OFFの場合、停止しない。
     * @param player mediaplayer
     */
    public void stopBGM(final MediaPlayer player) {
        stopBGM(player, false);
    }

    /**
     * Pauses under the same gate as startBGM; unlike stopBGM, the player keeps its position for a
     * later start.
     */
    public void pauseBGM(final MediaPlayer player, final boolean isForce) {
        if (player != null) {
            if (isForce || isSound()) {
                player.pause();
            }
        }
    }

    /**
     * システムのBGMを停止する。<br>
     * フラグがfalse、かつ、設定が音OFFの場合、停止しない。
     * @param player mediaplayer
     * @param isForce 強制実行
     */
    public void stopBGM(final MediaPlayer player, final boolean isForce) {
        // With isForce false and sound off nothing happens, so a player started with isForce true
        // needs isForce true here to stop.
        if (player != null) {
            if (isForce || isSound()) {
                player.stop();
                try {
                    // MediaPlayer leaves the Stopped state only through prepare, so preparing
                    // right after stop lets a later startBGM play again; if prepare fails, the
                    // exception is dropped and the player stays unprepared.
                    player.prepare();
                } catch (IllegalStateException | IOException e) {
                }
            }
        }
    }

    /**
     * システムのBGMをシークする。<br>
     * 設定が音OFFの場合、シークしない。
     * @param player mediaplayer
     * @param time シーク位置
     */
    public void seekBGM(final MediaPlayer player, final int time) {
        seekBGM(player, time, false);
    }

    /**
     * システムのBGMをシークする。<br>
     * フラグがfalse、かつ、設定が音OFFの場合、シークしない。
     * @param player mediaplayer
     * @param time シーク位置
     * @param isForce 強制実行
     */
    public void seekBGM(final MediaPlayer player, final int time, final boolean isForce) {
        if (player != null) {
            if (isForce || isSound()) {
                // time is in milliseconds, as MediaPlayer.seekTo expects.
                player.seekTo(time);
            }
        }
    }

    /**
     * サウンドプールの音を鳴らす（小）<br>
     * 設定が音OFFの場合、鳴らさない。
     * @param pool soundpool
     * @param strId sound id
     */
    public void startLowSE(final SoundPool pool, final int strId) {
        // The low, medium and full variants apply 0.2, 0.5 and 1.0 to both channels.
        playSe(pool, strId, .2f, .2f);
    }

    /**
     * サウンドプールの音を鳴らす（中）<br>
     * 設定が音OFFの場合、鳴らさない。
     * @param pool soundpool
     * @param strId sound id
     */
    public void startMedSE(final SoundPool pool, final int strId) {
        playSe(pool, strId, .5f, .5f);
    }

    /**
     * サウンドプールの音を鳴らす（大）<br>
     * 設定が音OFFの場合、鳴らさない。
     * @param pool soundpool
     * @param strId sound id
     */
    public void startSE(final SoundPool pool, final int strId) {
        playSe(pool, strId, 1.0f, 1.0f);
    }

    /**
     * サウンドプールの音を鳴らす<br>
     * 設定が音OFFの場合、鳴らさない。
     * @param pool soundpool
     * @param strId sound id
     * @param left left volume
     * @param right right volume
     */
    private void playSe(final SoundPool pool, final int strId, final float left, final float right) {
        if (pool != null) {
            if (isSound()) {
                // strId must be an ID that SoundPool.load returned; priority 0, loop 0 plays once,
                // and rate 1.0 is normal speed. There is no force flag, so effects never play with
                // the sound setting off.
                pool.play(strId, left, right, 0, 0, 1.0f);
            }
        }
    }

    /**
     * 音を鳴らす設定か判定する。
     * @return true 音オン
     */
    public boolean isSound() {
        // Reads PRM_SOUND from the NAME_APP_SYSTEM preferences, with true as the default value
        // passed in.
        return PreferenceUtil.getBoolean(this, "NAME_APP_SYSTEM", "PRM_SOUND", true);
    }

    /**
     * アナリティクスのイベントを設定する。<br>
     * カテゴリ：collect action：mail
     */
    public void trackEventCollectMail(String type) {
        // The collect helpers pass the caller's type as the label, while the two bonus helpers
        // below send ANA_LABEL_ON.
        trackEvent(ANA_CATEGORY_COLLECT, ANA_ACTION_MAIL, type);
    }

    /**
     * アナリティクスのイベントを設定する。<br>
     * カテゴリ：collect action：twitter
     */
    public void trackEventCollectTwitter(String type) {
        trackEvent(ANA_CATEGORY_COLLECT, ANA_ACTION_TWITTER, type);
    }

    /**
     * アナリティクスのイベントを設定する。<br>
     * カテゴリ：collect action：save
     */
    public void trackEventCollectSave(String type) {
        trackEvent(ANA_CATEGORY_COLLECT, ANA_ACTION_SAVE, type);
    }

    /**
     * アナリティクスのイベントを設定する。<br>
     * カテゴリ：collect action：show
     */
    public void trackEventCollectShow(String type) {
        trackEvent(ANA_CATEGORY_COLLECT, ANA_ACTION_SHOW, type);
    }

    /**
     * アナリティクスのイベントを設定する。<br>
     * カテゴリ：collect action：complate
     */
    public void trackEventCollectComplate(String type) {
        trackEvent(ANA_CATEGORY_COLLECT, ANA_ACTION_COMPLATE, type);
    }

    /**
     * アナリティクスのイベントを設定する。（メールのログインボーナス）<br>
     * カテゴリ：bonus action：mail label:on
     */
    public void trackEventBonusMail() {
        trackEvent(ANA_CATEGORY_BONUS, ANA_ACTION_MAIL, ANA_LABEL_ON);
    }

    /**
     * アナリティクスのイベントを設定する。（ツイッターのログインボーナス）<br>
     * カテゴリ：bonus action：twitter label:on
     */
    public void trackEventBonusTwitter() {
        trackEvent(ANA_CATEGORY_BONUS, ANA_ACTION_TWITTER, ANA_LABEL_ON);
    }

    /**
     * アナリティクスのイベントを設定する。<br>
     * @param cate カテゴリ
     * @param action アクション
     * @param label 種類
     */
    public void trackEvent(String cate, String action, String label) {
        // The event value is fixed at 0; tracker is set only by onCreate(Bundle, String), so every
        // helper above needs that call to have run first.
        tracker.trackEvent(cate, action, label, 0);
    }

    /**
     * アドネットワークの表示。<br>
     *
     */
    private void viewAds() {
        Calendar cal = Calendar.getInstance();
        // 3分単位で表示パターンを切り替える
        int minute = cal.get(Calendar.MINUTE);
        // Minutes 0 to 59 give 0 to 19 after dividing by 3, then 0 to 5 after the modulo. For
        // example, minute 47 gives 15, and 15 % 6 = 3; minutes 54 to 59 give patterns 0 and 1, and
        // minute 0 restarts at 0.
        int pattern = (minute/3) % 6;
        View imobileView = findViewById(R.id.imobileView);
        View nendView = findViewById(R.id.nendView);
        View adlantisView = findViewById(R.id.adView);

        // Pattern 1 shows only imobileView; patterns 2, 3 and 5 hide nendView; patterns 0 and 4
        // show all three.
        if (pattern == 1) {
            setVisible(imobileView, View.VISIBLE);
            setVisible(nendView, View.GONE);
            setVisible(adlantisView, View.GONE);
        } else if (pattern == 2 || pattern == 3 || pattern == 5) {
            setVisible(imobileView, View.VISIBLE);
            setVisible(nendView, View.GONE);
            setVisible(adlantisView, View.VISIBLE);
        } else {
            setVisible(imobileView, View.VISIBLE);
            setVisible(nendView, View.VISIBLE);
            setVisible(adlantisView, View.VISIBLE);
        }
        // Locale.equals needs language and country both to match Japan's, so a Japanese-language
        // device set to another region also hides imobileView.
        if (!Locale.getDefault().equals(Locale.JAPAN)) {
            setVisible(imobileView, View.GONE);
        }
    }

    /**
     * ビューの表示・非表示を設定する。
     * @param view view
     * @param visible 表示パターン
     */
    private void setVisible(View view, int visible) {
        // Null views are skipped, which covers a layout where one of the ad ids is absent.
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * Set on the AdView in onStart; every callback has an empty body, so ad events cause no
     * reaction in the app.
     */
    public class AdMobListener extends Activity implements AdListener {

        public void onReceiveAd(Ad ad) {
        }

        public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        }

        public void onPresentScreen(Ad ad) {
        }

        public void onDismissScreen(Ad ad) {
        }

        public void onLeaveApplication(Ad ad) {
        }
    }

    /**
     * PackageInfoを返します。
     *
     * @return PackageInfo
     */
    private PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            // GET_META_DATA also loads manifest meta-data, though onCreate reads only versionCode
            // and versionName; null is returned when the package manager does not know this
            // package name.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {}
        return packageInfo;
    }

    /**
     * 日次ボーナス処理<br>
     * 本日のログインボーナスが未取得の場合、ボーナスダイアログを表示する。
     * @param currentDate 現在日付（yyyyMMdd）
     */
    protected void dailyBonus(String currentDate) {
        dailyBonus(currentDate, false);
    }

    /**
     * 日次ボーナス処理<br>
     * 本日のログインボーナスが未取得の場合、ボーナスダイアログを表示する。
     * @param currentDate 現在日付（yyyyMMdd）
     * @param showIfClaimed 取得済みでも表示するフラグ
     */
    protected void dailyBonus(String currentDate, boolean showIfClaimed) {
        // 本日のログインボーナス状態を確認し、ボーナスを付与する。
        if (ObjectUtil.isNotEmpty(currentDate)) {
            // Each day has its own key, PRM_BONUS_LOGIN followed by the yyyyMMdd string, in
            // NAME_BONUS; it is set true once that day's dialog has been shown, and the code never
            // removes old keys.
            String today = "PRM_BONUS_LOGIN" + currentDate;
            boolean isNoBonus = PreferenceUtil.getBoolean(getApplicationContext(), "NAME_BONUS", today, false);
            // showIfClaimed shows the dialog again on a day already claimed, without changing the
            // chain count.
            if (!isNoBonus || showIfClaimed) {
            	// 日付を初期化
                int y = Integer.valueOf(currentDate.substring(0, 4));
                // currentDate needs at least eight digits: a shorter string throws
                // StringIndexOutOfBoundsException and non-digits throw NumberFormatException. The
                // month has 1 subtracted because Calendar months count from 0.
                int mo = Integer.valueOf(currentDate.substring(4, 6)) - 1;
                int d = Integer.valueOf(currentDate.substring(6, 8));
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, y);
                cal.set(Calendar.MONTH, mo);
                // Year, month and day are set before any field is read, so the device's own day
                // of month never rolls a short month over.
                cal.set(Calendar.DAY_OF_MONTH, d);

                // 前日のログインボーナス状態を確認する。
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                // Subtracting a day on DATE rolls back across month and year ends, so the first of
                // a month yields the last day of the month before; only the date fields matter,
                // since sdf formats just yyyyMMdd.
                cal.add(Calendar.DATE, -1);
                String pastday = "PRM_BONUS_LOGIN" + sdf.format(cal.getTime());
                boolean claimedYesterday = PreferenceUtil.getBoolean(getApplicationContext(), "NAME_BONUS", pastday, false);
                int count = PreferenceUtil.getInt(getApplicationContext(), "NAME_BONUS", "PRM_BONUS_CHAIN_CNT", 1);
                // Example: a stored count of 3 with yesterday's key true becomes 4, while a stored
                // 7 becomes 8 and wraps to 1. Any unclaimed day without yesterday's key resets the
                // count to 1.
                if (!isNoBonus) {
                    // まだ、取得していない場合
                    if (claimedYesterday) {
                        // 連続2日目以上の場合、回数を+1にする
                        count++;
                        // 最大は1週間
                        if (count > 7) {
                            count = 1;
                        }
                    } else {
                        // 連続でない場合、回数を1にする
                        count = 1;
                    }
                    PreferenceUtil.setInt(getApplicationContext(), "NAME_BONUS", "PRM_BONUS_CHAIN_CNT", count);
                }
                // When showIfClaimed shows an already claimed day, the dialog gets the stored count
                // unchanged.
                BonusDialog dialog = new BonusDialog(this, count, isNoBonus);
                dialog.show();
                // show() returns without waiting for the dialog to close, so today's key is set as
                // soon as the dialog appears.
                PreferenceUtil.setBoolean(getApplicationContext(), "NAME_BONUS", today, true);
            }
        } else {
            // 通信エラー
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // Without a server date the device clock picks the day key, and the error dialog
            // appears only if that day is unclaimed, so a user who already claimed today sees
            // nothing.
            String today = "PRM_BONUS_LOGIN" + sdf.format(new Date());
            boolean isNoBonus = PreferenceUtil.getBoolean(getApplicationContext(), "NAME_BONUS", today, false);
            if (!isNoBonus) {
                DialogUtil.showAlertDialog(this, R.string.bonus_d_error_title, R.string.bonus_d_error_message, R.string.ok);
            }
        }
    }

    /**
     * 日付を取得する
     * @return date
     */
    protected String getDate() {
        String date = null;
        // YYYYMMDD形式で日付を取得する。
        // 取得できない場合、nullが返る。
        // The system property townworld.date.url points the fetch at another server.
        String xmlData = getXMLForUrl(System.getProperty("townworld.date.url", URL_CURRENT_DATE));
        if (null == xmlData) {
            date = null;
        } else {
            int eventType;
            XmlPullParser xmlPullParser = Xml.newPullParser();
            try {
                xmlPullParser.setInput(new StringReader(xmlData));
                eventType = xmlPullParser.getEventType();
                // Every TEXT event overwrites date, so the result is the trimmed text of the last
                // text node; a document with no text gives null.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.TEXT) {
                        date = xmlPullParser.getText().trim();
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (Exception e) {
                // エラー時の処理
                date = null;
            }
        }
        return date;
    }

    /**
     * 指定したURLからXMLを取得します。
     *
     * @param pUrl XMLを取得するURL
     * @return XMLの内容
     */
    private static String getXMLForUrl(String pUrl) {

        String sXML = null;
        HttpClient objHttp = new DefaultHttpClient();
        HttpParams params = objHttp.getParams();
        // Connecting may take up to 2000 ms and each read may wait up to 1000 ms; a timeout
        // surfaces as IOException and gives null.
        HttpConnectionParams.setConnectionTimeout(params, 2000);
        HttpConnectionParams.setSoTimeout(params, 1000);

        try {
            // XMLを取得します。
            HttpResponse objResponse = null;
            HttpGet httpGet = new HttpGet(pUrl);
            objResponse = objHttp.execute(httpGet);

            // XMLの値を文字列として取り出す。
            InputStream objIs = null;
            InputStreamReader objIsr = null;
            BufferedReader objBr = null;
            StringBuilder objSb = null;
            try {
                StatusLine status = objResponse.getStatusLine();
                // Status codes below 400 have their body read; 400 and above leave objSb null, so
                // null is returned just as for a network error.
                if (status.getStatusCode() < 400) {
                    objIs = objResponse.getEntity().getContent();
                    objIsr  = new InputStreamReader(objIs);
                    objBr = new BufferedReader(objIsr);
                    objSb = new StringBuilder();

                    String sLine = null;

                    // readLine strips line terminators and the lines are joined without them, so a
                    // multi-line body comes back as a single line.
                    while (( sLine = objBr.readLine()) != null){
                        objSb.append(sLine);
                    }
                }
            } finally {
                if (objIs != null) {
                    objIs.close();
                }
                if (objIsr != null) {
                    objIsr.close();
                }
                if (objBr != null) {
                    objBr.close();
                }
            }
            if (objSb != null) {
                sXML = objSb.toString();
            }
        } catch (IOException e) {
        }
        // Runs after success and after IOException alike, releasing the connections of the client
        // built for this one call.
        objHttp.getConnectionManager().shutdown();
        return sXML;
    }
}
