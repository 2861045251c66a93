/*
 * Checks the app's start. The Application sets the shared context and starts the ad SDK. The
 * launcher activity registers itself as the current activity and routes to login or to the main
 * screen depending on the stored token. A screen-off broadcast opens a reward popup over the lock
 * screen.
 */
package com.zaltavia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zaltavia.core.main.MainActivity;
import com.zaltavia.frame.common.service.FlowLockActivity;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.frame.common.manager.ActivityManager;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads.init.AdSdkInitializer;

public class AppStartTest extends AppTestCase {

    @Test
    public void applicationSetsContextAndStartsAds() {
        assertSame(RuntimeEnvironment.getApplication(), Utils.getAppContext());
        // The ad manager is only set once the SDK's start callback has run.
        assertNotNull("the Pangle start callback set the ad manager", AdSdkInitializer.INSTANCE.getAdManager());
    }

    @Test
    public void launcherTracksItselfAndGoesToLoginWithoutToken() throws Exception {
        // An empty token counts as no token, so the launcher routes to login.
        TokenManager.INSTANCE.saveToken("");
        // create() alone is enough for the launcher to pick its next screen and register itself as
        // current.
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

    @Test
    public void screenOffShowsTheRewardPopupOverTheLockScreenWhichClosesWithIt() throws Exception {
        // Turning the screen off makes the app start FlowLockActivity.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Intent next = TestSupport.nextStarted();
        assertEquals(FlowLockActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the test starts the popup activity
        // itself.
        Activity popup = TestSupport.start(next);
        // The popup must be allowed to show above the lock screen.
        assertTrue(org.robolectric.Shadows.shadowOf(popup).getShowWhenLocked());
        TextView amount = ShadowDialog.getLatestDialog().findViewById(R.id.tv_amount);
        // The amount text in the dialog the popup shows.
        assertEquals("+0金币", amount.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_acquire).performClick(); // 开心收下
        // Taking the reward closes the dialog and finishes the popup activity along with it.
        assertTrue(popup.isFinishing());
    }
}
