/*
 * One scripted run of the whole game flow with every log line printed. It agrees, sets up, then
 * runs loopback, the channel queries, login, the role report, share, forum, review, the account
 * center, payment and logout, each followed by what Unity received.
 */
package com.dalmenia.u8sdk.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.u8.sdk.CscActivity;
import com.u8.sdk.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part (README: start): launches the game's activity on Robolectric, agrees to the
 * privacy dialog as a new player, calls the bridge as Unity's C# does and prints what Unity gets.
 */
public class UnityHostExample extends UnityHost {
    static {
        // Sending ShadowLog to standard output makes every log line appear in the run's output.
        ShadowLog.stream = System.out;
    }

    @Test
    public void play() throws Exception {
        launch();
        System.out.println("== dialog: " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        // The bridge is set up only after initialization is logged.
        awaitLog("U8SDKB", "INIT SUCCESS");

        bridge.setupFromUnity("SDKCallback");
        bridge.loopbackTest("hello");
        System.out.println("== loopbackTestCB: " + awaitUnity("loopbackTestCB"));
        System.out.println("== isSupport(showForum): " + bridge.isSupport("showForum"));
        System.out.println("== getCurrChannel: " + bridge.getCurrChannel());
        System.out.println("== isSimpleDefaultSDK: " + bridge.isSimpleDefaultSDK());

        bridge.login();
        System.out.println("== LoginResult: " + awaitUnity("LoginResult"));
        bridge.submitExtraData("{\"serverID\":\"1\",\"serverName\":\"一区\",\"roleID\":\"r1\",\"roleName\":\"勇者\",\"roleLevel\":\"12\",\"roleVip\":\"2\"}");
        // Prints the first SetRoleInfoResult line that contains code.
        System.out.println("== role report answered: " + awaitLog("SetRoleInfoResult", "code"));
        bridge.share("{\"title\":\"来玩吧\",\"content\":\"一起冒险\",\"imgUrl\":\"https://example.com/a.png\"}");
        bridge.showForum();
        System.out.println("== showReview: " + bridge.showReview());
        bridge.showAccountCenter();
        awaitLog("TapTap", "review opened");
        CscActivity accountCenter = Robolectric.buildActivity(CscActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        System.out.println("== account center: " + ((TextView) ((ViewGroup) accountCenter.findViewById(android.R.id.content)).getChildAt(0)).getText());

        bridge.pay("{\"productId\":\"gem60\",\"productName\":\"60钻石\",\"price\":6,\"extension\":\"order-1\"}");
        // Unlike the pay tests, no amount is matched in this log line.
        awaitLog("TapTap", "payment limit check");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Tapping pay posts the order; this run never sets the server's paid flag.
        tap(payment, "支付");
        System.out.println("== PayResult: " + awaitUnity("PayResult"));

        bridge.logout();
        System.out.println("== OnLogout: " + awaitUnity("OnLogout"));
    }
}
