/*
 * Checks payment through the order page, both paid and unpaid, against the local server. It also
 * checks sharing, the forum and the review page, using the log lines the TapTap calls leave and
 * the callbacks Unity gets.
 */
package com.dalmenia.u8sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.u8.sdk.PaymentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class PayShareTest extends UnityHost {
    private static final String ORDER = "{\"productId\":\"gem300\",\"productName\":\"300钻石\",\"price\":30,\"extension\":\"cp-77\"}";

    private JSONObject payOrder() throws Exception {
        startGame();
        bridge.pay(ORDER);
        // payOrder expects the limit check log first, then reads the intent the bridge started as
        // the order page.
        awaitLog("TapTap", "payment limit check 3000");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        ArrayList<View> order = new ArrayList<>();
        // Exactly one view must show the product name and the price of 30 from ORDER.
        page.getWindow().getDecorView().findViewsWithText(order, "商品：300钻石\n价格：30元", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, order.size());
        tap(page, "支付");
        JSONObject result = awaitUnity("PayResult");
        assertEquals("gem300", new JSONObject(server.lastBody("/pay")).getString("product_id"));
        // The page closes itself after the answer, whether paid or not.
        assertTrue(page.isFinishing());
        return result;
    }

    @Test
    public void unpaidOrderAnswersFailure() throws Exception {
        JSONObject result = payOrder();
        assertEquals("0", result.getString("Success"));
        // An unpaid order answers Success 0 with an empty productID.
        assertEquals("", result.getString("productID"));
    }

    @Test
    public void paidOrderAnswersTheProduct() throws Exception {
        // Makes the server answer paid for this game's order.
        server.paid = true;
        JSONObject result = payOrder();
        assertEquals("1", result.getString("Success"));
        assertEquals("gem300", result.getString("productID"));
        assertEquals("300钻石", result.getString("productName"));
        assertEquals("cp-77", result.getString("extension"));
    }

    @Test
    public void shareSendsTitleContentsAndImage() throws Exception {
        startGame();
        bridge.share("{\"title\":\"组队\",\"content\":\"来打副本\",\"imgUrl\":\"https://img.example/1.png\"}");
        awaitLog("TapTap", "shared title=组队 contents=来打副本 images=[https://img.example/1.png]");
    }

    @Test
    public void emptyShareStillShares() throws Exception {
        startGame();
        // A blank share string still shares, with no title, no contents and no images.
        bridge.share(" ");
        awaitLog("TapTap", "shared title=null contents=null images=[]");
    }

    @Test
    public void forumOpensTheMoment() throws Exception {
        startGame();
        bridge.showForum();
        awaitLog("TapTap", "moment opened");
    }

    @Test
    public void reviewOpens() throws Exception {
        startGame();
        assertTrue(bridge.showReview());
        awaitLog("TapTap", "review opened");
    }
}
