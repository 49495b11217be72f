/*
 * Base for the two-way bridge between a Unity game and a native Android SDK, shared by concrete
 * singleton bridges. Setup happens in two independent steps. setupWhenActivityOnCreate stores the
 * activity and calls the subclass hook. setupFromUnity stores the name of the Unity GameObject to
 * call back and calls the other hook. sendBackToUnity needs both values and delivers every result
 * as a JSON string to that GameObject's OnSDKCallBack method on the UI thread.
 * CallSetupWhenActivityOnCreateEx lets an activity start a bridge given only its class name.
 */
package com.dalmenia.sdkbase;

import android.util.Log;

import com.google.gson.Gson;
import com.unity3d.player.CopyUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public abstract class CommonSDKBridge {
    protected String m_callbackGameObjectName;
    public CopyUnityPlayerActivity unityActivity;

    public CommonSDKBridge() {
    }

    /**
     * Looks up the named class and calls its public static no-argument getInstance, passing null
     * as the receiver. It then calls setupWhenActivityOnCreate on that instance; getMethod also
     * finds this method when it is inherited from this base class. Any failure, such as an unknown
     * class, a missing method or an exception thrown by setup, is logged and swallowed, so the
     * activity keeps starting.
     */
    public static void CallSetupWhenActivityOnCreateEx(String fullClassPath, CopyUnityPlayerActivity unityActivity) {
        try {
            Class _class = Class.forName(fullClassPath);
            Object classInst = _class.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            _class.getMethod("setupWhenActivityOnCreate", new Class[]{CopyUnityPlayerActivity.class}).invoke(classInst, new Object[]{unityActivity});
        } catch (Exception e) {
            Log.e("CommonSDKBridge", "CallSetupWhenActivityOnCreateEx failed", e);
        }

    }

    /**
     * Echoes data back under the callback name "loopbackTestCB" with Success set to "1".
     */
    public void loopbackTest(final String data) {
        Log.d("SDKB", "loopbackTest:" + data);
        HashMap<String, String> ret = new HashMap<String, String>() {
            {
                this.put("Success", "1");
                this.put("data", data);
            }
        };
        this.sendBackToUnity("loopbackTestCB", ret);
    }

    protected abstract void onSetupFromUnity();

    protected abstract void onSetupWhenActivityOnCreate();

    /**
     * Precondition: unityActivity must already be set by setupWhenActivityOnCreate, and retData
     * must be non-null. The "*functionName*" entry is written into the caller's own map and
     * replaces any entry with that key.
     */
    public void sendBackToUnity(final String functionName, HashMap<String, String> retData) {
        Log.d("SDKB", "sendBackToUnity:" + this.m_callbackGameObjectName + "." + functionName);
        retData.put("*functionName*", functionName);
        Gson gson = new Gson();
        // Callers pass anonymous double-brace HashMap subclasses, and Gson serializes anonymous
        // classes as null. Copying into a plain HashMap keeps the entries, so loopbackTest("hi")
        // yields keys Success "1", data "hi" and *functionName* "loopbackTestCB", in no fixed
        // order.
        final String retJSON = gson.toJson(new HashMap(retData));
        this.unityActivity.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("SDKB", "sendBackToUnityData:" + retJSON);
                UnityPlayer.UnitySendMessage(CommonSDKBridge.this.m_callbackGameObjectName, "OnSDKCallBack", retJSON);
            }
        });
    }

    public void setupFromUnity(String callbackGameObjectName) {
        Log.d("SDKB", "setupFromUnity:" + callbackGameObjectName);
        this.m_callbackGameObjectName = callbackGameObjectName;
        this.onSetupFromUnity();
    }

    public void setupWhenActivityOnCreate(CopyUnityPlayerActivity unityActivity) {
        Log.d("SDKB", "setupWhenActivityOnCreate");
        this.unityActivity = unityActivity;
        this.onSetupWhenActivityOnCreate();
    }
}
