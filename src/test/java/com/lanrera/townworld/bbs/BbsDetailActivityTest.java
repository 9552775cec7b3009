/*
 * Drives the tweet detail screen the way a user reaches it, so each test calls openDetail first
 * and then reads the shared detail field. openDetail signs in, puts one status on twitter.server,
 * lets the board fetch it, clicks its row and builds BbsDetailActivity from the intent the board
 * started. The tests check the shown fields and the downloaded images, the follow toggle and
 * sign-out, and the reply and retweet dialog with its remaining-character counter. A post goes out
 * only while that counter is not negative.
 */
package com.lanrera.townworld.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.Views;
import com.lanrera.util.twitter.TwitterEntity;
import com.lanrera.util.twitter.TwitterStandIn;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BbsDetailActivityTest {

    /** 2008-08-27T13:08:45Z */
    private static final Date CREATED = new Date(1219842525000L);

    /**
     * The rule owns twitter.server, which the tests fill with statuses and then query for follows
     * and posted texts.
     */
    @Rule
    public TwitterStandIn twitter = new TwitterStandIn();

    private final Context ctx = RuntimeEnvironment.getApplication();

    private BbsDetailActivity detail;

    /** Opens the board, taps the account's one tweet and opens the detail it asks for. */
    private void openDetail(boolean media) throws Exception {
        twitter.signIn(ctx);
        // The media flag decides whether the status carries an image, which the detail lays out in
        // bbs_detail_img_layout.
        twitter.server.addStatus("sample_account", "Sample Account", "Cats everywhere", media, CREATED);
        BbsListActivity board = Robolectric.buildActivity(BbsListActivity.class).setup().get();
        ViewGroup pager = board.findViewById(R.id.bbs_list_pager);
        ListView list = pager.getChildAt(0).findViewById(R.id.bbs_list);
        // The click must wait until the fetch has replaced the loading entry with the real status,
        // or the row would carry no tweet to open.
        TwitterStandIn.waitFor(() -> list.getChildCount() == 1
                && !((TwitterEntity) list.getAdapter().getItem(0)).isLoading());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The detail is built from the board's own intent, so it receives exactly the extras the
        // board put in.
        Intent intent = shadowOf(board).getNextStartedActivity();
        ActivityController<BbsDetailActivity> controller =
                Robolectric.buildActivity(BbsDetailActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        detail = controller.get();
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheTweetAndItsImages() throws Exception {
        // The default zone is global to the JVM, so it is saved here and put back in finally,
        // keeping later tests on their own zone.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
            openDetail(true);
            assertEquals("Sample Account", text(R.id.bbs_detail_name));
            assertEquals("Cats everywhere", text(R.id.bbs_detail_tweet));
            // The stored instant is 13:08:45 UTC; Asia/Tokyo is nine hours ahead, so the
            // default-zone format shows 22:08:45 on the same day.
            assertEquals("2008/08/27 22:08:45", text(R.id.bbs_detail_date));
        } finally {
            TimeZone.setDefault(zone);
        }
        ImageView icon = detail.findViewById(R.id.bbs_detail_icon);
        ViewGroup images = detail.findViewById(R.id.bbs_detail_img_layout);
        // There is one child because openDetail(true) gave the status one media image.
        assertEquals(1, images.getChildCount());
        ImageView media = (ImageView) images.getChildAt(0);
        TwitterStandIn.waitFor(() -> Views.downloaded(icon) && Views.downloaded(media));
        // Each keeps the scale type it had before the download.
        assertEquals(ImageView.ScaleType.CENTER_CROP, icon.getScaleType());
        assertEquals(ImageView.ScaleType.FIT_CENTER, media.getScaleType());

        View follow = detail.findViewById(R.id.bbs_detail_header_follow_btn);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bbs_detail_reply_btn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bbs_detail_retweet_btn).getVisibility());
        // Each click toggles the follow on the server: the first click follows and the second
        // unfollows.
        follow.performClick();
        assertTrue(twitter.server.isFollowing(TwitterStandIn.ME, "sample_account"));
        follow.performClick();
        assertFalse(twitter.server.isFollowing(TwitterStandIn.ME, "sample_account"));

        // The header login button signs out while signed in, after which the actions that need an
        // account are hidden but keep their layout space.
        detail.findViewById(R.id.bbs_detail_header_login_btn).performClick();
        assertEquals(View.INVISIBLE, follow.getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.bbs_detail_reply_btn).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.bbs_detail_retweet_btn).getVisibility());
    }

    @Test
    public void replyIsPostedThroughTheService() throws Exception {
        openDetail(false);
        detail.findViewById(R.id.bbs_detail_reply_btn).performClick();
        BbsDialog dialog = (BbsDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.bbs_d_tweet_edit);
        TextView count = dialog.findViewById(R.id.bbs_d_tweet_msg_count);
        // The counter is 140 minus the text length: the prefilled mention plus space is 16
        // characters, leaving 124, and appending three more leaves 121.
        assertEquals("@sample_account ", edit.getText().toString());
        assertEquals("124", count.getText().toString());
        edit.append("hi!");
        assertEquals("121", count.getText().toString());

        dialog.findViewById(R.id.bbs_d_tweet_btn).performClick();
        // Posting closes the dialog, shows the toast and hands the text to a started service
        // rather than posting from the activity.
        assertFalse(dialog.isShowing());
        assertEquals(ctx.getString(R.string.bbs_d_tweet_msg), ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(detail).getNextStartedService();
        assertEquals("@sample_account hi!", intent.getStringExtra("PRM_TWEET"));
        // runService runs the started service, and the wait lasts until the server has recorded
        // the text under ME.
        TwitterStandIn.runService(intent);
        TwitterStandIn.waitFor(() -> twitter.server.getTexts(TwitterStandIn.ME).contains("@sample_account hi!"));
    }

    @Test
    public void retweetOverTheLimitAlertsAndStays() throws Exception {
        openDetail(false);
        detail.findViewById(R.id.bbs_detail_retweet_btn).performClick();
        BbsDialog dialog = (BbsDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.bbs_d_tweet_edit);
        assertEquals("RT @sample_account Cats everywhere", edit.getText().toString());
        // The prefilled retweet is 34 characters; 107 more make 141, one over the limit, so the
        // counter reads -1.
        edit.append(new String(new char[107]).replace('\0', 'a'));
        assertEquals("-1", ((TextView) dialog.findViewById(R.id.bbs_d_tweet_msg_count)).getText().toString());

        dialog.findViewById(R.id.bbs_d_tweet_btn).performClick();
        assertEquals(ctx.getString(R.string.bbs_d_tweet_error_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Over the limit, the error alert appears, the dialog stays open and no service is
        // started.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(detail).getNextStartedService());

        // The close button dismisses the dialog without posting.
        dialog.findViewById(R.id.bbs_d_close_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
