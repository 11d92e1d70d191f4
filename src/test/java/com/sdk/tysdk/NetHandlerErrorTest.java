/*
 * Sends failing replies through NetHandler calls and checks what each failure callback receives.
 * Two error types appear. Some calls hand back an OnetError carrying the server's code and msg,
 * while order and order-check calls hand back an ErrorMsg with a fixed code and a prefixed
 * message. A reply with no stub, or a body that cannot be parsed, reaches the failure callback
 * with no error object.
 */
package com.sdk.tysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.handle.NetHandler;

import org.junit.Test;

/** Failed replies reach each call's callback as NetHandler says (HttpUtils maps them). */
public class NetHandlerErrorTest extends PlatformTestCase {
    /**
     * Fixed prefix that order-creation failures put before the server's msg.
     */
    private static final String ORDER_FAILED = "\u521b\u5efa\u8ba2\u5355\u5931\u8d25";

    @Test
    public void errorReplyNoReplyAndNoDataReachTheFailure() throws Exception {
        server.reply("pay/order", "{\"code\":500,\"msg\":\"bad\"}");
        // newpay passes the server's code 500 through unchanged and prefixes the msg.
        OnetError error = (OnetError) call(g -> NetHandler.newpay(activity, "r", 6.0, "6", "gem", "gems", "", "s1", "", "weixin", 0, 0, null, 0, g)).error;
        assertEquals(500, error.getCode());
        assertEquals(ORDER_FAILED + "bad", error.getMsg());
        server.reply("pay/checkorder", "{\"code\":500,\"msg\":\"bad\"}");
        // checkorder maps any error to code 101. Its message is a fixed prefix, then the digit 2,
        // then the server's msg.
        ErrorMsg msg = (ErrorMsg) call(g -> NetHandler.checkorder("o1", g)).error;
        assertEquals(101, msg.code);
        assertEquals("\u5931\u8d252bad", msg.msg);

        // Nothing is stubbed for user/logout here, so the call fails with code -1 and the error
        // records the URL it tried.
        error = (OnetError) call(NetHandler::Logout).error;
        assertEquals(-1, error.getCode());
        assertTrue(error.getUrl().endsWith("/user/logout"));

        // Even a reply with code 200 counts as a failure for this call, and the failure carries no
        // error object.
        server.reply("user/register", "{\"code\":200,\"msg\":\"ok\"}");
        Got got = call(g -> NetHandler.NewAccountRegiste("u", "p", g));
        assertTrue(got.failed);
        assertNull(got.error);
    }

    @Test
    public void loginOverdueReplyReachesTheFailure() throws Exception {
        // Code 1001 with msg relogin is the overdue-login reply used on all three paths below.
        String overdue = "{\"code\":1001,\"msg\":\"relogin\"}";
        server.reply("user/logout", overdue);
        // Logout passes 1001 and relogin through as they came.
        OnetError error = (OnetError) call(NetHandler::Logout).error;
        assertEquals(1001, error.getCode());
        assertEquals("relogin", error.getMsg());
        server.reply("pay/order", overdue);
        Handler handler = new Handler(Looper.getMainLooper());
        // Alipay instead reports code 101 and puts the order prefix before relogin.
        ErrorMsg msg = (ErrorMsg) call(g -> NetHandler.Alipay(activity, "r", 6.0, "6", "gem", "gems", "", "s1", "", "alipay", 0, 0, handler, g)).error;
        assertEquals(101, msg.code);
        assertEquals(ORDER_FAILED + "relogin", msg.msg);
        server.reply("user/info", overdue);
        // getMineUserinfo keeps the 1001 code.
        assertEquals(1001, ((OnetError) call(g -> NetHandler.getMineUserinfo(activity, "tk", null, g)).error).getCode());
    }

    @Test
    public void replyThatDoesNotParseReachesTheFailureWithoutError() throws Exception {
        // All three wallet calls post to pay/recharge, so this one stub covers each of them.
        server.reply("pay/recharge", "<html>busy</html>");
        // An HTML body that cannot be parsed calls the failure callback with a null error, not a
        // parse exception.
        Got got = call(g -> NetHandler.pay(0, 6, "pw", 0, 1, 0, g));
        assertTrue(got.failed);
        assertNull(got.error);
        got = call(g -> NetHandler.tyb_wxpay(activity, 0, 6, 0, "officialweixin", 1, g, false));
        assertTrue(got.failed);
        assertNull(got.error);
        got = call(g -> NetHandler.tybnewpay(activity, 0, 6, 0, "alipay", null, 1, 0, g));
        assertTrue(got.failed);
        assertNull(got.error);
    }
}
