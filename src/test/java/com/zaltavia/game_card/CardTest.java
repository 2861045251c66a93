/*
 * Checks that the recipe task adapter's jump 1 opens the check-in web page at the server-resolved
 * URL. Its JavaScript bridge must hand out the signed-in user's token, user id and app id, and
 * must close the screen. A second test checks that the check-in fragment inflates a view.
 */
package com.zaltavia.game_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.RetrofitManager;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.game_card.bridgt.CardWebContrl;
import com.zaltavia.game_card.fragment.CardFragment;
import com.zaltavia.module_caipu.adapter.CommonTaskAdapter;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.view.webview.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

/** The check-in page and the check-in fragment. */
public class CardTest extends AppTestCase {

    @Test // the recipe tasks' jump 1 opens the check-in page with the signed-in user's bridge
    public void checkInPageBridge() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        // The adapter gets an empty list because only jumpTo's routing is exercised; the intent it
        // starts is then picked up by TestSupport.nextStarted.
        new CommonTaskAdapter(new ArrayList<>()).jumpTo(1);
        Activity screen = TestSupport.start(TestSupport.nextStarted());
        ShadowWebView page = shadowOf((WebView) ((X5WebView) screen.findViewById(R.id.webView)).getView());
        assertEquals(RetrofitManager.serverUrl("https://user.cardapp.example/ci"), page.getLastLoadedUrl());
        // The bridge is looked up under the name the page script uses, so a rename here breaks the
        // page.
        CardWebContrl bridge = (CardWebContrl) page.getJavascriptInterface("jrcpsecret");
        assertEquals(TokenManager.INSTANCE.getToken(), bridge.getToken());
        // The user id is compared as a string because the bridge returns it as text.
        assertEquals(String.valueOf(TokenManager.INSTANCE.getUseID()), bridge.getUserId());
        // The app id is expected as the literal 7 after this sign-in.
        assertEquals("7", bridge.getAppId());
        // finish on the bridge must finish the hosting activity.
        bridge.finish();
        assertTrue(screen.isFinishing());
    }

    @Test // CardFragment has no caller; it shows its empty layout
    public void cardFragmentShows() {
        assertNotNull(TestSupport.show(CardFragment.newInstance()).getView());
    }
}
