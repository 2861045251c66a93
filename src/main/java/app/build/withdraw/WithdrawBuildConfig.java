/*
 * Fixed constants for the withdraw module's release build, with debug and logging both switched
 * off.
 */
package app.build.withdraw;

public final class WithdrawBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaltavia.module_withdraw";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
}
