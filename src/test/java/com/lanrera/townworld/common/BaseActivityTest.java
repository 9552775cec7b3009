/*
 * Checks BaseActivity's daily bonus, ad strip and analytics on real screens. dailyBonus takes the
 * server's date as yyyyMMdd, compares it with the stored claim flags and the chain count in the
 * NAME_BONUS preferences, then credits points and shows BonusDialog. The tests read the results
 * back through chain and points. Where the device clock matters, setDeviceClock routes
 * Calendar.getInstance through a static mock, which tearDown closes while also restoring the
 * default locale.
 */
package com.lanrera.townworld.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.lanrera.townworld.R;
import com.lanrera.townworld.TopActivity;
import com.lanrera.townworld.game.GameActivity;
import com.lanrera.util.preference.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * BaseActivity: the daily bonus rules, the ad strip and the analytics calls.
 * The device clock is what Calendar.getInstance() returns; setDeviceClock fixes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private MockedStatic<Calendar> clock;
    /**
     * Saved when the test object is built, so tearDown can put back whatever locale a test sets.
     */
    private Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        if (clock != null) {
            // A static mock stays active on its thread until closed, so without this a later
            // mockStatic of Calendar on the same thread would fail.
            clock.close();
        }
        Locale.setDefault(locale);
    }

    /** Makes Calendar.getInstance() return a copy of now on this thread. */
    private void setDeviceClock(Calendar now) {
        // CALLS_REAL_METHODS keeps every other Calendar static working; only getInstance is
        // replaced.
        clock = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS);
        // Each call gets a clone, so callers cannot alter the shared calendar, while the test can
        // still move now between calls.
        clock.when(Calendar::getInstance).thenAnswer(invocation -> now.clone());
    }

    /** The start screen, created only (no splash, no date fetch), to call dailyBonus on. */
    private BaseActivity activity() {
        return Robolectric.buildActivity(TopActivity.class).create().get();
    }

    private int chain(BaseActivity a) {
        return PreferenceUtil.getInt(a, "NAME_BONUS", "PRM_BONUS_CHAIN_CNT", 0);
    }

    private long points(BaseActivity a) {
        return PreferenceUtil.getLong(a, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L);
    }

    @Test
    public void dailyBonusChainRules() {
        BaseActivity a = activity();

        // A first claim starts the chain at 1 and credits 50 points.
        a.dailyBonus("20130105");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof BonusDialog);
        assertEquals(1, chain(a));
        assertEquals(50, points(a));
        assertTrue(PreferenceUtil.getBoolean(a, "NAME_BONUS", "PRM_BONUS_LOGIN20130105", false));

        // Yesterday claimed: the chain goes up and day 2's reward is credited.
        a.dailyBonus("20130106");
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertEquals(2, chain(a));
        // Day 2 credits 100, taking the total from 50 to 150.
        assertEquals(150, points(a));

        // Same day again: no dialog, no credit.
        a.dailyBonus("20130106");
        assertSame(second, ShadowDialog.getLatestDialog());
        assertEquals(150, points(a));

        // A gap: back to 1.
        a.dailyBonus("20130108");
        assertEquals(1, chain(a));
        // The restarted chain credits day 1's 50 again: 150 + 50 = 200.
        assertEquals(200, points(a));

        // After day 7 the chain starts again at 1.
        PreferenceUtil.setInt(a, "NAME_BONUS", "PRM_BONUS_CHAIN_CNT", 7);
        a.dailyBonus("20130109");
        assertEquals(1, chain(a));
        // A claim after a chain of 7 wraps to 1 and credits 50, making 250.
        assertEquals(250, points(a));
    }

    @Test
    public void yesterdayAcrossShortMonth() {
        // The device's day of month (31) does not exist in the server's month (April).
        setDeviceClock(new GregorianCalendar(2013, Calendar.MARCH, 31, 12, 0));
        BaseActivity a = activity();
        PreferenceUtil.setBoolean(a, "NAME_BONUS", "PRM_BONUS_LOGIN20130331", true);
        // Chain 3 with the previous day's flag set means this claim continues the chain to 4
        // rather than restarting it.
        PreferenceUtil.setInt(a, "NAME_BONUS", "PRM_BONUS_CHAIN_CNT", 3);

        a.dailyBonus("20130401");

        assertEquals(4, chain(a));
    }

    @Test
    public void noDateAlertsOnlyWhileTodayUnclaimed() {
        BaseActivity a = activity();
        // Today's key is built from the device clock in the same yyyyMMdd form as the claim flags.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

        // With no server date and today unclaimed, an error alert is shown and no bonus dialog.
        a.dailyBonus(null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.bonus_d_error_message), shadowOf(alert).getMessage());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BonusDialog);

        // Clears the last alert so the null check below sees only what follows.
        ShadowAlertDialog.reset();
        PreferenceUtil.setBoolean(a, "NAME_BONUS", "PRM_BONUS_LOGIN" + today, true);
        // With today's flag set, an empty date raises no alert.
        a.dailyBonus("");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void adStripFollowsMinutePattern() {
        Calendar now = new GregorianCalendar(2013, Calendar.JANUARY, 5, 10, 21);
        setDeviceClock(now);
        // The locale decides whether the first ad view may show.
        Locale.setDefault(Locale.JAPAN);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity a = controller.get();

        ViewGroup ads = a.findViewById(R.id.adsLayout);
        // The layout holds four children, the first wrapping an AdView.
        assertEquals(4, ads.getChildCount());
        assertTrue(((ViewGroup) ads.getChildAt(0)).getChildAt(0) instanceof AdView);
        // Minute 21: pattern 1, i-mobile only.
        assertVisibility(a, View.VISIBLE, View.GONE, View.GONE);

        // Minute 14: pattern 4, all three.
        now.set(Calendar.MINUTE, 14);
        // A full restart cycle makes the activity pick the ads for the new minute; the count
        // staying at 4 shows that no second set is added.
        controller.pause().stop().restart().resume();
        assertEquals(4, ads.getChildCount());
        assertVisibility(a, View.VISIBLE, View.VISIBLE, View.VISIBLE);

        // Minute 6: pattern 2, i-mobile and AdLantis; outside ja_JP no i-mobile.
        now.set(Calendar.MINUTE, 6);
        Locale.setDefault(Locale.US);
        controller.pause().stop().restart().resume();
        assertVisibility(a, View.GONE, View.GONE, View.VISIBLE);
    }

    private void assertVisibility(BaseActivity a, int imobile, int nend, int adlantis) {
        assertEquals(imobile, a.findViewById(R.id.imobileView).getVisibility());
        assertEquals(nend, a.findViewById(R.id.nendView).getVisibility());
        assertEquals(adlantis, a.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void analyticsReachTracker() {
        // Clearing the log keeps tracker lines from earlier tests out of the check.
        ShadowLog.clear();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        controller.pause().stop().destroy();

        String log = trackerLog();
        assertTrue(log, log.contains("startNewSession UA-00000000-0"));
        assertTrue(log, log.contains("trackPageView GameActivity"));
        assertTrue(log, log.contains("setCustomVar 3 App Version Code="));
        assertTrue(log, log.contains("stopSession"));
    }

    /**
     * Joins every message logged under the tracker's tag, one per line.
     */
    static String trackerLog() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }
}
