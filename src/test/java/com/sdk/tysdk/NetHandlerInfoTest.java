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

/** Issue 3, jobs 11 to 13: welfare, messages, role trade, heartbeat, game info. */
public class NetHandlerInfoTest extends PlatformTestCase {

    @Test
    public void welfareCallsAnswerTheReply() throws Exception {
        assertEquals("{\"status\":1}", ok("gift/get", "{\"status\":1}", g -> NetHandler.getGift(5, "tk", g)));
        assertEquals("5", server.params("gift/get").get("gift_id"));
        assertTrue(ok("gift/list", "{}", g -> NetHandler.getGiftList("1001", "tk", g)) instanceof GiftListBean);
        assertTrue(ok("gift/mine", "{}", g -> NetHandler.getMyGiftList(1, "tk", "1001", g)) instanceof MyGiftListBean);
        assertEquals("{}", ok("coupon/get", "{}", g -> NetHandler.getCoupon(3, "tk", "1001", g)));
        assertEquals("3", server.params("coupon/get").get("coupon_id"));
        assertTrue(ok("coupon/mine", "[{\"id\":1}]", g -> NetHandler.getMyCouponList("tk", "1001", 1, g)) instanceof MyCouponListBean);
        assertEquals(Boolean.TRUE, ok("coupon/daily", "{\"status\":1}", NetHandler::claimDailyCoupon));
        assertTrue(ok("welfare/list", "{}", NetHandler::getActiveListUrl) instanceof ActionListBean);
        assertTrue(ok("welfare/promotion", "{}", g -> NetHandler.getPromotion("tk", "1001", g)) instanceof DiscountInformationBean);
    }

    @Test
    public void messageCallsAnswerTheReplyAndMarkSystemMessages() throws Exception {
        assertEquals("{\"count\":2}", ok("msg/notice", "{\"count\":2}", NetHandler::getNewMsgNotice));
        TYSDKManager.sActivity = activity;
        assertTrue(ok("msg/list", "{\"datalist\":[{\"mode\":1},{\"mode\":2}]}", g -> NetHandler.getNewsList("tk", 1, 1, g)) instanceof NewsListBean);
        Field systemMsg = NewMsgNotice.class.getDeclaredField("systemMsg");
        systemMsg.setAccessible(true);
        assertTrue(systemMsg.getBoolean(NewMsgNotice.getInstance()));
        FloatWindowView icon = FloatWindowView.getInstance(activity);
        assertEquals(R.drawable.ty_float_left, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("{}", ok("msg/setting", "{}", g -> NetHandler.newsSetting("tk", "read", 3, g)));
        assertEquals("3", server.params("msg/setting").get("m_id"));
        NetHandler.ClearMsgNew("all", null);
        await(() -> server.count("msg/clear") == 1);
        assertEquals("all", server.params("msg/clear").get("actiontype"));
        assertTrue(ok("notice/game", "{}", NetHandler::getGameNotice) instanceof GameAdbean);
        assertTrue(ok("notice/public", "{}", NetHandler::getPublicNotice) instanceof GameAdbean);
        assertTrue(ok("float/icons", "{}", NetHandler::getQuickIconList) instanceof QuickIconListBean);
    }

    @Test
    public void roleTradeHeartbeatAndGameInfo() throws Exception {
        assertTrue(ok("trade/roles", "{}", g -> NetHandler.getRolrTrade("tk", "1", "10", "1", "1001", "0", g)) instanceof TradeShouyeBean);
        assertEquals("10", server.params("trade/roles").get("length"));

        server.ok("user/heartbeat", "{}");
        HeartbeatUtils.openHeartbeat(30);
        for (int beats = 1; beats <= 2; beats++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            int expected = beats;
            await(() -> server.count("user/heartbeat") == expected);
        }
        assertEquals("1001", server.params("user/heartbeat").get("gameId"));

        TYAppService.token = null;
        NetHandler.uploadGameInfo(new HashMap<>(), null);
        TYAppService.token = "tk";
        TYUserInfo user = new TYUserInfo();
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
        ok("user/role", "{}", g -> NetHandler.uploadGameInfo(info, g));
        assertEquals("hero", server.params("user/role").get("rolename"));
        assertEquals("3", server.params("user/role").get("vip"));

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put(" b ", " x ");
        assertEquals("{\"a\":\"1\",\"b\":\"x\"}", NetHandler.map2Json(map));
        assertEquals("{}", NetHandler.map2Json(null));
    }
}
