package com.lanrera.util.twitter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrera.util.preference.PreferenceUtil;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Twitter sign-in. Shows Twitter's authorization page in a WebView, catches the redirect to
 * CALLBACK_URL and stores the access token and secret where TwitterUtil reads them. The dialog
 * dismisses itself on success and on failure; back cancels it. Callers re-read
 * TwitterUtil.isLogin when their window regains focus.
 */
public class TwitterLoginDialog extends Dialog {

    /** The URL Twitter redirects to after sign-in. It is never loaded, only caught. */
    private static final String CALLBACK_URL = "townworld://twitter-callback";

    private Context ctx;
    /** Created on the main thread, so posted work runs there. */
    private Handler handler = new Handler();
    private WebView webView;
    private Twitter twitter;
    private RequestToken requestToken;

    public TwitterLoginDialog(Context context) {
        super(context);
        ctx = context;
        // Must run before setContentView; Android rejects requestFeature once content is added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith(CALLBACK_URL)) {
                    // A denied sign-in comes back without oauth_verifier.
                    getAccessToken(Uri.parse(url).getQueryParameter("oauth_verifier"));
                    return true;
                }
                return false;
            }
        });
        this.getWindow().setContentView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Only the consumer key and secret: a Twitter that carries the stored (empty) access token
        // refuses to fetch a request token.
        Configuration conf = TwitterUtil.getConfiguration(context);
        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setOAuthConsumerKey(conf.getOAuthConsumerKey());
        cb.setOAuthConsumerSecret(conf.getOAuthConsumerSecret());
        twitter = new TwitterFactory(cb.build()).getInstance();

        getRequestToken();
    }

    /**
     * Fetches a request token off the main thread and then loads the authorization page.
     */
    private void getRequestToken() {
        Thread thread = new Thread() {
            public void run() {
                try {
                    final RequestToken rt = twitter.getOAuthRequestToken(CALLBACK_URL);
                    handler.post(new Runnable() {
                        public void run() {
                            requestToken = rt;
                            webView.loadUrl(rt.getAuthorizationURL());
                        }
                    });
                } catch (Exception e) {
                    dismissOnMainThread();
                }
            }
        };
        thread.start();
    }

    /**
     * Exchanges the verifier for an access token off the main thread, stores it and dismisses.
     */
    private void getAccessToken(final String verifier) {
        if (verifier == null || requestToken == null) {
            dismiss();
            return;
        }
        final RequestToken rt = requestToken;
        Thread thread = new Thread() {
            public void run() {
                try {
                    AccessToken at = twitter.getOAuthAccessToken(rt, verifier);
                    PreferenceUtil.setString(ctx, "NAME_TWITTER",
                            "PRM_TWITTER_OAUTH_TOKEN", at.getToken());
                    PreferenceUtil.setString(ctx, "NAME_TWITTER",
                            "PRM_TWITTER_OAUTH_TOKEN_SECRET", at.getTokenSecret());
                } catch (Exception e) {
                    // ignore: the caller stays logged out
                }
                dismissOnMainThread();
            }
        };
        thread.start();
    }

    private void dismissOnMainThread() {
        handler.post(new Runnable() {
            public void run() {
                dismiss();
            }
        });
    }
}
