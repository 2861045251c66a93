/*
 * Exercises the login screens in Robolectric and provides the signIn helper that other test
 * classes use to get a token. The tests cover a normal sign-in that lands on the main screen and
 * stores the session and configuration, the refusal while the agreement box is unticked, a device
 * already bound to a different account, the agreement link, and the legacy screen that reads an
 * invite code from the clipboard. The token, the shared preferences and the server state are
 * shared across all of them, so a test that needs a second account clears the token and swaps the
 * social profile after a first sign-in.
 */
package com.zaltavia.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.umeng.socialize.UMShareAPI;
import com.zaltavia.ad.core.config.AdPlacementConfig;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.core.main.MainActivity;
import com.zaltavia.frame.api.config.ConfigManager;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_login.activivty.LoginActivity;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.module_mine.activity.WebViewNewActivity;
import com.zaltavia.utils.sp.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    /** Signs in through the live login screen and returns the intent of the screen it opens. */
    public static Intent signIn(LoginActivity2 login) throws InterruptedException {
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // The agreement box is ticked before the click because an unticked box only shows a toast
        // and starts nothing; the returned intent lets callers check where sign-in led.
        login.findViewById(R.id.iv_login_btn).performClick();
        return TestSupport.nextStarted();
    }

    @Test
    public void newUserSignsInAndLandsOnMain() throws Exception {
        // setup() runs the activity through create, start and resume, so the screen is ready for
        // clicks.
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        Intent next = signIn(login);

        // A good sign-in starts the main screen, finishes the login screen, stores a non-empty
        // token and saves the nickname in the "login_data_file" preferences.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(TokenManager.INSTANCE.getToken().isEmpty());
        assertEquals("本地测试用户", SPUtils.getInstance("login_data_file").get("nickname", ""));
        // The navigation list fetched at sign-in must include the pet home fragment's route.
        assertTrue(ConfigManager.INSTANCE.getConfig_navigation().contains("/moduleCore_Pet/Pet_HomeFragment"));
        // The app's version equals the latest release: not under review, so ads are configured.
        assertFalse(SPUtils.getInstance().get("is_skin", true));
        assertTrue(AdPlacementConfig.INSTANCE.getInitialized());
    }

    @Test
    public void signInWaitsForTheAgreement() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        // Idling the main looper runs the posted toast before it is read.
        login.findViewById(R.id.iv_login_btn).performClick();
        shadowOf(login.getMainLooper()).idle();

        assertEquals("请先勾选及同意《用户及隐私协议》", ShadowToast.getTextOfLatestToast());
        // Nothing may have been started while the agreement is unticked.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deviceBoundToAnotherAccountIsRefused() throws Exception {
        // The first sign-in binds this device to the local test user; clearing the token and
        // setting a profile with other ids then presents a second account on the same device.
        signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        TokenManager.INSTANCE.saveToken("");
        UMShareAPI.setProfile(TestSupport.profile("other-openid", "other-unionid", "另一个用户"));

        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        View original = login.findViewById(R.id.ll_original_wechat);
        // The click waits until this view is visible, so the screen's asynchronous setup has
        // finished before sign-in is tried.
        TestSupport.waitFor(() -> original.getVisibility() == View.VISIBLE);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.iv_login_btn).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal dialog names the account the device is bound to, no token is stored, and the
        // login screen stays open.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("本地测试用户"));
        assertEquals("", TokenManager.INSTANCE.getToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementLinkOpensItsPage() throws Exception {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        // The agreement link starts the web screen, which must load the agreement address exactly.
        login.findViewById(R.id.tv_user_agreement).performClick();
        Intent next = TestSupport.nextStarted();

        assertEquals(WebViewNewActivity.class.getName(), next.getComponent().getClassName());
        WebView page = TestSupport.start(next).findViewById(com.zaltavia.core.R.id.web_view);
        assertEquals("http://policy.example/userAgreement", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void legacyLoginSignsInByOpenIdAndBooksTheClipboardInviteCode() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds "yqm88888"; the server must record "88888", so the code is the text
        // after the "yqm" prefix.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "yqm88888"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // The legacy screen signs in through its own button, ll_login, and lands on the same main
        // screen.
        login.findViewById(R.id.ll_login).performClick();
        Intent next = TestSupport.nextStarted();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(TokenManager.INSTANCE.getToken().isEmpty());
        // The invite code is booked after sign-in completes, so the server is polled instead of
        // read once.
        TestSupport.waitFor(() -> TestSupport.server().inviteCode(TokenManager.INSTANCE.getToken()).equals("88888"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the sign-in's loading dialog
    }
}
