/*
 * Drives the SDK from a Robolectric Activity and only prints; it asserts nothing. Each
 * asynchronous call writes its outcome into the one shared step reference. say then pumps the main
 * looper until that value appears, prints it and clears it, so the steps run strictly one after
 * another. The login's user is kept to fill the role's user id, and the exit dialog is answered by
 * clicking its positive button.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import com.chuanqu.common.ExitCallback;
import com.chuanqu.common.InitCallback;
import com.chuanqu.common.LoginCallback;
import com.chuanqu.common.PayCallback;
import com.chuanqu.common.SDKYXCallback;
import com.chuanqu.common.data.IPayInfo;
import com.chuanqu.common.data.IUserInfo;
import com.lanrenia.sdk.market.core.ManbaChannelSdk;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

import marketserver.MarketServer;

/**
 * Plays a game once, as a game would call the SDK: init, login, pay (the channel answers unpaid),
 * role report and exit, against the market server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        // Built first because its getBaseUrl value goes into the settings below; it is stopped
        // after the last step.
        MarketServer server = new MarketServer();
        Application app = RuntimeEnvironment.getApplication();
        // The settings a game puts in its manifest's <application> meta-data.
        Bundle metaData = new Bundle();
        metaData.putString("game_id", "1001");
        metaData.putString("channel_code", "manba");
        metaData.putString("market_base_url", server.getBaseUrl());
        // Puts the Bundle into Robolectric's package info, where getApplicationInfo with
        // GET_META_DATA (as in AppConfig.load) finds it, so this must come before any SDK call.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;

        ManbaChannelSdk sdk = ManbaChannelSdk.getInstance();
        // Registered before initApplication so that a channel logout at any later step reaches the
        // game.
        SDKYXCallback.getInstance().setChannelLogoutCallback(() -> System.out.println("game: channel logged out"));
        sdk.initApplication(app, () -> System.out.println("game: application ready"));
        // setup() takes the Activity through create, start and resume before the SDK gets it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AtomicReference<String> step = new AtomicReference<>();
        sdk.init(activity, new InitCallback() {
            @Override
            public void onSuccess() {
                step.set("init ok");
            }

            @Override
            public void onFaild(int code, String msg) {
                step.set("init failed " + code + " " + msg);
            }
        });
        say(step);

        AtomicReference<IUserInfo> user = new AtomicReference<>();
        sdk.login(activity, new LoginCallback() {
            @Override
            public void onSuccess(IUserInfo userInfo) {
                user.set(userInfo);
                step.set("login ok: uid " + userInfo.getUserId() + ", " + userInfo.getUserName() + ", token " + userInfo.getUserToken());
            }

            @Override
            public void onFaild(int code, String msg) {
                step.set("login failed " + code + " " + msg);
            }
        });
        say(step);

        GameRoleInfo role = new GameRoleInfo();
        // A failed login leaves user null, so the role gets an empty user id rather than a null
        // dereference.
        role.setUserId(user.get() == null ? "" : user.get().getUserId());
        role.setServerID("s1");
        role.setServerName("Server 1");
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel(35);
        role.setVipLevel(2);
        role.setBalance(120);
        role.setPartyName("Guild");
        OrderInfo order = new OrderInfo();
        order.setCPOrderID("cp-1");
        // 650 fen, i.e. 6.50 in whole units, for a count of 60.
        order.setAmount(650);
        order.setProductID("gem60");
        order.setProductName("60 gems");
        order.setProductDesc("A pouch of gems");
        order.setCount(60);
        order.setExtrasParams("");
        sdk.pay(activity, role, order, new PayCallback() {
            @Override
            public void onSuccess(IPayInfo payInfo) {
                step.set("paid " + payInfo.getCpOrderId());
            }

            @Override
            public void onFaild(int code, String msg) {
                step.set("pay not done: " + code + " " + msg);
            }
        });
        say(step);

        role.setType(3);
        sdk.uploadRoleInfo(activity, role);
        System.out.println("game: role reported (enter server)");

        sdk.exit(activity, (ExitCallback) () -> step.set("exit finished"));
        // Takes the most recently shown dialog and assumes that exit showed an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("game: exit dialog asks \"" + shadowOf(dialog).getTitle() + "\"");
        // Confirms exit; say then waits for the ExitCallback to fill step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        say(step);
        System.out.println("market server saw " + server.getEvents().size() + " event(s)");
        server.stop();
    }

    /** Runs the main thread until the SDK answers, then prints the answer. */
    private static void say(AtomicReference<String> step) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep each, about 5 s plus idle time. Replies that
        // HttpClient posts to the main looper run only inside idle, so step cannot change without
        // it.
        for (int i = 0; i < 500 && step.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // getAndSet(null) empties the slot for the next step; after a timeout this prints game:
        // null.
        System.out.println("game: " + step.getAndSet(null));
    }
}
