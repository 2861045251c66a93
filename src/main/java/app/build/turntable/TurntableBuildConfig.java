/*
 * Fixed constants for the turntable game's release build, with debug and logging both switched
 * off.
 */
package app.build.turntable;

public final class TurntableBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaltavia.game_turntable";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
}
