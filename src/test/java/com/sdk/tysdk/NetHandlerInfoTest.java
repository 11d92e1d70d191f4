/*
 * Checks the NetHandler calls for welfare, messages, role trade, heartbeat and game info against
 * stubbed replies. Most cases use ok(...) to stub a path and read back the parsed bean, then check
 * the parameters sent. Some calls also change shared state: the message list marks a
 * system-message flag and swaps the float icon's drawable, and game-info upload reads the token
 * and first sub-account from TYAppService. The heartbeat is driven by idling the main looper in
 * 30-second steps.
 */
package com.sdk.tysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrenia.sdk.market.R;
import com.sdk.tysdk.bean.ActionListBean;
import com.sdk.tysdk.bean.DiscountInformationBean;
import com.sdk.tysdk.bean.GameAdbean;
import com.sdk.tysdk.bean.GiftListBean;
import com.sdk.tysdk.bean.Loginbean;
import com.sdk.tysdk.bean.MyCouponListBean;
import com.sdk.tysdk.bean.MyGiftListBean;
import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.bean.NewsListBean;
import com.sdk.tysdk.bean.QuickIconListBean;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.bean.TradeShouyeBean;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.FloatWindowUtils;
import com.sdk.tysdk.utils.HeartbeatUtils;
import com.sdk.tysdk.utils.JsonUtil;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Welfare, messages, role trade, heartbeat, game info. */
public class NetHandlerInfoTest extends PlatformTestCase {

    @Test
    public void welfareCallsAnswerTheReply() throws Exception {
        // getGift sends the numeric gift id as the string "5" and returns the raw reply.
        assertEquals("{\"status\":1}", ok("gift/get", "{\"status\":1}", g -> NetHandler.getGift(5, "tk", g)));
        assertEquals("5", server.params("gift/get").get("gift_id"));
        GiftListBean gifts = (GiftListBean) ok("gift/list", "{\"datalist\":[{\"gift_id\":5,\"name\":\"Gems\"}]}", g -> NetHandler.getGiftList("1001", "tk", g));
        assertEquals(5, gifts.getDatalist().get(0).getGift_id());
        MyGiftListBean mine = (MyGiftListBean) ok("gift/mine", "{\"datalist\":[{\"name\":\"Gems\",\"code\":\"K9\"}]}", g -> NetHandler.getMyGiftList(1, "tk", "1001", g));
        assertEquals("K9", mine.getDatalist().get(0).getCode());
        assertEquals("{}", ok("coupon/get", "{}", g -> NetHandler.getCoupon(3, "tk", "1001", g)));
        assertEquals("3", server.params("coupon/get").get("coupon_id"));
        // The coupon list reply is a bare JSON array, yet it arrives as a MyCouponListBean whose
        // getData holds the entries.
        MyCouponListBean coupons = (MyCouponListBean) ok("coupon/mine", "[{\"coupon_id\":3}]", g -> NetHandler.getMyCouponList("tk", "1001", 1, g));
        assertEquals(3, coupons.getData().get(0).getCoupon_id());
        // A daily-coupon reply with status 1 arrives as Boolean.TRUE rather than the reply text.
        assertEquals(Boolean.TRUE, ok("coupon/daily", "{\"status\":1}", NetHandler::claimDailyCoupon));
        ActionListBean actions = (ActionListBean) ok("welfare/list", "{\"datalist\":[{\"name\":\"Sign in\",\"url\":\"https://a/1\"}]}", NetHandler::getActiveListUrl);
        assertEquals("https://a/1", actions.getDatalist().get(0).getUrl());
        // A delta of 0 requires the parsed discount to equal 0.8 exactly.
        assertEquals(0.8, ((DiscountInformationBean) ok("welfare/promotion", "{\"discount\":0.8}", g -> NetHandler.getPromotion("tk", "1001", g))).getDiscount(), 0);
    }

    @Test
    public void messageCallsAnswerTheReplyAndMarkSystemMessages() throws Exception {
        assertEquals("{\"count\":2}", ok("msg/notice", "{\"count\":2}", NetHandler::getNewMsgNotice));
        // The float window is opened and its drawable cleared, so the drawable checked below can
        // only have come from the message list call.
        FloatWindowUtils.openFloatWindow(activity);
        FloatWindowView.getInstance(activity).setImageDrawable(null);
        // A reply with a mode 1 entry sets the private systemMsg flag on the NewMsgNotice
        // singleton and switches the float icon to ty_float_left.
        assertTrue(ok("msg/list", "{\"datalist\":[{\"mode\":1},{\"mode\":2}]}", g -> NetHandler.getNewsList("tk", 1, 1, g)) instanceof NewsListBean);
        // systemMsg is private, so it is read through reflection with setAccessible.
        Field systemMsg = NewMsgNotice.class.getDeclaredField("systemMsg");
        systemMsg.setAccessible(true);
        assertTrue(systemMsg.getBoolean(NewMsgNotice.getInstance()));
        FloatWindowView icon = FloatWindowView.getInstance(activity);
        assertEquals(R.drawable.ty_float_left, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("{}", ok("msg/setting", "{}", g -> NetHandler.newsSetting("tk", "read", 3, g)));
        assertEquals("3", server.params("msg/setting").get("m_id"));
        // ClearMsgNew gets a null callback, so the test waits on the server's request count
        // instead of a reply.
        NetHandler.ClearMsgNew("all", null);
        await(() -> server.count("msg/clear") == 1);
        assertEquals("all", server.params("msg/clear").get("actiontype"));
        assertEquals("Update", ((GameAdbean) ok("notice/game", "{\"title\":\"Update\"}", NetHandler::getGameNotice)).getTitle());
        assertEquals("Closed", ((GameAdbean) ok("notice/public", "{\"content\":\"Closed\"}", NetHandler::getPublicNotice)).getContent());
        QuickIconListBean icons = (QuickIconListBean) ok("float/icons", "{\"datalist\":[{\"name\":\"Gifts\",\"url\":\"https://a/2\"}]}", NetHandler::getQuickIconList);
        assertEquals("Gifts", icons.getDatalist().get(0).getName());
    }

    @Test
    public void roleTradeHeartbeatAndGameInfo() throws Exception {
        // The arguments map to request parameters by position. The page size "10" is sent as
        // length.
        TradeShouyeBean trades = (TradeShouyeBean) ok("trade/roles", "{\"datalist\":[{\"title\":\"Lv 35 Hero\",\"price\":\"88\"}]}", g -> NetHandler.getRolrTrade("tk", "1", "10", "1", "1001", "0", g));
        assertEquals("Lv 35 Hero", trades.getDatalist().get(0).getTitle());
        assertEquals("10", server.params("trade/roles").get("length"));

        server.ok("user/heartbeat", "{}");
        // The heartbeat fires every 30 seconds on the main looper. Each 30-second idle adds
        // exactly one user/heartbeat request.
        HeartbeatUtils.openHeartbeat(30);
        for (int beats = 1; beats <= 2; beats++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            // The loop counter is copied into an effectively final local so the await lambda can
            // capture it.
            int expected = beats;
            await(() -> server.count("user/heartbeat") == expected);
        }
        assertEquals("1001", server.params("user/heartbeat").get("gameId"));

        TYAppService.token = null;
        // With no session token, uploadGameInfo sends nothing. The single user/role request
        // counted below comes from the next call.
        NetHandler.uploadGameInfo(new HashMap<>(), null);
        TYAppService.token = "tk";
        TYUserInfo user = new TYUserInfo();
        // cp_id is taken from the first sub-account of the stored user's login bean, here s1.
        user.setLoginbean(JsonUtil.parseJsonToBean("{\"subaccount\":[{\"mem_id\":\"s1\"}]}", Loginbean.class));
        TYAppService.tyuserinfo = user;
        Map<String, Object> role = new HashMap<>(Collections.singletonMap("roleid", "r1"));
        ok("user/role", "{}", g -> NetHandler.uploadGameInfo(role, g));
        assertEquals(1, server.count("user/role"));
        Map<String, String> p = server.params("user/role");
        assertEquals("r1", p.get("roleid"));
        assertEquals("s1", p.get("cp_id"));
        assertEquals("tk", p.get("token"));
        JSONObject info = new JSONObject("{\"rolename\":\"hero\",\"vip\":3}");
        // The JSONObject overload sends each field as its own parameter, and numbers go out as
        // strings: vip 3 becomes "3".
        ok("user/role", "{}", g -> NetHandler.uploadGameInfo(info, g));
        assertEquals("hero", server.params("user/role").get("rolename"));
        assertEquals("3", server.params("user/role").get("vip"));

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put(" b ", " x ");
        // map2Json turns values into strings and trims keys and values, so " b " -> " x " becomes
        // "b":"x". Insertion order is kept here because a LinkedHashMap is used.
        assertEquals("{\"a\":\"1\",\"b\":\"x\"}", NetHandler.map2Json(map));
        // A null map gives an empty JSON object.
        assertEquals("{}", NetHandler.map2Json(null));
    }
}
