/*
 * Opens FoodDialog by tapping the food area of a new GameScreen after setting the point total,
 * then taps a list row and answers the confirmation with its yes button. Results are read from the
 * NAME_USED and NAME_TOTAL_POINT preferences and from the latest alert. The first test starts a
 * meal from idle with a toy in use. The second has a meal still running and too few points, then
 * moves the start time back so the meal has ended.
 */
package com.lanrera.townworld.shop;

import static com.lanrera.townworld.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.lanrera.townworld.R;
import com.lanrera.util.preference.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * FoodDialog, opened by a touch on the game screen's food area: the food list and setting out a
 * meal.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodDialogTest {

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * Points are written before the GameScreen is built, so the dialog sees them. The point (389,
     * 211) is in the renderer's 480-unit layout, which tap scales to view pixels.
     */
    private FoodDialog open(long points) {
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", points);
        new GameScreen().tap(389, 211);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FoodDialog);
        return (FoodDialog) dialog;
    }

    /** Taps the food at pos and returns the confirmation's text. */
    private static String choose(FoodDialog dialog, int pos) {
        ((ListView) dialog.findViewById(R.id.food_d_list)).performItemClick(null, pos, pos);
        // The confirmation's text is read from its view tree by id, rather than as an alert
        // message.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm_d_txt);
    }

    private static void yes() {
        // Clicks yes on whichever dialog is latest, which must be the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_d_yes_btn).performClick();
    }

    private String used(String key) {
        return PreferenceUtil.getString(ctx, "NAME_USED", key, null);
    }

    @Test
    public void listsTheFoodsAndChoosingOneStartsTheMeal() {
        // A toy in use and a catch count of 7; starting the meal must clear both.
        PreferenceUtil.setString(ctx, "NAME_USED", "PRM_ITEM_TOY_USED", "NAME_ITEM_06");
        PreferenceUtil.setInt(ctx, "NAME_USED", "PRM_FOOD_USED_CATCH", 7);
        FoodDialog dialog = open(80);
        ListView list = (ListView) dialog.findViewById(R.id.food_d_list);
        // Five foods. The first shows its duration in minutes (60 min) and the second in hours (2
        // h).
        assertEquals(5, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(ctx.getString(R.string.food_list_01_name), text(first, R.id.food_d_row_name));
        assertEquals("60 min", text(first, R.id.food_d_row_time_txt));
        assertEquals("2 h", text(list.getAdapter().getView(1, null, list), R.id.food_d_row_time_txt));

        String name = ctx.getString(R.string.food_list_01_name);
        assertEquals(ctx.getString(R.string.food_d_select_message, name), choose(dialog, 0));
        // The time taken before yes and the time taken after it bracket the stored start time.
        long before = System.currentTimeMillis();
        yes();
        // 80 points less the first food's cost leaves 30, so that food costs 50.
        assertEquals(30, PreferenceUtil.getLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0));
        assertEquals("NAME_FODD_01", used("PRM_FOOD_USED"));
        long setAt = PreferenceUtil.getLong(ctx, "NAME_USED", "PRM_FOOD_USED_TIME", 0);
        assertTrue(setAt >= before && setAt <= System.currentTimeMillis());
        // The catch count is reset to 0 and the toy entry is removed.
        assertEquals(0, PreferenceUtil.getInt(ctx, "NAME_USED", "PRM_FOOD_USED_CATCH", -1));
        assertEquals(null, used("PRM_ITEM_TOY_USED"));
        assertEquals(ctx.getString(R.string.food_d_setting_message_fmt, name),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void warnsWhileAMealRunsAndRefusesWithTooFewPoints() {
        PreferenceUtil.setString(ctx, "NAME_USED", "PRM_FOOD_USED", "NAME_FODD_01");
        // The meal started 3500 s ago, inside its 3600 s effect, so it is still running with 100 s
        // left.
        PreferenceUtil.setLong(ctx, "NAME_USED", "PRM_FOOD_USED_TIME", System.currentTimeMillis() - 3500 * 1000L);
        FoodDialog dialog = open(199);
        String name = ctx.getString(R.string.food_list_03_name);

        // While a meal runs, the confirmation becomes a warning, which the test then accepts.
        assertEquals(ctx.getString(R.string.food_d_select_worning_message, name), choose(dialog, 2));
        yes();
        // 199 points is too few for the third food, so the purchase fails and both the total and
        // the running meal stay unchanged.
        assertEquals(ctx.getString(R.string.mall_d_fail_in_bought_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(199, PreferenceUtil.getLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0));
        assertEquals("NAME_FODD_01", used("PRM_FOOD_USED"));

        // The meal is over once its effect (3600 s) has passed.
        PreferenceUtil.setLong(ctx, "NAME_USED", "PRM_FOOD_USED_TIME", System.currentTimeMillis() - 3700 * 1000L);
        // 3700 s is past the effect, so the same dialog now gives the plain confirmation.
        assertEquals(ctx.getString(R.string.food_d_select_message, name), choose(dialog, 2));
    }
}
