package com.zaltavia.game_debris;

import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.RetrofitManager;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.game_debris.bridgt.DebrisWebContrl;
import com.zaltavia.game_debris.fragment.DebrisFragment;
import com.zaltavia.module_caipu.adapter.CommonTaskAdapter;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.view.webview.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;

import app.route.ActivityLauncher;

/** The debris game's screens and bridge and its claim rules. */
public class GameWebTest extends AppTestCase {

    private Activity screen;
    private WebView web;

    /** Opens a recipe task's jump, checks the page it loads and returns the page with its bridge. */
    private ShadowWebView open(int jump, String path, String url) throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        if (path == null) {
            new CommonTaskAdapter(new ArrayList<>()).jumpTo(jump);
        } else {
            ActivityLauncher.navigate(path);
        }
        screen = TestSupport.start(TestSupport.nextStarted());
        web = (WebView) ((X5WebView) screen.findViewById(R.id.webView)).getView();
        ShadowWebView page = shadowOf(web);
        assertEquals(RetrofitManager.serverUrl(url), page.getLastLoadedUrl());
        return page;
    }

    /** The newest dialog once it shows, after the main thread has run (and half a second has passed, past DoubleClick's guard). */
    private static Dialog dialog(String text) throws InterruptedException {
        Dialog[] d = new Dialog[1];
        waitFor(() -> {
            d[0] = ShadowDialog.getLatestDialog();
            TextView amount = d[0] == null ? null : d[0].findViewById(R.id.tv_amount);
            return d[0] != null && d[0].isShowing() && (text == null ? d[0] instanceof AlertDialog
                    : amount != null && text.equals(amount.getText().toString()));
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return d[0];
    }

    private static void answered(ShadowWebView page, String js) throws InterruptedException {
        waitFor(() -> js.equals(page.getLastLoadedUrl()));
    }

    @Test // jump 6 opens the debris page; its bridge answers the user, plays videos and closes the screen
    public void debrisPageBridge() throws Exception {
        ShadowWebView page = open(6, null, "https://user.debris.example/gp");
        DebrisWebContrl bridge = (DebrisWebContrl) page.getJavascriptInterface("jrcpsecret");
        assertEquals(TokenManager.INSTANCE.getToken(), bridge.getToken());
        assertEquals(String.valueOf(TokenManager.INSTANCE.getUseID()), bridge.getUserId());
        assertEquals(TokenManager.INSTANCE.getAppId(), bridge.getAppId());
        bridge.derectPlayVideo("手机碎片");
        waitFor(() -> "恭喜获得手机碎片".equals(ShadowToast.getTextOfLatestToast()));
        bridge.playGromoreCp();
        answered(page, "javascript:nextAction()");
        bridge.finish();
        assertTrue(screen.isFinishing());
    }

    @Test // the claim dialogs answer the page through getPhone
    public void debrisClaimDialogs() throws Exception {
        ShadowWebView page = open(0, "/gameDebris/Debris2Activity", "https://user.debris.example/gp2");
        DebrisWebContrl bridge = (DebrisWebContrl) page.getJavascriptInterface("jrcpsecret");

        bridge.showAccountDialog(3, 1, "金币", "", "100"); // coins, no double: claim
        dialog("+100金币").findViewById(R.id.tv_acquire).performClick();
        answered(page, "javascript:getPhone(true)");

        bridge.showAccountDialog(2, 3, "现金", "", "0.1"); // cash, x3: claim without doubling
        dialog("+0.1元").findViewById(R.id.tv_acquire).performClick();
        answered(page, "javascript:getPhone(false)");

        bridge.showAccountDialog(2, 3, "现金", "", "0.1"); // double through the video: 0.1 x 3 = 0.3
        dialog("+0.1元").findViewById(R.id.tv_double).performClick();
        dialog("+0.3元").findViewById(R.id.tv_acquire).performClick();
        answered(page, "javascript:getPhone(true)");

        web.loadUrl("about:blank");
        bridge.showAccountDialog(1, 2, "手机", "", "1"); // all pieces: the prize through the video
        ((AlertDialog) dialog(null)).getButton(Dialog.BUTTON_POSITIVE).performClick();
        dialog("+手机").findViewById(R.id.tv_acquire).performClick();
        answered(page, "javascript:getPhone(true)");
    }

    @Test // DebrisFragment has no caller; it shows its empty layout
    public void debrisFragmentShows() {
        assertNotNull(TestSupport.show(DebrisFragment.newInstance()).getView());
    }
}
