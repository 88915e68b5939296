package com.jalvotro.wearfashion.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.jalvotro.wearfashion.app";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "huawei";

  public static final int VERSION_CODE = 100;

  public static final String VERSION_NAME = "1.0.0";
}
