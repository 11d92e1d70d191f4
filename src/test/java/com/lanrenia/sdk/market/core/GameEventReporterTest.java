/*
 * Checks the event uploads against the sdk/event path of the test server. Each test waits on what
 * the server recorded or on values the reporter stored, then counts and inspects the decoded event
 * bodies. The deviceFlag reply gates later plain game events, and the uid flag, which becomes
 * "false" after a failed loginSuccess upload, gates later login events.
 */
package com.lanrenia.sdk.market.core;

import static org.junit.Assert.assertEquals;

import com.lanrenia.sdk.market.SdkTestCase;

import com.lanrenia.sdk.market.utils.SpHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

/**
 * Job 12: the four upload calls post their events, and the device and uid flags gate later ones.
 */
public class GameEventReporterTest extends SdkTestCase {
    private GameEventReporter reporter;

    @Before
    public void takeReporter() {
        reporter = GameEventReporter.getInstance();
    }

    private List<JSONObject> awaitEvents(int count) throws Exception {
        // The count is of requests the server has recorded, not of replies the reporter has
        // processed.
        await(() -> server.requests("sdk/event").size() >= count);
        return server.requests("sdk/event");
    }

    @Test
    public void uploadsPostTheirEventsWithTheRole() throws Exception {
        server.reply("sdk/event", "{\"code\":1,\"data\":{\"deviceFlag\":1}}", "{\"code\":1,\"data\":{\"uidFlag\":1}}");
        reporter.uploadEvent(app, "startUpGame");
        // Waiting for the stored device flag ensures startUpGame is the first recorded event and
        // that its reply has been handled before the next uploads.
        await(() -> "true".equals(SpHelper.getString(app, "SP_IS_CPS_FIRST_DAY_NEW_ADD_DEVICE", null)));
        reporter.uploadGameEvent(app, role(1), "createRole");
        reporter.uploadLoginOnly(app, "loginSuccess");
        // Three requests must be recorded before enterServer is sent, which makes enterServer the
        // fourth event no matter how the two before it interleave.
        awaitEvents(3);
        reporter.uploadLoginEvent(app, role(1), "enterServer");

        List<JSONObject> events = awaitEvents(4);
        assertEquals("startUpGame", events.get(0).getString("eventType"));
        assertEquals("1001", events.get(0).getString("appId"));
        JSONObject withRole = events.get(3);
        assertEquals("enterServer", withRole.getString("eventType"));
        assertEquals("Hero", withRole.getString("gameRoleName"));
        assertEquals("r1", withRole.getString("gameRoleId"));
        assertEquals("Server 1", withRole.getString("serverName"));
        assertEquals("s1", withRole.getString("serverID"));
    }

    @Test
    public void aDeviceFlagOtherThanOneStopsLaterGameEvents() throws Exception {
        // Only one reply is queued, so any later event receives a 500.
        server.reply("sdk/event", "{\"code\":1,\"data\":{\"deviceFlag\":0}}");
        reporter.uploadEvent(app, "startUpGame");
        // The stored value only has to exist; its content after a deviceFlag of 0 is not checked.
        await(() -> SpHelper.getString(app, "SP_IS_CPS_FIRST_DAY_NEW_ADD_DEVICE", null) != null);
        // The login events are gated by the uid flag alone, which is still unset.
        reporter.uploadEvent(app, "createRole");
        reporter.uploadLoginOnly(app, "enterServer");

        List<JSONObject> events = awaitEvents(2);
        // The pause gives a wrongly sent createRole time to arrive, so the exact count of 2 shows
        // that it was held back rather than late.
        Thread.sleep(200);
        assertEquals(2, server.requests("sdk/event").size());
        assertEquals("enterServer", events.get(1).getString("eventType"));
    }

    @Test
    public void aFailedLoginSuccessUploadStopsLaterLoginEvents() throws Exception {
        // No reply queued: the request fails and the uid flag turns false.
        reporter.uploadLoginOnly(app, "loginSuccess");
        awaitEvents(1);
        // The uid flag is read by reflection because its change after the failed upload is not
        // visible through the public API.
        await(() -> "false".equals(uidFlag()));
        reporter.uploadLoginEvent(app, role(1), "enterServer");
        reporter.uploadEvent(app, "createRole");

        List<JSONObject> events = awaitEvents(2);
        // As above, the pause lets a wrongly sent enterServer arrive before the count is checked.
        Thread.sleep(200);
        assertEquals(2, server.requests("sdk/event").size());
        assertEquals("createRole", events.get(1).getString("eventType"));
    }

    private String uidFlag() {
        try {
            // Requires GameEventReporter to keep a String field named "uidFlag"; a rename fails
            // the test through the AssertionError below.
            java.lang.reflect.Field field = GameEventReporter.class.getDeclaredField("uidFlag");
            field.setAccessible(true);
            return (String) field.get(reporter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
