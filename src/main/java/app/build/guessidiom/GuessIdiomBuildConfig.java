/*
 * Fixed constants for the guess-idiom game's release build, with debug and logging both switched
 * off.
 */
package app.build.guessidiom;

public final class GuessIdiomBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaltavia.game_guess_idiom";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
}
