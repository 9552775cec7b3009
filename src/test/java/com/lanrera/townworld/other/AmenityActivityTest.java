/*
 * Seeds total points and tickets straight into their SharedPreferences files, starts
 * AmenityActivity, and checks both numbers shown as plain text. It then clicks the self and other
 * buttons to check which activity each one starts, and clicks the etc button to check that the
 * screen finishes.
 */
package com.lanrera.townworld.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.lanrera.townworld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The code screen: totals, and the ways to the own code, the code entry and back.
 */
@RunWith(RobolectricTestRunner.class)
public class AmenityActivityTest {

    @Test
    public void showsTheTotalsAndOpensTheSelfAndOtherScreens() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the values synchronously, so they are stored before setup has the activity
        // read them.
        app.getSharedPreferences("NAME_TOTAL_POINT", Context.MODE_PRIVATE).edit().putLong("PRM_TOTAL_POINT", 1200L).commit();
        app.getSharedPreferences("NAME_TOTAL_TICKET", Context.MODE_PRIVATE).edit().putLong("PRM_TOTAL_TICKET", 34L).commit();
        ActivityController<AmenityActivity> controller = Robolectric.buildActivity(AmenityActivity.class).setup();
        controller.windowFocusChanged(true);
        AmenityActivity amenity = controller.get();
        assertEquals("1200", ((TextView) amenity.findViewById(R.id.amenity_total_point_txt)).getText().toString());
        assertEquals("34", ((TextView) amenity.findViewById(R.id.amenity_total_ticket_txt)).getText().toString());

        amenity.findViewById(R.id.amenity_self_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // other button's launch.
        assertEquals(AmenitySelfActivity.class.getName(),
                shadowOf(amenity).getNextStartedActivity().getComponent().getClassName());
        amenity.findViewById(R.id.amenity_other_btn).performClick();
        assertEquals(AmenityOtherActivity.class.getName(),
                shadowOf(amenity).getNextStartedActivity().getComponent().getClassName());
        amenity.findViewById(R.id.amenity_etc_btn).performClick();
        // The etc button leads back by finishing this screen, not by starting another.
        assertTrue(amenity.isFinishing());
    }
}
