/*
 * Drives the mall screen under Robolectric: its tabs and pager, locked entries that only explain
 * how to open them, buying an entry with points or tickets, the BuyDialog that follows, and
 * putting a bought entry in use. Each test seeds points, tickets and open flags in preferences,
 * then launches MallActivity with launch(). Cells are found through grid(), which matches each
 * page by its tab id. Results are checked in the bought flags, the totals and the NAME_USED file,
 * and cells are checked again after the window regains focus.
 */
package com.lanrera.townworld.shop;

import static com.lanrera.townworld.Views.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrera.townworld.Managers;
import com.lanrera.townworld.R;
import com.lanrera.townworld.tweet.TweetActivity;
import com.lanrera.util.preference.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mall screen: tabs, locked entries, buying with points or tickets, BuyDialog and use.
 */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // Called before each test so every test starts from Managers.reset() rather than what an
        // earlier test left.
        Managers.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * Totals are written before the activity is built so the header and dialogs read them; focus
     * is then given as on a visible screen.
     */
    private MallActivity launch(long points, long tickets) {
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", points);
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", tickets);
        ActivityController<MallActivity> controller = Robolectric.buildActivity(MallActivity.class).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** The grid of the page whose tab is tabId. */
    private static GridView grid(MallActivity activity, int tabId) {
        // Page views are not looked up by pager position; each page's grid carries its tab's view
        // id as a tag, and that tag is compared with tabId through equals on the boxed int.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.mall_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i).findViewById(R.id.mall_grid);
            if (grid.getTag().equals(tabId)) {
                return grid;
            }
        }
        // Reached only when no page view currently in the pager carries that tag.
        throw new AssertionError("no page for tab " + tabId);
    }

    private static int filter(GridView grid, int pos) {
        // Builds the cell from the adapter and returns its overlay image id, which the tests
        // compare with mall_item_used_img or mall_item_rock_img.
        return image(grid.getAdapter().getView(pos, null, grid).findViewById(R.id.mall_pager_row_filter));
    }

    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private long total(String name, String key) {
        return PreferenceUtil.getLong(ctx, name, key, 0);
    }

    /**
     * Each entry keeps its own preference file named by its id; an entry never bought reads as
     * false.
     */
    private boolean bought(String id) {
        return PreferenceUtil.getBoolean(ctx, id, "PRM_MALL_BOUGHT", false);
    }

    @Test
    public void tabsSwitchPagesAndLockedEntryAlertsItsCondition() {
        MallActivity activity = launch(120, 0);
        assertEquals("120", ((TextView) activity.findViewById(R.id.mall_total_point_txt)).getText().toString());
        // The hotel tab starts selected and shows its highlighted drawable.
        assertEquals(R.drawable.mall_hotel_on_tab, image(activity.findViewById(R.id.mall_hotel_title)));

        activity.findViewById(R.id.mall_restaurant_title).performClick();
        // The restaurant tab selects pager page 2.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.mall_pager)).getCurrentItem());
        assertEquals(R.drawable.mall_restaurant_on_tab, image(activity.findViewById(R.id.mall_restaurant_title)));

        GridView grid = grid(activity, R.id.mall_hotel_title);
        // In the hotel grid, entry 0 is drawn as in use and entry 2 as locked.
        assertEquals(R.drawable.mall_item_used_img, filter(grid, 0));
        assertEquals(R.drawable.mall_item_rock_img, filter(grid, 2));
        // Tapping a locked entry opens no MallDialog, only an alert whose text is that entry's
        // open condition.
        grid.performItemClick(null, 2, 2);
        assertEquals(ctx.getString(R.string.mall_row_open_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(ctx.getString(R.string.mall_hotel_02_open_comment), alertMessage());
    }

    @Test
    public void buyWithPointsOpensBuyDialogAndUseSetsTheBuildingInUse() {
        // Hotel entry 1 is marked open so it can be bought rather than showing its lock.
        PreferenceUtil.setBoolean(ctx, "NAME_MALL_HOTEL_01", "PRM_MALL_OPEN", true);
        MallActivity activity = launch(299, 0);
        GridView grid = grid(activity, R.id.mall_hotel_title);
        grid.performItemClick(null, 1, 1);
        Dialog mall = ShadowDialog.getLatestDialog();
        assertTrue(mall instanceof MallDialog);

        mall.findViewById(R.id.mall_d_buy_point_btn).performClick();
        assertEquals(ctx.getString(R.string.mall_d_fail_in_bought_message), alertMessage());
        // 299 points are not enough: the total stays 299 and the entry is not bought.
        assertEquals(299, total("NAME_TOTAL_POINT", "PRM_TOTAL_POINT"));
        assertFalse(bought("NAME_MALL_HOTEL_01"));

        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 500);
        mall.findViewById(R.id.mall_d_buy_point_btn).performClick();
        // 500 points become 200, so this entry costs 300; together with the failure at 299, that
        // is the exact price.
        assertEquals(200, total("NAME_TOTAL_POINT", "PRM_TOTAL_POINT"));
        assertTrue(bought("NAME_MALL_HOTEL_01"));
        // A successful purchase closes the MallDialog and opens a BuyDialog naming the entry.
        assertFalse(mall.isShowing());
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof BuyDialog);
        String name = ctx.getString(R.string.mall_hotel_01_name);
        assertEquals(ctx.getString(R.string.buy_d_message_fmt, name), ((TextView) buy.findViewById(R.id.buy_d_txt)).getText().toString());
        buy.findViewById(R.id.buy_d_tweet_btn).performClick();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(TweetActivity.class.getName(), tweet.getComponent().getClassName());
        // Type 1 is the tweet for a newly opened mall entry, carried with the entry's name.
        assertEquals(1, tweet.getIntExtra("PRM_TWEET_TYPE", 0));
        assertEquals(name, tweet.getStringExtra("PRM_MALL_NAME"));

        // Back on the mall (focus returns) the entry offers use; the game screen draws the hotel in use.
        activity.onWindowFocusChanged(true);
        grid.performItemClick(null, 1, 1);
        Dialog again = ShadowDialog.getLatestDialog();
        // A bought entry offers use instead of buying.
        assertEquals(View.GONE, again.findViewById(R.id.mall_d_buy_point_btn).getVisibility());
        again.findViewById(R.id.mall_d_use_btn).performClick();
        assertEquals("NAME_MALL_HOTEL_01", PreferenceUtil.getString(ctx, "NAME_USED", "PRM_MALL_HOTEL_USED", null));
        assertEquals(ctx.getString(R.string.mall_d_use_message_fmt, name), alertMessage());
        // Focus returns again so the grid redraws and shows entry 1 as in use.
        activity.onWindowFocusChanged(true);
        assertEquals(R.drawable.mall_item_used_img, filter(grid, 1));
    }

    @Test
    public void buyWithTicketsTakesTicketsOnlyWhenEnough() {
        PreferenceUtil.setBoolean(ctx, "NAME_MALL_LANDMARK_01", "PRM_MALL_OPEN", true);
        // No points and 3 tickets, with landmark entry 1 opened beforehand.
        grid(launch(0, 3), R.id.mall_landmark_title).performItemClick(null, 1, 1);
        Dialog mall = ShadowDialog.getLatestDialog();

        mall.findViewById(R.id.mall_d_buy_ticket_btn).performClick();
        assertEquals(ctx.getString(R.string.mall_d_fail_in_bought_ticket_message), alertMessage());
        // 3 tickets are not enough: the total stays 3 and the entry is not bought.
        assertEquals(3, total("NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET"));
        assertFalse(bought("NAME_MALL_LANDMARK_01"));

        PreferenceUtil.setLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 4);
        mall.findViewById(R.id.mall_d_buy_ticket_btn).performClick();
        // 4 tickets become 0, so this entry costs 4 tickets.
        assertEquals(0, total("NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET"));
        assertTrue(bought("NAME_MALL_LANDMARK_01"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyDialog);
    }
}
