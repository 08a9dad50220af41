package nl.quavelin.unityplayerextended;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
