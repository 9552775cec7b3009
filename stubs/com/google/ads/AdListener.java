/*
 * Stand-in for com.google.ads.AdListener of the old AdMob SDK (GoogleAdMobAdsSdk), which no
 * registry serves. Only what this project calls.
 */
package com.google.ads;

public interface AdListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
