/*
 * Opens each withdraw and reward web screen the way ActivityLauncher routes it and builds the
 * activity from the intent that routing started. It then checks the web view's first address and
 * its load after resuming. The shared open helper stores the built screen in a field, so the
 * bridge test can read the saved token, user id and app id through the page's jrcpsecret interface
 * and check that the screen finishes.
 */
package com.zaltavia.module_withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.route.ActivityLauncher;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.RetrofitManager;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_withdraw.bridgt.WithdrawWebContrl;
import com.zaltavia.view.webview.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The withdraw and reward web screens, each opened by its route path as its callers open it: the screen
 * loads its page over https, then calls the page's init() when it shows.
 */
public class WithdrawTest extends AppTestCase {

    /**
     * The screen built by the latest open call; null until open runs.
     */
    private Activity screen;

    /**
     * A null extra routes by path alone, otherwise the extra goes along; url is the address the
     * web view must load first. Returns the shadow so callers can reach the page's JavaScript
     * interfaces.
     */
    private ShadowWebView open(String path, String extra, String url) throws Exception {
        if (extra == null) {
            ActivityLauncher.navigate(path);
        } else {
            ActivityLauncher.navigate(path, extra);
        }
        Intent intent = TestSupport.nextStarted();
        // The activity class comes from the started intent's component, so the route decides which
        // screen is built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Without the network setting the page view loads the screen's own address, scheme and all.
        String server = System.clearProperty(RetrofitManager.SERVER_PROPERTY);
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(type, intent).create();
        } finally {
            System.setProperty(RetrofitManager.SERVER_PROPERTY, server);
        }
        screen = controller.get();
        X5WebView x5 = screen.findViewById(R.id.webView);
        ShadowWebView page = shadowOf((WebView) x5.getView());
        // Checked between create and start: only the page's own address has loaded so far, and
        // init() follows once the screen is started and resumed.
        assertEquals(url, page.getLastLoadedUrl());
        controller.start().resume();
        assertEquals("javascript:init()", page.getLastLoadedUrl());
        return page;
    }

    @Test
    public void withdrawButtonOpensTheWithdrawPageWithoutANullId() throws Exception {
        // With no extra, the expected address has no i parameter at all.
        open("/moduleWithdraw/WithdrawActivity", null, "https://user.webapp.example/WithdrawNew8");
    }

    @Test
    public void withdrawWithAnIdOpensThatWithdrawal() throws Exception {
        open("/moduleWithdraw/WithdrawActivity", "12", "https://user.webapp.example/WithdrawNew8?i=12");
    }

    @Test
    public void withdraw9() throws Exception {
        open("/moduleWithdraw/Withdraw9Activity", null, "https://user.webapp.example/withdraw9");
    }

    @Test
    public void answerTaskWithdraw() throws Exception {
        open("/moduleWithdraw/WithdrawAnswerActivity", null, "https://user.webapp.example/withdrawTask");
    }

    @Test
    public void dayReward() throws Exception {
        open("/moduleWithdraw/MdrDayRewardActivity", null, "https://user.webapp.example/miaoDayReward");
    }

    @Test
    public void luckyBag() throws Exception {
        open("/moduleWithdraw/MdrFudaiActivity", null, "https://user.webapp.example/miaoFuDai");
    }

    @Test
    public void promotionPrize() throws Exception {
        open("/moduleWithdraw/MdrTgjjActivity", null, "https://user.webapp.example/promotionAndContribution?from=1");
    }

    @Test
    public void secretGuide() throws Exception {
        open("/moduleWithdraw/YwDjmjActivity", null, "https://user.webapp.example/youWanMiJi");
    }

    @Test
    public void bridgeAnswersTheSignedInUserAndClosesTheScreen() throws Exception {
        TokenManager.INSTANCE.saveToken("token-5");
        TokenManager.INSTANCE.saveUserID("5");
        TokenManager.INSTANCE.saveAppId("7");
        ShadowWebView page = open("/moduleWithdraw/WithdrawActivity", null, "https://user.webapp.example/WithdrawNew8");
        // The bridge is read back from the shadow under the name the screen registered it with.
        WithdrawWebContrl bridge = (WithdrawWebContrl) page.getJavascriptInterface("jrcpsecret");

        assertEquals("token-5", bridge.getToken());
        assertEquals("5", bridge.getUserId());
        assertEquals("7", bridge.getAppId());
        bridge.finish();
        assertTrue(screen.isFinishing());
    }
}
