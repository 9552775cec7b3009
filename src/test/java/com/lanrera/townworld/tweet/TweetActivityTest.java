/*
 * Drives the tweet screen under Robolectric with the TwitterStandIn rule's server answering all
 * Twitter calls. open() builds TweetActivity from a tweet type and an optional name extra; the
 * tests then check the starting text and the remaining-character counter, sign in through the
 * dialog, and send. A sent tweet does not post directly: the activity starts a service with the
 * full text, and the test runs that service and waits for the server to hold the text. The bonus
 * tweet also adds one ticket per day under a date key, and an over-long text is refused.
 */
package com.lanrera.townworld.tweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;

import com.lanrera.townworld.R;
import com.lanrera.townworld.Views;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.twitter.TwitterLoginDialog;
import com.lanrera.util.twitter.TwitterStandIn;

import java.text.SimpleDateFormat;
import java.util.Date;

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
public class TweetActivityTest {

    /** What every tweet ends with: the URL and both hashtags. */
    private static final String FOOTER = " http://example.com/t #\u30cd\u30b3\u30cd\u30b3\u30bf\u30a6\u30f3"
            + " #\u30cd\u30b3\u30cd\u30b3\u30bf\u30a6\u30f3\u30b3\u30df\u30e5";

    /**
     * The server is started before each test and stopped after it, so tests never share signed-in
     * state on the server side.
     */
    @Rule
    public TwitterStandIn twitter = new TwitterStandIn();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Holds the controller of the most recently opened activity, so tests can change its focus and
     * read it after open() returns.
     */
    private ActivityController<TweetActivity> controller;

    /**
     * The tweet type is always set; the name extra is added only when a key is given, so types 4
     * and 0 are built without one.
     */
    private TweetActivity open(int type, String extra, String name) {
        Intent intent = new Intent(ctx, TweetActivity.class).putExtra("PRM_TWEET_TYPE", type);
        if (extra != null) {
            intent.putExtra(extra, name);
        }
        controller = Robolectric.buildActivity(TweetActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    private static String text(TweetActivity activity, int id) {
        return Views.text(activity.getWindow().getDecorView(), id);
    }

    private static int image(TweetActivity activity, int id) {
        return Views.image(activity.findViewById(id));
    }

    @Test
    public void textAndCounterFollowTheTweetType() {
        // Columns are type, name extra key, name, expected text and expected counter. The counter
        // is 98 minus the text length for types 0 to 3 (98 − 29 = 69) and 110 minus it for types 4
        // and 5 (110 − 35 = 75), the 12 extra characters being the hashtag those types leave out.
        String[][] cases = {
            {"1", "PRM_MALL_NAME", "Cafe", "I opened Cafe in my cat town!", "69"},
            {"2", "PRM_COLLECT_NAME", "Tama", "Tama came to visit my town!", "71"},
            {"3", "PRM_COMPLATE_NAME", "Asia", "I found every cat from Asia!", "70"},
            // Bonus and amenity tweets leave out the community hashtag.
            {"4", null, null, "I am collecting cats in Town World!", "75"},
            {"5", "PRM_AMENITY_NAME", "AB12", "My Town World friend code is AB12. Enter it to get a gift!", "52"},
            {"0", null, null, "", "98"},
        };
        for (String[] c : cases) {
            TweetActivity activity = open(Integer.parseInt(c[0]), c[1], c[2]);
            assertEquals(c[3], text(activity, R.id.tweet_tweet_edit));
            // The type is passed as the failure message so a failing row is named.
            assertEquals(c[0], c[4], text(activity, R.id.tweet_msg_count));
        }
        ((EditText) controller.get().findViewById(R.id.tweet_tweet_edit)).setText("abc");
        // Typing "abc" into the last screen (type 0) leaves 98 − 3 = 95.
        assertEquals("95", text(controller.get(), R.id.tweet_msg_count));
    }

    @Test
    public void signInThenSendPostsTheTweetWithItsFooter() throws Exception {
        TweetActivity activity = open(2, "PRM_COLLECT_NAME", "Tama");
        assertEquals(R.drawable.tweet_logout_btn, image(activity, R.id.tweet_login_btn));
        assertEquals(R.drawable.tweet_tweet_non_btn, image(activity, R.id.tweet_tweet_btn));
        activity.findViewById(R.id.tweet_tweet_btn).performClick();
        // Not signed in, the send button only looks disabled and starts no service.
        assertNull(shadowOf(activity).getNextStartedService());

        activity.findViewById(R.id.tweet_login_btn).performClick();
        // Focus is taken away while the sign-in dialog is up and given back after it closes, which
        // is when the buttons are checked for the signed-in images.
        controller.windowFocusChanged(false);
        TwitterStandIn.approve((TwitterLoginDialog) ShadowDialog.getLatestDialog());
        controller.windowFocusChanged(true);
        assertEquals(R.drawable.tweet_login_btn, image(activity, R.id.tweet_login_btn));
        assertEquals(R.drawable.tweet_tweet_btn, image(activity, R.id.tweet_tweet_btn));

        activity.findViewById(R.id.tweet_tweet_btn).performClick();
        assertEquals(ctx.getString(R.string.tweet_msg), ShadowToast.getTextOfLatestToast());
        // Sending shows a toast and finishes the screen; the posting itself happens in the started
        // service.
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedService();
        String tweet = "Tama came to visit my town!" + FOOTER;
        assertEquals(tweet, intent.getStringExtra("PRM_TWEET"));
        TwitterStandIn.runService(intent);
        // The tweet is posted only once the service runs, so the test waits until the server lists
        // the full text for ME.
        TwitterStandIn.waitFor(() -> twitter.server.getTexts(TwitterStandIn.ME).contains(tweet));
    }

    @Test
    public void bonusTweetGivesOneTicketADay() {
        // The token is stored directly, skipping the sign-in dialog.
        twitter.signIn(ctx);
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 2L);
        // One bonus flag per day, named with the same date pattern the code under test must use.
        String key = "PRM_BONUS_SNS" + new SimpleDateFormat("yyyyMMd").format(new Date());

        TweetActivity activity = open(4, null, null);
        activity.findViewById(R.id.tweet_tweet_btn).performClick();
        // The first bonus tweet of the day raises tickets from 2 to 3 and sets the day's flag.
        assertEquals(3L, PreferenceUtil.getLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0L));
        assertTrue(PreferenceUtil.getBoolean(ctx, "NAME_BONUS", key, false));
        assertEquals(ctx.getString(R.string.bonus_d_sns_message), ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // The bonus tweet ends with the footer minus its second hashtag.
        assertEquals("I am collecting cats in Town World! http://example.com/t #\u30cd\u30b3\u30cd\u30b3\u30bf\u30a6\u30f3",
                shadowOf(activity).getNextStartedService().getStringExtra("PRM_TWEET"));

        activity = open(4, null, null);
        activity.findViewById(R.id.tweet_tweet_btn).performClick();
        // A second bonus tweet on the same day keeps tickets at 3 and shows the ordinary sent
        // toast.
        assertEquals(3L, PreferenceUtil.getLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0L));
        assertEquals(ctx.getString(R.string.tweet_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overTheLimitAlertsAndStays() {
        twitter.signIn(ctx);
        TweetActivity activity = open(0, null, null);
        ((EditText) activity.findViewById(R.id.tweet_tweet_edit)).setText(new String(new char[99]).replace('\0', 'a'));
        // 99 characters leave 98 − 99 = −1.
        assertEquals("-1", text(activity, R.id.tweet_msg_count));
        activity.findViewById(R.id.tweet_tweet_btn).performClick();
        assertEquals(ctx.getString(R.string.tweet_error_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(activity.isFinishing());
        // Over the limit, the screen shows an error alert, stays open and starts no service.
        assertNull(shadowOf(activity).getNextStartedService());

        activity.findViewById(R.id.tweet_back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
