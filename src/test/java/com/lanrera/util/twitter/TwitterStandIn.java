package com.lanrera.util.twitter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanrera.stubs.TwitterServer;
import com.lanrera.util.preference.PreferenceUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * The Twitter stand-in for a test: started on 127.0.0.1 with twitter4j pointed at it before the
 * test, stopped and its system properties cleared after.
 */
public class TwitterStandIn extends ExternalResource {

    public static final String ME = "town_player";

    public final TwitterServer server = new TwitterServer();

    @Override
    protected void before() throws Throwable {
        server.start(0);
        server.pointTwitter4jHere();
    }

    @Override
    protected void after() {
        server.stop();
        for (String key : new String[]{"restBaseURL", "oauth.requestTokenURL",
                "oauth.authorizationURL", "oauth.accessTokenURL", "oauth.authenticationURL"}) {
            System.clearProperty("twitter4j." + key);
        }
    }

    /** Stores a token issued by the stand-in for ME, where a finished sign-in leaves it. */
    public void signIn(Context ctx) {
        String[] token = server.issueAccessToken(ME, "Town Player");
        PreferenceUtil.setString(ctx, "NAME_TWITTER", "PRM_TWITTER_OAUTH_TOKEN", token[0]);
        PreferenceUtil.setString(ctx, "NAME_TWITTER", "PRM_TWITTER_OAUTH_TOKEN_SECRET", token[1]);
    }

    /**
     * Does what the WebView would with the authorization page the dialog loads: follows it to the
     * callback URL and hands that to the dialog's WebViewClient. Waits until the dialog closes.
     */
    public static void approve(TwitterLoginDialog dialog) throws Exception {
        WebView webView = findWebView(dialog);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        HttpURLConnection con = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl())
                .openConnection();
        con.setInstanceFollowRedirects(false);
        String callback = con.getHeaderField("Location");
        con.disconnect();
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, callback));
        waitFor(() -> !dialog.isShowing());
    }

    /** The WebView the dialog shows as its content. */
    public static WebView findWebView(TwitterLoginDialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }

    /** Runs the service as Android would for a startService with this intent. */
    public static void runService(Intent intent) {
        Robolectric.buildService(TweetIntentService.class, intent).create().startCommand(0, 1);
    }

    /** Lets main-looper work run until the condition holds (work from other threads included). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
