package com.peltefen.chatanimesfans;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.peltefen.chatanimesfans";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 373;

    public static final String VERSION_NAME = "1.239";
}
