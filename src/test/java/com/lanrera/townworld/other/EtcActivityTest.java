/*
 * Exercises the etc screen. Reflection reads private fields: the screen's SoundPool and the login
 * dialog's WebView. System properties point the screen's network calls at local test servers. Work
 * that finishes on other threads is awaited with waitUntil, which idles the main looper between
 * sleeps so that posted callbacks run. tearDown stops whichever servers a test started and clears
 * the properties, so a later test never reaches a stopped server.
 */
package com.lanrera.townworld.other;

import static com.lanrera.townworld.Views.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.lanrera.stubs.DateServer;
import com.lanrera.stubs.TwitterServer;
import com.lanrera.townworld.R;
import com.lanrera.townworld.bbs.BbsListActivity;
import com.lanrera.townworld.common.BonusDialog;
import com.lanrera.util.twitter.TwitterLoginDialog;
import com.lanrera.util.view.ProgressDialog;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The etc screen: sound, Twitter, bonus and the buttons that open other screens and pages.
 */
@RunWith(RobolectricTestRunner.class)
public class EtcActivityTest {

    /**
     * Set only by the bonus tests and null in the others, which is why tearDown checks for null.
     */
    private DateServer dateServer;
    private TwitterServer twitterServer;

    @After
    public void tearDown() {
        if (dateServer != null) {
            dateServer.stop();
        }
        if (twitterServer != null) {
            twitterServer.stop();
        }
        // Cleared after every test, because system properties outlive the test that set them.
        System.clearProperty("townworld.date.url");
        // twitter4j reads its endpoints from system properties with the twitter4j. prefix; each
        // one is cleared by its full name.
        for (String key : new String[] {"restBaseURL", "oauth.requestTokenURL", "oauth.authorizationURL",
                "oauth.accessTokenURL", "oauth.authenticationURL"}) {
            System.clearProperty("twitter4j." + key);
        }
    }

    /**
     * setup runs create, start and resume, and focus is then given. The twitter test fires another
     * focus change to lift the click guard.
     */
    private static ActivityController<EtcActivity> launch() {
        ActivityController<EtcActivity> controller = Robolectric.buildActivity(EtcActivity.class).setup();
        controller.windowFocusChanged(true);
        return controller;
    }

    private static SharedPreferences prefs(Activity activity, String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Whether the screen's own SoundPool played the touch effect since the last call. */
    private static boolean touchPlayed(Activity activity) throws Exception {
        // getDeclaredField searches only the runtime class itself, so the field named sound must
        // be declared on the activity's own class.
        Field field = activity.getClass().getDeclaredField("sound");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(activity);
        // Clearing the played record after each read means every call answers only for clicks made
        // since the previous call.
        boolean played = shadowOf(pool).wasResourcePlayed(R.raw.common_button_se);
        shadowOf(pool).clearPlayed();
        return played;
    }

    /** Lets the main looper run until the condition holds, for work done on other threads. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 2000 rounds of 10 ms each, about 20 seconds in total. If the condition never
        // holds, the loop simply ends and the caller's assertion reports the failure.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling after each sleep runs callbacks that other threads posted to the main thread
            // in the meantime, such as showing a dialog.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void waitForDialog(Class<? extends Dialog> type) throws InterruptedException {
        // Only the newest dialog is considered, so the wait ends as soon as a dialog of the given
        // type is the latest one shown.
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void soundButtonTogglesTheSettingAndSilencesEveryScreen() throws Exception {
        EtcActivity etc = launch().get();
        // Turning sound off: the click itself still plays the touch effect, then the setting is
        // stored as false and the button image changes.
        etc.findViewById(R.id.etc_sound_btn).performClick();
        assertTrue(touchPlayed(etc));
        assertFalse(prefs(etc, "NAME_APP_SYSTEM").getBoolean("PRM_SOUND", true));
        assertEquals(R.drawable.etc_nonesound_btn, image(etc.findViewById(R.id.etc_sound_btn)));

        // With sound off, other buttons play nothing, both on this screen and on a freshly built
        // AmenityActivity, because both read the same NAME_APP_SYSTEM setting.
        etc.findViewById(R.id.etc_bbs_btn).performClick();
        assertFalse(touchPlayed(etc));
        AmenityActivity amenity = Robolectric.buildActivity(AmenityActivity.class).setup().get();
        amenity.findViewById(R.id.amenity_self_btn).performClick();
        assertFalse(touchPlayed(amenity));

        // Toggling again stores true, and the next click plays the effect again.
        etc.findViewById(R.id.etc_sound_btn).performClick();
        assertTrue(prefs(etc, "NAME_APP_SYSTEM").getBoolean("PRM_SOUND", false));
        assertEquals(R.drawable.etc_sound_btn, image(etc.findViewById(R.id.etc_sound_btn)));
        etc.findViewById(R.id.etc_bbs_btn).performClick();
        assertTrue(touchPlayed(etc));
    }

    @Test
    public void twitterButtonLogsOutOrOpensTheSignInWhenOnline() throws Exception {
        // Port 0 lets the server pick a free port; pointTwitter4jHere then routes twitter4j's
        // endpoints to it.
        twitterServer = new TwitterServer();
        twitterServer.start(0);
        twitterServer.pointTwitter4jHere();
        // The token and secret are stored before launch. With both present, the button shows
        // etc_twitter_login_btn; a click removes both keys and switches the image to
        // etc_twitter_logout_btn.
        RuntimeEnvironment.getApplication().getSharedPreferences("NAME_TWITTER", Context.MODE_PRIVATE).edit()
                .putString("PRM_TWITTER_OAUTH_TOKEN", "t").putString("PRM_TWITTER_OAUTH_TOKEN_SECRET", "s").commit();
        ActivityController<EtcActivity> controller = launch();
        EtcActivity etc = controller.get();
        assertEquals(R.drawable.etc_twitter_login_btn, image(etc.findViewById(R.id.etc_twitter_btn)));

        etc.findViewById(R.id.etc_twitter_btn).performClick();
        assertFalse(prefs(etc, "NAME_TWITTER").contains("PRM_TWITTER_OAUTH_TOKEN"));
        assertFalse(prefs(etc, "NAME_TWITTER").contains("PRM_TWITTER_OAUTH_TOKEN_SECRET"));
        assertEquals(R.drawable.etc_twitter_logout_btn, image(etc.findViewById(R.id.etc_twitter_btn)));
        // Removing the tokens opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        // offline: nothing opens
        ConnectivityManager cm = (ConnectivityManager) etc.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, the click opens nothing.
        etc.findViewById(R.id.etc_twitter_btn).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // the guard holds until focus changes; then, online, the sign-in opens
        shadowOf(cm).setActiveNetworkInfo(online);
        controller.windowFocusChanged(true);
        // Now signed out and online, with the guard lifted, so the click opens the sign-in dialog.
        etc.findViewById(R.id.etc_twitter_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TwitterLoginDialog);
        assertTrue(dialog.isShowing());
        // its sign-in page comes from the stand-in (and no thread of it outlives the test)
        Field field = TwitterLoginDialog.class.getDeclaredField("webView");
        field.setAccessible(true);
        // The dialog's WebView is read from its private field named webView.
        WebView page = (WebView) field.get(dialog);
        // The URL is loaded only after work that runs off the main thread, so the test polls for
        // it.
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The authorize URL lies under the local server's base URL, which shows that twitter4j
        // used the redirected endpoints.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(twitterServer.getBaseUrl() + "/oauth/authorize"));
    }

    @Test
    public void bonusButtonFetchesTheDateBehindTheProgressThenShowsTheBonusAgain() throws Exception {
        // The server answers from a fixed clock instant, so the date-based bonus key checked below
        // is known in advance.
        dateServer = new DateServer(Clock.fixed(Instant.parse("2013-01-05T03:00:00Z"), ZoneOffset.UTC));
        // start(0) returns the server's URL, which the screen reads through townworld.date.url.
        System.setProperty("townworld.date.url", dateServer.start(0));
        EtcActivity etc = launch().get();

        etc.findViewById(R.id.etc_bonus_btn).performClick();
        // Right after the click, the progress dialog is the latest one, before the date has
        // arrived.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(progress.isShowing());
        waitForDialog(BonusDialog.class);
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertTrue(bonus instanceof BonusDialog);
        assertTrue(bonus.isShowing());
        // Once the date arrives, the progress dialog is dismissed and the bonus dialog is shown.
        assertFalse(progress.isShowing());
        // The login bonus is recorded under a key built from the fetched date, and 50 points are
        // credited.
        assertTrue(prefs(etc, "NAME_BONUS").getBoolean("PRM_BONUS_LOGIN20130105", false));
        assertEquals(50L, prefs(etc, "NAME_TOTAL_POINT").getLong("PRM_TOTAL_POINT", 0));

        // the same day again: the dialog shows once more and credits nothing
        bonus.dismiss();
        etc.findViewById(R.id.etc_bonus_btn).performClick();
        waitForDialog(BonusDialog.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BonusDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(50L, prefs(etc, "NAME_TOTAL_POINT").getLong("PRM_TOTAL_POINT", 0));
        // The chain count is still 1, so a repeat on the same day neither adds points nor extends
        // the chain.
        assertEquals(1, prefs(etc, "NAME_BONUS").getInt("PRM_BONUS_CHAIN_CNT", 0));
    }

    @Test
    public void bonusWithoutADateShowsTheErrorAndOfflineNothing() throws Exception {
        dateServer = new DateServer();
        System.setProperty("townworld.date.url", dateServer.start(0));
        // The server is started only to get a URL and is then stopped, so the date fetch cannot
        // connect.
        dateServer.stop();
        EtcActivity etc = launch().get();

        etc.findViewById(R.id.etc_bonus_btn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The error alert replaces the progress dialog as the latest one, which ends the wait on
        // AlertDialog.
        waitForDialog(AlertDialog.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(etc.getString(R.string.bonus_d_error_message), shadowOf(alert).getMessage().toString());
        assertFalse(progress.isShowing());

        alert.dismiss();
        // reset clears the recorded dialogs, so the null check below sees only what the offline
        // click opens.
        ShadowDialog.reset();
        ConnectivityManager cm = (ConnectivityManager) etc.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the bonus button opens neither the progress dialog nor an alert.
        shadowOf(cm).setActiveNetworkInfo(null);
        etc.findViewById(R.id.etc_bonus_btn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonsOpenTheirScreensAndPages() {
        EtcActivity etc = launch().get();
        // Each click's intent is removed before the next click, so clicks and intents pair one to
        // one.
        assertEquals(BbsListActivity.class.getName(), clickForIntent(etc, R.id.etc_bbs_btn).getComponent().getClassName());
        assertEquals(AmenityActivity.class.getName(), clickForIntent(etc, R.id.etc_code_btn).getComponent().getClassName());
        assertView("http://blog.sample-studio.example/", clickForIntent(etc, R.id.etc_blog_btn));
        assertView("http://www.facebook.com/pages/sample-studio/000000000000000",
                clickForIntent(etc, R.id.etc_facebook_btn));
        assertView("http://www.sample-studio.example/apps/townworld/sp/help.htm", clickForIntent(etc, R.id.etc_help_btn));
        assertView("http://www.sample-studio.example/profile/index.htm", clickForIntent(etc, R.id.etc_profile_btn));
        assertView("http://www.sample-studio.example/moreapp/app.php?d=0&p=1&a=1&e=1",
                clickForIntent(etc, R.id.etc_moreapp_btn));

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(etc.getPackageManager()).installPackage(facebook);
        assertView("fb://page/000000000000000", clickForIntent(etc, R.id.etc_facebook_btn));

        // The town button only finishes the screen.
        etc.findViewById(R.id.etc_town_btn).performClick();
        assertTrue(etc.isFinishing());
    }

    /**
     * Returns null if the click started nothing, which makes the caller fail on getComponent or
     * getAction.
     */
    private static Intent clickForIntent(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
