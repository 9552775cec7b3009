/*
 * Drives the item dialog and the item shop under Robolectric and checks their effects in the
 * preferences they share. Each test seeds counts, points or tickets with PreferenceUtil, opens the
 * dialog by tapping the game screen or builds ShopActivity, then taps grid or list cells and
 * dialog buttons through the helpers. Results are read back from the same preference files: item
 * counts per item id, the NAME_USED file for what is in use, and the point and ticket totals. A
 * confirmation must be answered with yes() right after use(), since both act on whichever dialog
 * is latest.
 */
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

import com.lanrera.townworld.Managers;
import com.lanrera.townworld.R;
import com.lanrera.townworld.common.ConfirmDialog;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.common.KaburimonManager;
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
 * ItemDialog, opened by the game screen's item button: owned items, using them, and the item shop
 * (ShopActivity, ShopDialog) behind its shop button.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDialogTest {

    /** Positions in ItemManager's order. */
    private static final int CATNIP = 0;
    private static final int TREAT = 1;
    /**
     * Grid positions do not follow item numbers: the tests pair YARN with NAME_ITEM_06 and
     * HINT_BOOK with NAME_ITEM_05.
     */
    private static final int YARN = 3;
    private static final int HINT_BOOK = 7;

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // Called before each test so every test starts from Managers.reset() rather than what an
        // earlier test left.
        Managers.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * The tap at (240, 120) must land on the game screen's item button; the test fails here unless
     * the newest dialog is an ItemDialog.
     */
    private static ItemDialog open(GameScreen game) {
        game.tap(240, 120);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ItemDialog);
        return (ItemDialog) dialog;
    }

    /**
     * Builds the cell for pos straight from the adapter, so it shows the adapter's current data
     * without a layout pass; for two owned items it returns "x2".
     */
    private static String countText(ItemDialog dialog, int pos) {
        GridView grid = (GridView) dialog.findViewById(R.id.item_d_grid);
        return ((TextView) grid.getAdapter().getView(pos, null, grid).findViewById(R.id.item_d_row_cnt_txt)).getText().toString();
    }

    /** Taps the item at pos and returns the confirmation's text, or null if none opens. */
    private static String use(ItemDialog dialog, int pos) {
        ((GridView) dialog.findViewById(R.id.item_d_grid)).performItemClick(null, pos, pos);
        // Null means no ConfirmDialog became the latest dialog, as when the dialog answers with an
        // alert instead of asking.
        Dialog confirm = ShadowDialog.getLatestDialog();
        return confirm instanceof ConfirmDialog ? ((TextView) confirm.findViewById(R.id.confirm_d_txt)).getText().toString() : null;
    }

    private static void yes() {
        // Presses yes on whatever dialog is newest, so it is only correct straight after use() has
        // opened a confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_d_yes_btn).performClick();
    }

    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private int count(String id) {
        // Each item keeps its own preference file named by its id; an item never bought reads as
        // 0.
        return PreferenceUtil.getInt(ctx, id, "PRM_ITEM_CNT", 0);
    }

    private String used(String key) {
        return PreferenceUtil.getString(ctx, "NAME_USED", key, null);
    }

    private long total(String name, String key) {
        return PreferenceUtil.getLong(ctx, name, key, 0);
    }

    /**
     * Totals are written before the activity is built so it finds them when it is set up; the
     * window then gets focus, as the activity would have on screen.
     */
    private ShopActivity shop(Intent intent, long points, long tickets) {
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", points);
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", tickets);
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** Taps the shop's item at pos and returns its ShopDialog. */
    private static Dialog choose(ShopActivity shop, int pos) {
        ((ListView) shop.findViewById(R.id.shop_list)).performItemClick(null, pos, pos);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShopDialog);
        return dialog;
    }

    @Test
    public void listsOwnedItemsAndUsingOneTakesItAndSetsItInUse() {
        // Two of the first item are owned and none of the second, so the TREAT cell must be
        // disabled.
        PreferenceUtil.setInt(ctx, "NAME_ITEM_01", "PRM_ITEM_CNT", 2);
        ItemDialog dialog = open(new GameScreen());
        assertEquals("x2", countText(dialog, CATNIP));
        assertFalse(((GridView) dialog.findViewById(R.id.item_d_grid)).getAdapter().isEnabled(TREAT));

        String name = ctx.getString(R.string.item_list_01_name);
        assertEquals(ctx.getString(R.string.item_d_select_message, name), use(dialog, CATNIP));
        // Taken before yes(), so the stored use time must be this value or later.
        long before = System.currentTimeMillis();
        yes();
        // Using one lowers the count from 2 to 1.
        assertEquals(1, count("NAME_ITEM_01"));
        assertEquals("NAME_ITEM_01", used("PRM_ITEM_FOOD_USED"));
        assertTrue(total("NAME_USED", "PRM_ITEM_FOOD_USED_TIME") >= before);
        assertEquals(ctx.getString(R.string.item_d_setting_message_fmt, name), alertMessage());
        // With a meal now running, tapping the same item again brings a different confirmation
        // text.
        assertEquals(ctx.getString(R.string.item_d_select_food_message, name), use(dialog, CATNIP));
    }

    @Test
    public void toyIsRefusedWithoutARunningMeal() {
        PreferenceUtil.setInt(ctx, "NAME_ITEM_06", "PRM_ITEM_CNT", 1);
        ItemDialog dialog = open(new GameScreen());
        String name = ctx.getString(R.string.item_list_06_name);

        // No meal is running, so no confirmation opens, an error alert names the toy, and the
        // count stays 1.
        assertEquals(null, use(dialog, YARN));
        assertEquals(ctx.getString(R.string.item_d_setting_error_notfood, name), alertMessage());
        assertEquals(1, count("NAME_ITEM_06"));

        // A meal is seeded as started 100 * 1000 = 100000 ms ago, which the dialog must take as
        // still running for the toy to be accepted.
        PreferenceUtil.setString(ctx, "NAME_USED", "PRM_FOOD_USED", "NAME_FODD_01");
        PreferenceUtil.setLong(ctx, "NAME_USED", "PRM_FOOD_USED_TIME", System.currentTimeMillis() - 100 * 1000L);
        assertEquals(ctx.getString(R.string.item_d_select_message, name), use(dialog, YARN));
        yes();
        // The only toy is used up (1 to 0) and recorded as the toy in use.
        assertEquals(0, count("NAME_ITEM_06"));
        assertEquals("NAME_ITEM_06", used("PRM_ITEM_TOY_USED"));
    }

    @Test
    public void decipherShowsTheHintOfAnUnopenedCat() {
        // Every cat except one is marked open, so the only possible hint is for that one.
        for (KaburimonEntity entity : KaburimonManager.getInstance(ctx).getAllList()) {
            if (!entity.getId().equals("NAME_KABURIMON_AFRICA_01")) {
                PreferenceUtil.setBoolean(ctx, entity.getId(), "PRM_KABURIMON_OPEN", true);
            }
        }
        PreferenceUtil.setInt(ctx, "NAME_ITEM_05", "PRM_ITEM_CNT", 1);
        ItemDialog dialog = open(new GameScreen());

        assertEquals(ctx.getString(R.string.item_d_select_decipher_message, ctx.getString(R.string.item_list_05_name)),
                use(dialog, HINT_BOOK));
        yes();
        assertEquals(0, count("NAME_ITEM_05"));
        // The hint message is formatted with that cat's name and the mall_hotel_01 name.
        assertEquals(ctx.getString(R.string.item_d_decipher_message_fmt, ctx.getString(R.string.africa_01_name),
                ctx.getString(R.string.mall_hotel_01_name)), alertMessage());
    }

    @Test
    public void shopButtonOpensTheShopWhichBuysWithPointsAgainAndAgain() {
        // Kept so its activity can be asked which activity the shop button started.
        GameScreen game = new GameScreen();
        ItemDialog items = open(game);
        items.findViewById(R.id.item_d_shop_btn).performClick();
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());

        // 99 points and no tickets: not enough for the first item.
        ShopActivity shop = shop(intent, 99, 0);
        Dialog dialog = choose(shop, CATNIP);
        dialog.findViewById(R.id.shop_d_buy_point_btn).performClick();
        assertEquals(ctx.getString(R.string.shop_d_fail_in_bought_message), alertMessage());
        // A failed purchase leaves the points at 99 and the item count at 0.
        assertEquals(99, total("NAME_TOTAL_POINT", "PRM_TOTAL_POINT"));
        assertEquals(0, count("NAME_ITEM_01"));

        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 250);
        dialog.findViewById(R.id.shop_d_buy_point_btn).performClick();
        // 250 points become 150, so this item costs 100 points; the next purchase takes 150 to 50
        // and the count to 2.
        assertEquals(150, total("NAME_TOTAL_POINT", "PRM_TOTAL_POINT"));
        assertEquals(1, count("NAME_ITEM_01"));
        assertEquals(ctx.getString(R.string.shop_d_bought_message_fmt, ctx.getString(R.string.item_list_01_name)), alertMessage());
        // A successful purchase closes the shop dialog, so the next purchase opens a new one with
        // choose().
        assertFalse(dialog.isShowing());
        choose(shop, CATNIP).findViewById(R.id.shop_d_buy_point_btn).performClick();
        assertEquals(50, total("NAME_TOTAL_POINT", "PRM_TOTAL_POINT"));
        assertEquals(2, count("NAME_ITEM_01"));

        // Back on the game screen the item dialog, still open, shows what was bought.
        items.onWindowFocusChanged(true);
        assertEquals("x2", countText(items, CATNIP));
    }

    @Test
    public void ticketOnlyItemIsBoughtWithTicketsWhenEnough() {
        // 1000 points and no tickets: the hint book cannot be bought with points, so only its
        // ticket button is shown.
        Dialog dialog = choose(shop(new Intent(ctx, ShopActivity.class), 1000, 0), HINT_BOOK);
        assertEquals(View.GONE, dialog.findViewById(R.id.shop_d_buy_point_btn).getVisibility());
        View ticketButton = dialog.findViewById(R.id.shop_d_buy_ticket_long_btn);
        ticketButton.performClick();
        // With 0 tickets the purchase fails and no hint book is added.
        assertEquals(ctx.getString(R.string.shop_d_fail_in_bought_ticket_message), alertMessage());
        assertEquals(0, count("NAME_ITEM_05"));

        PreferenceUtil.setLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 3);
        ticketButton.performClick();
        // 3 tickets become 2, so the hint book costs one ticket.
        assertEquals(2, total("NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET"));
        assertEquals(1, count("NAME_ITEM_05"));
    }
}
