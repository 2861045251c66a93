/*
 * Loads every route that the app's ARouter tables register and opens each one as a signed-in user.
 * Activity routes must be declared in the manifest and start; every other route is taken as a tab
 * provider whose fragment must show. Failures are collected, not thrown, so one run reports every
 * broken path.
 */
package com.zaltavia.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RouteTablesTest extends AppTestCase {

    /** The "obj" extra that the callers of these screens always pass (each throws without one). */
    private static final Map<String, String> EXTRAS = Map.of(
            "/moduleCore_Pet/Pet_StoreDetailsActivity", "38021417",
            "/moduleCore_Pet/SKin4_Pet_DetailActivity", "新手养猫准备清单",
            "/moduleWallpaper/WallpaperDetailActivity", "http://p0.qhimg.com/t01.jpg",
            "/moduleWithdraw/RestartLoginActivity", "http://img.example/head.png");

    /**
     * For a signed-in user, every route of the tables that the app's start registers opens: each screen is a
     * concrete activity of the manifest and starts with its callers' extra; each tab provider's fragment shows.
     */
    @Test
    public void everyRegisteredRouteOpensItsScreen() throws Exception {
        ShadowChoreographer.setPaused(true); // the wheels and pulses animate for ever; frames run as the clock moves
        // Signing in first lets screens that need a user open the way they do for a signed-in
        // user.
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // A TreeMap keeps the routes in path order, so the run order and the failure list come out
        // the same on every run.
        Map<String, RouteMeta> routes = new TreeMap<>();
        for (String table : App.ROUTE_TABLES) {
            // Only root tables list groups; the root whose name ends in arouterapi is skipped.
            if (!table.contains("$$Root$$") || table.endsWith("arouterapi")) continue;
            // A root fills this map with group classes, and each group then adds its path-to-meta
            // entries to routes.
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) Class.forName(table).getDeclaredConstructor().newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                group.getDeclaredConstructor().newInstance().loadInto(routes);
            }
        }
        List<String> broken = new ArrayList<>();
        routes.forEach((path, meta) -> {
            try {
                if (meta.getType() == RouteType.ACTIVITY) {
                    // This throws NameNotFoundException when the destination is not declared in
                    // the manifest; that case is reported separately below.
                    pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), meta.getDestination()), 0);
                    Intent intent = new Intent(RuntimeEnvironment.getApplication(), meta.getDestination());
                    // Paths listed in EXTRAS get their "obj" extra; every other screen starts
                    // without extras.
                    TestSupport.start(EXTRAS.containsKey(path) ? intent.putExtra("obj", EXTRAS.get(path)) : intent);
                } else {
                    // Any non-activity route is treated as a tab provider and gets a fresh host
                    // activity of its own.
                    TestSupport.Host host = Robolectric.buildActivity(TestSupport.Host.class).setup().get();
                    Fragment tab = TestSupport.provided(path);
                    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
                }
                // Ten steps of 100 ms give each screen one second on the main looper's clock to
                // load and answer its calls.
                for (int i = 0; i < 10; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(10);
                }
            } catch (PackageManager.NameNotFoundException e) {
                broken.add(path + " not in the manifest");
            } catch (Throwable e) {
                // Any other throwable, including an error, is recorded with its path, and the loop
                // moves on to the next route.
                broken.add(path + " " + e);
            }
            // Drain the activities this screen started so they are not left queued for the next
            // route.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // what a screen opened on its own is not followed
            }
        });
        // Fewer than 91 routes also fails, which catches tables that loaded almost nothing; the
        // message lists the broken paths.
        assertTrue(broken.toString(), routes.size() > 90 && broken.isEmpty());
    }
}
