/*
 * Shows the pending order from MZYW_SDK.u8Params with a pay button. A tap posts the order and the
 * logged-in user to SERVER_URL/pay on a background thread. The result, a PayResult or null, goes
 * to U8SDK.onPayResult, and the page then closes on the UI thread.
 */
package com.u8.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u8.sdk.utils.U8HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页：显示订单，经游戏服务器支付
 */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // u8Params must be set before this activity starts: it is read without a null check, and
        // the click handler keeps this same object.
        PayParams params = MZYW_SDK.u8Params;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView order = new TextView(this);
        // Example: productName 300钻石 and price 30 give 商品：300钻石 and, on a second line, 价格：30元.
        order.setText("商品：" + params.getProductName() + "\n价格：" + params.getPrice() + "元");
        layout.addView(order);
        Button payButton = new Button(this);
        payButton.setText("支付");
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button before posting keeps a second tap from sending a second
                // /pay request.
                v.setEnabled(false);
                pay(params);
            }
        });
        layout.addView(payButton);
        setContentView(layout);
    }

    private void pay(PayParams params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                boolean paid = false;
                try {
                    json.put("user_id", MZYW_SDK.userID);
                    json.put("game_id", MZYW_SDK.gameId);
                    json.put("packet_id", MZYW_SDK.packetId);
                    json.put("product_id", params.getProductId());
                    json.put("product_name", params.getProductName());
                    json.put("price", params.getPrice());
                    json.put("extension", params.getExtension());
                    String result = U8HttpUtils.httpPost(MZYW_SDK.SERVER_URL + "/pay", json.toString());
                    // Only an answer that parses as JSON with paid true counts. A null answer, a
                    // missing field or a failed parse all leave paid false.
                    paid = result != null && new JSONObject(result).optBoolean("paid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("U8SDK", "pay " + params.getProductId() + " paid: " + paid);
                // onPayResult runs on this worker thread, not the UI thread, and a failure is
                // reported as null.
                U8SDK.getInstance().onPayResult(paid ? new PayResult(params.getProductId(), params.getProductName(), params.getExtension()) : null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }).start();
    }
}
