/*
 * Exercises the board screen against twitter.server: the timeline page fetched in pages of twenty
 * as its list is scrolled to the end, the hashtag search page, the follow button, the header
 * totals and the row click that opens the detail. open builds the activity and keeps both
 * controller and activity in fields, so it runs after the server and preferences have been filled.
 * list then finds a page's ListView by its title tag and waits for its first fetch. loading treats
 * a last adapter item whose entity is loading as a fetch still running, and both list and
 * scrollToEnd wait until that clears.
 */
package com.lanrera.townworld.bbs;

import static com.lanrera.townworld.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrera.townworld.R;
import com.lanrera.townworld.Views;
import com.lanrera.util.preference.PreferenceUtil;
import com.lanrera.util.twitter.TwitterEntity;
import com.lanrera.util.twitter.TwitterStandIn;
import com.lanrera.util.twitter.TwitterUtil;

import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BbsListActivityTest {

    /**
     * One hour in milliseconds, used to age the timeline so its rows read in hours.
     */
    private static final long HOUR = 3600 * 1000L;

    @Rule
    public TwitterStandIn twitter = new TwitterStandIn();

    private final Context ctx = RuntimeEnvironment.getApplication();

    private ActivityController<BbsListActivity> controller;

    private BbsListActivity activity;

    /** The account's timeline: "Tweet 0" (2 hours old) first, each next one a minute older. */
    private void addTimeline(int count) {
        long now = System.currentTimeMillis();
        // Statuses are added oldest first with i counting down, so for 55 "Tweet 54" is oldest at
        // two hours and 54 minutes back and "Tweet 0" is newest; the board lists newest first, so
        // row i holds "Tweet i".
        for (int i = count - 1; i >= 0; i--) {
            twitter.server.addStatus("sample_account", "Sample Account", "Tweet " + i, false,
                    new Date(now - 2 * HOUR - i * 60000L));
        }
    }

    private void open() {
        controller = Robolectric.buildActivity(BbsListActivity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
    }

    /** The list of the page whose title tag is the given one, after its first fetch. */
    private ListView list(String title) throws Exception {
        ViewPager pager = activity.findViewById(R.id.bbs_list_pager);
        ListView found = null;
        // Every page is checked and the last one whose tag matches is kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.bbs_list);
            if (title.equals(list.getTag(R.string.bbs_list_title))) {
                found = list;
            }
        }
        ListView list = found;
        TwitterStandIn.waitFor(() -> !loading(list));
        return list;
    }

    private static boolean loading(ListView list) {
        // An empty adapter counts as not loading, so a page that fetched nothing does not hold up
        // the wait.
        int count = list.getAdapter().getCount();
        return count > 0 && ((TwitterEntity) list.getAdapter().getItem(count - 1)).isLoading();
    }

    /** Scrolls to the last row, as a fling would, and waits for what that starts. */
    private static void scrollToEnd(ListView list) throws Exception {
        list.setSelection(list.getAdapter().getCount() - 1);
        // Idling the main looper lets the scroll reach the list's listener, which may start the
        // next page fetch, before the wait begins.
        shadowOf(Looper.getMainLooper()).idle();
        TwitterStandIn.waitFor(() -> !loading(list));
    }

    @Test
    public void timelineShowsRowsAndPagesByTwenty() throws Exception {
        // The header shows these stored totals as they are, read when the screen opens.
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_POINT", "PRM_TOTAL_POINT", 1200L);
        PreferenceUtil.setLong(ctx, "NAME_TOTAL_TICKET", "PRM_TOTAL_TICKET", 3L);
        twitter.signIn(ctx);
        addTimeline(55);
        open();
        assertEquals("1200", ((TextView) activity.findViewById(R.id.bbs_total_point_txt)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.bbs_total_ticket_txt)).getText().toString());

        ListView list = list(BbsListActivity.NEKOKABURI_TWEET);
        // Only the first page of twenty of the 55 statuses is fetched at start.
        assertEquals(20, list.getAdapter().getCount());
        TwitterStandIn.waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Sample Account", text(row, R.id.bbs_list_row_name));
        assertEquals("Tweet 0", text(row, R.id.bbs_list_row_tweet));
        // "Tweet 0" was added two hours before now, so its age reads as whole hours.
        assertEquals("2 h ago", text(row, R.id.bbs_list_row_date));
        ImageView icon = row.findViewById(R.id.bbs_list_row_icon);
        TwitterStandIn.waitFor(() -> Views.downloaded(icon));
        assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());

        scrollToEnd(list);
        // Each scroll to the end appends the next page: 20 rows, then 40, then the remaining 15
        // for 55.
        assertEquals(40, list.getAdapter().getCount());
        // Item 20 is the first row of the second page.
        assertEquals("Tweet 20", ((TwitterEntity) list.getAdapter().getItem(20)).getTweet());
        scrollToEnd(list);
        assertEquals(55, list.getAdapter().getCount());
        // A short page ends it: no further request, no loading row.
        scrollToEnd(list);
        assertEquals(55, list.getAdapter().getCount());
        assertFalse(loading(list));
    }

    @Test
    public void signedOutBoardListsNothing() throws Exception {
        addTimeline(3);
        open();
        // The stand-in answers 401 without a token, as Twitter did.
        assertEquals(0, list(BbsListActivity.NEKOKABURI_TWEET).getAdapter().getCount());
        // Without a sign-in the login button shows the logout image and follow is hidden.
        assertEquals(R.drawable.bbs_header_logout_btn, image(R.id.bbs_header_login_btn));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bbs_header_follow_btn).getVisibility());
    }

    @Test
    public void communityTabListsTheHashtagSearch() throws Exception {
        // The hashtag the community page searches for; that page's title tag is this same string,
        // which is how list finds it.
        String community = "#\u30cd\u30b3\u30cd\u30b3\u30bf\u30a6\u30f3\u30b3\u30df\u30e5";
        twitter.signIn(ctx);
        // 21 statuses carry the tag and one does not, so the search matches 21, one more than a
        // page.
        for (int i = 0; i < 21; i++) {
            twitter.server.addStatus("neighbor", "Neighbor", "Hi " + community + " " + i);
        }
        twitter.server.addStatus("neighbor", "Neighbor", "No tag here");
        open();

        ListView list = list(community);
        // Only 20 of the 21 matches fill the first page, and the untagged status is not among
        // them.
        assertEquals(20, list.getAdapter().getCount());
        TwitterEntity first = (TwitterEntity) list.getAdapter().getItem(0);
        assertEquals("neighbor", first.getDisplayId());
        assertEquals("Neighbor", first.getDisplayName());
        assertTrue(first.getTweet().startsWith("Hi #"));
        // The search is never paged.
        scrollToEnd(list);
        assertEquals(20, list.getAdapter().getCount());
        // A later page asked of the search holds the rest: the oldest match alone.
        List<TwitterEntity> second = TwitterUtil.search(ctx, community, 2, 20);
        assertEquals(1, second.size());
        // Tagged statuses were added in the order 0 to 20, so the one ending " 0" is the oldest
        // and the only one left for page 2.
        assertTrue(second.get(0).getTweet().endsWith(" 0"));

        ViewPager pager = activity.findViewById(R.id.bbs_list_pager);
        // Tapping a header tab moves the pager to its page and swaps each tab between its on and
        // off images.
        activity.findViewById(R.id.bbs_header_community_tab).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.bbs_list_header_community_on_tab, image(R.id.bbs_header_community_tab));
        assertEquals(R.drawable.bbs_list_header_nekokaburi_off_tab, image(R.id.bbs_header_nekokaburi_tab));
        activity.findViewById(R.id.bbs_header_nekokaburi_tab).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.bbs_list_header_community_off_tab, image(R.id.bbs_header_community_tab));
        assertEquals(R.drawable.bbs_list_header_nekokaburi_on_tab, image(R.id.bbs_header_nekokaburi_tab));
    }

    @Test
    public void followButtonFollowsAndUnfollowsTheAccount() throws Exception {
        twitter.signIn(ctx);
        addTimeline(1);
        open();
        View follow = activity.findViewById(R.id.bbs_header_follow_btn);
        // Signed in, the login button shows the login image and follow is visible with its follow
        // image.
        assertEquals(R.drawable.bbs_header_login_btn, image(R.id.bbs_header_login_btn));
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(R.drawable.bbs_header_follow_btn, image(R.id.bbs_header_follow_btn));

        follow.performClick();
        assertTrue(twitter.server.isFollowing(TwitterStandIn.ME, "sample_account"));
        // After following, the button shows the follower image.
        assertEquals(R.drawable.bbs_header_follower_btn, image(R.id.bbs_header_follow_btn));
        // Losing window focus keeps the follower image, so a focus change does not reset the
        // button.
        controller.windowFocusChanged(false);
        assertEquals(R.drawable.bbs_header_follower_btn, image(R.id.bbs_header_follow_btn));

        follow.performClick();
        assertFalse(twitter.server.isFollowing(TwitterStandIn.ME, "sample_account"));
        assertEquals(R.drawable.bbs_header_follow_btn, image(R.id.bbs_header_follow_btn));

        // A failed request leaves the button as it was.
        twitter.server.stop();
        follow.performClick();
        assertEquals(R.drawable.bbs_header_follow_btn, image(R.id.bbs_header_follow_btn));
    }

    @Test
    public void rowOpensTheDetail() throws Exception {
        twitter.signIn(ctx);
        addTimeline(2);
        open();
        ListView list = list(BbsListActivity.NEKOKABURI_TWEET);
        TwitterStandIn.waitFor(() -> list.getChildCount() > 1);
        // Row 1 holds "Tweet 1" because the timeline lists newest first.
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BbsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The board passes the whole entity, serialized under PRM_TWEET_ENTITY, rather than just
        // an id.
        TwitterEntity entity = (TwitterEntity) intent.getSerializableExtra("PRM_TWEET_ENTITY");
        assertEquals("Tweet 1", entity.getTweet());
    }

    /**
     * Reads which drawable resource the view with this id was given.
     */
    private int image(int id) {
        return Views.image(activity.findViewById(id));
    }
}
