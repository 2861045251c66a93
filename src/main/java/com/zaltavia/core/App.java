/*
 * Prepares the process before any screen opens. onCreate gives Utils the context, starts tracking
 * activities, writes ARouter's route-table cache and only then starts ARouter. It then sets the
 * refresh layouts' default header and footer, starts the ad SDKs with their ids and begins
 * listening for the screen going off. The cache has to be written before ARouter.init, because
 * init reads the stored list and version instead of scanning. ActivityTracker keeps
 * ActivityManager's list in step with activities being created and destroyed.
 */
package com.zaltavia.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltavia.frame.common.manager.ActivityManager;
import com.zaltavia.frame.common.service.FlowLockActivity;
import com.zaltavia.utils.Utils;

import java.util.Arrays;
import java.util.HashSet;

import app.ads.init.AdSdkInitializer;

/**
 * Sets the app context, tracks activities, registers the route tables, gives every refresh layout its
 * header and footer, starts the ad SDKs and, each time the screen goes off, the lock-screen popup.
 */
public class App extends Application {

    /**
     * The route tables in the build. ARouter finds them by scanning the app's dex files, which a JVM
     * host has not got, or else reads the list it cached at the last scan: this list is given as that cache.
     */
    static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_main",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_login",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_mine",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_pet",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_wallpaper",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_withdraw",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_invitation",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_sleep",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_video",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_caipu",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_news",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_joke",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_man_clothes",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_bells",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$game_guess_idiom",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$game_earn_health",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$game_ggl",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$game_debris",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$game_card",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$game_turntable",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$lib_common",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_login",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_main",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_pet",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_wallpaper",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_withdraw",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_invitation",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_sleep",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_video",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_caipu",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_news",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_man_clothes",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_bellsRank",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$game_guess_idiom",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$game_earn_health",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$game_ggl",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$game_turntable",
    };

    // The sources name no ad app ids; these are placeholders for the SDKs' start-up calls.
    private static final String CSJ_APP_ID = "5000000";
    /**
     * Every one of these ids is passed, in this order, to AdSdkInitializer.initSdk in onCreate.
     */
    private static final String GDT_APP_ID = "1100000000";
    /**
     * Sigmob takes both an app id and an app key, and Ruishi takes an id only.
     */
    private static final String SIGMOB_APP_ID = "10000";
    private static final String SIGMOB_APP_KEY = "0000000000000000";
    private static final String RUISHI_APP_ID = "0";

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils receives the application context ahead of every other step in this method.
        Utils.init(this);
        // Registered inside Application.onCreate, which runs before any activity is created, so
        // ActivityManager sees every activity from the first one on.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Must run before ARouter.init on the next line: init then finds the stored class list and
        // version. Because the stored version equals the installed one, init does not treat the
        // install as new and scan for tables.
        registerRouteTables();
        ARouter.init(this);
        // These creators are static defaults, set before any activity can inflate a
        // SmartRefreshLayout; each lambda call builds a new header or footer for the layout asking
        // for it.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // The app name comes from resources, and the ad ids are the constants above.
        AdSdkInitializer.initSdk(this, CSJ_APP_ID, getString(R.string.app_name), GDT_APP_ID,
                SIGMOB_APP_ID, SIGMOB_APP_KEY, RUISHI_APP_ID);
        // ACTION_SCREEN_OFF is delivered only to receivers registered at run time, so it is
        // registered here, on the application, for as long as the process lives.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The context handed to this receiver is not an activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                context.startActivity(new Intent(context, FlowLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * Writes the SharedPreferences file and keys that ARouter's cache uses: the table class names,
     * plus the installed version name and code.
     */
    private void registerRouteTables() {
        PackageInfo info;
        try {
            // The app's own package is always installed, so NameNotFoundException is rethrown
            // unchecked and onCreate fails outright.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // apply writes to disk later, but it updates the in-memory preferences at once.
        // getSharedPreferences returns that same instance for this name within the process, so
        // ARouter.init already sees the values. The HashSet drops duplicate names and keeps no
        // order.
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .apply();
    }

    /**
     * Static, so it holds no reference to App; only create and destroy are used, and the other
     * callbacks are left empty.
     */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Added on creation, so ActivityManager's list holds each activity from onCreate until
            // onDestroy.
            ActivityManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removed on destruction, which also covers activities closed by finish.
            ActivityManager.getInstance().removeActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
