package com.lanrera.townworld.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.ConfirmDialog;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.util.preference.PreferenceUtil;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * ItemDialog, opened by the game screen's item button: owned items and using them.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDialogTest {

    /** Grid positions in ItemManager's order. */
    private static final int CATNIP = 0;
    private static final int TREAT = 1;
    private static final int YARN = 3;
    private static final int HINT_BOOK = 7;

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        Field field = KaburimonManager.class.getDeclaredField("manager");
        field.setAccessible(true);
        field.set(null, null);
        ctx = RuntimeEnvironment.getApplication();
    }

    private ItemDialog open() {
        new GameScreen().tap(240, 120);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ItemDialog);
        return (ItemDialog) dialog;
    }

    private static GridView grid(ItemDialog dialog) {
        return (GridView) dialog.findViewById(R.id.item_d_grid);
    }

    private static View row(ItemDialog dialog, int pos) {
        return grid(dialog).getAdapter().getView(pos, null, grid(dialog));
    }

    /** Taps the item at pos and returns the dialog it opens. */
    private static Dialog use(ItemDialog dialog, int pos) {
        grid(dialog).performItemClick(null, pos, pos);
        return ShadowDialog.getLatestDialog();
    }

    private static String confirmText(Dialog confirm) {
        assertTrue(confirm instanceof ConfirmDialog);
        return ((TextView) confirm.findViewById(R.id.confirm_d_txt)).getText().toString();
    }

    private int count(String id) {
        return PreferenceUtil.getInt(ctx, id, "PRM_ITEM_CNT", 0);
    }

    private String used(String key) {
        return PreferenceUtil.getString(ctx, "NAME_USED", key, null);
    }

    @Test
    public void listsOwnedItemsAndUsingOneTakesItAndSetsItInUse() {
        PreferenceUtil.setInt(ctx, "NAME_ITEM_01", "PRM_ITEM_CNT", 2);
        ItemDialog dialog = open();
        assertEquals("x2", ((TextView) row(dialog, CATNIP).findViewById(R.id.item_d_row_cnt_txt)).getText().toString());
        View none = row(dialog, TREAT);
        assertEquals(R.drawable.item_itemlist_none_img,
                shadowOf(((ImageView) none.findViewById(R.id.item_d_row_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, none.findViewById(R.id.item_d_row_cnt_txt).getVisibility());
        assertFalse(grid(dialog).getAdapter().isEnabled(TREAT));

        String name = ctx.getString(R.string.item_list_01_name);
        Dialog confirm = use(dialog, CATNIP);
        assertEquals(ctx.getString(R.string.item_d_select_message, name), confirmText(confirm));
        long before = System.currentTimeMillis();
        confirm.findViewById(R.id.confirm_d_yes_btn).performClick();
        assertEquals(1, count("NAME_ITEM_01"));
        assertEquals("NAME_ITEM_01", used("PRM_ITEM_FOOD_USED"));
        assertTrue(PreferenceUtil.getLong(ctx, "NAME_USED", "PRM_ITEM_FOOD_USED_TIME", 0) >= before);
        assertEquals(ctx.getString(R.string.item_d_setting_message_fmt, name),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        dialog.onWindowFocusChanged(true);
        assertEquals("x1", ((TextView) row(dialog, CATNIP).findViewById(R.id.item_d_row_cnt_txt)).getText().toString());
        assertEquals(ctx.getString(R.string.item_d_select_food_message, name), confirmText(use(dialog, CATNIP)));
    }

    @Test
    public void toyIsRefusedWithoutARunningMeal() {
        PreferenceUtil.setInt(ctx, "NAME_ITEM_06", "PRM_ITEM_CNT", 1);
        ItemDialog dialog = open();
        String name = ctx.getString(R.string.item_list_06_name);

        use(dialog, YARN);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals(ctx.getString(R.string.item_d_setting_error_notfood, name),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, count("NAME_ITEM_06"));

        PreferenceUtil.setString(ctx, "NAME_USED", "PRM_FOOD_USED", "NAME_FODD_01");
        PreferenceUtil.setLong(ctx, "NAME_USED", "PRM_FOOD_USED_TIME", System.currentTimeMillis() - 100 * 1000L);
        Dialog confirm = use(dialog, YARN);
        assertEquals(ctx.getString(R.string.item_d_select_message, name), confirmText(confirm));
        confirm.findViewById(R.id.confirm_d_yes_btn).performClick();
        assertEquals(0, count("NAME_ITEM_06"));
        assertEquals("NAME_ITEM_06", used("PRM_ITEM_TOY_USED"));
    }

    @Test
    public void decipherShowsTheHintOfAnUnopenedCat() {
        for (KaburimonEntity entity : KaburimonManager.getInstance(ctx).getAllList()) {
            if (!entity.getId().equals("NAME_KABURIMON_AFRICA_01")) {
                PreferenceUtil.setBoolean(ctx, entity.getId(), "PRM_KABURIMON_OPEN", true);
            }
        }
        PreferenceUtil.setInt(ctx, "NAME_ITEM_05", "PRM_ITEM_CNT", 1);
        ItemDialog dialog = open();

        Dialog confirm = use(dialog, HINT_BOOK);
        assertEquals(ctx.getString(R.string.item_d_select_decipher_message, ctx.getString(R.string.item_list_05_name)),
                confirmText(confirm));
        confirm.findViewById(R.id.confirm_d_yes_btn).performClick();
        assertEquals(0, count("NAME_ITEM_05"));
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ctx.getString(R.string.item_d_setting_title), shadowOf(hint).getTitle().toString());
        assertEquals(ctx.getString(R.string.item_d_decipher_message_fmt, ctx.getString(R.string.africa_01_name),
                ctx.getString(R.string.mall_hotel_01_name)), shadowOf(hint).getMessage().toString());
    }
}
