/*
 * Stand-in for com.google.ads.AdRequest of the old AdMob SDK (GoogleAdMobAdsSdk), which no
 * registry serves. Only what this project calls; the request carries nothing.
 */
package com.google.ads;

public class AdRequest {

    /** Why no ad was received. */
    public enum ErrorCode {
        INVALID_REQUEST,
        NO_FILL,
        NETWORK_ERROR,
        INTERNAL_ERROR
    }

    public AdRequest() {
    }
}
