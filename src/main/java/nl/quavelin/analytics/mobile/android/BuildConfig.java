package nl.quavelin.analytics.mobile.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
