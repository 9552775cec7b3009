package com.lanrera.townworld.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.ComplateDialog;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.townworld.tweet.TweetActivity;
import com.lanrera.util.preference.PreferenceUtil;

import java.io.File;
import java.lang.reflect.Field;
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
 * The collection screen, its entry dialog and the completion dialogs, driven through the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        Field field = KaburimonManager.class.getDeclaredField("manager");
        field.setAccessible(true);
        field.set(null, null);
        ctx = RuntimeEnvironment.getApplication();
    }

    private void open(String... ids) {
        for (String id : ids) {
            PreferenceUtil.setBoolean(ctx, id, "PRM_KABURIMON_OPEN", true);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The grid of the page shown (page views are the pager's children, in any order). */
    private static GridView grid(ViewPager pager) {
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (page == null || Math.abs(child.getLeft() - pager.getScrollX())
                    < Math.abs(page.getLeft() - pager.getScrollX())) {
                page = child;
            }
        }
        return (GridView) page.findViewById(R.id.collect_grid);
    }

    /** The legacy-graphics description of a grid row's icon bitmap, naming its resource. */
    private static String icon(View row) {
        ImageView icon = (ImageView) row.findViewById(R.id.collect_pager_row_icon);
        return shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getDescription();
    }

    @Test
    public void pagesShowPercentAndSlideWithButtonsAndSwipes() {
        open("NAME_KABURIMON_AFRICA_01", "NAME_KABURIMON_AFRICA_02", "NAME_KABURIMON_AFRICA_03");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.collect_pager);
        View page = activity.getWindow().getDecorView();
        View left = activity.findViewById(R.id.collect_slide_left_btn);
        View right = activity.findViewById(R.id.collect_slide_right_btn);

        assertEquals(activity.getString(R.string.africa_name), text(page, R.id.collect_series_name));
        assertEquals("37%", text(page, R.id.collect_series_percent));
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        right.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.oceania_name), text(page, R.id.collect_series_name));
        assertEquals("0%", text(page, R.id.collect_series_percent));
        assertEquals(View.VISIBLE, left.getVisibility());

        pager.setCurrentItem(4);
        assertEquals(activity.getString(R.string.europe_name), text(page, R.id.collect_series_name));
        assertEquals(View.INVISIBLE, right.getVisibility());
        left.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.america_name), text(page, R.id.collect_series_name));

        activity.findViewById(R.id.collect_town_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOnOpenEntryMarksItLookedAndOpensItsDialog() {
        open("NAME_KABURIMON_AFRICA_01");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.collect_pager);
        GridView grid = grid(pager);

        View closedRow = grid.getAdapter().getView(0, null, grid);
        assertTrue(icon(closedRow).contains("drawable/collect_secret_img "));
        assertFalse(grid.getAdapter().isEnabled(0));
        View openRow = grid.getAdapter().getView(1, null, grid);
        assertTrue(icon(openRow).contains("drawable/collect_africa_01_img "));
        assertEquals(View.VISIBLE, openRow.findViewById(R.id.collect_pager_row_new).getVisibility());

        grid.performItemClick(openRow, 1, 1);
        assertTrue(PreferenceUtil.getBoolean(ctx, "NAME_KABURIMON_AFRICA_01", "PRM_KABURIMON_LOOK", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CollectDialog);
        assertEquals(activity.getString(R.string.africa_01_subname), text(dialog.getWindow().getDecorView(), R.id.collect_d_name));
    }

    @Test
    public void entryDialogMailsTweetsAndSavesThePicture() {
        open("NAME_KABURIMON_AFRICA_01");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        GridView grid = grid((ViewPager) activity.findViewById(R.id.collect_pager));
        grid.performItemClick(null, 1, 1);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        dialog.findViewById(R.id.collect_d_gift_mail_btn).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("image/png", mail.getType());
        Uri attach = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        File attached = new File(attach.getPath());
        assertTrue(attached.getPath(), attached.isFile() && attached.getName().endsWith(".png"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "lanrera/temp"), attached.getParentFile());
        assertEquals(activity.getString(R.string.gift_mail_contents, activity.getString(R.string.africa_01_name),
                activity.getString(R.string.africa_01_subname)), mail.getStringExtra(Intent.EXTRA_TEXT));

        dialog.findViewById(R.id.collect_d_gift_tweet_btn).performClick();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(TweetActivity.class.getName(), tweet.getComponent().getClassName());
        assertEquals(2, tweet.getIntExtra("PRM_TWEET_TYPE", 0));
        assertEquals(activity.getString(R.string.africa_01_subname), tweet.getStringExtra("PRM_COLLECT_NAME"));

        dialog.findViewById(R.id.collect_d_gift_download_btn).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "lanrera/nekotown-w/sns_africa_01_img.png");
        assertTrue(saved.length() > 0);
        assertEquals(activity.getString(R.string.gift_download_msg, saved.getPath()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstCompletePageShowsAnimationThenComplateDialogOnce() {
        open("NAME_KABURIMON_AFRICA_00", "NAME_KABURIMON_AFRICA_01", "NAME_KABURIMON_AFRICA_02",
                "NAME_KABURIMON_AFRICA_03", "NAME_KABURIMON_AFRICA_04", "NAME_KABURIMON_AFRICA_05",
                "NAME_KABURIMON_AFRICA_06", "NAME_KABURIMON_AFRICA_07");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.collect_series_percent).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collect_series_complate1).getVisibility());
        assertTrue(PreferenceUtil.getBoolean(ctx, "NAME_KABURIMON_AFRICA_SR", "PRM_KABURIMON_COMPELE", false));
        // The animated dialog runs its animation as the screen draws, then gives way to ComplateDialog.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(2, shown.size());
        assertFalse(shown.get(0) instanceof ComplateDialog || shown.get(0).isShowing());
        Dialog complate = ShadowDialog.getLatestDialog();
        assertTrue(complate instanceof ComplateDialog);
        assertEquals(activity.getString(R.string.complete_d_message, activity.getString(R.string.africa_name)),
                text(complate.getWindow().getDecorView(), R.id.complate_d_txt));
        complate.findViewById(R.id.complate_d_tweet_btn).performClick();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(TweetActivity.class.getName(), tweet.getComponent().getClassName());
        assertEquals(3, tweet.getIntExtra("PRM_TWEET_TYPE", 0));
        assertEquals(activity.getString(R.string.africa_name), tweet.getStringExtra("PRM_COMPLATE_NAME"));

        Robolectric.buildActivity(CollectActivity.class).setup();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
