package com.lanrera.townworld;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
