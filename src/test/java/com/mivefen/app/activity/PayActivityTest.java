/*
 * Drives PayActivity against a MockWebServer and WeChatStandIn. Each test points Api.GET_ORDER at
 * the server, fills the form and clicks pay, then checks the request body, the toasts and the
 * mini-program launch the SDK sent. The HTTP answer comes back on another thread, so results are
 * polled with StartApp.runUntil rather than read right after the click.
 */
package com.mivefen.app.activity;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivefen.app.R;
import com.mivefen.app.WeChatStandIn;
import com.mivefen.app.constant.Api;

import java.util.Arrays;
import java.util.HashSet;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Api.GET_ORDER is a static field, so each test overwrites it with its own server's
        // address before any activity is built.
        Api.GET_ORDER = server.url("/api.php").toString();
        // Installed for each test, so launches starts out empty.
        WeChatStandIn.install();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a fresh PayActivity for the given user, so no state carries over from earlier calls,
     * and returns it after the main-thread work of the click has run.
     */
    private static PayActivity pay(String userId, String amount, boolean alipay) {
        Intent intent = new Intent().putExtra("userId", userId);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        activity.mAmountEt.setText(amount);
        if (alipay) {
            // When alipay is false the default choice is left as it is, which these tests expect
            // to be WeChat.
            activity.mGroupPay.check(R.id.pay_type_ali);
        }
        activity.mPayBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertToastStartsWith(String text) throws InterruptedException {
        // String.valueOf turns a missing toast's null text into "null", so the check fails and
        // retries instead of throwing.
        assertTrue(StartApp.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text)));
    }

    @Test
    public void orderFromTheShopLaunchesTheWeChatMiniProgram() throws Exception {
        // The one-second header delay holds the answer back until after the amount is changed to
        // 1, so price=50 in the path shows that the amount is read at click time.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":\"NO123\"}").setHeadersDelay(1, SECONDS));
        pay("7", "50", false).mAmountEt.setText("1");

        RecordedRequest request = server.takeRequest(5, SECONDS);
        // Compared as sets, because only the fields matter here, not their order.
        assertEquals(new HashSet<>(Arrays.asList("module=AndroidApi", "action=recharge_Wallet", "money=50", "user_id=7")),
                new HashSet<>(Arrays.asList(request.getBody().readUtf8().split("&"))));
        assertTrue(StartApp.runUntil(() -> !WeChatStandIn.launches.isEmpty()));
        // Element 2 is the mini-program path; orderNo comes from the server's data field and price
        // from the amount entered.
        assertEquals("pages/wechatPay/wechatPay?orderNo=NO123&price=50", WeChatStandIn.launches.get(0)[2]);
    }

    @Test
    public void refusalsAndFailuresAreToasted() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":400,\"msg\":\"money must be positive\"}"));
        pay("7", "-1", false);
        // A non-200 code shows the server's msg.
        assertToastStartsWith("money must be positive");

        server.enqueue(new MockResponse().setBody("<html>"));
        pay("7", "50", false);
        // A body that is not JSON shows the exception text, which starts with its class name.
        assertToastStartsWith("org.json.JSONException");

        // With the server down, the next request fails to connect.
        server.shutdown();
        pay("7", "50", false);
        assertToastStartsWith("java.net.ConnectException");
        // None of the three failures reached WeChat.
        assertTrue(WeChatStandIn.launches.isEmpty());
    }

    @Test
    public void guardsStopBeforeAnyRequest() {
        // Each guard below shows its own toast and sends nothing, as the request count at the end
        // confirms.
        pay("7", "", false);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        pay("7", "50", true);
        assertEquals("暂未支持支付宝充值，请选择微信充值", ShadowToast.getTextOfLatestToast());
        pay(null, "50", false);
        assertEquals("用户id不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }
}
