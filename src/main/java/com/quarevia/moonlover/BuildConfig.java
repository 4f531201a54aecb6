package com.quarevia.moonlover;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.quarevia.moonlover";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "publishMoon";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.0.4";
  // Field from product flavor: moon
  public static final String FLAVOR_app = "moon";
  // Field from product flavor: publish
  public static final String FLAVOR_pub = "publish";
}
