/*
 * Stand-in for com.google.ads.Ad of the old AdMob SDK (GoogleAdMobAdsSdk), which no registry
 * serves. Only what this project calls.
 */
package com.google.ads;

public interface Ad {
}
