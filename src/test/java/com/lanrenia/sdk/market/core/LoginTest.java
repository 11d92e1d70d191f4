/*
 * Drives login against the sdk/role/report path. A queued reply decides whether the game's
 * LoginCallback gets its user or a failure string, and the test checks the fields the server check
 * sent. login() returns as soon as either the check request was recorded or the game was answered,
 * so each test waits again for the answer itself. The emulator case adds the sdk/switch/state
 * path, whose reply decides whether a second login may proceed.
 */
package com.lanrenia.sdk.market.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanrenia.sdk.market.SdkTestCase;
import com.lanrenia.sdk.market.config.AppConfig;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3: channel login, then the market server's check.
 */
public class LoginTest extends SdkTestCase {
    /**
     * A success body with uid, username and loginCallBackToken; the tests expect uid as the user
     * id and the token as the user token.
     */
    private static final String OK = "{\"code\":1,\"data\":{\"uid\":\"mb_7\",\"username\":\"player7\",\"loginCallBackToken\":\"cbt\"}}";

    private Answer login() throws Exception {
        Answer answer = new Answer();
        sdk.login(activity, answer);
        // A failure from the channel answers the game without ever reaching the server, so waiting
        // only for the request would time out.
        await(() -> !server.requests("sdk/role/report").isEmpty() || answer.answered());
        return answer;
    }

    @Test
    public void loginIsCheckedByTheServerAndGivesTheGameItsUser() throws Exception {
        // OK is queued twice because this test logs in twice.
        server.reply("sdk/role/report", OK, OK);
        Answer answer = login();
        await(answer::answered);

        assertEquals("ok", answer.result);
        // 10086 is only compared against the request code the SDK used when asking for permission
        // during login.
        assertEquals(10086, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("mb_7", answer.user.getUserId());
        assertEquals("player7", answer.user.getUserName());
        assertEquals("cbt", answer.user.getUserToken());
        JSONObject check = server.requests("sdk/role/report").get(0);
        // The time field is in seconds; a delta of 5 allows for the delay between sending and this
        // check.
        assertEquals(System.currentTimeMillis() / 1000, check.getLong("time"), 5);
        assertEquals("1001", check.getString("appId"));
        assertEquals("manba", check.getString("channelCode"));
        assertEquals("1", check.getString("device"));
        assertEquals("mb_7", AppConfig.getUid());

        // A login from the game's next Activity shows the loading dialog there, not in the finished one.
        activity.finish();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Answer again = login();
        await(again::answered);
        // The latest dialog must belong to the newly built Activity, which shows the SDK takes the
        // Activity from each login call rather than keeping the first one.
        assertSame(activity, ShadowDialog.getLatestDialog().getOwnerActivity());
    }

    @Test
    public void originalUidIsWhatTheGameGetsWhileTheServerUidIsKept() throws Exception {
        server.reply("sdk/role/report", "{\"code\":1,\"data\":{\"uid\":\"mb_8\",\"username\":\"p\",\"original_uid\":\"old_3\",\"original_channel\":\"c2\"}}");
        Answer answer = login();
        await(answer::answered);

        assertEquals("old_3", answer.user.getUserId());
        // This reply carries no loginCallBackToken, and the game is given an empty token rather
        // than null.
        assertEquals("", answer.user.getUserToken());
        assertEquals("mb_8", AppConfig.getUid());
    }

    @Test
    public void failuresReachTheGameWithTheirCodes() throws Exception {
        // The channel's own failure (3) skips the server.
        Answer channel = new Answer();
        sdk.login(activity, channel);
        // The channel reports its own failure synchronously with code 3, so the result is checked
        // without waiting and the server queue is untouched.
        TYRSDK.getInstance().getListener().onLoginChange(3, new TYRLoginBean(null, null, "cancelled"));
        assertEquals("fail 3 cancelled", channel.result);

        // The three replies serve the next three logins in order: a refusal, a success body
        // without uid, and a body that is not JSON; the fourth login finds the queue empty and
        // receives a 500.
        server.reply("sdk/role/report", "{\"code\":-5,\"msg\":\"banned\"}", "{\"code\":1,\"data\":{\"username\":\"p\"}}", "not json");
        Answer refused = login();
        await(refused::answered);
        assertEquals("fail -5 banned", refused.result);

        Answer noUid = login();
        await(noUid::answered);
        // A missing uid, an unparsable body and a failed request all end in the same code -2 and
        // the same message.
        assertEquals("fail -2 服务器验签错误", noUid.result);

        Answer unparsable = login();
        await(unparsable::answered);
        assertEquals("fail -2 服务器验签错误", unparsable.result);

        // No reply left: the request fails.
        Answer failed = login();
        await(failed::answered);
        assertEquals("fail -2 服务器验签错误", failed.result);
    }

    @Test
    public void onAnEmulatorTheCamelCaseSwitchStateDecides() throws Exception {
        // The fingerprint is set so the SDK treats this run as an emulator, which makes camel_case
        // matter.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emu:15");
        setMetaData("game_id", "1001", "channel_code", "manba", "market_base_url", server.baseUrl(), "camel_case", "true");
        // initApplication is run again so that the new meta-data, now with camel_case set, is
        // read.
        sdk.initApplication(app, new Answer());
        server.reply("sdk/role/report", OK, OK);
        // The first switch check allows the login and the second refuses it, one per login below.
        server.reply("sdk/switch/state", "{\"code\":1,\"data\":{\"camel_case\":true}}", "{\"code\":1,\"data\":{\"camel_case\":false}}");

        Answer allowed = login();
        await(allowed::answered);
        assertEquals("ok", allowed.result);
        // The switch check carries the uid returned by the role/report check, so it happens after
        // that check.
        assertEquals("mb_7", server.requests("sdk/switch/state").get(0).getString("uid"));

        Answer denied = login();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("游戏暂不支持模拟器设备登录", ShadowToast.getTextOfLatestToast());
        // A refused emulator login shows a toast and never answers the game's callback.
        assertNull(denied.result);
    }
}
