package com.calrara.driver;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
