/*
 * Tests the collection screen from stored open flags: launch sets PRM_KABURIMON_OPEN for the given
 * Africa entries and builds CollectActivity, which reads them into its series pages and grid. The
 * tests check the page title, percent and slide buttons; the closed and open grid rows; and the
 * entry dialog's mail, tweet and save buttons. For a fully opened series they check that the
 * completion image replaces the percent, and that the animated dialog is followed by
 * ComplateDialog, shown only once. Managers.reset runs before each test, ahead of any launch.
 */
package com.lanrera.townworld.collect;

import static com.lanrera.townworld.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanrera.townworld.Managers;
import com.lanrera.townworld.R;
import com.lanrera.townworld.common.ComplateDialog;
import com.lanrera.townworld.tweet.TweetActivity;
import com.lanrera.util.preference.PreferenceUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The collection screen, its entry dialog and the completion dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        Managers.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    /** Opens the given Africa entries (by number) and launches the screen on the Africa page. */
    private CollectActivity launch(int... africa) {
        for (int n : africa) {
            // Entry keys are the series name, a "0" and the number, so n must be a single digit, 0
            // to 7 in these tests.
            PreferenceUtil.setBoolean(ctx, "NAME_KABURIMON_AFRICA_0" + n, "PRM_KABURIMON_OPEN", true);
        }
        return Robolectric.buildActivity(CollectActivity.class).setup().get();
    }

    private static String title(Activity activity) {
        // The series name is read through the decor view, which holds the whole activity layout.
        return text(activity.getWindow().getDecorView(), R.id.collect_series_name);
    }

    /** The legacy-graphics description of a grid row's icon bitmap, naming its resource. */
    private static String icon(View row) {
        ImageView icon = (ImageView) row.findViewById(R.id.collect_pager_row_icon);
        // Robolectric describes a decoded bitmap by its source, so the description names the
        // drawable resource; callers add a trailing space so a longer resource name does not
        // match.
        return shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getDescription();
    }

    @Test
    public void pagesShowPercentAndSlideWithButtonsAndSwipes() {
        CollectActivity activity = launch(1, 2, 3);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.collect_pager);
        View left = activity.findViewById(R.id.collect_slide_left_btn);
        View right = activity.findViewById(R.id.collect_slide_right_btn);
        assertEquals(ctx.getString(R.string.africa_name), title(activity));
        // Three of the series' eight entries are open: 3/8 is 37.5, shown truncated as 37%.
        assertEquals("37%", text(activity.getWindow().getDecorView(), R.id.collect_series_percent));
        // The first page hides the left button, and the last page hides the right.
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        right.performClick();
        assertEquals(ctx.getString(R.string.oceania_name), title(activity));
        // A programmatic page change updates the title just as a button does; page 4 is the last
        // of five.
        pager.setCurrentItem(4);
        assertEquals(ctx.getString(R.string.europe_name), title(activity));
        assertEquals(View.INVISIBLE, right.getVisibility());
        left.performClick();
        assertEquals(ctx.getString(R.string.america_name), title(activity));
    }

    @Test
    public void tapOnOpenEntryOpensItsDialogWhichMailsTweetsAndSaves() {
        CollectActivity activity = launch(1);
        GridView grid = (GridView) activity.findViewById(R.id.collect_grid);
        // getView is called straight on the adapter, so the rows need not be laid out on screen.
        View closed = grid.getAdapter().getView(0, null, grid);
        assertTrue(icon(closed).contains("drawable/collect_secret_img "));
        // A closed entry shows the secret image and cannot be tapped.
        assertFalse(grid.getAdapter().isEnabled(0));
        View open = grid.getAdapter().getView(1, null, grid);
        assertTrue(icon(open).contains("drawable/collect_africa_01_img "));
        // An open entry not yet looked at carries the new marker.
        assertEquals(View.VISIBLE, open.findViewById(R.id.collect_pager_row_new).getVisibility());

        grid.performItemClick(open, 1, 1);
        // Tapping marks the entry as looked at and opens its CollectDialog.
        assertTrue(PreferenceUtil.getBoolean(ctx, "NAME_KABURIMON_AFRICA_01", "PRM_KABURIMON_LOOK", false));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CollectDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String subname = ctx.getString(R.string.africa_01_subname);
        assertEquals(subname, text(dialog, R.id.collect_d_name));

        // The entry dialog mails, tweets and saves the picture.

        dialog.findViewById(R.id.collect_d_gift_mail_btn).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("image/png", mail.getType());
        assertEquals(ctx.getString(R.string.gift_mail_contents, ctx.getString(R.string.africa_01_name), subname),
                mail.getStringExtra(Intent.EXTRA_TEXT));
        // The mail attaches a PNG written under lanrera/temp in external storage and passed by
        // file path.
        File attached = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(attached.getPath(), attached.isFile() && attached.getName().endsWith(".png"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "lanrera/temp"), attached.getParentFile());

        dialog.findViewById(R.id.collect_d_gift_tweet_btn).performClick();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(TweetActivity.class.getName(), tweet.getComponent().getClassName());
        // Type 2 is the tweet for a single collected entry; the completion dialog below sends type
        // 3 with the series name instead.
        assertEquals(2, tweet.getIntExtra("PRM_TWEET_TYPE", 0));
        assertEquals(subname, tweet.getStringExtra("PRM_COLLECT_NAME"));

        dialog.findViewById(R.id.collect_d_gift_download_btn).performClick();
        // Saving writes the entry's picture under lanrera/nekotown-w and toasts its path.
        File saved = new File(Environment.getExternalStorageDirectory(), "lanrera/nekotown-w/sns_africa_01_img.png");
        assertTrue(saved.length() > 0);
        assertEquals(ctx.getString(R.string.gift_download_msg, saved.getPath()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstCompletePageShowsAnimationThenComplateDialogOnce() {
        // Opening entries 0 to 7 completes the Africa series.
        CollectActivity activity = launch(0, 1, 2, 3, 4, 5, 6, 7);
        // A complete page hides the percent, shows the completion image and records completion in
        // PRM_KABURIMON_COMPELE.
        assertEquals(View.GONE, activity.findViewById(R.id.collect_series_percent).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collect_series_complate1).getVisibility());
        assertTrue(PreferenceUtil.getBoolean(ctx, "NAME_KABURIMON_AFRICA_SR", "PRM_KABURIMON_COMPELE", false));
        // The animated dialog runs its animation as the screen draws, then gives way to ComplateDialog.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Two dialogs were shown in order: the animated one, dismissed by now, then
        // ComplateDialog.
        assertEquals(2, shown.size());
        assertFalse(shown.get(0) instanceof ComplateDialog || shown.get(0).isShowing());
        Dialog complate = shown.get(1);
        assertTrue(complate instanceof ComplateDialog && complate.isShowing());
        String africa = ctx.getString(R.string.africa_name);
        assertEquals(ctx.getString(R.string.complete_d_message, africa), text(complate.getWindow().getDecorView(), R.id.complate_d_txt));
        complate.findViewById(R.id.complate_d_tweet_btn).performClick();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(TweetActivity.class.getName(), tweet.getComponent().getClassName());
        assertEquals(3, tweet.getIntExtra("PRM_TWEET_TYPE", 0));
        assertEquals(africa, tweet.getStringExtra("PRM_COMPLATE_NAME"));
        // The review button opens the app's market page.
        complate.findViewById(R.id.complate_d_review_btn).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("market://details?id=com.lanrera.townworld", review.getDataString());

        // A second launch with completion already recorded shows no further dialog, so the count
        // stays at 2.
        Robolectric.buildActivity(CollectActivity.class).setup();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
