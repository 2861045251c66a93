/*
 * Tests the mine module's screens as other modules reach them: customer service from the login
 * screen, the suggestion form, the video web screen opened through ARouter, account cancellation
 * from pet settings, and the balance and deposit payment screens. Sign-in goes through
 * LoginTest.signIn, and the resulting token is used to query the server for what the screen
 * booked. Screens reached by route path are opened through ActivityLauncher.launch and then
 * started. The payment tests read the zb_pay flag from the "config_manager" preferences and
 * compare the server's order list against its size taken before the click.
 */
package com.zaltavia.module_mine;

import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.server;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.LucencyActivity;
import com.zaltavia.core.R;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.module_mine.activity.ContactServiceSkin1Activity;
import com.zaltavia.module_mine.activity.LogoutActivity;
import com.zaltavia.module_mine.activity.WebViewVideoActivity;
import com.zaltavia.module_pet.Pet_SetActivity;
import com.zaltavia.utils.sp.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.route.ActivityLauncher;

public class MineScreensTest extends AppTestCase {

    /**
     * Returns the token so a test can ask the server about this user's data after the screen has
     * acted.
     */
    private static String signIn() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        return TokenManager.INSTANCE.getToken();
    }

    /** Opens the screen at a path as the bridges' jumps do and starts it. */
    private static Activity open(String path) throws Exception {
        ActivityLauncher.launch(path);
        return TestSupport.start(nextStarted());
    }

    /**
     * The "config_manager" preferences hold the zb_pay flag; reading it with default true means a
     * false result was actually stored.
     */
    private static SPUtils config() {
        return SPUtils.getInstance("config_manager");
    }

    @Test
    public void loginCustomerServiceLinkShowsTheContacts() throws Exception {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        // The customer service link on the login screen opens the contact screen.
        login.findViewById(R.id.ll_kefu).performClick();
        Intent next = nextStarted();

        assertEquals(ContactServiceSkin1Activity.class.getName(), next.getComponent().getClassName());
        TextView wechat = TestSupport.start(next).findViewById(R.id.tv_wechat);
        // The contacts load asynchronously, so the text is polled until it is non-empty.
        waitFor(() -> wechat.getText().length() > 0);
        assertEquals("客服微信：kefu_helper01", wechat.getText().toString());
    }

    @Test
    public void suggestionReachesTheUserHost() throws Exception {
        // The token is used to look up this user's suggestions on the server.
        String token = signIn();
        Activity suggestion = open("/moduleMine/SuggestionActivity");
        ((EditText) suggestion.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        ((EditText) suggestion.findViewById(R.id.et_contact)).setText("13800000000");
        suggestion.findViewById(R.id.btn_submit).performClick();
        // The form finishes only once submission has completed.
        waitFor(suggestion::isFinishing);

        // The server records the content followed by the contact in parentheses, as one entry.
        assertEquals(List.of("希望增加夜间模式 (13800000000)"), server().suggestions(token));
    }

    @Test
    public void earnCourseVideoLoadsItsUrl() throws Exception {
        // Opening through ARouter with a "url" string must reach the video web screen and load
        // exactly that address.
        ARouter.getInstance().build("/moduleMine/WebViewVideoActivity").withString("url", "http://video.example/course5.mp4").navigation();
        Intent next = nextStarted();

        assertEquals(WebViewVideoActivity.class.getName(), next.getComponent().getClassName());
        WebView page = TestSupport.start(next).findViewById(R.id.web_view);
        assertEquals("http://video.example/course5.mp4", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void petSettingsCancellationEndsTheAccountAndGoesToLogin() throws Exception {
        String token = signIn();
        Pet_SetActivity settings = Robolectric.buildActivity(Pet_SetActivity.class).setup().get();
        // The write-off button opens the logout screen, whose own button ends the account.
        settings.findViewById(R.id.btn_write_off).performClick();
        Intent next = nextStarted();
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        TestSupport.start(next).findViewById(R.id.btn_logout).performClick();
        Intent launcher = nextStarted();

        // After cancellation the launcher screen is started, the token is empty, is_login is
        // stored false and the server no longer knows the old token.
        assertEquals(LucencyActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals("", TokenManager.INSTANCE.getToken());
        assertFalse(SPUtils.getInstance().get("is_login", true));
        assertFalse(server().knowsToken(token));
        // Starting the launcher screen while signed out must lead to the login screen.
        TestSupport.start(launcher);
        assertEquals(LoginActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void balanceTopUpBooksAnAlipayOrderAndGetsTheUnpaidAnswer() throws Exception {
        Activity balance = open("/moduleMine/ZbPayBalanceActivity");
        LinearLayout products = balance.findViewById(R.id.ll_products);
        // Products arrive asynchronously; the first of the two product views is clicked once both
        // are present.
        waitFor(() -> products.getChildCount() == 2);
        int booked = server().zbOrders().size();
        products.getChildAt(0).performClick();
        // Booking the order and clearing zb_pay happen asynchronously, so the test waits for both
        // together.
        waitFor(() -> server().zbOrders().size() > booked && !config().get("zb_pay", true));

        JsonObject order = server().zbOrders().get(booked);
        // The first product books an Alipay order for product id 1.
        assertEquals("alipay", order.get("method").getAsString());
        assertEquals(1, order.get("product_id").getAsInt());
        // No toast may have been shown on this path.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void depositPaysThroughWeChatAndGetsTheUnpaidAnswer() throws Exception {
        // WeChat must look installed so the deposit goes through it.
        TestSupport.installWeChat();
        Activity deposit = open("/moduleMine/ZbPayDepositActivity");
        LinearLayout products = deposit.findViewById(R.id.ll_products);
        waitFor(() -> products.getChildCount() == 1);
        products.getChildAt(0).performClick();
        // Two screens are started in turn, the payment screen and then the one showing its answer.
        TestSupport.start(nextStarted());
        TestSupport.start(nextStarted());

        // The unpaid answer shows the cancellation toast and stores zb_pay as false.
        assertEquals("zf_zzf_f已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(config().get("zb_pay", true));
    }
}
