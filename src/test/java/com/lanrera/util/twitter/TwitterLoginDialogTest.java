/*
 * Tests signing in and out through the board screen's header button and the TwitterLoginDialog,
 * with the TwitterStandIn rule's server answering every Twitter call. A full sign-in is run with
 * TwitterStandIn.approve while the window has lost focus, then checked through
 * TwitterUtil.isLogin, the header images and a follow request reaching the server. The second test
 * covers a callback without oauth_verifier and a request token that cannot be fetched once the
 * server is stopped. In both cases the dialog closes and the user stays logged out.
 */
package com.lanrera.util.twitter;

import static com.lanrera.townworld.Views.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.bbs.BbsListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-in through the dialog's authorization page, from the board's header button.
 */
@RunWith(RobolectricTestRunner.class)
public class TwitterLoginDialogTest {

    @Rule
    public TwitterStandIn twitter = new TwitterStandIn();

    private ActivityController<BbsListActivity> open() {
        // The status is added before the board is built, so the server knows sample_account, the
        // account the follow button is checked against.
        twitter.server.addStatus("sample_account", "Sample Account", "Hello");
        ActivityController<BbsListActivity> controller =
                Robolectric.buildActivity(BbsListActivity.class).setup();
        controller.windowFocusChanged(true);
        return controller;
    }

    @Test
    public void signInStoresTheTokenAndLogoutRemovesIt() throws Exception {
        ActivityController<BbsListActivity> controller = open();
        BbsListActivity activity = controller.get();
        ImageView login = activity.findViewById(R.id.bbs_header_login_btn);
        ImageView follow = activity.findViewById(R.id.bbs_header_follow_btn);

        login.performClick();
        TwitterLoginDialog dialog = (TwitterLoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Focus is lost while the dialog is up and returns after approval, which is when the
        // header is checked for the signed-in state.
        controller.windowFocusChanged(false);
        TwitterStandIn.approve(dialog);
        controller.windowFocusChanged(true);

        assertTrue(TwitterUtil.isLogin(activity));
        assertEquals(R.drawable.bbs_header_login_btn, image(login));
        // The follow button is only visible while signed in.
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The stored token is the stand-in's for the signed-in user.
        follow.performClick();
        // The follow reaches the server as ME following sample_account, which only works if the
        // stored token is the one the server issued.
        assertTrue(twitter.server.isFollowing(TwitterStandIn.ME, "sample_account"));

        login.performClick();
        // A second tap on the same button signs out: the login state, the button image and the
        // follow button's visibility all revert.
        assertFalse(TwitterUtil.isLogin(activity));
        assertEquals(R.drawable.bbs_header_logout_btn, image(login));
        assertEquals(View.INVISIBLE, follow.getVisibility());
    }

    @Test
    public void deniedOrFailedSignInClosesTheDialogLoggedOut() throws Exception {
        ActivityController<BbsListActivity> controller = open();
        BbsListActivity activity = controller.get();
        View login = activity.findViewById(R.id.bbs_header_login_btn);

        // Twitter sends a denied sign-in back without oauth_verifier.
        login.performClick();
        TwitterLoginDialog denied = (TwitterLoginDialog) ShadowDialog.getLatestDialog();
        WebView webView = TwitterStandIn.findWebView(denied);
        // Waits until the dialog's WebView has loaded its first URL, so its WebViewClient is in
        // place.
        TwitterStandIn.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "townworld://twitter-callback?denied=x"));
        assertFalse(denied.isShowing());
        controller.windowFocusChanged(true);

        // No request token: the server is gone.
        twitter.server.stop();
        login.performClick();
        TwitterLoginDialog failed = (TwitterLoginDialog) ShadowDialog.getLatestDialog();
        // Each tap opens a new dialog; this one closes by itself after the failure and the user
        // stays logged out.
        assertNotSame(denied, failed);
        TwitterStandIn.waitFor(() -> !failed.isShowing());
        assertFalse(TwitterUtil.isLogin(activity));
    }
}
