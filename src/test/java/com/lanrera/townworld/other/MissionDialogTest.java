/*
 * Builds a GameScreen and checks that a tap at the mission button's layout position opens no
 * dialog. It then constructs MissionDialog directly with the game's SoundPool and the sound ids
 * read from GameActivity's fields. The tutorial list's checkmarks follow each mission's own
 * preference file. Tapping the first row opens its detail dialog, and its get button is checked to
 * leave the dialog, the mission and the points unchanged.
 */
package com.lanrera.townworld.other;

import static com.lanrera.townworld.Views.text;
import static com.lanrera.townworld.Views.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.SoundPool;
import android.view.View;
import android.widget.ListView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.shop.GameScreen;
import com.lanrera.util.preference.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Missions as the code has them: the game screen's mission button stays hidden, so the dialog is
 * opened here as GameActivity would open it; the detail's get button only plays its sound.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionDialogTest {

    /**
     * Builds row pos fresh from the adapter and returns the drawable id of its gain image.
     */
    private static int gainImage(ListView list, int pos) {
        return image(list.getAdapter().getView(pos, null, list).findViewById(R.id.mission_d_pager_row_gain));
    }

    @Test
    public void listsTutorialMissionsAndDetailGetOnlyPlaysItsSound() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Only mission 02 is marked as gained, so only the second row should show the check-on
        // image.
        PreferenceUtil.setBoolean(ctx, "NAME_MISSION_TUTORIAL_02", "PRM_MISSION_GAIN", true);
        GameScreen game = new GameScreen();
        // Where the renderer lays out the mission button (x 0-150, y 665-713): nothing opens.
        game.tap(75, 689);
        // The tap brought up no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        SoundPool sound = game.sound();
        // The dialog shares the game's pool and ids, so any sound it plays is recorded on that
        // same pool.
        MissionDialog dialog = new MissionDialog(game.activity, sound, (Integer) game.field("touchId"),
                (Integer) game.field("backId"));
        dialog.show();
        // Runs anything posted to the main looper while the dialog was shown, before its list is
        // read.
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) dialog.findViewById(R.id.mission_d_pager_list);
        // Four tutorial missions; the row at position 3 carries the fourth mission's name.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(ctx.getString(R.string.mission_tutorial_04_name),
                text(list.getAdapter().getView(3, null, list), R.id.mission_d_pager_row_name));
        assertEquals(R.drawable.amenity_other_check_off_img, gainImage(list, 0));
        assertEquals(R.drawable.amenity_other_check_on_img, gainImage(list, 1));

        // Clicks row 0 with no view, which opens a MissionDetailDialog for the first tutorial
        // mission.
        list.performItemClick(null, 0, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof MissionDetailDialog);
        View root = detail.getWindow().getDecorView();
        assertEquals(ctx.getString(R.string.mission_tutorial_01_name), text(root, R.id.mission_detail_d_name));
        // The reward of 10 is shown as plain number text.
        assertEquals("10", text(root, R.id.mission_detail_d_reward_txt));
        assertEquals(ctx.getString(R.string.mission_tutorial_01_message), text(root, R.id.mission_detail_d_message));

        // Cleared first, so the check below covers only the get click.
        shadowOf(sound).clearPlayed();
        root.findViewById(R.id.mission_detail_d_get_btn).performClick();
        assertTrue(shadowOf(sound).wasResourcePlayed(R.raw.common_button_se));
        assertTrue(detail.isShowing());
        assertFalse(PreferenceUtil.getBoolean(ctx, "NAME_MISSION_TUTORIAL_01", "PRM_MISSION_GAIN", false));
        assertEquals(0, PreferenceUtil.getLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0));
    }
}
