package com.obrifen.shah.driver;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.obrifen.shah.driver";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 288;
    public static final String VERSION_NAME = "288U88";
}
