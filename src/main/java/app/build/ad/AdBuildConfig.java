/*
 * Fixed constants for the ad module's release build: its application id and build type, with
 * debug, logging and analytics all switched off.
 */
package app.build.ad;

public final class AdBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaltavia.module_ad";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
  public static final boolean ENABLE_ANALYTICS = false;
}
