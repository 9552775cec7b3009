/*
 * Robolectric tests of MapActivity in native graphics mode, so drawables decode to real pixels.
 * Catches, opened characters and bought malls are seeded in preferences before start(). Tests then
 * read texts and image resource ids through the Views helpers, or hand MapView a holder whose
 * canvas wraps a 480x480 bitmap and compare surface pixels with the middle colour of the expected
 * drawable. The back sound is checked on the activity's private SoundPool, read by reflection.
 */
package com.lanrera.townworld.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lanrera.townworld.Managers;
import com.lanrera.townworld.R;
import com.lanrera.townworld.Views;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.util.preference.PreferenceUtil;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The map screen. At 480 pixels wide the map surface is 480x480 and the character size rate 1.5.
 * MapView gets its surface from a holder whose canvas draws on a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapActivityTest {

    /**
     * Tabs run Africa, Oceania, Asia, America, Europe, and ON_TABS and OFF_TABS keep the same
     * order, as assertTabOn indexes all three together.
     */
    private static final int[] TABS = {R.id.map_africa_title, R.id.map_oceania_title, R.id.map_asia_title,
            R.id.map_america_title, R.id.map_europe_title};
    private static final int[] ON_TABS = {R.drawable.map_header_africa_on_tab, R.drawable.map_header_oceania_on_tab,
            R.drawable.map_header_asia_on_tab, R.drawable.map_header_america_on_tab, R.drawable.map_header_europe_on_tab};
    private static final int[] OFF_TABS = {R.drawable.map_header_africa_off_tab, R.drawable.map_header_oceania_off_tab,
            R.drawable.map_header_asia_off_tab, R.drawable.map_header_america_off_tab, R.drawable.map_header_europe_off_tab};

    private Context ctx;
    private ActivityController<MapActivity> controller;
    private MapActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears the shared managers so earlier tests' state does not carry over.
        Managers.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsTotalsAndRegionCompletion() {
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 1500L);
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 7L);
        // Two characters caught three and two times, so the count shown is 3 + 2 = 5.
        PreferenceUtil.setLong(ctx, "NAME_KABURIMON_AFRICA_01", "PRM_KABURIMON_CATCH", 3L);
        PreferenceUtil.setLong(ctx, "NAME_KABURIMON_EUROPE_13", "PRM_KABURIMON_CATCH", 2L);
        KaburimonManager km = KaburimonManager.getInstance(ctx);
        // Africa: restaurant bought, all open. Oceania: bought, not all open. Asia: all open, not bought.
        bought("NAME_MALL_RESTAURANT_01");
        bought("NAME_MALL_RESTAURANT_02");
        for (KaburimonEntity k : km.getAfricaList()) {
            open(k.getId());
        }
        for (KaburimonEntity k : km.getAsiaList()) {
            open(k.getId());
        }
        // Oceania's first character stays closed, so that region is not complete.
        for (KaburimonEntity k : km.getOceaniaList().subList(1, km.getOceaniaList().size())) {
            open(k.getId());
        }
        start();

        assertEquals("1500", text(R.id.map_total_point_txt));
        assertEquals("5", text(R.id.map_total_count_txt));
        assertEquals("7", text(R.id.map_total_ticket_txt));
        // Only Africa is both bought and fully open; Asia, all open but unbought, still shows off.
        assertEquals(R.drawable.map_header_complete_on_img, image(R.id.map_africa_complete));
        assertEquals(R.drawable.map_header_complete_off_img, image(R.id.map_oceania_complete));
        assertEquals(R.drawable.map_header_complete_off_img, image(R.id.map_asia_complete));
        assertEquals(R.drawable.map_header_complete_off_img, image(R.id.map_america_complete));
        assertEquals(R.drawable.map_header_complete_off_img, image(R.id.map_europe_complete));
    }

    @Test
    public void tabsDrawTheirRegionMapWithItsOpenCharacters() {
        open("NAME_KABURIMON_OCEANIA_01");
        bought("NAME_MALL_LANDMARK_01");
        start();
        assertTabOn(0);
        final Bitmap surface = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.map_layout);
        // The map view is taken as the layout's last child.
        MapView mapView = (MapView) layout.getChildAt(layout.getChildCount() - 1);
        // Overriding lockCanvas makes every draw of the view land on the test bitmap.
        mapView.surfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(surface);
            }
        });

        activity.findViewById(R.id.map_oceania_title).performClick();
        assertTabOn(1);
        KaburimonManager km = KaburimonManager.getInstance(ctx);
        int[] open = km.getKaburimon("NAME_KABURIMON_OCEANIA_01").getMapPoint();
        int[] closed = km.getKaburimon("NAME_KABURIMON_OCEANIA_02").getMapPoint();
        // The point's character (34x54 at rate 1.5 = 51x81) is drawn on the map only when open.
        assertEquals(centre(R.drawable.map_oceania_01_img), surface.getPixel(open[0] + 25, open[1] + 40));
        assertEquals(centre(R.drawable.map_state_oceania_00_img), surface.getPixel(closed[0] + 25, closed[1] + 40));
        assertEquals(0xffa1ca56, surface.getPixel(0, 0));
        // A new surface, e.g. back from the home screen, draws the selected region again.
        mapView.surfaceChanged(null, 0, 480, 480);
        assertEquals(centre(R.drawable.map_oceania_01_img), surface.getPixel(open[0] + 25, open[1] + 40));

        // Africa has its landmark bought: that map stage is drawn.
        activity.findViewById(R.id.map_africa_title).performClick();
        assertTabOn(0);
        int[] africa = km.getKaburimon("NAME_KABURIMON_AFRICA_01").getMapPoint();
        // With its landmark bought, Africa's point shows the stage 02 image.
        assertEquals(centre(R.drawable.map_state_africa_02_img), surface.getPixel(africa[0] + 25, africa[1] + 40));
    }

    @Test
    public void townButtonAndBackKeyLeave() throws Exception {
        start();
        activity.findViewById(R.id.map_town_btn).performClick();
        assertTrue(activity.isFinishing());
        // The sound is checked after the click, and the back key route below must play the same
        // one.
        assertTrue(shadowOf(sound()).wasResourcePlayed(R.raw.common_back_se));

        start();
        // Down and up are both sent, so the activity finishes whichever of the two it handles.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(sound()).wasResourcePlayed(R.raw.common_back_se));
    }

    private void start() {
        controller = Robolectric.buildActivity(MapActivity.class).setup();
        activity = controller.get();
    }

    private void open(String kaburimonId) {
        PreferenceUtil.setBoolean(ctx, kaburimonId, "PRM_KABURIMON_OPEN", true);
    }

    private void bought(String mallId) {
        PreferenceUtil.setBoolean(ctx, mallId, "PRM_MALL_BOUGHT", true);
    }

    private String text(int id) {
        return Views.text(activity.getWindow().getDecorView(), id);
    }

    private int image(int id) {
        return Views.image(activity.findViewById(id));
    }

    private void assertTabOn(int selected) {
        for (int i = 0; i < TABS.length; i++) {
            // Exactly the selected tab shows its on image and every other tab its off image.
            assertEquals(i == selected ? ON_TABS[i] : OFF_TABS[i], image(TABS[i]));
        }
    }

    /** The colour at the middle of a drawable, which fills the shape it stands for. */
    private int centre(int drawableId) {
        // Decoded at the test density, then the middle pixel is taken as the colour the shape is
        // filled with.
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), drawableId);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private SoundPool sound() throws Exception {
        // The sound field is private to MapActivity, so reflection reads it from the current
        // activity.
        Field f = MapActivity.class.getDeclaredField("sound");
        f.setAccessible(true);
        return (SoundPool) f.get(activity);
    }
}
