/*
 * Runs the start screen end to end under Robolectric with native graphics and saves what it shows.
 * Local date and Twitter servers start on free ports, and the app is pointed at them before the
 * activity is built. The activity then goes through its full lifecycle and gets window focus, and
 * the main looper is pumped until the splash is hidden. Finally the window is drawn into a bitmap
 * and written as a PNG. Both servers are stopped whether or not the run succeeds.
 */
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanrera.stubs.DateServer;
import com.lanrera.stubs.TwitterServer;
import com.lanrera.townworld.R;
import com.lanrera.townworld.TopActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches the start screen as the launcher does, with the date and Twitter stand-ins
 * on this machine, lets the splash run to its end and writes a screenshot of the window.
 * Run with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        DateServer dateServer = new DateServer();
        TwitterServer twitterServer = new TwitterServer();
        // Port 0 lets start pick a free port, and the returned address is set as the property
        // before the activity is built, so the launch already sees it.
        System.setProperty("townworld.date.url", dateServer.start(0));
        twitterServer.start(0);
        twitterServer.pointTwitter4jHere();
        try {
            // setup drives create, start, resume and visible; window focus is not part of it, so
            // it is given on the next line.
            ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
            controller.windowFocusChanged(true);
            TopActivity activity = controller.get();
            View splash = activity.findViewById(R.id.top_splash_layout);
            // At most 100 rounds: each sleeps 50 ms of real time so background threads can
            // progress, then runs main-looper tasks due within 100 ms, about five seconds of wall
            // time before giving up.
            for (int i = 0; i < 100 && splash.getVisibility() != View.GONE; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // Fails when the splash was still showing after the loop ran out.
            assertEquals(View.GONE, splash.getVisibility());

            View root = activity.getWindow().getDecorView();
            // The decor view has been laid out by setup, so its width and height give the whole
            // window.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start-top.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality argument has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        } finally {
            // In finally so the ports are released even when the launch or the assertion fails.
            twitterServer.stop();
            dateServer.stop();
        }
    }
}
