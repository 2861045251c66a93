/*
 * Fixed constants for the debris game's release build, with debug and logging both switched off.
 */
package app.build.debris;

public final class DebrisBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaltavia.game_debris";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
}
