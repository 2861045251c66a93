/*
 * Fixed constants for the wallpaper module's release build, with debug and logging both switched
 * off.
 */
package app.build.wallpaper;

public final class WallpaperBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaltavia.module_wallpaper";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
}
