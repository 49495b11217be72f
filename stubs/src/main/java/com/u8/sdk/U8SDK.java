// Replacement for the U8 channel framework's core (called members only): it reads the channel's
// config, creates the channel plug-ins by name and passes the plug-ins' answers to the listener.
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8Share;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class U8SDK {
    private static final String TAG = "U8SDK";
    private static U8SDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity context;
    private SDKParams sdkParams;
    private IU8SDKListener listener;

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.context = activity;
        Properties config = new Properties();
        try (Reader reader = new InputStreamReader(activity.getAssets().open("developer_config.properties"), StandardCharsets.UTF_8)) {
            config.load(reader);
        } catch (Exception e) {
            Log.e(TAG, "developer_config.properties not read", e);
        }
        this.sdkParams = new SDKParams(config);
        U8User.getInstance().init();
        U8Pay.getInstance().init();
        U8Share.getInstance().init();
    }

    /**
     * Creates the plug-in whose class the config names under the key, through its Activity
     * constructor; null when none is named or it cannot be created.
     */
    public Object createPlugin(String key) {
        String className = sdkParams.getString(key);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).getConstructor(Activity.class).newInstance(context);
        } catch (Exception e) {
            Log.e(TAG, "plug-in " + className + " not created", e);
            return null;
        }
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public int getCurrChannel() {
        return Integer.parseInt(sdkParams.getString("U8_Channel"));
    }

    public void setSDKListener(IU8SDKListener listener) {
        this.listener = listener;
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    /**
     * Passes the channel's login on, then plays the framework's own login check, a sign-in service
     * that is not rebuilt here: the channel's userId, userName and sign become the token.
     */
    public void onLoginResult(String result) {
        listener.onLoginResult(result);
        try {
            JSONObject json = new JSONObject(result);
            listener.onAuthResult(new UToken(json.optString("userId"), json.optString("userName"), json.optString("sign")));
        } catch (JSONException e) {
            Log.e(TAG, "login result not read", e);
            listener.onAuthResult(new UToken("", "", ""));
        }
    }

    public void onLogout() {
        listener.onLogout();
    }

    public void onPayResult(PayResult result) {
        listener.onPayResult(result);
    }

    // Activity lifecycle: no plug-in of this channel registers for these.
    public void onCreate() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
