/*
 * Calls each ManbaChannelSdk entry point and then reads what the channel test double (TYRSDK)
 * recorded: events, role info, logout state and the listener the SDK registered. The same listener
 * is used to feed channel-side changes back in and check what reaches the game. Most checks are
 * synchronous; the logout notification is the only one awaited.
 */
package com.lanrenia.sdk.market.manba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;

import com.chuanqu.common.SDKYXCallback;
import com.lanrenia.sdk.market.SdkTestCase;
import com.lanrenia.sdk.market.config.ApiPaths;
import com.lanrenia.sdk.market.core.ChannelSdkManager;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 1, 2 and 5 to 10: what ManbaChannelSdk hands to and takes from the channel's SDK.
 */
public class ChannelJobsTest extends SdkTestCase {

    @Test
    public void initApplicationLoadsTheSettingsAndAttachesTheChannel() {
        Answer answer = new Answer();
        sdk.initApplication(app, answer);

        assertEquals("ok", answer.result);
        // initApplication builds the API URLs from the market_base_url meta-data, so the order URL
        // is the server's base URL plus the path.
        assertEquals(server.baseUrl() + "sdk/order/create", ApiPaths.createOrderUrl);
        List<String> events = TYRSDK.getInstance().getEvents();
        // Only the last two events are compared, because the base setup already called
        // initApplication once.
        assertEquals(Arrays.asList("onAppAttachBaseContext", "onAppCreate"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void initAnswersWithTheChannelsInitResult() {
        Answer answer = new Answer();
        sdk.init(activity, answer);
        assertEquals("ok", answer.result);

        // A later init result from the channel overwrites the game's earlier answer, here with
        // code 0.
        TYRSDK.getInstance().getListener().onInitChange(0, "no network");
        assertEquals("fail 0 no network", answer.result);
    }

    @Test
    public void roleInfoReachesTheChannelWithEveryFieldAndItsType() {
        // The role type is an index into this array: 0 sends no type, and 1 to 4 give create role,
        // upgrade, join server and exit.
        UserUploadType[] types = {null, UserUploadType.CREATE_ROLE, UserUploadType.UPGRADE, UserUploadType.JOIN_SERVER, UserUploadType.EXIT};
        for (int type = 0; type < types.length; type++) {
            sdk.uploadRoleInfo(activity, role(type));
            assertEquals(types[type], TYRSDK.getInstance().getLastRoleInfo().getType());
        }
        TYRUploadInfo info = TYRSDK.getInstance().getLastRoleInfo();
        assertEquals("r1", info.getRoleid());
        assertEquals("Hero", info.getRolename());
        // The level and VIP numbers reach the channel as strings, while the balance stays an int.
        assertEquals("35", info.getRolelevel());
        assertEquals("s1", info.getZoneid());
        assertEquals("Server 1", info.getZonename());
        assertEquals(120, info.getBalance());
        assertEquals("2", info.getVip());
        assertEquals("Guild", info.getPartyname());
        // The last role uploaded in the loop was role(4), so its text form is expected as the
        // attachment.
        assertEquals(role(4).toString(), info.getAttach());
    }

    @Test
    public void exitAsksTheGameAndOnlyConfirmFinishes() {
        Answer cancelled = new Answer();
        sdk.exit(activity, cancelled);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要退出吗", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling only closes the dialog; the game's callback is never called.
        assertFalse(dialog.isShowing());
        assertNull(cancelled.result);

        Answer confirmed = new Answer();
        sdk.exit(activity, confirmed);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("exit", confirmed.result);

        Answer channel = new Answer();
        // The channel's own exit path reaches the game's exitFinish directly, without the
        // confirmation dialog.
        new ExitBackCallback(null, channel, activity).onChannelExcit();
        assertEquals("exit", channel.result);
    }

    @Test
    public void logoutLogsTheChannelOut() {
        Answer answer = new Answer();
        sdk.logout(answer);
        assertTrue(TYRSDK.getInstance().isLoggedOut());
        assertEquals("ok", answer.result);
    }

    @Test
    public void channelLogoutAndAccountSwitchReachTheGame() throws Exception {
        List<String> heard = new ArrayList<>();
        SDKYXCallback.getInstance().setChannelLogoutCallback(() -> heard.add("logout"));
        Answer init = new Answer();
        sdk.init(activity, init);
        TYRSDKListener listener = TYRSDK.getInstance().getListener();

        listener.onLogout();
        // The logout notification reaches the game asynchronously, so the test waits for it.
        await(() -> heard.size() == 1);
        listener.onSwitchAccount(new TYRLoginBean("ty9", "t", ""));
        // A switch that carries a user reaches the game synchronously, so it is counted without
        // waiting.
        assertEquals(2, heard.size());

        // Switched with no user: the channel is initialised again before the game hears of it.
        int creates = TYRSDK.getInstance().getEvents().lastIndexOf("onCreate");
        // The earlier init answer is cleared so that a new "ok" shows init was called again.
        init.result = null;
        listener.onSwitchAccount(null);
        assertEquals("ok", init.result);
        assertEquals(3, heard.size());
        // A later "onCreate" index shows the channel was created again after the point recorded
        // before the switch.
        assertTrue(TYRSDK.getInstance().getEvents().lastIndexOf("onCreate") > creates);
    }

    @Test
    public void activityEventsReachTheChannelAndDestroyEndsTheProcess() {
        sdk.onStart(activity);
        sdk.onRestart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onNewIntent(new Intent());
        sdk.onActivityResult(1, 2, null);
        sdk.onConfigurationChanged(new Configuration());
        // 10086 is only passed through; the check is that the call reaches the channel.
        sdk.onRequestPermissionsResult(10086, new String[0], new int[0]);
        sdk.onDestroy(activity);

        List<String> events = TYRSDK.getInstance().getEvents();
        assertEquals(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent", "onActivityResult",
                "onConfigurationChanged", "onRequestPermissionsResult", "onDestroy"), events.subList(events.size() - 10, events.size()));
        // onDestroy is forwarded to the channel and then kills the app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void oaidDeleteAccountAndChannelName() {
        Answer oaid = new Answer();
        sdk.getOaid(activity, oaid);
        assertEquals("ok", oaid.result);
        Answer delete = new Answer();
        sdk.deleteAccount(activity, new ArrayList<>(), delete);
        // Deleting an account is not supported and always answers code -1.
        assertEquals("fail -1 暂不支持", delete.result);
        assertEquals("manba", ChannelSdkManager.getInstance().getChannelName());
    }
}
