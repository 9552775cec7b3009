/*
 * Builds the own-code screen twice to check that it stores one of AmenityManager's codes under
 * NAME_AMENITY and shows that same code on both launches. It then clicks each button on the first
 * instance and reads what the click did from the clipboard, from the shadow's queue of started
 * activities, and from the finishing flag.
 */
package com.lanrera.townworld.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.lanrera.townworld.R;
import com.lanrera.townworld.tweet.TweetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The own-code screen: the code drawn once and kept, and the ways to pass it on.
 */
@RunWith(RobolectricTestRunner.class)
public class AmenitySelfActivityTest {

    /**
     * Reads the code that the screen has placed in its EditText.
     */
    private static String shownCode(AmenitySelfActivity activity) {
        return ((EditText) activity.findViewById(R.id.amenity_self_edit)).getText().toString();
    }

    @Test
    public void showsTheStoredCodeAndPassesItOn() {
        // No code is stored beforehand, so the value read next comes from this launch.
        AmenitySelfActivity self = Robolectric.buildActivity(AmenitySelfActivity.class).setup().get();
        String code = self.getSharedPreferences("NAME_AMENITY", Context.MODE_PRIVATE)
                .getString("PRM_AMENITY_SELF_CODE", null);
        assertTrue(AmenityManager.getInstance(self).getCodeList().contains(code));
        assertEquals(code, shownCode(self));
        // A second launch must show the stored code rather than drawing a new one.
        assertEquals(code, shownCode(Robolectric.buildActivity(AmenitySelfActivity.class).setup().get()));

        self.findViewById(R.id.amenity_self_take_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) self.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the code in the first item of the primary clip.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        self.findViewById(R.id.amenity_self_mail_btn).performClick();
        // getNextStartedActivity removes the oldest unread intent, so each button's intent is read
        // right after its own click.
        Intent mail = shadowOf(self).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertEquals(self.getString(R.string.amenity_self_mail_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(self.getString(R.string.amenity_self_mail_contents, code), mail.getStringExtra(Intent.EXTRA_TEXT));

        self.findViewById(R.id.amenity_self_twitter_btn).performClick();
        Intent tweet = shadowOf(self).getNextStartedActivity();
        assertEquals(TweetActivity.class.getName(), tweet.getComponent().getClassName());
        // Tweet type 5 and the code under PRM_AMENITY_NAME are the extras handed to TweetActivity.
        assertEquals(5, tweet.getIntExtra("PRM_TWEET_TYPE", 0));
        assertEquals(code, tweet.getStringExtra("PRM_AMENITY_NAME"));

        self.findViewById(R.id.amenity_self_review_btn).performClick();
        Intent review = shadowOf(self).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        // The review button opens the market page for this app's own package name.
        assertEquals("market://details?id=" + self.getPackageName(), review.getDataString());

        self.findViewById(R.id.amenity_self_back_btn).performClick();
        assertTrue(self.isFinishing());
    }
}
