/*
 * Drives the account side of NetHandler against the stubbed server: SDK init, login and the
 * real-name dialog, register, SMS, password, sub-account and profile calls. Each test checks three
 * things: the value handed to the callback, the request parameters the server saw, and the static
 * session fields on TYAppService and TYSDKManager that later calls read. Several checks depend on
 * that session state, so order matters inside a test. For example, the logout request reuses the
 * token that getMineUserinfo stored just before it, and InitAllData reads back the token that was
 * put in ACache.
 */
package com.sdk.tysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sdk.tysdk.bean.LoginAccountBean;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.IMG;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.db.ACache;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.YSXYCall;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.ui.TYAppService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Init, login, register, SMS, passwords, sub-accounts, profile. */
public class NetHandlerAccountTest extends PlatformTestCase {
    /**
     * Login reply with one sub-account, s1. Login is expected to keep its token as the session
     * token and its first sub-account's mem_id as small_mem_id.
     */
    private static final String LOGIN = "{\"mem_id\":\"m1\",\"token\":\"t1\",\"subaccount\":[{\"mem_id\":\"s1\"}]}";

    @Test
    public void sdkInitAnswersItsStatusAndInitAllDataRestoresTheSession() throws Exception {
        // The status callback can fire more than once per call, so every status is collected and
        // the test waits on the count.
        List<Integer> status = new ArrayList<>();
        server.ok("sdk/init", "{\"real_type\":\"2\",\"update\":0}");
        // With the first argument false and update 0, exactly one status, 1, comes back. Init also
        // sets sSDKInit, copies real_type and records inited in the tysdk preferences.
        NetHandler.sdkInit(app, false, status::add);
        await(() -> status.size() == 1);
        assertEquals(Arrays.asList(1), status);
        assertTrue(TYAppService.sSDKInit);
        assertEquals("2", TYSDKManager.real_type);
        assertTrue(app.getSharedPreferences("tysdk", 0).getBoolean("inited", false));
        Map<String, String> p = server.params("sdk/init");
        assertEquals("1001", p.get("game_id"));
        // api_token must be the MD5 of "init", the code parameter the SDK sent and the configured
        // key, written as lowercase hex.
        String signed = "init" + p.get("code") + "key7";
        // BigInteger with signum 1 reads the 16-byte digest as unsigned, and %032x restores the
        // leading zeros it drops. A digest starting with byte 0x0a would otherwise print as 31 hex
        // digits.
        BigInteger md5 = new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8)));
        assertEquals(String.format("%032x", md5), p.get("api_token"));

        // When the reply has update 1, the single status reported is 2 instead of 1.
        server.ok("sdk/init", "{\"update\":1}");
        status.clear();
        NetHandler.sdkInit(app, false, status::add);
        await(() -> status.size() == 1);
        assertEquals(Arrays.asList(2), status);

        server.ok("sdk/init", "{}");
        status.clear();
        // Passing true with an empty reply produces two statuses in order, 1 then 2, so the wait
        // is for two entries.
        NetHandler.sdkInit(app, true, status::add);
        await(() -> status.size() == 2);
        assertEquals(Arrays.asList(1, 2), status);

        // An error reply is shown as a toast with the server's msg and leaves sSDKInit false.
        server.reply("sdk/init", "{\"code\":500,\"msg\":\"no such game\"}");
        NetHandler.sdkInit(app, false, status::add);
        await(() -> "no such game".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TYAppService.sSDKInit);
        // A body that is not JSON produces the fixed parse-error toast rather than the server
        // text.
        server.reply("sdk/init", "<html>busy</html>");
        NetHandler.sdkInit(app, false, status::add);
        await(() -> "\u6570\u636e\u89e3\u6790\u51fa\u9519".equals(ShadowToast.getTextOfLatestToast()));

        server.ok("sdk/init", "{\"agreement_popup\":1}");
        NewInitSdkBean[] config = new NewInitSdkBean[1];
        // sdkInit_justYSXY hands the parsed config to onConfig. Here agreement_popup is read back
        // from that bean.
        NetHandler.sdkInit_justYSXY(app, new YSXYCall() {
            @Override
            public void onConfig(NewInitSdkBean c) {
                config[0] = c;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        await(() -> config[0] != null);
        assertEquals(1, config[0].getAgreement_popup());

        // InitAllData is expected to restore appid, the cached token and dm itself, so all three
        // are cleared first to prove they are set again.
        ACache.get(app).put("token", "cached", 60);
        TYAppService.appid = null;
        TYAppService.token = null;
        TYAppService.dm = null;
        NetHandler.InitAllData(app);
        assertEquals("1001", TYAppService.appid);
        assertEquals("cached", TYAppService.token);
        assertNotNull(TYAppService.dm);
    }

    @Test
    public void loginGivesTheUserInfoWithItsLogin() throws Exception {
        server.ok("user/login", LOGIN);
        server.ok("user/info", "{\"identity\":\"1101**\"}");
        // dologin chains user/login and then user/info. The info request carries the token from
        // the login reply, and the callback receives the TYUserInfo with that login attached.
        TYUserInfo user = (TYUserInfo) call(g -> NetHandler.dologin(activity, "u", "p", g)).data;
        assertEquals("t1", user.getLoginbean().getToken());
        assertEquals("u", server.params("user/login").get("username"));
        assertEquals("t1", server.params("user/info").get("token"));
        assertEquals("t1", TYAppService.token);
        assertEquals("s1", TYAppService.small_mem_id);
        assertEquals("t1", ACache.get(app).getAsString("token"));
        // The progress dialog shown during login must be dismissed by the time the callback runs.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertEquals("t1", ((LoginAccountBean) call(g -> NetHandler.getAccountList(activity, "u", "p", g)).data).getToken());
        // getMineUserinfo replaces the session token with the one passed in, so the logout below
        // must send t2.
        assertTrue(call(g -> NetHandler.getMineUserinfo(activity, "t2", null, g)).data instanceof TYUserInfo);
        assertEquals("t2", TYAppService.token);
        // ok(...) stubs the path with the reply and returns what the callback got. For one-key
        // login and logout that is the raw reply string.
        assertEquals("{\"username\":\"g1\"}", ok("user/onekeylogin", "{\"username\":\"g1\"}", NetHandler::oneKeyLogin));
        assertEquals("{}", ok("user/logout", "{}", NetHandler::Logout));
        assertEquals("t2", server.params("user/logout").get("token"));

        // An empty sub-account list must not stop the login from reaching its callback with the
        // new token.
        server.ok("user/login", "{\"mem_id\":\"m2\",\"token\":\"t3\",\"subaccount\":[]}");
        user = (TYUserInfo) call(g -> NetHandler.dologin(activity, "u", "p", g)).data;
        assertEquals("t3", user.getLoginbean().getToken());
    }

    @Test
    public void loginNeedingIdentitySendsTheRealNameDialog() throws Exception {
        // hasidcard 1 and real_type "1" make a login whose user/info has a blank identity stop at
        // the real-name dialog before the callback runs.
        TYSDKManager.hasidcard = 1;
        TYSDKManager.real_type = "1";
        TYAppService.sNewInitSdkBean = new NewInitSdkBean();
        server.ok("user/login", LOGIN);
        server.ok("user/info", "{\"identity\":\"\"}");
        server.ok("user/set", "{}");
        Got got = new Got();
        NetHandler.dologin(activity, "u", "p", got);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's form holds the name field as child 0 and the ID number field as child 1.
        // The test depends on that order.
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText("Li Lei");
        ((EditText) form.getChildAt(1)).setText("110101199001011234");
        // Confirming sends user/set with both fields, realtype "1" and the login token. Only after
        // that does the login callback get the user.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> got.done);
        assertTrue(got.data instanceof TYUserInfo);
        Map<String, String> p = server.params("user/set");
        assertEquals("Li Lei", p.get("name"));
        assertEquals("110101199001011234", p.get("identity"));
        assertEquals("1", p.get("realtype"));
        assertEquals("t1", p.get("token"));
        assertFalse(dialog.isShowing());
        // After confirming, the dialog is dismissed and the float window is attached to the
        // activity's window.
        assertNotNull(FloatWindowView.getInstance(activity).getParent());
    }

    @Test
    public void registerCallsAnswerThePlatformReply() throws Exception {
        // Account registration returns the raw reply string and sends the username.
        assertEquals("{\"mem_id\":\"m2\"}", ok("user/register", "{\"mem_id\":\"m2\"}", g -> NetHandler.NewAccountRegiste("u2", "p2", g)));
        assertEquals("u2", server.params("user/register").get("username"));
        // Phone registration uses the same path, sending mobile and code.
        ok("user/register", "{}", g -> NetHandler.NewPhoneRegiste("13800000000", "p3", "1234", g));
        assertEquals("13800000000", server.params("user/register").get("mobile"));
        assertEquals("1234", server.params("user/register").get("code"));
        // pwdRegiste sends only a password and still posts to user/register.
        ok("user/register", "{}", g -> NetHandler.pwdRegiste("p4", g));
        assertEquals("p4", server.params("user/register").get("password"));
    }

    @Test
    public void smsAndPhoneCallsAnswerThePlatformReply() throws Exception {
        assertEquals("{}", ok("sms/register", "{}", g -> NetHandler.registerSendMsg("138", "SMS_1", g)));
        assertEquals("SMS_1", server.params("sms/register").get("smsmbcode"));
        // The bind-phone SMS call also sends a params field holding a JSON object with a product
        // key.
        ok("sms/bindphone", "{}", g -> NetHandler.sendMessage("139", g));
        assertEquals("139", server.params("sms/bindphone").get("mobile"));
        assertTrue(new JSONObject(server.params("sms/bindphone").get("params")).has("product"));
        ok("sms/forgetpwd", "{}", g -> NetHandler.SendMsg("u", "SMS_2", "138", g));
        assertEquals("138", server.params("sms/forgetpwd").get("binding"));
        // bindPhone takes no token argument, so the tk token it sends comes from the session
        // state.
        ok("user/bindphone", "{}", g -> NetHandler.bindPhone("137", "5678", g));
        assertEquals("5678", server.params("user/bindphone").get("code"));
        assertEquals("tk", server.params("user/bindphone").get("token"));
    }

    @Test
    public void passwordCallsAnswerThePlatformReply() throws Exception {
        ok("user/changepwd", "{}", g -> NetHandler.changePwd("old", "new", g));
        assertEquals("old", server.params("user/changepwd").get("oldpassword"));
        // Argument order is mobile, username, new password and SMS code. The new password goes out
        // as password.
        ok("user/forgetpwd", "{}", g -> NetHandler.bindNewPWD("138", "u", "new2", "1234", g));
        assertEquals("new2", server.params("user/forgetpwd").get("password"));
    }

    @Test
    public void subAccountCallsAnswerThePlatformReply() throws Exception {
        // The sub-account id is sent as cp_id both here and in addNewmmId.
        ok("subaccount/setdefault", "{}", g -> NetHandler.setDefaultId("c1", g));
        assertEquals("c1", server.params("subaccount/setdefault").get("cp_id"));
        assertEquals("{\"mem_id\":\"s2\"}", ok("subaccount/add", "{\"mem_id\":\"s2\"}", g -> NetHandler.addNewmmId("second", "c1", g)));
        assertEquals("second", server.params("subaccount/add").get("nickname"));
    }

    @Test
    public void profileCallsSendTheNameAndTheImageBase64() throws Exception {
        ok("user/set", "{}", g -> NetHandler.nickNameAvatar("a.png", "nick", g));
        assertEquals("nick", server.params("user/set").get("nickname"));
        // Three ASCII bytes "abc" encode to the four Base64 characters YWJj, which is the file
        // parameter upload must send. The reply's url comes back in an IMG bean.
        File image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("a.png", ((IMG) ok("user/upload64", "{\"url\":\"a.png\"}", g -> NetHandler.upload(image.getPath(), g))).getUrl());
        assertEquals("YWJj", server.params("user/upload64").get("file"));
    }
}
