/*
 * Checks the NetHandler pay calls: game orders for each payway, wallet recharges, paying an
 * existing order, order status, and pay settings. Each case stubs a pay path, runs the call, and
 * checks the callback value and the parameters sent. Some outcomes depend on outside state. The
 * Alipay path fails with 6001 unless PayTask.setPays(true), and an order paid later fails with 110
 * until a certain package is installed. getpayaccount stores wallet figures on TYAppService and
 * posts a RedEvent followed by a YBNumberEvent, which this class picks up through its own EventBus
 * subscribers.
 */
package com.sdk.tysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.sdk.tysdk.bean.BuyCardBean;
import com.sdk.tysdk.bean.CheckPayResult;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.GamePayDiscount;
import com.sdk.tysdk.bean.NewPayResult;
import com.sdk.tysdk.bean.NewZJInfo;
import com.sdk.tysdk.bean.SpaySmallBean;
import com.sdk.tysdk.bean.TYGameRateData;
import com.sdk.tysdk.bean.WFTData;
import com.sdk.tysdk.bean.WXGFBean;
import com.sdk.tysdk.event.RedEvent;
import com.sdk.tysdk.event.YBNumberEvent;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.ui.TYAppService;
import com.tygrm.sdk.constan.TYRCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Pay orders, order state, pay info. */
public class NetHandlerPayTest extends PlatformTestCase {
    /**
     * Main-looper handler passed to the calls that take one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Events posted while this test is registered with EventBus, kept in the order they arrived.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(RedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(YBNumberEvent event) {
        events.add(event);
    }

    @Test
    public void gameOrdersReachTheirCallbacks() throws Exception {
        // The alipayconfig order string is handed to PayTask. Without setPays(true) the payment
        // ends with code 6001.
        server.ok("pay/order", "{\"alipayconfig\":\"a=1&amp;b=2\"}");
        Got got = call(g -> NetHandler.Alipay(activity, "r", 6.0, "6", "gem", "gems", "", "s1", "", "alipay", 0, 0, handler, g));
        assertEquals(6001, ((ErrorMsg) got.error).code);
        assertEquals("alipay", server.params("pay/order").get("payway"));
        // setPays is switched back in finally so later calls and tests see the default failing
        // behaviour.
        PayTask.setPays(true);
        try {
            assertTrue(call(g -> NetHandler.Alipay(activity, "r", 6.0, "6", "gem", "gems", "", "s1", "", "alipay", 0, 0, handler, g)).data instanceof Map);
        } finally {
            PayTask.setPays(false);
        }
        // The alipayh5 payway returns the url from an alipayconfig object, not a PayTask result.
        assertEquals("https://pay/1", ok("pay/order", "{\"alipayconfig\":{\"url\":\"https://pay/1\"}}",
                g -> NetHandler.Alipay(activity, "r", 6.0, "6", "gem", "gems", "", "s1", "", "alipayh5", 0, 0, handler, g)));
        // The trailing 1 before the callback is sent as present.
        assertEquals("o1", ((NewPayResult) ok("pay/order", "{\"order_no\":\"o1\"}",
                g -> NetHandler.newpay(activity, "r", 6.0, "6", "gem", "gems", "", "s1", "", "weixin", 0, 0, handler, 1, g))).getOrder_no());
        assertEquals("1", server.params("pay/order").get("present"));
        // With a null payway WFTpay sends weixin and hands back payamount as the string "6".
        assertEquals("6", ok("pay/order", "{\"payamount\":6}",
                g -> NetHandler.WFTpay(activity, "r", 6.0, "6", 0, "gem", "gems", "", "s1", "", null, 0, g, false)));
        assertEquals("weixin", server.params("pay/order").get("payway"));
        // The spay_small payway returns a SpaySmallBean holding the reply's url.
        assertEquals("https://pay/s", ((SpaySmallBean) ok("pay/order", "{\"url\":\"https://pay/s\"}",
                g -> NetHandler.WFTpay(activity, "r", 6.0, "6", 0, "gem", "gems", "", "s1", "", "spay_small", 0, g, false))).url);
        assertEquals("{\"order_no\":\"o2\"}", ok("pay/order", "{\"order_no\":\"o2\"}",
                g -> NetHandler.TYBPay(activity, "r", 6.0, "6", "gem", "gems", "", "s1", "", "pw", 0, 0, 0, g)));
        assertEquals("pw", server.params("pay/order").get("paypwd"));
        // The reply's package key lands in packageValue.
        WXGFBean wx = (WXGFBean) ok("pay/order", "{\"payamount\":6,\"package\":\"Sign=WXPay\"}",
                g -> NetHandler.WXPay(activity, "r", 6.0, "6", "gem", "gems", "", "s1", "", 0, 0, g));
        assertEquals(6, wx.payamount);
        assertEquals("Sign=WXPay", wx.packageValue);
    }

    @Test
    public void walletOrdersReachTheirCallbacks() throws Exception {
        // Wallet recharge with a pay password is sent with payway ptb.
        assertEquals("{\"order_no\":\"o3\"}", ok("pay/recharge", "{\"order_no\":\"o3\"}", g -> NetHandler.pay(0, 6, "pw", 0, 1, 0, g)));
        assertEquals("ptb", server.params("pay/recharge").get("payway"));
        server.ok("pay/recharge", "{\"appid\":\"wx1\"}");
        // An officialweixin recharge whose reply carries only appid reaches the callback as
        // ErrorMsg code 110.
        Got got = call(g -> NetHandler.tyb_wxpay(activity, 0, 6, 0, "officialweixin", 1, g, false));
        assertEquals(110, ((ErrorMsg) got.error).code);
        assertEquals("o4", ((NewPayResult) ok("pay/recharge", "{\"order_no\":\"o4\"}",
                g -> NetHandler.tybnewpay(activity, 0, 6, 0, "alipay", handler, 1, 0, g))).getOrder_no());
        // The 3 passed in is sent as cardId.
        assertEquals("o5", ((NewPayResult) ok("pay/vipcard", "{\"order_no\":\"o5\"}", g -> NetHandler.createVipCardOrder(3, "alipay", 30, "pw", g))).getOrder_no());
        assertEquals("3", server.params("pay/vipcard").get("cardId"));
    }

    @Test
    public void ordersPaidLaterReachTheirCallbacks() throws Exception {
        server.ok("pay/orderpay", "{\"spayconfig\":{\"token_id\":\"w1\"}}");
        // No package under the checked name is installed yet, so paying an existing order fails
        // with 110.
        Got got = call(g -> NetHandler.wd_WFTpay(activity, "o6", "6", g));
        assertEquals(110, ((ErrorMsg) got.error).code);
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Once that package is installed, the same call returns the spayconfig token_id.
        shadowOf(app.getPackageManager()).installPackage(weixin);
        assertEquals("w1", ((WFTData) call(g -> NetHandler.wd_WFTpay(activity, "o6", "6", g)).data).getToken_id());
        assertEquals("o6", server.params("pay/orderpay").get("order_no"));
        assertEquals("{}", ok("pay/orderpay", "{}", g -> NetHandler.wd_TYBPay("o7", g)));
        // wd_TYBPay sends payway gamepay for the given order.
        assertEquals("gamepay", server.params("pay/orderpay").get("payway"));
        assertEquals(6, ((WXGFBean) ok("pay/orderpay", "{\"payamount\":6}", g -> NetHandler.wd_WXPay("o8", g))).payamount);
        server.ok("pay/orderpay", "{\"alipayconfig\":\"a=1\"}");
        // PayTask is at its default again here, so the Alipay order string ends with 6001.
        assertEquals(6001, ((ErrorMsg) call(g -> NetHandler.wd_Alipay(activity, "o9", handler, g)).error).code);
    }

    @Test
    public void orderStateCallsAnswerTheReply() throws Exception {
        // Status 1 and status 0 both reach the success callback. The status value is read from the
        // returned bean.
        assertEquals(1, ((CheckPayResult) ok("pay/queryorder", "{\"order_no\":\"o1\",\"status\":1}", g -> NetHandler.queryorder("o1", g))).getStatus());
        assertEquals(0, ((CheckPayResult) ok("pay/queryorder", "{\"order_no\":\"o1\",\"status\":0}", g -> NetHandler.queryorder("o1", g))).getStatus());
        assertEquals("o1", server.params("pay/queryorder").get("order_no"));
        assertEquals("{\"status\":1}", ok("pay/checkorder", "{\"status\":1}", g -> NetHandler.checkorder("o2", g)));
        assertEquals("o2", server.params("pay/checkorder").get("order_no"));
    }

    @Test
    public void payInfoIsKeptAndPosted() throws Exception {
        // The rate lookup also keeps scene in TYRCode.scene and rate in TYAppService.rate.
        assertTrue(ok("pay/rate", "{\"scene\":\"s2\",\"rate\":0.1}", g -> NetHandler.getPaytype_coupon("6", g)) instanceof TYGameRateData);
        assertEquals("s2", TYRCode.scene);
        assertEquals(0.1, TYAppService.rate, 0);
        assertEquals(0.9, ((GamePayDiscount) ok("pay/discount", "{\"discount\":0.9}", NetHandler::getPayDiscount)).getDiscount(), 0);
        assertEquals("{\"free\":1}", ok("pay/pwdfree", "{\"free\":1}", g -> NetHandler.getPayPasswordFree("1", "pw", g)));
        assertEquals("pw", server.params("pay/pwdfree").get("paypassword"));
        // Subscribed only around getpayaccount, and unsubscribed in finally so later posts do not
        // reach this instance.
        EventBus.getDefault().register(this);
        try {
            // tyb_num and balance become BigDecimal values on TYAppService, along with nickname,
            // coupon_num and redindex.
            assertTrue(ok("wallet/account", "{\"hasnewnotice\":1,\"redindex\":2,\"tyb_num\":\"12.5\",\"balance\":\"3\","
                    + "\"nickname\":\"nick\",\"coupon_num\":\"4\"}", NetHandler::getpayaccount) instanceof NewZJInfo);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(new BigDecimal("12.5"), TYAppService.usertyb);
        assertEquals(new BigDecimal("3"), TYAppService.usermoney);
        assertEquals("nick", TYAppService.nickname);
        assertEquals("4", TYAppService.coupon_num);
        assertEquals(2, TYAppService.redindex);
        // hasnewnotice 1 produces a RedEvent with showRed true, posted before the YBNumberEvent.
        assertTrue(((RedEvent) events.get(0)).isShowRed());
        assertTrue(events.get(1) instanceof YBNumberEvent);
        assertEquals("{\"money\":\"5\"}", ok("wallet/gamemoney", "{\"money\":\"5\"}", NetHandler::getusergamemoney));
        BuyCardBean cards = (BuyCardBean) ok("pay/index", "{\"datalist\":[{\"cardId\":3,\"amount\":30}]}", NetHandler::getPayPageIndex);
        assertEquals(3, cards.getDatalist().get(0).getCardId());
    }
}
