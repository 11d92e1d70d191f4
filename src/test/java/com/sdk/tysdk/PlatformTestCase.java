/*
 * Base class for Robolectric tests of the SDK's network calls. Before each test it starts a fresh
 * PlatformServer and writes the platform settings into the app's meta-data, with ty_base_url aimed
 * at that server. It then calls AppUtils.putSDKInfo, resets static session state and builds an
 * activity. A test sets an answer on server and passes call or ok a lambda that makes an SDK call
 * with the given Got as its callback. These helpers pump the main looper until the callback has
 * recorded an outcome, or fail after 5 seconds.
 */
package com.sdk.tysdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.AppUtils;
import com.tygrm.sdk.core.TRCore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Platform settings in the app's meta-data pointing at a PlatformServer, a signed-in session
 * (token "tk"), an activity, and waiting for the main-thread answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestCase {
    protected PlatformServer server;
    protected Application app;
    protected Activity activity;

    @Before
    public void setUpPlatform() throws Exception {
        server = new PlatformServer();
        app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("ty_appid", "1001");
        meta.putString("ty_client_id", "7");
        meta.putString("ty_client_key", "key7");
        meta.putString("ty_agent_id", "a1");
        meta.putString("ty_base_url", server.baseUrl());
        // Robolectric's shadow package manager holds the installed package info, so changing
        // applicationInfo.metaData here changes the meta-data the app sees for its own package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        AppUtils.putSDKInfo(app);
        // These fields are static, so each test sets them itself instead of inheriting what an
        // earlier test left behind.
        TYAppService.token = "tk";
        TYAppService.tyuserinfo = null;
        TYAppService.sNewInitSdkBean = null;
        TYSDKManager.hasidcard = 0;
        TRCore.selfPay = false;
        // setup() drives the activity through create, start and resume, so tests get an activity
        // that is already showing.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopPlatform() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 5 seconds. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, because the work runs on real threads and not on
        // Robolectric's paused clock.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // Once the deadline passes with the condition still false, this assertion fails the
            // test.
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            // idle runs the tasks already queued on the main looper, such as posted callbacks. The
            // sleep gives the server thread time to answer before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Makes the call with a fresh callback and waits for its answer. */
    protected Got call(Consumer<Got> call) throws InterruptedException {
        // A fresh Got per call keeps an earlier call's outcome from satisfying this wait.
        Got got = new Got();
        call.accept(got);
        await(() -> got.done);
        return got;
    }

    /** Answers path with data, makes the call, and returns the data handed to its success callback. */
    protected Object ok(String path, String data, Consumer<Got> call) throws InterruptedException {
        server.ok(path, data);
        Got got = call(call);
        // The message carries the recorded error, so a failing call shows why in the test report.
        assertFalse("failed: " + got.error, got.failed);
        return got.data;
    }

    /** Records the answer of either callback kind. */
    @SuppressWarnings("rawtypes")
    protected static class Got implements NewNetCallBack, NetCallBack {
        /**
         * Volatile because the callback may run on a thread other than the one polling. data,
         * error and failed are written before done, so a reader that sees done also sees them.
         */
        public volatile boolean done;
        public boolean failed;
        public Object data;
        public Object error;

        @Override
        public void onSuccess(Object data) {
            // Both callback interfaces feed the same two methods, so one Got serves either kind of
            // SDK call.
            onInitSuccess(data);
        }

        @Override
        public void onFail(OnetError error) {
            onInitFail(error);
        }

        @Override
        public void onInitSuccess(Object data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onInitFail(Object error) {
            this.error = error;
            failed = true;
            done = true;
        }
    }
}
