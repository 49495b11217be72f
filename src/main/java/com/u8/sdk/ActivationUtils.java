/*
 * Sends one activation report to SERVER_URL/activation on a new background thread and logs the
 * server's answer under U8SDK. The report holds the packet and game ids from MZYW_SDK, the app's
 * package name, the device model and the OS release. The caller gets no result.
 */
package com.u8.sdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.u8.sdk.utils.U8HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活全埋点
 */
public class ActivationUtils {
    private static ActivationUtils instance;

    public static ActivationUtils getInstance() {
        if (instance == null) {
            instance = new ActivationUtils();
        }
        return instance;
    }

    public void postActivationImformation(Context context) {
        String packageName = context.getPackageName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("packet_id", MZYW_SDK.packetId);
                    json.put("game_id", MZYW_SDK.gameId);
                    json.put("package_name", packageName);
                    json.put("model", Build.MODEL);
                    json.put("os_version", Build.VERSION.RELEASE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // MZYW_SDK.SERVER_URL and the ids are read when the thread runs, not when the
                // method is called, so they must be set by then.
                String result = U8HttpUtils.httpPost(MZYW_SDK.SERVER_URL + "/activation", json.toString());
                Log.d("U8SDK", "activation: " + result);
            }
        }).start();
    }
}
