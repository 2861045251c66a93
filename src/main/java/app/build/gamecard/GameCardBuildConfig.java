/*
 * Fixed constants for the card game's release build, with debug and logging both switched off.
 */
package app.build.gamecard;

public final class GameCardBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaltavia.game_card";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
}
