package com.lanrera.util.twitter;

import android.app.IntentService;
import android.content.Intent;

/**
 * Posts the text of the "PRM_TWEET" extra in the background. The result is not reported.
 */
public class TweetIntentService extends IntentService {

    public TweetIntentService() {
        super("TweetIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String tweet = intent.getStringExtra("PRM_TWEET");
        TwitterUtil.postTweet(getApplicationContext(), tweet);
    }
}
