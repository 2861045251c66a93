package com.zaltavia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.frame.common.manager.ActivityManager;
import com.zaltavia.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import app.ads.init.AdSdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Stand-in targets for the two paths the launcher opens, so that the test sees which one it chose. */
    public static class LoginTarget extends Activity {
    }

    public static class MainTarget extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** ARouter keeps its state in statics, but Robolectric makes a new Application for each test. */
    @After
    public void resetRouter() throws Exception {
        for (Class<?> type : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = type.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        LogisticsCenter.suspend();
    }

    @Test
    public void applicationSetsContextRegistersRoutesAndStartsAds() {
        assertSame(app, Utils.getAppContext());
        assertNotNull("the Pangle start callback set the ad manager", AdSdkInitializer.INSTANCE.getAdManager());

        Postcard launcher = ARouter.getInstance().build("/zaltavia/LucencyActivity");
        LogisticsCenter.completion(launcher);
        assertEquals(LucencyActivity.class, launcher.getDestination());
    }

    @Test
    public void launcherTracksItselfAndGoesToLoginWithoutToken() {
        TokenManager.INSTANCE.saveToken("");
        assertEquals(LoginTarget.class.getName(), launch(true));
    }

    @Test
    public void launcherGoesToMainWithToken() {
        TokenManager.INSTANCE.saveToken("token-1");
        assertEquals(MainTarget.class.getName(), launch(false));
    }

    private String launch(boolean checkTracking) {
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(LucencyActivity.LOGIN,
                RouteMeta.build(RouteType.ACTIVITY, LoginTarget.class, LucencyActivity.LOGIN, "moduleLogin", null, -1, 0)));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(LucencyActivity.MAIN,
                RouteMeta.build(RouteType.ACTIVITY, MainTarget.class, LucencyActivity.MAIN, "zaltavia", null, -1, 0)));
        ActivityController<LucencyActivity> controller = Robolectric.buildActivity(LucencyActivity.class).create();
        if (checkTracking) {
            assertSame(controller.get(), ActivityManager.getInstance().currentActivity());
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the launcher opened a screen", next);
        return next.getComponent().getClassName();
    }
}
