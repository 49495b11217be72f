/*
 * Posts prepared role data, with its game id, sign type and sign, to SERVER_URL/setRoleInfo on a
 * new thread and logs the answer under SetRoleInfoResult. Nothing is returned to the caller.
 */
package com.u8.sdk;

import android.util.Log;

import com.u8.sdk.utils.U8HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleDataSubmit {

    /**
     * 上报角色信息
     */
    public static void setRoleInfo(String data, String gameId, String signType, String sign) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("data", data);
                    json.put("game_id", gameId);
                    json.put("sign_type", signType);
                    json.put("sign", sign);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = U8HttpUtils.httpPost(MZYW_SDK.SERVER_URL + "/setRoleInfo", json.toString());
                // Concatenating with "" logs a null answer as the text null.
                Log.d("SetRoleInfoResult", "" + result);
            }
        }).start();
    }
}
