/*
 * Robolectric tests that build TopActivity, have it show its daily bonus dialog, and click that
 * dialog's buttons to check the intents it starts, the ticket total kept in preferences, the toast
 * and the dismissal. setUp keeps the latest dialog in a field for each test to drive. tickets()
 * reads the stored total so a test can see what a reward step added.
 */
package com.lanrera.townworld.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrera.townworld.R;
import com.lanrera.townworld.TopActivity;
import com.lanrera.townworld.tweet.TweetActivity;
import com.lanrera.util.preference.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * BonusDialog as dailyBonus shows it: mail, tweet and close.
 */
@RunWith(RobolectricTestRunner.class)
public class BonusDialogTest {

    private TopActivity activity;
    private BonusDialog dialog;

    @Before
    public void setUp() {
        // Created only, so no splash and no date fetch.
        activity = Robolectric.buildActivity(TopActivity.class).create().get();
        // The date string is only passed through to dailyBonus; every test starts from the dialog
        // that this call showed.
        activity.dailyBonus("20130105");
        // The cast needs dailyBonus to have shown a BonusDialog as the most recent dialog, so
        // setUp fails here if it showed none or another type.
        dialog = (BonusDialog) ShadowDialog.getLatestDialog();
    }

    private long tickets() {
        // Reads with a default of 0, so on a fresh preference store the first reward reads as 1.
        return PreferenceUtil.getLong(activity, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 0L);
    }

    @Test
    public void mailGivesOneTicketADay() {
        // Clears the captured log so the tracker entry checked below can only come from this
        // click.
        ShadowLog.clear();
        dialog.findViewById(R.id.bonus_d_mail_btn).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertEquals(activity.getString(R.string.bonus_d_mail_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.bonus_d_mail_contents), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(BaseActivityTest.trackerLog().contains("trackEvent bonus/mail/on 0"));

        // Back from the mailer: one ticket and the toast.
        dialog.onWindowFocusChanged(true);
        // The ticket is checked only after focus returns to the dialog following the send intent.
        assertEquals(1, tickets());
        assertEquals(activity.getString(R.string.bonus_d_sns_message), ShadowToast.getTextOfLatestToast());

        // A second mail the same day gives nothing more.
        dialog.findViewById(R.id.bonus_d_mail_btn).performClick();
        dialog.onWindowFocusChanged(true);
        assertEquals(1, tickets());
        // A single toast in total shows that the second return neither adds a ticket nor toasts
        // again.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void tweetOpensTweetScreenAndCloseDismisses() {
        dialog.findViewById(R.id.bonus_d_tweet_btn).performClick();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(TweetActivity.class.getName(), tweet.getComponent().getClassName());
        // The tweet screen gets type 4 for this path; a read of 0 would mean the extra was never
        // set.
        assertEquals(4, tweet.getIntExtra("PRM_TWEET_TYPE", 0));
        // Opening the tweet screen leaves the dialog up, and only the close button dismisses it.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.bonus_d_close_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
