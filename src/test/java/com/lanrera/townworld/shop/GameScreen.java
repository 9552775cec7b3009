package com.lanrera.townworld.shop;

import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanrera.stubs.RecordingGL;
import com.lanrera.townworld.R;
import com.lanrera.townworld.game.GameActivity;
import com.lanrera.townworld.game.GameRenderer;
import com.lanrera.util.preference.PreferenceUtil;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The game screen as the player meets it, for the dialogs it opens: GameActivity past its first
 * help, its renderer's surface made on the stand-in GL (Robolectric never calls the renderer), and
 * touches on the GL view where the renderer lays out its buttons (480 units wide, y up).
 */
public class GameScreen {

    public final GameActivity activity;
    private final View glView;

    public GameScreen() {
        PreferenceUtil.setBoolean(RuntimeEnvironment.getApplication(), "NAME_HELP", "PRM_HELP_FIRST", true);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        glView = activity.findViewById(R.id.playGlView);
        GameRenderer renderer = (GameRenderer) field("renderer");
        RecordingGL gl = new RecordingGL();
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, glView.getLayoutParams().width, glView.getLayoutParams().height);
    }

    /** A press and release at (x, y) of the renderer's 480-unit layout. */
    public void tap(float x, float y) {
        float rate = glView.getLayoutParams().width / 480f;
        float screenY = glView.getLayoutParams().height - y * rate;
        long now = SystemClock.uptimeMillis();
        glView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * rate, screenY, 0));
        glView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x * rate, screenY, 0));
    }

    /** The game's sound pool, which its dialogs share. */
    public SoundPool sound() {
        return (SoundPool) field("sound");
    }

    /** A GameActivity field that the dialogs are given, e.g. "touchId". */
    public Object field(String name) {
        try {
            Field field = GameActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
