/*
 * Checks the account side of the bridge against the local game server. It covers the login results
 * sent to Unity, refusals and a silent server, reuse of the signed-in player, logout, the
 * compliance logout, the exit prompt and account switching. It also covers the encrypted and
 * signed role report and the account center page. Each test starts the game as a new player who
 * agrees first, and reads answers from the server's recorded requests and from Unity's log lines.
 */
package com.dalmenia.u8sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.login.TapTapLogin;
import com.u8.sdk.CscActivity;
import com.u8.sdk.MZYW_SDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AccountTest extends UnityHost {
    /**
     * A role as the game would submit it; the report is expected to carry roleName as RoleName and
     * roleVip as RoleVipLv.
     */
    private static final String ROLE = "{\"serverID\":\"3\",\"serverName\":\"三区\",\"roleID\":\"r9\",\"roleName\":\"剑客\",\"roleLevel\":\"40\",\"roleVip\":\"5\"}";

    private JSONObject login() throws Exception {
        // awaitUnity returns the first matching line it finds, so old LoginResult lines are
        // cleared before each login.
        ShadowLog.clear();
        bridge.login();
        return awaitUnity("LoginResult");
    }

    @Test
    public void loginRegistersTheTapTapPlayerWithTheGameServer() throws Exception {
        startGame();
        JSONObject result = login();
        JSONObject posted = new JSONObject(server.lastBody("/thirdAccountLogin/loginOrReg.do"));
        // The kid posted to the server must belong to the account that is now signed in.
        assertEquals(TapTapLogin.getCurrentTapAccount().getAccessToken().getKid(), posted.getString("kid"));
        assertEquals("1", result.getString("Success"));
        assertEquals(MZYW_SDK.userID, result.getString("SdkUserID"));
        // The expected name is tap followed by the SDK user id; for example, id 10000 gives
        // tap10000.
        assertEquals("tap" + MZYW_SDK.userID, result.getString("Username"));
        assertTrue(result.getString("Token").length() > 0);
    }

    @Test
    public void answerWithoutAccountOrNoAnswerFailsTheLogin() throws Exception {
        startGame();
        String account = login().getString("SdkUserID");
        // With another game id on the server side, the login is refused: the result fails, there
        // is no Token, and the previous account stays in MZYW_SDK.userID.
        server.gameId = "another game";
        JSONObject result = login();
        assertEquals("0", result.getString("Success"));
        assertFalse(result.has("Token"));
        assertEquals(account, MZYW_SDK.userID);

        server.stop();
        assertEquals("0", login().getString("Success"));
    }

    @Test
    public void loggedInPlayerIsNotAskedToLogInAgain() throws Exception {
        startGame();
        String firstId = login().getString("SdkUserID");
        // The second login posts the same kid and gets the same user id, so the signed-in account
        // was reused.
        String kid = new JSONObject(server.lastBody("/thirdAccountLogin/loginOrReg.do")).getString("kid");
        assertEquals(firstId, login().getString("SdkUserID"));
        assertEquals(kid, new JSONObject(server.lastBody("/thirdAccountLogin/loginOrReg.do")).getString("kid"));
    }

    @Test
    public void logoutSignsOutAndTellsUnity() throws Exception {
        startGame();
        login();
        bridge.logout();
        awaitUnity("OnLogout");
        assertNull(TapTapLogin.getCurrentTapAccount());
    }

    @Test
    public void complianceAccountSwitchTellsUnityOfTheLogout() throws Exception {
        startGame();
        // Code 1001 from the compliance callback must reach Unity as OnLogout.
        TapTapCompliance.callback.onComplianceResult(1001, Collections.emptyMap());
        awaitUnity("OnLogout");
    }

    @Test
    public void exitAsksBeforeQuitting() {
        launch();
        bridge.exit();
        // The exit dialog is shown through the main looper, so the looper is idled before the
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void switchAccountOnlyLogs() throws Exception {
        startGame();
        bridge.switchAccount();
        awaitLog("U8SDK", "切换账号");
    }

    @Test
    public void roleReportIsEncryptedAndSigned() throws Exception {
        startGame();
        login();
        bridge.submitExtraData(ROLE);
        // The server's answer contains code, so this log line means the report round trip has
        // finished.
        awaitLog("SetRoleInfoResult", "code");

        JSONObject posted = new JSONObject(server.lastBody("/setRoleInfo"));
        String data = posted.getString("data");
        byte[] key = "dalmeniaroleaes1".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Decrypts with the test's key used as both key and IV; the plaintext is a JSON array
        // whose first element is the role.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        JSONObject role = new JSONArray(new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8)).getJSONObject(0);
        assertEquals(MZYW_SDK.userID, role.getString("user_id"));
        assertEquals("剑客", role.getString("RoleName"));
        assertEquals("5", role.getString("RoleVipLv"));
        // The expected sign is the MD5 of data= plus the posted Base64 text, followed by apikey=
        // and the api key.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("data=" + data + "apikey=dalmeniaroleapikey").getBytes(StandardCharsets.UTF_8));
        // %032x on a positive BigInteger keeps leading zeros, giving the same 32 lowercase digits
        // as Rsa.getMD5.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), posted.getString("sign"));
        assertEquals("md5", posted.getString("sign_type"));
    }

    @Test
    public void roleReportBeforeLoginIsRefused() throws Exception {
        startGame();
        // With no user id, the report must be refused before anything is posted.
        MZYW_SDK.userID = null;
        bridge.submitExtraData(ROLE);
        awaitLog("U8SDK", "submitExtraData fail");
        assertNull(server.lastBody("/setRoleInfo"));
    }

    @Test
    public void accountCenterShowsTheLoggedInAccount() throws Exception {
        startGame();
        login();
        bridge.showAccountCenter();
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge only starts the activity; the test builds it from the started intent.
        CscActivity center = Robolectric.buildActivity(CscActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // setContentView placed the TextView as the first child of the content frame.
        String shown = ((TextView) ((ViewGroup) center.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(shown.contains("tap" + MZYW_SDK.userID) && shown.contains("ID：" + MZYW_SDK.userID));
    }
}
