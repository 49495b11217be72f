/*
 * Unity activity that hands every lifecycle, permission, intent and activity-result callback to
 * the U8SDK singleton, and then to the superclass. onCreate binds the U8SDKBridge singleton to
 * this activity, and that call initializes U8SDK and installs its listener. onResume and onPause
 * also tell Unity about the state change, each through an empty payload sent by the bridge.
 */
package com.dalmenia.u8sdk.bridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.unity3d.player.CopyUnityPlayerActivity;

import java.util.HashMap;

public class OverridedUnityActivity extends CopyUnityPlayerActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("OverrideActivity", "onCreate called!");
        // The bridge keeps this activity for every later sendBackToUnity and initializes U8SDK
        // from it. The messages sent in onResume and onPause depend on this call having run first.
        U8SDKBridge.getInstance().setupWhenActivityOnCreate(this);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("OverrideActivity", "onRequestPermissionsResult!");
        U8SDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        Log.d("OverrideActivity", "onRestart!");
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    public void onResume() {
        Log.d("OverrideActivity", "onResume!");
        U8SDK.getInstance().onResume();
        // An empty map still produces a message. Unity receives JSON holding only *functionName*,
        // here "OnResume".
        HashMap<String, String> ret = new HashMap<String, String>();
        U8SDKBridge.getInstance().sendBackToUnity("OnResume", ret);
        super.onResume();
    }

    public void onPause() {
        Log.d("OverrideActivity", "onPause!");
        U8SDK.getInstance().onPause();
        HashMap<String, String> ret = new HashMap<String, String>();
        // Sent before super.onPause. The UnitySendMessage call itself runs in a runnable posted to
        // the UI thread.
        U8SDKBridge.getInstance().sendBackToUnity("OnPause", ret);
        super.onPause();
    }

    public void onStart() {
        Log.d("OverrideActivity", "onStart!");
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    public void onNewIntent(Intent intent) {
        Log.d("OverrideActivity", "onNewIntent!");
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    public void onStop() {
        Log.d("OverrideActivity", "onStop!");
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    public void onDestroy() {
        Log.d("OverrideActivity", "onDestroy!");
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("OverrideActivity", "onConfigurationChanged!");
        U8SDK.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the other handlers, this one writes no log, but U8SDK still sees the result
        // before the activity's own handling.
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
