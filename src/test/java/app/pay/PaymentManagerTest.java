/*
 * Runs PaymentManager's Alipay and WeChat payments against the test server. The SDK classes'
 * static paid flags decide each outcome, and the tests check the toast it leaves. For WeChat they
 * also check the order the server books and the prepay id handed to WeChat.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.PayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.utils.sp.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PaymentManagerTest extends AppTestCase {

    /**
     * The preference store that holds the zb_pay flag the Alipay path clears.
     */
    private static SPUtils config() {
        return SPUtils.getInstance("config_manager");
    }

    /** Lets WeChat's screen answer the payment that the app sent it, then the app's entry screen take the answer. */
    private static void weChatAnswers(Intent toWeChat) throws Exception {
        // Start the screen the app opened for WeChat, then the screen WeChat's answer opens in the
        // app.
        TestSupport.start(toWeChat);
        TestSupport.start(TestSupport.nextStarted());
    }

    @Test
    public void unpaidAlipayClearsTheFlagWithoutSuccess() throws Exception {
        // The flag starts out true, so the wait below passes only once startAlipay has written
        // false. A missing key reads as true too.
        config().put("zb_pay", true);
        PaymentManager.INSTANCE.startAlipay("out_trade_no=1");
        TestSupport.waitFor(() -> !config().get("zb_pay", true));

        // An unpaid Alipay result shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidAlipayShowsSuccess() throws Exception {
        // Makes PayTask report the order as paid.
        PayTask.setPaid(true);
        PaymentManager.INSTANCE.startAlipay("out_trade_no=2");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("zf_zzf_f成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatPayBooksTheOrderAndWeChatAnswers() throws Exception {
        TestSupport.installWeChat();
        Robolectric.buildActivity(TestSupport.Host.class).setup();
        // The order count before paying, so the new order sits at index booked.
        int booked = TestSupport.server().zbOrders().size();
        PaymentManager.INSTANCE.payByWechat("2");
        Intent toWeChat = TestSupport.nextStarted();

        List<JsonObject> orders = TestSupport.server().zbOrders();
        assertEquals(booked + 1, orders.size());
        // The product id passed as the string "2" is booked as the number 2.
        assertEquals(2, orders.get(booked).get("product_id").getAsInt());
        PayReq req = new PayReq();
        req.fromBundle(toWeChat.getExtras());
        // WeChat must receive the prepay id that the server stored for that order.
        assertEquals(orders.get(booked).get("prepayid").getAsString(), req.prepayId);
        weChatAnswers(toWeChat);
        // PayEntryActivity has not been told the order is paid yet, so this is the unpaid answer's
        // toast.
        assertEquals("zf_zzf_f已取消", ShadowToast.getTextOfLatestToast());

        // From here on WeChat answers that the order is paid, so the second order ends in the
        // success toast.
        PayEntryActivity.setPaid(true);
        PaymentManager.INSTANCE.payByWechat("3");
        weChatAnswers(TestSupport.nextStarted());
        assertEquals("zf_zzf_f成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownProductShowsTheServersError() throws Exception {
        TestSupport.installWeChat();
        Robolectric.buildActivity(TestSupport.Host.class).setup();
        PaymentManager.INSTANCE.payByWechat("99");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The server's error text for an unknown product becomes the toast.
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        // No activity was started, so WeChat is never opened for a failed order.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
