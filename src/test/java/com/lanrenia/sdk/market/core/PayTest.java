/*
 * Runs payments through order creation at sdk/order/create, the channel's pay in the test double,
 * and the order check at sdk/user/check. It also follows the reported events at sdk/event.
 * setPayAnswersPaid chooses whether the channel reports the payment as paid, and queued replies
 * drive each server step. pay() waits until the game's PayCallback has been answered.
 */
package com.lanrenia.sdk.market.core;

import static org.junit.Assert.assertEquals;

import com.lanrenia.sdk.market.SdkTestCase;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/**
 * Job 4: the server order, the channel's pay, and the order check.
 */
public class PayTest extends SdkTestCase {
    /**
     * A successful creation whose orderId, MB1, the tests expect to see as the channel's order
     * number and in the later check.
     */
    private static final String CREATED = "{\"code\":1,\"data\":{\"orderId\":\"MB1\"}}";

    private Answer pay() throws Exception {
        Answer answer = new Answer();
        sdk.pay(activity, role(1), order(), answer);
        await(answer::answered);
        return answer;
    }

    @Test
    public void unpaidChannelPayEndsInFailureAfterTheOrderIsCreatedAndReported() throws Exception {
        server.reply("sdk/order/create", CREATED);
        Answer answer = pay();

        // The channel's "unpaid" answer, code 5, is passed on as code -1 with a combined message,
        // and no order check is made.
        assertEquals("fail -1 code = 5msg = 未支付", answer.result);
        // The order amount of 650 reaches the channel as 6.5, that is, divided by 100.
        assertEquals(6.5, TYRSDK.getInstance().getLastPay().getAmount(), 0);
        assertEquals("MB1", TYRSDK.getInstance().getLastPay().getCporder_sn());
        JSONObject order = server.requests("sdk/order/create").get(0);
        assertEquals("cp-1", order.getString("cpOrderId"));
        assertEquals(650, order.getInt("amount"));
        // The orderCreated event is sent asynchronously, so the test waits for it before reading
        // it.
        await(() -> !server.requests("sdk/event").isEmpty());
        JSONObject created = server.requests("sdk/event").get(0);
        assertEquals("orderCreated", created.getString("eventType"));
        assertEquals("MB1", created.getString("orderId"));
        assertEquals("cp-1", created.getString("cpOrderId"));
        assertEquals("r1", created.getString("gameRoleId"));
        assertEquals("s1", created.getString("serverID"));
        assertEquals("gem60", created.getString("productId"));
    }

    @Test
    public void paidOrderIsCheckedOnceMoreAfterAFirst104ThenVerified() throws Exception {
        TYRSDK.getInstance().setPayAnswersPaid(true);
        server.reply("sdk/order/create", CREATED);
        // The first check answers -104 and the second succeeds, so a paid order is checked once
        // more after -104 before the game is answered.
        server.reply("sdk/user/check", "{\"code\":-104,\"msg\":\"unpaid\"}", "{\"code\":1}");
        Answer answer = pay();

        assertEquals("ok", answer.result);
        assertEquals("cp-1", answer.pay.getCpOrderId());
        List<JSONObject> checks = server.requests("sdk/user/check");
        assertEquals(2, checks.size());
        // The second check repeats the order id MB1 and sends uid mb_1 from the role.
        assertEquals("MB1", checks.get(1).getString("orderId"));
        assertEquals("mb_1", checks.get(1).getString("uid"));
        // Exactly two events are expected here: orderCreated and then paymentVerified.
        await(() -> server.requests("sdk/event").size() == 2);
        assertEquals("paymentVerified", server.requests("sdk/event").get(1).getString("eventType"));
    }

    @Test
    public void serverErrorsEndInFailure() throws Exception {
        // The four creation replies serve the first four payments in order; the fifth payment
        // finds the queue empty and receives a 500.
        server.reply("sdk/order/create", "{\"code\":-3,\"msg\":\"closed\"}", "{\"code\":1}", CREATED, CREATED);
        assertEquals("fail -3 closed", pay().result);
        // A code 1 reply with no data counts as a failed parse, with code -2.
        assertEquals("fail -2 订单创建异常，解析数据失败", pay().result);

        TYRSDK.getInstance().setPayAnswersPaid(true);
        // With two -104 replies the third payment fails after its one retry, and the -9 reply is a
        // plain failure for the fourth payment.
        server.reply("sdk/user/check", "{\"code\":-104,\"msg\":\"unpaid\"}", "{\"code\":-104,\"msg\":\"still unpaid\"}", "{\"code\":-9,\"msg\":\"refunded\"}");
        assertEquals("fail -104 still unpaid", pay().result);
        // The retry is spent per payment: the next one gets its own after the final -104.
        assertEquals("fail -9 refunded", pay().result);
        // A failed order-creation request ends in code -2, with a message that differs from the
        // parse failure above.
        assertEquals("fail -2 订单创建异常", pay().result);
    }
}
