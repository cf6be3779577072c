package com.zalsalio.runsheldon.wipay;

/**
 * @hide
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
