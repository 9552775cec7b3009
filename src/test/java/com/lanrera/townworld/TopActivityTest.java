/*
 * Checks the start screen under Robolectric, launched as the launcher does. Before each test the
 * manager singletons are reset and a date server with a fixed clock starts, its address published
 * as a system property. The launch helper builds the activity and pumps the looper until the
 * splash is gone. The tests cover the login bonus given once per day, the alert when the date
 * server cannot be reached, the more and start buttons, and the privilege button that appears only
 * when every kaburimon is open, with the download, wallpaper and close buttons of its dialog. A
 * replacement WallpaperManager shadow records the bitmap it is given or throws on request.
 */
package com.lanrera.townworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;

import com.lanrera.stubs.DateServer;
import com.lanrera.townworld.common.BonusDialog;
import com.lanrera.townworld.common.ClearDialog;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.townworld.game.GameActivity;
import com.lanrera.util.preference.PreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start screen, launched as the launcher does, against the date stand-in serving 2013-01-05.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TopActivityTest.WallpaperShadow.class)
public class TopActivityTest {

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class
     * (android.app.wallpaper.WallpaperDescription) and cannot load under SDK 35. This one keeps
     * the bitmap it is given, or fails as told.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static so the test can read it without reaching the shadow instance; setUp clears it
         * before each test.
         */
        static Bitmap wallpaper;
        /**
         * When true the next setBitmap throws, which drives the failure toast.
         */
        static boolean fail;

        /**
         * Intercepts the four-argument form, which the framework's one-argument setBitmap
         * delegates to; the returned 1 is just a nonzero id.
         */
        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) throws IOException {
            if (fail) {
                throw new IOException("refused");
            }
            wallpaper = bitmap;
            return 1;
        }
    }

    private DateServer dateServer;

    @Before
    public void setUp() throws Exception {
        // Fresh singletons keep entries loaded by an earlier test in the same sandbox from leaking
        // in.
        Managers.reset();
        WallpaperShadow.wallpaper = null;
        WallpaperShadow.fail = false;
        // A fixed clock makes every launch in a test see the same day, so the bonus key and the
        // same-day relaunch are predictable.
        dateServer = new DateServer(Clock.fixed(Instant.parse("2013-01-05T12:00:00Z"), ZoneOffset.UTC));
        System.setProperty("townworld.date.url", dateServer.start(0));
    }

    @After
    public void tearDown() {
        dateServer.stop();
        // Cleared so a later test does not reach a stopped server.
        System.clearProperty("townworld.date.url");
    }

    /** Launches the start screen and lets the splash run to its end. */
    private TopActivity launch() throws InterruptedException {
        TopActivity a = Robolectric.buildActivity(TopActivity.class).setup().get();
        View splash = a.findViewById(R.id.top_splash_layout);
        // Up to 200 rounds of a 10 ms real sleep followed by running main-looper tasks due within
        // 100 ms.
        for (int i = 0; i < 200 && splash.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.GONE, splash.getVisibility());
        return a;
    }

    @Test
    public void launchGivesTheDaysBonusOnce() throws Exception {
        TopActivity a = launch();
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertTrue(bonus instanceof BonusDialog);
        assertTrue(bonus.isShowing());
        // The served day is part of the flag key, and this flag is what the same-day relaunch
        // below finds.
        assertTrue(PreferenceUtil.getBoolean(a, "NAME_BONUS", "PRM_BONUS_LOGIN20130105", false));
        assertEquals(50, PreferenceUtil.getLong(a, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L));

        // A new start the same day: the splash plays again, but no second bonus.
        launch();
        // The second launch created no dialog, so the latest is still the first bonus dialog, and
        // the total stays at 50.
        assertSame(bonus, ShadowDialog.getLatestDialog());
        assertEquals(50, PreferenceUtil.getLong(a, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L));
    }

    @Test
    public void unreachableDateServerAlerts() throws Exception {
        // Stopped before launch, so the date request fails and an alert shows in place of the
        // bonus dialog.
        dateServer.stop();
        TopActivity a = launch();
        assertEquals(a.getString(R.string.bonus_d_error_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BonusDialog);
    }

    @Test
    public void moreAndStartButtons() throws Exception {
        TopActivity a = launch();
        a.findViewById(R.id.top_more_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so each call yields the one
        // started by the click just before it.
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("http://www.app-maker.example/moreapp/app.php?d=0&p=1&a=1&e=1", more.getDataString());

        a.findViewById(R.id.top_start_btn).performClick();
        Intent start = shadowOf(a).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), start.getComponent().getClassName());
        // Start must clear the activities above the game and finish the start screen.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void privilegeWhenAllOpen() throws Exception {
        TopActivity a = launch();
        List<KaburimonEntity> all = KaburimonManager.getInstance(a).getAllList();
        assertEquals(48, all.size());
        // 47 of 48 open: still hidden.
        for (KaburimonEntity k : all.subList(1, 48)) {
            PreferenceUtil.setBoolean(a, k.getId(), "PRM_KABURIMON_OPEN", true);
        }
        // Relaunches so the screen reads the updated flags.
        assertEquals(View.GONE, launch().findViewById(R.id.top_privilege_btn).getVisibility());

        // Opening the remaining one makes all 48 open.
        PreferenceUtil.setBoolean(a, all.get(0).getId(), "PRM_KABURIMON_OPEN", true);
        a = launch();
        View privilege = a.findViewById(R.id.top_privilege_btn);
        assertEquals(View.VISIBLE, privilege.getVisibility());
        privilege.performClick();
        Dialog clear = ShadowDialog.getLatestDialog();
        assertTrue(clear instanceof ClearDialog);

        clear.findViewById(R.id.top_privilege_download_btn).performClick();
        // The download writes under external storage, and the toast must name that same path.
        String path = Environment.getExternalStorageDirectory().getPath() + "/lanrera/nekotown-w/clear.png";
        assertTrue(new File(path).length() > 0);
        assertEquals(a.getString(R.string.gift_download_msg, path), ShadowToast.getTextOfLatestToast());

        clear.findViewById(R.id.top_privilege_wallpaper_btn).performClick();
        assertNotNull(WallpaperShadow.wallpaper);
        assertEquals(a.getString(R.string.wallpaper_success_message), ShadowToast.getTextOfLatestToast());
        // The second press now throws inside the shadow, so the failure toast must follow.
        WallpaperShadow.fail = true;
        clear.findViewById(R.id.top_privilege_wallpaper_btn).performClick();
        assertEquals(a.getString(R.string.wallpaper_failure_message), ShadowToast.getTextOfLatestToast());

        clear.findViewById(R.id.top_privilege_close_btn).performClick();
        // Close only dismisses the dialog.
        assertFalse(clear.isShowing());
    }
}
