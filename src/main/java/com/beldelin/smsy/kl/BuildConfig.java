package com.beldelin.smsy.kl;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.runeislands.koramgame.en";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "x86noWorld_gg";
  public static final String FLAVOR_lyname = "world_gg";
  public static final String FLAVOR_x86so = "x86no";
  public static final int VERSION_CODE = 373738879;
  public static final String VERSION_NAME = "1.11.110401";
  // Fields from default config.
  public static final boolean multiDex = false;
}
