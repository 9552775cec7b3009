/*
 * Wraps twitter4j calls for the signed-in account. Each request builds a fresh Configuration from
 * the OAuth token and secret kept in the "NAME_TWITTER" preferences, makes one blocking network
 * call, and turns failures into false, null or an empty list. Login state lives only in those two
 * preference values: isLogin checks them and logout deletes them, while storing them is left to
 * callers. Fetched tweets are copied into TwitterEntity objects. The remaining helpers build reply
 * and retweet text, add or strip the app's hashtags, and format elapsed time.
 */
package com.lanrera.util.twitter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.lanrera.townworld.R;
import com.lanrera.util.object.ObjectUtil;
import com.lanrera.util.preference.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import twitter4j.Friendship;
import twitter4j.Paging;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.media.ImageUpload;
import twitter4j.media.ImageUploadFactory;

public class TwitterUtil {

    /**
     * Lifts every StrictMode thread check so the blocking network calls in this class don't throw
     * under a stricter policy; below API 9 StrictMode does not exist, so the version check skips
     * it.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void setThreadPolicy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }
    }

    public static Configuration getConfiguration(Context ctx) {
        return getConfiguration(ctx, null);
    }

    /**
     * The consumer key and secret are fixed, while the access token and secret come from
     * preferences and default to empty strings, so calls made before login fail inside the library
     * at request time rather than here. A null mediaProvider keeps the library's default; the
     * one-argument overload always passes null.
     */
    public static Configuration getConfiguration(Context ctx, String mediaProvider) {
        String token = PreferenceUtil.getString(ctx, "NAME_TWITTER",
                "PRM_TWITTER_OAUTH_TOKEN", "");
        String secret = PreferenceUtil.getString(ctx, "NAME_TWITTER",
                "PRM_TWITTER_OAUTH_TOKEN_SECRET", "");

        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setOAuthConsumerKey("YOUR_CONSUMER_KEY");
        cb.setOAuthConsumerSecret("YOUR_CONSUMER_SECRET");
        cb.setOAuthAccessToken(token);
        cb.setOAuthAccessTokenSecret(secret);

        if (mediaProvider != null) {
            cb.setMediaProvider(mediaProvider);
        }

        return cb.build();
    }

    public static Twitter getTwitterInstance(Context ctx) {
        Configuration conf = getConfiguration(ctx);
        TwitterFactory factory = new TwitterFactory(conf);
        return factory.getInstance();
    }


    /**
     * Catches every Exception, so any failure, from a network error to an empty token, yields
     * false.
     */
    public static boolean postTweet(Context ctx, String tweet) {
        boolean ret = true;
        try {
            Twitter twitter = getTwitterInstance(ctx);
            twitter.updateStatus(tweet);
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /**
     * Uploads through ImageUploadFactory with the "TWITTER" media provider instead of the plain
     * Twitter instance; only TwitterException is caught, so other runtime exceptions reach the
     * caller.
     */
    public static boolean postTweetAndImage(Context ctx, String tweet, File imageFile) {
        boolean ret = true;

        Configuration conf = getConfiguration(ctx, "TWITTER");
        ImageUpload upload = new ImageUploadFactory(conf).getInstance();
        try {
            upload.upload(imageFile, tweet);
        } catch (TwitterException e) {
            ret = false;
        }
        return ret;
    }

    public static boolean postReTweet(Context ctx, String tweet, String displayId) {
        boolean ret = true;
        try {
            Twitter twitter = getTwitterInstance(ctx);
            twitter.updateStatus(String.format("RT @%s %s", displayId, tweet));
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public static boolean postReply(Context ctx, String tweet, String displayId) {
        boolean ret = true;
        try {
            Twitter twitter = getTwitterInstance(ctx);
            twitter.updateStatus(String.format("@%s %s", displayId, tweet));
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public static String getReply(TwitterEntity entity) {
        String msg = "";
        if (entity != null) {
            msg = String.format("@%s %s", entity.getDisplayId(), "");
        }
        return msg;
    }

    public static String getReTweet(TwitterEntity entity) {
        String msg = "";
        if (entity != null) {
            msg = String.format("RT @%s %s", entity.getDisplayId(), entity.getTweet());
        }
        return msg;
    }

    /**
     * Each entity gets displayId exactly as passed, not the status author's screen name as in
     * search. On TwitterException the list stays empty, because entities are added only after the
     * fetch succeeds.
     */
    public static List<TwitterEntity> getUserTweet(Context ctx, String displayId, int page, int rpp) {
        List<TwitterEntity> tweetList = new ArrayList<TwitterEntity>();

        Configuration conf = getConfiguration(ctx);
        Twitter twitter = new TwitterFactory(conf).getInstance();

        try {
            Paging paging = new Paging(page, rpp);
            List<Status> timeLine = twitter.getUserTimeline(displayId, paging);

            for (Status status : timeLine) {
                TwitterEntity entity = new TwitterEntity();

                entity.setId(String.valueOf(status.getId()));
                entity.setDisplayId(displayId);
                entity.setDisplayName(status.getUser().getName());
                entity.setImageUrl(status.getUser().getProfileImageURL());
                entity.setTweet(status.getText());
                entity.setDate(status.getCreatedAt());
                entity.setMediaEntities(status.getMediaEntities());

                tweetList.add(entity);
            }
        } catch (TwitterException e) {
            // ignore
        }

        return tweetList;
    }

    public static List<TwitterEntity> search(Context ctx, String keyword, int page, int rpp) {
        List<TwitterEntity> list = new ArrayList<TwitterEntity>();

        Configuration conf = getConfiguration(ctx);
        Twitter twitter = new TwitterFactory(conf).getInstance();

        Query query = new Query(keyword);
        // rpp caps the tweets on each result page.
        query.setCount(rpp);

        try {
            QueryResult result = twitter.search(query);
            // Search takes no page number: each later page follows the one before it, and a page
            // past the last is empty.
            for (int i = 1; i < page; i++) {
                // Example: page 3 makes two follow-up searches, and if page 2 has no next the
                // method returns an empty list; a page of 1 or less skips the loop and uses the
                // first result.
                if (!result.hasNext()) {
                    return list;
                }
                result = twitter.search(result.nextQuery());
            }
            for (Status status : result.getTweets()) {
                TwitterEntity entity = new TwitterEntity();

                entity.setId(String.valueOf(status.getId()));
                // Results come from many users, so each entity takes its screen name from the
                // status's own author.
                entity.setDisplayId(status.getUser().getScreenName());
                entity.setDisplayName(status.getUser().getName());
                entity.setImageUrl(status.getUser().getProfileImageURL());
                entity.setTweet(status.getText());
                entity.setDate(status.getCreatedAt());
                entity.setMediaEntities(status.getMediaEntities());

                list.add(entity);
            }
        } catch (TwitterException e) {
            // ignore
        }

        return list;
    }

    public static User searchUser(Context ctx, String displayId) {
        Configuration conf = getConfiguration(ctx);
        Twitter twitter = new TwitterFactory(conf).getInstance();

        User user = null;
        try {
            // Any TwitterException leaves user null, which is what the caller gets back.
            user = twitter.showUser(displayId);
        } catch (TwitterException e) {
            // ignore
        }
        return user;
    }

    public static boolean isLogin(Context ctx) {
        String token = PreferenceUtil.getString(ctx, "NAME_TWITTER",
                "PRM_TWITTER_OAUTH_TOKEN", "");
        String secret = PreferenceUtil.getString(ctx, "NAME_TWITTER",
                "PRM_TWITTER_OAUTH_TOKEN_SECRET", "");
        // Both values must be non-empty; a token without a secret counts as logged out.
        return ObjectUtil.isNotEmpty(token) && ObjectUtil.isNotEmpty(secret);
    }

    /**
     * Removes both values, so isLogin returns false afterwards and later requests carry empty
     * credentials.
     */
    public static void logout(Context ctx) {
        PreferenceUtil.remove(ctx, "NAME_TWITTER",
                "PRM_TWITTER_OAUTH_TOKEN");
        PreferenceUtil.remove(ctx, "NAME_TWITTER",
                "PRM_TWITTER_OAUTH_TOKEN_SECRET");
    }

    public static boolean isSelf(Context ctx, String displayId) {
        Twitter twitter = getTwitterInstance(ctx);
        try {
            // Compares the signed-in screen name exactly, case included; a failed lookup counts as
            // not self.
            String myDisplayId = twitter.getScreenName();
            return myDisplayId.equals(displayId);
        } catch (TwitterException e) {
            // ignore
        }
        return false;
    }

    public static boolean isFollow(Context ctx, String displayId) {
        boolean ret = false;
        Twitter twitter = getTwitterInstance(ctx);

        try {
            // Only one name is looked up, so the loop sees at most one Friendship and ret ends as
            // its following flag; an empty response leaves false.
            ResponseList<Friendship> response = twitter.lookupFriendships(new String[]{displayId});
            for (Friendship friendship : response) {
                ret = friendship.isFollowing();
            }
        } catch (IllegalStateException e) {
            ret = false;
        } catch (TwitterException e) {
            ret = false;
        }

        return ret;

    }

    public static boolean follow(Context ctx, String displayId) {
        Twitter twitter = getTwitterInstance(ctx);
        boolean ret = false;
        try {
            // The second argument turns on notifications for the followed account; ret becomes
            // true only if the call returns without a TwitterException.
            twitter.createFriendship(displayId, true);
            ret = true;
        } catch (TwitterException e) {
            // ignore
        }
        return ret;
    }

    public static boolean unfollow(Context ctx, String displayId) {
        Twitter twitter = getTwitterInstance(ctx);
        boolean ret = false;
        try {
            twitter.destroyFriendship(displayId);
            ret = true;
        } catch (TwitterException e) {
            // ignore
        }
        return ret;
    }

    public static String getHashTag() {
        // The leading space lets the result be appended directly after the message text.
        return String.format(" %s %s", "#ネコネコタウンコミュ", "#ネコネコタウン");
    }

    public static String removeHashTag(String message) {
        // The longer tag begins with the shorter one, so it must be removed first; in the other
        // order the shorter removal would leave the longer tag's tail behind. message must not be
        // null.
        return message.replace("#ネコネコタウンコミュ", "").replace("#ネコネコタウン", "");
    }


    /**
     * Works in whole seconds with integer division, e.g. a 90 s gap gives 1 minute, 7200 s gives 2
     * hours and 100000 s gives 1 day. A future date makes the gap negative, so it falls into the
     * "few seconds ago" case.
     */
    public static String getDifferenceTime(Context ctx, Date date) {
        long time = date.getTime() / 1000;
        long now = new Date().getTime() / 1000;
        String ret;
        if (now - time < 1) {
            ret = ctx.getString(R.string.twitter_few_seconds_ago);
        } else if (now - time < 60) {
            ret = ctx.getString(R.string.twitter_seconds_ago, (now - time));
        } else if (now - time < 3600) {
            ret = ctx.getString(R.string.twitter_minutes_ago, (now - time) / 60);
        } else if (now - time < 3600 * 24) {
            ret = ctx.getString(R.string.twitter_hours_ago, (now - time) / 3600);
        } else {
            ret = ctx.getString(R.string.twitter_days_ago, (now - time) / (3600 * 24));
        }
        return ret;
    }
}
