package com.elrilix.rebowling;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elrilix.rebowling";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rebowling";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.4";
}
