/*
 * Drives the code-entry screen through its EditText and entry button, then reads each result from
 * the newest alert dialog and from the preference files the screen writes. setUp stores the
 * player's own code before the activity is built and gives the window focus. The first test enters
 * three known codes in turn, checks that they fill the first, second and third reward slots, and
 * then checks the fifty-row list. The second test checks which error message wins when more than
 * one could apply.
 */
package com.lanrera.townworld.other;

import static com.lanrera.townworld.Views.text;
import static com.lanrera.townworld.Views.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.ItemManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The code entry: rewards granted in list order, the error checks in their order, and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AmenityOtherActivityTest {

    /**
     * The player's own code. errorsComeInTheirOrder enters it twice: first to reach the self-code
     * error, then to show that the completion error comes before it.
     */
    private static final String SELF = "2f05d7";

    /**
     * Kept beside the activity so the first test can fire a focus change again after the rewards
     * have changed the stored values.
     */
    private ActivityController<AmenityOtherActivity> controller;
    private AmenityOtherActivity other;

    @Before
    public void setUp() {
        // Written with commit, which is synchronous, before the activity is built, so the code is
        // already stored when setup runs.
        prefs("NAME_AMENITY").edit().putString("PRM_AMENITY_SELF_CODE", SELF).commit();
        controller = Robolectric.buildActivity(AmenityOtherActivity.class).setup();
        controller.windowFocusChanged(true);
        other = controller.get();
    }

    /**
     * Opens the application's private preference file by name; the screen writes to the same
     * files, so its changes show up here.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Enters the code and returns the message of the alert it brings up. */
    private String enter(String code) {
        ((EditText) other.findViewById(R.id.amenity_other_edit)).setText(code);
        other.findViewById(R.id.amenity_other_entry_btn).performClick();
        // Only the newest alert is read, so each call must bring up a new one; a click that shows
        // no alert would return the previous message again.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Asks the adapter for a new row view with no recycled view, so the row reflects the adapter's
     * data even if the list has not laid itself out.
     */
    private View row(int position) {
        ListView list = (ListView) other.findViewById(R.id.amenity_other_list);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void knownCodesGrantTheNextRewardsAndTheListShowsThem() {
        // The first known code grants 500 points, adds them to the total, and marks slot 01
        // together with the code that earned it.
        assertEquals(other.getString(R.string.amenity_other_gain_point, 500), enter("1b24c7"));
        assertEquals(500L, prefs("NAME_TOTAL_POINT").getLong("PRM_TOTAL_POINT", 0));
        assertTrue(prefs("NAME_ITEM_01").getBoolean("PRM_AMENITY_GAIN", false));
        assertEquals("1b24c7", prefs("NAME_ITEM_01").getString("PRM_AMENITY_CODE", null));

        // The second entry credits 20 tickets to a separate total; the point total stays at 500,
        // as the displayed text checks later.
        assertEquals(other.getString(R.string.amenity_other_gain_ticket, 20), enter("fa5003"));
        assertEquals(20L, prefs("NAME_TOTAL_TICKET").getLong("PRM_TOTAL_TICKET", 0));

        // An item reward is named from ItemManager's entry. Its count of 3 is stored in that
        // item's own file, NAME_ITEM_14, while the code is logged in slot 03 because it was the
        // third entry.
        String item = ItemManager.getInstance(other).getItem("NAME_ITEM_14").getName();
        assertEquals(other.getString(R.string.amenity_other_gain_item, item, 3), enter("1dd4b1"));
        assertEquals(3, prefs("NAME_ITEM_14").getInt("PRM_ITEM_CNT", 0));
        assertEquals("1dd4b1", prefs("NAME_ITEM_03").getString("PRM_AMENITY_CODE", null));

        // Focus is fired again after the rewards changed storage, so the total text is read as 500
        // rather than the value shown at launch.
        controller.windowFocusChanged(true);
        assertEquals("500", text(other.findViewById(android.R.id.content), R.id.amenity_other_total_point_txt));
        ListAdapter adapter = ((ListView) other.findViewById(R.id.amenity_other_list)).getAdapter();
        // Fifty rows, one for each reward slot; the adapter reports the first row as not enabled.
        assertEquals(50, adapter.getCount());
        assertFalse(adapter.isEnabled(0));
        View first = row(0);
        // Row numbers are 1-based: position 0 shows 1 and position 49 shows 50.
        assertEquals("1", text(first, R.id.amenity_other_row_num));
        assertEquals(R.drawable.amenity_other_check_on_img, image(first.findViewById(R.id.amenity_other_row_gain)));
        assertEquals(other.getString(R.string.amenity_other_point_txt, 500), text(first, R.id.amenity_other_row_name));
        assertEquals("1b24c7", text(first, R.id.amenity_other_row_code));
        // Position 2 is the third slot, and it shows the item count of 3 granted by the third
        // code.
        assertEquals(other.getString(R.string.amenity_other_item_txt, 3), text(row(2), R.id.amenity_other_row_name));
        View last = row(49);
        assertEquals("50", text(last, R.id.amenity_other_row_num));
        // The unearned last slot shows the check-off image, its 20-ticket reward and an empty code
        // field.
        assertEquals(R.drawable.amenity_other_check_off_img, image(last.findViewById(R.id.amenity_other_row_gain)));
        assertEquals(other.getString(R.string.amenity_other_ticket_txt, 20), text(last, R.id.amenity_other_row_name));
        assertEquals("", text(last, R.id.amenity_other_row_code));
    }

    @Test
    public void errorsComeInTheirOrder() {
        // Claims slot 01 with this code, so entering it again is a duplicate.
        enter("1b24c7");
        assertEquals(other.getString(R.string.amenity_other_error_duplication), enter("1b24c7"));
        // Unknown text and an empty entry both give the difference error.
        assertEquals(other.getString(R.string.amenity_other_error_difference), enter("zzzzzz"));
        assertEquals(other.getString(R.string.amenity_other_error_difference), enter(""));
        // the own code is also a known code
        assertEquals(other.getString(R.string.amenity_other_error_self), enter(SELF));
        // None of the rejected entries changed the 500 points from the first grant.
        assertEquals(500L, prefs("NAME_TOTAL_POINT").getLong("PRM_TOTAL_POINT", 0));

        // Marking only slot 50 as gained is enough to trigger the completion error. From then on
        // it takes precedence over both the self-code error and an unclaimed valid code.
        prefs("NAME_ITEM_50").edit().putBoolean("PRM_AMENITY_GAIN", true).commit();
        assertEquals(other.getString(R.string.amenity_other_error_complate), enter(SELF));
        assertEquals(other.getString(R.string.amenity_other_error_complate), enter("fa5003"));
        // The rejected ticket code credited nothing.
        assertEquals(0L, prefs("NAME_TOTAL_TICKET").getLong("PRM_TOTAL_TICKET", 0));
    }
}
