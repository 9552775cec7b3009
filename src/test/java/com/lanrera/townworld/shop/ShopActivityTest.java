package com.lanrera.townworld.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrera.townworld.R;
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
 * The item shop, reached from ItemDialog's shop button: buying with points or tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    /** List positions in ItemManager's order. */
    private static final int CATNIP = 0;
    private static final int HINT_BOOK = 7;

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
    }

    private ShopActivity launch(Intent intent, long points, long tickets) {
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", points);
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", tickets);
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    private static ListView list(ShopActivity activity) {
        return (ListView) activity.findViewById(R.id.shop_list);
    }

    /** Taps the item at pos and returns its ShopDialog. */
    private static Dialog choose(ShopActivity activity, int pos) {
        list(activity).performItemClick(null, pos, pos);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShopDialog);
        return dialog;
    }

    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private int count(String id) {
        return PreferenceUtil.getInt(ctx, id, "PRM_ITEM_CNT", 0);
    }

    private long total(String name, String key) {
        return PreferenceUtil.getLong(ctx, name, key, 0);
    }

    @Test
    public void itemDialogOpensTheShopWhichBuysWithPointsAgainAndAgain() {
        GameScreen game = new GameScreen();
        game.tap(240, 120);
        ItemDialog items = (ItemDialog) ShadowDialog.getLatestDialog();
        items.findViewById(R.id.item_d_shop_btn).performClick();
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(items.isShowing());

        ShopActivity shop = launch(intent, 99, 0);
        assertEquals("99", ((TextView) shop.findViewById(R.id.shop_total_point_txt)).getText().toString());
        assertEquals(14, list(shop).getAdapter().getCount());
        Dialog dialog = choose(shop, CATNIP);
        dialog.findViewById(R.id.shop_d_buy_point_btn).performClick();
        assertEquals(ctx.getString(R.string.shop_d_fail_in_bought_message), alertMessage());
        assertEquals(99, total("NAME_TOTAL_POINT", "PRM_TOTAL_POINT"));
        assertEquals(0, count("NAME_ITEM_01"));

        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 250);
        dialog.findViewById(R.id.shop_d_buy_point_btn).performClick();
        assertEquals(150, total("NAME_TOTAL_POINT", "PRM_TOTAL_POINT"));
        assertEquals(1, count("NAME_ITEM_01"));
        assertEquals(ctx.getString(R.string.shop_d_bought_message_fmt, ctx.getString(R.string.item_list_01_name)), alertMessage());
        assertFalse(dialog.isShowing());
        choose(shop, CATNIP).findViewById(R.id.shop_d_buy_point_btn).performClick();
        assertEquals(50, total("NAME_TOTAL_POINT", "PRM_TOTAL_POINT"));
        assertEquals(2, count("NAME_ITEM_01"));

        // Back on the game screen the open item dialog shows what was bought.
        items.onWindowFocusChanged(true);
        GridView grid = (GridView) items.findViewById(R.id.item_d_grid);
        View row = grid.getAdapter().getView(CATNIP, null, grid);
        assertEquals("x2", ((TextView) row.findViewById(R.id.item_d_row_cnt_txt)).getText().toString());
    }

    @Test
    public void ticketOnlyItemIsBoughtWithTicketsWhenEnough() {
        ShopActivity shop = launch(new Intent(ctx, ShopActivity.class), 1000, 0);
        View row = list(shop).getAdapter().getView(HINT_BOOK, null, list(shop));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.shop_row_point_txt).getVisibility());

        Dialog dialog = choose(shop, HINT_BOOK);
        assertEquals(View.GONE, dialog.findViewById(R.id.shop_d_buy_point_btn).getVisibility());
        View ticketButton = dialog.findViewById(R.id.shop_d_buy_ticket_long_btn);
        assertEquals(View.VISIBLE, ticketButton.getVisibility());
        ticketButton.performClick();
        assertEquals(ctx.getString(R.string.shop_d_fail_in_bought_ticket_message), alertMessage());
        assertEquals(0, count("NAME_ITEM_05"));

        PreferenceUtil.setLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 3);
        ticketButton.performClick();
        assertEquals(2, total("NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET"));
        assertEquals(1000, total("NAME_TOTAL_POINT", "PRM_TOTAL_POINT"));
        assertEquals(1, count("NAME_ITEM_05"));
    }
}
