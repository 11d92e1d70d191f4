/*
 * Gives each test a freshly started SDK: the singletons are reset, a MarketTestServer is started,
 * the meta-data is pointed at it, and then initApplication and init are run with a real
 * Robolectric Activity. Tests then wait with await, which keeps draining the main looper so that
 * replies posted from worker threads reach the callbacks. Answer records what each callback
 * received, and role and order build fixed sample data that the tests compare against.
 */
package com.lanrenia.sdk.market;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.chuanqu.common.DeleteAccountCallback;
import com.chuanqu.common.ExitCallback;
import com.chuanqu.common.InitApplicationCallback;
import com.chuanqu.common.InitCallback;
import com.chuanqu.common.LoginCallback;
import com.chuanqu.common.LogoutCallback;
import com.chuanqu.common.OaidCallback;
import com.chuanqu.common.PayCallback;
import com.chuanqu.common.data.IPayInfo;
import com.chuanqu.common.data.IUserInfo;
import com.lanrenia.sdk.market.core.GameEventReporter;
import com.lanrenia.sdk.market.core.ManbaChannelSdk;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the SDK as a game does, against a {@link MarketTestServer}, with the game's settings in the
 * application's meta-data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    protected ManbaChannelSdk sdk;
    protected MarketTestServer server;
    protected Application app;
    protected Activity activity;

    @Before
    public void startSdk() throws Exception {
        // Each test starts as a new process would: the SDK's singletons are made anew.
        resetSingleton(ManbaChannelSdk.class);
        // Both static singletons are cleared before getInstance, so state such as flags or the
        // logged-in user cannot leak from one test into the next.
        resetSingleton(GameEventReporter.class);
        sdk = ManbaChannelSdk.getInstance();
        server = new MarketTestServer();
        app = RuntimeEnvironment.getApplication();
        // The meta-data must be in place before initApplication, which reads it; market_base_url
        // points the SDK at this test's server port.
        setMetaData("game_id", "1001", "channel_code", "manba", "market_base_url", server.baseUrl());
        TYRSDK.getInstance().setPayAnswersPaid(false);
        // initApplication runs against the Application before any Activity exists, and init runs
        // only once the Activity has been built and set up, in the same order a game would call
        // them.
        sdk.initApplication(app, new Answer());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, new Answer());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void resetSingleton(Class<?> type) throws ReflectiveOperationException {
        // Requires each singleton class to keep its instance in a static field named exactly
        // "instance"; otherwise getDeclaredField throws and the test setup fails.
        Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Replaces the application's meta-data with the given key, value pairs. */
    protected void setMetaData(String... keysAndValues) {
        Bundle metaData = new Bundle();
        // Entries are read in pairs, so an odd number of arguments throws
        // ArrayIndexOutOfBoundsException at the last key. Every value is stored as a string.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            metaData.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    /** Runs the main thread until the condition holds, for five seconds at most. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep come to about five seconds. Idling runs
        // main-thread tasks posted by worker threads, which a condition on a callback result
        // depends on.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static GameRoleInfo role(int type) {
        GameRoleInfo role = new GameRoleInfo();
        role.setUserId("mb_1");
        role.setServerID("s1");
        role.setServerName("Server 1");
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel(35);
        role.setVipLevel(2);
        role.setBalance(120);
        role.setPartyName("Guild");
        role.setType(type);
        return role;
    }

    protected static OrderInfo order() {
        OrderInfo order = new OrderInfo();
        order.setCPOrderID("cp-1");
        order.setAmount(650);
        order.setProductID("gem60");
        order.setProductName("60 gems");
        order.setProductDesc("A pouch of gems");
        order.setCount(60);
        return order;
    }

    /**
     * Records what the SDK answers a game's callback: "ok" (with the user or pay info) or
     * "fail code msg".
     */
    public static class Answer implements LoginCallback, PayCallback, InitCallback, InitApplicationCallback,
            LogoutCallback, OaidCallback, ExitCallback, DeleteAccountCallback {
        /**
         * volatile, because a callback may set it on a worker thread while the test thread polls
         * answered.
         */
        public volatile String result;
        public IUserInfo user;
        public IPayInfo pay;

        @Override
        public void onSuccess(IUserInfo userInfo) {
            user = userInfo;
            result = "ok";
        }

        @Override
        public void onSuccess(IPayInfo payInfo) {
            pay = payInfo;
            result = "ok";
        }

        @Override
        public void onSuccess() {
            result = "ok";
        }

        @Override
        public void exitFinish() {
            result = "exit";
        }

        /**
         * Produces strings such as "fail -5 banned", which the tests compare exactly, so the
         * format must stay "fail", code and msg separated by single spaces.
         */
        @Override
        public void onFaild(int code, String msg) {
            result = "fail " + code + " " + msg;
        }

        @Override
        public void onFailed(int code, String msg) {
            // Both spellings of the failure callback record the same string, so a test does not
            // depend on which one the SDK calls.
            onFaild(code, msg);
        }

        public boolean answered() {
            return result != null;
        }
    }
}
