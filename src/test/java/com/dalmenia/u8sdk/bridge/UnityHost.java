/*
 * Each test gets a fresh local server on the port from the SDK's config. Tests then drive the SDK
 * only through the bridge and through player taps. They wait for results by polling Robolectric's
 * captured log while running the main looper. Callbacks to Unity appear as log lines under the
 * Unity tag, which awaitUnity parses.
 */
package com.dalmenia.u8sdk.bridge;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.dalmenia.gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileReader;
import java.io.Reader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Plays the parts around the SDK for the tests and the example: the game server stand-in, Android's
 * launch, the player's taps, and Unity, which waits for its answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityHost {
    protected GameServer server;
    protected ActivityController<OverridedUnityActivity> controller;
    protected OverridedUnityActivity activity;
    protected final U8SDKBridge bridge = U8SDKBridge.getInstance();

    /** Starts the game server stand-in where developer_config.properties points the SDK. */
    @Before
    public void startServer() throws Exception {
        Properties config = new Properties();
        // The path is relative to the working directory, so the tests must run from the module
        // directory.
        try (Reader reader = new FileReader("src/main/assets/developer_config.properties")) {
            config.load(reader);
        }
        // Only the port of MzServerUrl is taken; MzGameId sets the one game the server accepts.
        server = new GameServer(URI.create(config.getProperty("MzServerUrl")).getPort(), config.getProperty("MzGameId"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Creates the launcher activity as Android does. */
    protected void launch() {
        // setup() runs create, start and resume, as a launch does.
        controller = Robolectric.buildActivity(OverridedUnityActivity.class).setup();
        activity = controller.get();
    }

    /** Launches as a new player who agrees to the privacy dialog; then Unity sets up the bridge. */
    protected void startGame() throws Exception {
        launch();
        // Agreement comes first, and INIT SUCCESS is awaited before Unity's setupFromUnity call.
        press(AlertDialog.BUTTON_POSITIVE);
        awaitLog("U8SDKB", "INIT SUCCESS");
        bridge.setupFromUnity("SDKCallback");
    }

    /** Presses a button of the dialog on top, as the player would. */
    protected static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs what the click posted to the main thread before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that shows the text, as the player would. */
    protected static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; with no match, get(0) throws.
        views.get(0).performClick();
    }

    /** Waits (bounded) on the main looper for a log line of the tag that contains the text. */
    protected static String awaitLog(String tag, String text) throws InterruptedException {
        // 500 rounds with a 10 ms sleep each give about five seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            // Results from background threads are posted to the main looper, so it is idled each
            // round before the log is searched.
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.contains(text)) {
                    return item.msg;
                }
            }
            Thread.sleep(10);
        }
        fail("no " + tag + " log with " + text);
        return null;
    }

    /** Waits for the named callback that Unity receives, and returns its data. */
    protected static JSONObject awaitUnity(String functionName) throws Exception {
        // Matches a log line that holds the key *functionName* with the given name as its value.
        String message = awaitLog("Unity", "\"*functionName*\":\"" + functionName + "\"");
        // The JSON is taken from the first brace to the end of the line, so the text before it
        // must not contain a brace.
        return new JSONObject(message.substring(message.indexOf('{')));
    }
}
