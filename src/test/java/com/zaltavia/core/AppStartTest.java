package com.zaltavia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.zaltavia.core.main.MainActivity;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.frame.common.manager.ActivityManager;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ads.init.AdSdkInitializer;

public class AppStartTest extends AppTestCase {

    @Test
    public void applicationSetsContextAndStartsAds() {
        assertSame(RuntimeEnvironment.getApplication(), Utils.getAppContext());
        assertNotNull("the Pangle start callback set the ad manager", AdSdkInitializer.INSTANCE.getAdManager());
    }

    @Test
    public void launcherTracksItselfAndGoesToLoginWithoutToken() throws Exception {
        TokenManager.INSTANCE.saveToken("");
        Activity launcher = Robolectric.buildActivity(LucencyActivity.class).create().get();
        assertSame(launcher, ActivityManager.getInstance().currentActivity());
        assertEquals(LoginActivity2.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void launcherGoesToMainWithToken() throws Exception {
        TokenManager.INSTANCE.saveToken("token-1");
        Robolectric.buildActivity(LucencyActivity.class).create();
        Intent next = TestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
