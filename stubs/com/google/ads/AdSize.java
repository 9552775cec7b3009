/*
 * Stand-in for com.google.ads.AdSize of the old AdMob SDK (GoogleAdMobAdsSdk), which no registry
 * serves. Only what this project calls.
 */
package com.google.ads;

public class AdSize {

    /** The 320x50 dp banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width in dp. */
    public int getWidth() {
        return width;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
