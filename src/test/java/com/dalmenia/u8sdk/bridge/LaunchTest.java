/*
 * Checks start-up: the application proxy, and the privacy dialog that holds back all server calls
 * until the player agrees. It also checks activation on first and later launches, recovery when
 * the first launch had no network, and the refuse-then-return path. Last come the bridge's
 * loopback, channel queries, pause and resume, and setup by class name.
 */
package com.dalmenia.u8sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import com.dalmenia.sdkbase.CommonSDKBridge;
import com.u8.sdk.AgreementDialog;
import com.u8.sdk.AgreementExitDialog;
import com.u8.sdk.U8Application;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends UnityHost {

    @Test
    public void applicationCreatesTheGameApplicationProxy() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof U8Application);
        // The log line naming GameApplication shows that the proxy was created for it.
        awaitLog("U8SDK", "application proxy: " + GameApplication.class.getName());
    }

    @Test
    public void firstLaunchAsksForAgreementThenInitializes() throws Exception {
        launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog && agreement.isShowing());
        // Nothing reaches the server before the player agrees.
        assertNull(server.lastBody("/activate"));

        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(agreement.isShowing());
        awaitLog("U8SDKB", "onResult:INIT SUCCESS");
        awaitLog("U8SDK", "activation: ");
        JSONObject activate = new JSONObject(server.lastBody("/activate"));
        // The first launch is flagged as such, and /activation and /activate carry the same game
        // id.
        assertTrue(activate.getBoolean("first_launch"));
        assertEquals(new JSONObject(server.lastBody("/activation")).getString("game_id"), activate.getString("game_id"));
    }

    @Test
    public void nextLaunchAsksNothingAndKeepsTheDevice() throws Exception {
        startGame();
        String deviceId = new JSONObject(server.lastBody("/activate")).getString("device_id");
        // The number of init requests so far, used to check that the next launch sends none.
        int initPosts = count("/init");
        ShadowLog.clear();

        launch();
        // Shown dialogs add up over the test, so a count of one means the second launch showed no
        // agreement.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        awaitLog("U8SDKB", "onResult:INIT SUCCESS");
        JSONObject activate = new JSONObject(server.lastBody("/activate"));
        // The device id is kept from the first launch, and no new /init is posted.
        assertEquals(deviceId, activate.getString("device_id"));
        assertFalse(activate.getBoolean("first_launch"));
        assertEquals(initPosts, count("/init"));
    }

    @Test
    public void firstLaunchWithoutNetworkAsksForTheDeviceNextTime() throws Exception {
        server.stop();
        launch();
        press(AlertDialog.BUTTON_POSITIVE);
        awaitLog("U8HttpUtils", "/activate failed");

        // A new server starts with an empty request list, so the count below covers only the
        // second launch, which must ask for the device id exactly once.
        startServer();
        launch();
        awaitLog("U8SDKB", "onResult:INIT SUCCESS");
        assertEquals(1, count("/init"));
    }

    @Test
    public void refusingOffersExitOrBackToTheAgreement() {
        launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        press(AlertDialog.BUTTON_NEGATIVE);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof AgreementExitDialog && exit.isShowing());
        // The agreement stays open beneath the exit prompt.
        assertTrue(agreement.isShowing());

        // The exit prompt's back button closes only that prompt, and still nothing is posted.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertTrue(agreement.isShowing());
        assertNull(server.lastBody("/activate"));
    }

    @Test
    public void loopbackAnswersUnityByName() throws Exception {
        startGame();
        bridge.loopbackTest("ping");
        JSONObject answer = awaitUnity("loopbackTestCB");
        assertEquals("1", answer.getString("Success"));
        assertEquals("ping", answer.getString("data"));
        // Unity is reached through SDKCallback, the callback object name passed to setupFromUnity,
        // and its OnSDKCallBack method.
        awaitLog("Unity", "SDKCallback.OnSDKCallBack");
    }

    @Test
    public void bridgeAnswersChannelQueries() throws Exception {
        startGame();
        assertTrue(bridge.isSupport("showForum"));
        assertFalse(bridge.isSupport("pay"));
        assertEquals(1, bridge.getCurrChannel());
        assertFalse(bridge.isSimpleDefaultSDK());
    }

    @Test
    public void pauseAndResumeReachUnity() throws Exception {
        startGame();
        controller.pause();
        awaitUnity("OnPause");
        ShadowLog.clear();
        controller.resume();
        awaitUnity("OnResume");
    }

    @Test
    public void setupByClassNameLogsAWrongName() throws Exception {
        startGame();
        ShadowLog.clear();
        // Setup by the bridge's own class name reaches the bridge and logs nothing under
        // CommonSDKBridge.
        CommonSDKBridge.CallSetupWhenActivityOnCreateEx(U8SDKBridge.class.getName(), activity);
        awaitLog("SDKB", "setupWhenActivityOnCreate");
        assertTrue(ShadowLog.getLogsForTag("CommonSDKBridge").isEmpty());

        // A missing class is logged as a failure and leaves the bridge working.
        CommonSDKBridge.CallSetupWhenActivityOnCreateEx("com.dalmenia.NoSuchBridge", activity);
        assertNotNull(awaitLog("CommonSDKBridge", "failed"));
        bridge.loopbackTest("still here");
        awaitUnity("loopbackTestCB");
    }

    /**
     * Counts the recorded requests to the path on the current server, which starts with none.
     */
    private int count(String path) {
        int n = 0;
        // The server's threads may still be adding requests: iterate under the list's lock.
        synchronized (server.requests) {
            for (String[] request : server.requests) {
                n += request[0].equals(path) ? 1 : 0;
            }
        }
        return n;
    }
}
