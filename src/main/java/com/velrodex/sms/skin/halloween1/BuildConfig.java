package com.velrodex.sms.skin.halloween1;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
