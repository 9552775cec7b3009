/*
 * Drives GameActivity through Robolectric and calls its GameRenderer's surface and frame callbacks
 * by hand with a RecordingGL, then finds each sprite in the recorded draw list by its exact
 * position and size. Game state is seeded and read through PreferenceUtil (points, items, food,
 * remaining characters), and time is simulated by back-dating the stored use times before a frame.
 * Touches are given in GL coordinates and flipped to view coordinates. The helpers must run in
 * order: start(), then surface() to fetch the private renderer by reflection, then frame() or the
 * catch helpers that need it.
 */
package com.lanrera.townworld.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrera.stubs.RecordingGL;
import com.lanrera.townworld.Managers;
import com.lanrera.townworld.R;
import com.lanrera.townworld.collect.CollectActivity;
import com.lanrera.townworld.common.AppDialog;
import com.lanrera.townworld.common.FinishDialog;
import com.lanrera.townworld.common.HelpDialog;
import com.lanrera.townworld.map.MapActivity;
import com.lanrera.townworld.other.EtcActivity;
import com.lanrera.townworld.shop.FoodDialog;
import com.lanrera.townworld.shop.ItemDialog;
import com.lanrera.townworld.shop.MallActivity;
import com.lanrera.util.gl.Sprite2D;
import com.lanrera.util.preference.PreferenceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game screen: GameActivity with the GameRenderer it creates, whose GL host part is driven with
 * the RecordingGL stand-in. At 480x800 mdpi the view is 480x720, so one layout unit is one pixel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameActivityTest {

    /**
     * Height of the GL view in pixels; touch() flips y with it and surface() sizes the renderer
     * with it, so both agree with the 480x720 layout.
     */
    private static final int H = 720;

    private Context ctx;
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private GameRenderer renderer;
    /**
     * frame() clears this before each draw, so every list it returns holds a single frame.
     */
    private final RecordingGL gl = new RecordingGL();

    @Before
    public void setUp() throws Exception {
        // Clears the shared managers so state from an earlier test's activity does not carry into
        // this one.
        Managers.reset();
        ctx = RuntimeEnvironment.getApplication();
        // Marks help as already seen so most tests start without a HelpDialog; the help test sets
        // it back to false.
        PreferenceUtil.setBoolean(ctx, "NAME_HELP", "PRM_HELP_FIRST", true);
    }

    @Test
    public void helpShowsOnceGivesFirstGiftsPagesAndStartCloses() {
        PreferenceUtil.setBoolean(ctx, "NAME_HELP", "PRM_HELP_FIRST", false);
        start();

        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof HelpDialog);
        assertTrue(help.isShowing());
        // Showing help for the first time grants 100 points and three of item 01 before any page
        // is turned.
        assertEquals(100L, PreferenceUtil.getLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L));
        assertEquals(3, PreferenceUtil.getInt(ctx, "NAME_ITEM_01", "PRM_ITEM_CNT", 0));

        View next = help.findViewById(R.id.help_d_next_btn);
        View startBtn = help.findViewById(R.id.help_d_start_btn);
        // Five next clicks walk through pages 1 to 5; the next button stays until the sixth page,
        // where start takes its place.
        for (int page = 1; page < 6; page++) {
            assertEquals(View.VISIBLE, next.getVisibility());
            assertEquals(View.GONE, startBtn.getVisibility());
            next.performClick();
            settle(help);
        }
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, startBtn.getVisibility());
        // The back key does not close it.
        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(help.isShowing());
        startBtn.performClick();
        assertFalse(help.isShowing());

        // Focus coming back after help closes neither shows it again nor grants the gifts twice,
        // so points stay at 100.
        controller.windowFocusChanged(true);
        assertSame(help, ShadowDialog.getLatestDialog());
        assertEquals(100L, PreferenceUtil.getLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L));
    }

    @Test
    public void frameDrawsTownBuildingsBarPointsAndFooter() throws Exception {
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 1234L);
        start();
        surface();
        List<RecordingGL.Draw> draws = frame();

        // The full-view background at the origin, 480x720.
        assertNotNull(at(draws, 0, 0, 480, 720));
        // Hotel, landmark and restaurant.
        assertNotNull(at(draws, 55, 513, 128, 128));
        assertNotNull(at(draws, 176, 569, 128, 128));
        assertNotNull(at(draws, 297, 513, 128, 128));
        // Time bar with no meal: the empty half of the sheet.
        assertNotNull(at(draws, 20, 252, 440, 40));
        // crop[0] is the x offset into the sheet: 512 with no meal, while the meal test reads 128
        // during a meal and 512 again after it.
        assertEquals(512, at(draws, 24, 256, 432, 32).crop[0]);
        // 1234, one 26-wide digit each from x 81.
        for (int i = 0; i < 4; i++) {
            // Digit d is cropped at x 26*d, so 1234 gives crops 26, 52, 78 and 104, each placed 26
            // further right.
            assertEquals((i + 1) * 26, at(draws, 81 + 26 * i, 189, 26, 32).crop[0]);
        }
        // No fifth digit slot is drawn for a four-digit total.
        assertNull(at(draws, 81 + 26 * 4, 189, 26, 32));
        // Footer: collect, mall, item, map, etc.
        for (int i = 0; i < 5; i++) {
            // Five 96-wide buttons span the 480 width, all at crop 0 when not pressed.
            assertEquals(0, at(draws, 96 * i, 75, 96, 90).crop[0]);
        }
    }

    @Test
    public void footerTouchesOpenScreensAndDialogs() throws Exception {
        start();
        surface();

        // A press shows the pressed frame of the button.
        touch(MotionEvent.ACTION_DOWN, 48, 120);
        // The pressed frame is crop 128, and the release below puts it back to 0.
        assertEquals(128, at(frame(), 0, 75, 96, 90).crop[0]);
        touch(MotionEvent.ACTION_UP, 48, 120);
        assertEquals(CollectActivity.class.getName(), nextStarted());
        assertEquals(0, at(frame(), 0, 75, 96, 90).crop[0]);

        // The other footer buttons in order from x 144; null marks the item button, which opens a
        // dialog rather than a screen.
        Class<?>[] screens = {MallActivity.class, null, MapActivity.class, EtcActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Focus is restored before each tap, because a launch blocks further footer taps until
            // then, as the next test shows.
            controller.windowFocusChanged(true);
            tap(144 + 96 * i, 120);
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), nextStarted());
            } else {
                assertTrue(ShadowDialog.getLatestDialog() instanceof ItemDialog);
            }
        }

        // The food area needs only a release.
        controller.windowFocusChanged(true);
        touch(MotionEvent.ACTION_UP, 389, 211);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FoodDialog);
    }

    @Test
    public void footerNeedsPressAndReleaseOnOneButtonAndOpensOnceUntilFocusReturns() throws Exception {
        start();
        surface();

        // Pressed on collect, released on mall.
        touch(MotionEvent.ACTION_DOWN, 48, 120);
        // Press and release fall on different buttons, so nothing starts.
        touch(MotionEvent.ACTION_UP, 144, 120);
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(48, 120);
        assertEquals(CollectActivity.class.getName(), nextStarted());
        // Until focus comes back, a second button does nothing.
        tap(144, 120);
        // The launch above blocks this tap until the window regains focus.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.windowFocusChanged(true);
        tap(144, 120);
        assertEquals(MallActivity.class.getName(), nextStarted());
    }

    @Test
    public void touchCatchesCharacterForPointsAndUnlocksItsMall() throws Exception {
        // Five starting points plus the 10 a catch gives make the 15 checked below.
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 5L);
        // Puts the Africa 00 character in slot 0, so body(0) is a known target.
        remain("NAME_KABURIMON_AFRICA_00");
        start();
        surface();
        Sprite2D body = body(0);

        // A press inside the body catches on ACTION_DOWN, with no release needed.
        touch(MotionEvent.ACTION_DOWN, body.pos.x + 32, body.pos.y + 64);

        assertEquals(15L, PreferenceUtil.getLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L));
        assertEquals(1L, PreferenceUtil.getLong(ctx, "NAME_KABURIMON_AFRICA_00", "PRM_KABURIMON_CATCH", 0L));
        assertTrue(PreferenceUtil.getBoolean(ctx, "NAME_KABURIMON_AFRICA_00", "PRM_KABURIMON_OPEN", false));
        // This catch also opens hotel 01 in the mall, which raises the unlock alert naming it.
        assertTrue(PreferenceUtil.getBoolean(ctx, "NAME_MALL_HOTEL_01", "PRM_MALL_OPEN", false));
        assertEquals(1, PreferenceUtil.getInt(ctx, "NAME_USED", "PRM_FOOD_USED_CATCH", 0));
        // The renderer's SoundPool is private, so it is read by reflection to check the catch
        // sound.
        assertTrue(shadowOf((SoundPool) field(GameRenderer.class, renderer, "sound")).wasResourcePlayed(R.raw.game_cat_se));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.game_d_unlock_title), shadowOf(alert).getTitle().toString());
        assertEquals(activity.getString(R.string.game_d_unlock_message, activity.getString(R.string.mall_hotel_01_name)),
                shadowOf(alert).getMessage().toString());
    }

    @Test
    public void catchHitsWidenedBoxOnceAndAnOpenMallGivesNoAlert() throws Exception {
        PreferenceUtil.setBoolean(ctx, "NAME_MALL_HOTEL_01", "PRM_MALL_OPEN", true);
        remain("NAME_KABURIMON_AFRICA_00");
        start();
        surface();
        Sprite2D body = body(0);

        // x - 6 lies one pixel outside the box widened by 5, so nothing is caught and points stay
        // at 0.
        touch(MotionEvent.ACTION_DOWN, body.pos.x - 6, body.pos.y + 64);
        assertEquals(0L, PreferenceUtil.getLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L));
        // A slide onto the edge of the box widened by 5 catches.
        touch(MotionEvent.ACTION_MOVE, body.pos.x - 5, body.pos.y + 64);
        assertEquals(10L, PreferenceUtil.getLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L));
        // A character being caught is not caught again.
        touch(MotionEvent.ACTION_DOWN, body.pos.x + 32, body.pos.y + 64);
        // A second press on the same body while its catch runs adds nothing: points stay at 10 and
        // the catch count at 1.
        assertEquals(10L, PreferenceUtil.getLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 0L));
        assertEquals(1L, PreferenceUtil.getLong(ctx, "NAME_KABURIMON_AFRICA_00", "PRM_KABURIMON_CATCH", 0L));
        // Hotel 01 was already open, so the catch raises no unlock alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void mealBringsCharactersOverTimeAndAfterwardsTheyLeave() throws Exception {
        PreferenceUtil.setString(ctx, "NAME_USED", "PRM_FOOD_USED", "NAME_FODD_01");
        start();
        surface();

        // Food 01 lasts 3600 s and brings one of 40 characters every 90 s, 9 at a time.
        assertEquals(2, mealFrame(180).size());
        assertEquals(5, mealFrame(450).size());
        // 900 s would give 10, but only nine are in town at once.
        List<RecordingGL.Draw> draws = frame(900);
        assertEquals(9, inTown().size());
        assertEquals(1, PreferenceUtil.getInt(ctx, "NAME_USED", "PRM_FOOD_USED_CATCH", 0));
        // While the meal runs the time bar is at crop 128 and the 182x92 food mark at 256; after
        // it ends they go back to 512 and 0.
        assertEquals(128, at(draws, 24, 256, 432, 32).crop[0]);
        assertEquals(256, at(draws, 298, 165, 182, 92).crop[0]);

        // 3700 s is past the 3600 s meal, yet all nine are still in town.
        draws = frame(3700);
        assertEquals(9, inTown().size());
        assertEquals(512, at(draws, 24, 256, 432, 32).crop[0]);
        assertEquals(0, at(draws, 298, 165, 182, 92).crop[0]);
        // One leaves every 180 s after the meal; all are gone at twice its length.
        assertEquals(4, mealFrame(4500).size());
        assertEquals(0, mealFrame(7200).size());
    }

    @Test
    public void itemsShowWhileInEffectAndExpire() throws Exception {
        PreferenceUtil.setString(ctx, "NAME_USED", "PRM_FOOD_USED", "NAME_FODD_01");
        // Each call stores the item id and a use time the given seconds back.
        use("BECK", "NAME_ITEM_04", 60);
        use("FOOD", "NAME_ITEM_02", 60);
        use("JEWEL", "NAME_ITEM_10", 60);
        PreferenceUtil.setString(ctx, "NAME_USED", "PRM_ITEM_TOY_USED", "NAME_ITEM_07");
        start();
        surface();

        // 1080 s of food 01 would bring 12 characters; the beck makes room for up to 15.
        List<RecordingGL.Draw> draws = frame(1080);
        assertEquals(15, inTown().size());
        // These fixed boxes are the item marks shown while each item is in effect.
        assertNotNull(at(draws, 416, 513, 64, 64));
        assertEquals(32, at(draws, 178, 256, 32, 40).crop[0]);
        assertEquals(64, at(draws, 210, 246, 60, 60).crop[0]);
        assertEquals(64, at(draws, 270, 246, 60, 60).crop[0]);

        // Back-dated past one hour, with the food 7201 s ago, so the next frame clears every
        // item's stored use and its mark.
        use("BECK", "NAME_ITEM_04", 3601);
        use("FOOD", "NAME_ITEM_02", 3601);
        use("JEWEL", "NAME_ITEM_10", 3601);
        draws = frame(7201);
        for (String item : new String[] {"BECK", "FOOD", "JEWEL", "TOY"}) {
            assertNull(item, PreferenceUtil.getString(ctx, "NAME_USED", "PRM_ITEM_" + item + "_USED", null));
        }
        assertNull(at(draws, 416, 513, 64, 64));
        assertNull(at(draws, 178, 256, 32, 40));
        assertNull(at(draws, 210, 246, 60, 60));
        assertNull(at(draws, 270, 246, 60, 60));
    }

    @Test
    public void awayItemKeepsCharactersForADay() throws Exception {
        PreferenceUtil.setString(ctx, "NAME_USED", "PRM_FOOD_USED", "NAME_FODD_01");
        // 86400 - 60 leaves one minute of the day, so the item is still in effect.
        use("AWAY", "NAME_ITEM_14", 86400 - 60);
        remain("NAME_KABURIMON_AFRICA_01", "NAME_KABURIMON_OCEANIA_01");
        start();
        surface();

        // At 7200 s, when every meal arrival has left, the two remaining characters still fill the
        // first slots.
        List<RecordingGL.Draw> draws = frame(7200);
        assertNotNull(at(draws, 0, 513, 64, 64));
        assertEquals(Arrays.asList("NAME_KABURIMON_AFRICA_01", "NAME_KABURIMON_OCEANIA_01"), inTown().subList(0, 2));

        // One second past the day the item lapses, and the same frame leaves the town empty.
        use("AWAY", "NAME_ITEM_14", 86401);
        draws = frame(7200);
        assertNull(PreferenceUtil.getString(ctx, "NAME_USED", "PRM_ITEM_AWAY_USED", null));
        assertNull(at(draws, 0, 513, 64, 64));
        assertEquals(0, inTown().size());
    }

    @Test
    public void pauseSavesCharactersStillInTownAndNextSurfaceRestoresThem() throws Exception {
        remain("NAME_KABURIMON_AFRICA_01", "NAME_KABURIMON_OCEANIA_01");
        start();
        surface();
        // Sets the two bodies far apart so the touch at x 32 can only hit slot 0.
        body(0).pos.x = 0;
        body(1).pos.x = 300;

        // Slot 0 is caught, walks off and is gone.
        touch(MotionEvent.ACTION_DOWN, 32, 390 + 64);
        // Draws frames until slot 0 has walked off, capped at 300 so a character that never leaves
        // ends the loop.
        for (int i = 0; i < 300 && inTown().size() == 2; i++) {
            frame();
        }
        assertEquals(Arrays.asList("NAME_KABURIMON_OCEANIA_01"), inTown());
        // Pausing stores the ids still in town as the remain list; the caught one is left out.
        controller.pause();
        assertEquals(Arrays.asList("NAME_KABURIMON_OCEANIA_01"),
                PreferenceUtil.getStringList(ctx, "NAME_REMAIN", "PRM_REMAIN_KABURIMON", null));

        // A new activity reads the list back once its surface is set up.
        start();
        surface();
        assertEquals(Arrays.asList("NAME_KABURIMON_OCEANIA_01"), inTown());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void viewFitsADisplayShorterThanItsShape() {
        start();
        // The size is read from the GL view's layout params that the activity set when it was
        // created.
        ViewGroup.LayoutParams params = activity.findViewById(R.id.playGlView).getLayoutParams();
        // 480 high allows 320 wide, a multiple of 120 gives 240, and 2:3 gives 360.
        assertEquals(240, params.width);
        assertEquals(360, params.height);
    }

    @Test
    public void backKeyAsksToFinish() {
        // Every suggested package is installed, so the back key gives the finish dialog rather
        // than an app suggestion.
        install("com.lanrera.hanko", "com.lanrera.kiracoordinator", "com.lanrera.town");
        start();

        // The activity consumes the key and shows a dialog instead of finishing at once.
        assertTrue(back());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FinishDialog);
        assertEquals(activity.getString(R.string.game_d_back_message),
                ((TextView) dialog.findViewById(R.id.finish_d_txt)).getText().toString());
        dialog.findViewById(R.id.finish_d_close_btn).performClick();
        assertFalse(dialog.isShowing());
        // The close button dismisses the dialog and the activity keeps running.
        assertFalse(activity.isFinishing());

        back();
        ShadowDialog.getLatestDialog().findViewById(R.id.finish_d_finish_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeySuggestsAppNotInstalled() {
        // One suggested package is left uninstalled, so the back key may suggest it.
        install("com.lanrera.hanko", "com.lanrera.kiracoordinator");
        start();

        appDialog().findViewById(R.id.apps_d_detail_btn).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The detail button starts a view intent for the missing package's store page.
        assertEquals("market://details?id=com.lanrera.town", market.getDataString());

        // Each appDialog call presses back again until a suggestion shows.
        Dialog dialog = appDialog();
        dialog.findViewById(R.id.apps_d_close_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        appDialog().findViewById(R.id.apps_d_finish_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    private void start() {
        // setup takes the activity through create, start and resume and makes it visible; the
        // focus change then follows, as it would on a device.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
    }

    /** The host's part: the surface is created and sized. */
    private void surface() throws Exception {
        // Must run after start(), as the renderer belongs to the activity that start() built.
        renderer = (GameRenderer) field(GameActivity.class, activity, "renderer");
        renderer.onSurfaceCreated(gl, null);
        // Sized 480 by H, so layout units and touch coordinates both come out in pixels.
        renderer.onSurfaceChanged(gl, 480, H);
    }

    private List<RecordingGL.Draw> frame() {
        gl.clear();
        renderer.onDrawFrame(gl);
        return gl.getDraws();
    }

    /** A frame with the food set the given seconds ago. */
    private List<RecordingGL.Draw> frame(long foodAgo) {
        // Back-dates the food's stored use time, so the renderer sees foodAgo seconds pass without
        // any wait.
        PreferenceUtil.setLong(ctx, "NAME_USED", "PRM_FOOD_USED_TIME", System.currentTimeMillis() - foodAgo * 1000);
        return frame();
    }

    private List<String> mealFrame(long foodAgo) throws Exception {
        frame(foodAgo);
        return inTown();
    }

    private void use(String type, String itemId, long ago) {
        PreferenceUtil.setString(ctx, "NAME_USED", "PRM_ITEM_" + type + "_USED", itemId);
        // Items keep their id and use time under keys built from the type, such as
        // PRM_ITEM_BECK_USED_TIME.
        PreferenceUtil.setLong(ctx, "NAME_USED", "PRM_ITEM_" + type + "_USED_TIME", System.currentTimeMillis() - ago * 1000);
    }

    private void remain(String... ids) {
        // The ids listed here fill the slots in order when the renderer starts, as inTown() shows.
        PreferenceUtil.setStringList(ctx, "NAME_REMAIN", "PRM_REMAIN_KABURIMON", Arrays.asList(ids));
    }

    /** A touch on the GL view at GL coordinates (origin bottom-left). */
    private void touch(int action, float x, float glY) {
        // H - glY turns a GL y into a view y; event times and meta state are 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, H - glY, 0);
        activity.onTouch(activity.findViewById(R.id.playGlView), event);
        // Returns the obtained event to its pool once the handler is done with it.
        event.recycle();
    }

    private void tap(float x, float glY) {
        touch(MotionEvent.ACTION_DOWN, x, glY);
        touch(MotionEvent.ACTION_UP, x, glY);
    }

    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The ids of the characters shown, in slot order. */
    private List<String> inTown() throws Exception {
        List<String> ids = new ArrayList<String>();
        // charaImgs is private to the renderer, so it is read by reflection; hidden slots are
        // skipped.
        for (GameCharaSprite sprite : (GameCharaSprite[]) field(GameRenderer.class, renderer, "charaImgs")) {
            if (sprite.isVisible()) {
                ids.add(sprite.getKaburimon().getId());
            }
        }
        return ids;
    }

    private Sprite2D body(int slot) throws Exception {
        GameCharaSprite sprite = ((GameCharaSprite[]) field(GameRenderer.class, renderer, "charaImgs"))[slot];
        return (Sprite2D) field(GameCharaSprite.class, sprite, "charaImg");
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField looks only at the class passed, so the class that declares the field
        // must be given.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static RecordingGL.Draw at(List<RecordingGL.Draw> draws, float x, float y, float w, float h) {
        for (RecordingGL.Draw d : draws) {
            // Matches on exact floats, so a draw is found only at its laid-out position and size;
            // the first match wins.
            if (d.x == x && d.y == y && d.width == w && d.height == h) {
                return d;
            }
        }
        return null;
    }

    /** Lets a smooth ViewPager scroll run to its end; it advances on draws. */
    private static void settle(Dialog dialog) {
        // A 1x1 bitmap serves as the target, since only the draw calls matter.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 20 ms give the scroll about one second of idle time and draws.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            dialog.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    private void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // Registers the package with the shadow package manager so the activity sees it as
            // installed.
            shadowOf(ctx.getPackageManager()).installPackage(info);
        }
    }

    private boolean back() {
        // Returns whether the activity handled the key.
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Presses back until the coin toss gives the app suggestion (half the time). */
    private Dialog appDialog() {
        // At most 60 presses before giving up; the test then fails.
        for (int i = 0; i < 60; i++) {
            back();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AppDialog) {
                return dialog;
            }
            // Any other dialog is dismissed so the next press starts without it.
            dialog.dismiss();
        }
        throw new AssertionError("no AppDialog");
    }
}
