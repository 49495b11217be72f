/*
 * Receives U8 SDK callbacks and turns them into messages for Unity, sent through the U8SDKBridge
 * singleton. Login outcomes go out as "LoginResult", account switches as "OnSwitchAccount",
 * logouts as "OnLogout" and payments as "PayResult". Init and string login results are only
 * logged. onResult logs on U8SDK's main thread and also logs out of analytics for one code. Most
 * handlers move to the UI thread through the bridge's stored activity, so that activity must be
 * set before any callback arrives.
 */
package com.dalmenia.u8sdk.bridge;

import android.util.Log;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.verify.UToken;

import java.util.HashMap;

class U8SDKListener implements IU8SDKListener
    {

public void onInitResult(InitResult initResult){
        // Only logged; the game gets no init message.
        Log.d("U8SDKB", "onInitResult");
    }

      public void onSwitchAccount() {
        Log.d("U8SDKB", "onSwitchAccount");
        // sendBackToUnity is invoked from the UI thread here, so its own runOnUiThread runs
        // immediately instead of queueing again.
        U8SDKBridge.getInstance().unityActivity.runOnUiThread(new Runnable(){
            public void run(){
                // This anonymous empty subclass is copied into a plain HashMap by sendBackToUnity,
                // so Unity receives only the *functionName* key.
                HashMap ret = new HashMap<String,String>(){};
                U8SDKBridge.getInstance().sendBackToUnity("OnSwitchAccount",ret);
            }
        });

    }
   public void onLogout() {
        Log.d("U8SDKB", "onLogout");
        U8SDKBridge.getInstance().unityActivity.runOnUiThread(new Runnable(){
            public void run(){
                HashMap ret = new HashMap<String,String>(){};
                U8SDKBridge.getInstance().sendBackToUnity("OnLogout",ret);
            }
        });

    }


    /**
     * Only code 8 triggers any action; every other code is just logged.
     */
    public void onResult(int code,String message) {
        U8SDK.getInstance().runOnMainThread(new Runnable(){
            public void run(){
                // The runnable captures code and message, so the log and the check both run later
                // on the main thread.
                Log.d("U8SDKB", "onResult:" + message);
                // result code 8 also logs out of analytics
                if(code == 8){
                    U8Analytics.getInstance().logout();
                }	 
            }
        }); 

    }

      public void onAuthResult (UToken authResult) {
        Log.d("U8SDKB", "onAuthResult");

        U8SDKBridge.getInstance().unityActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        //如果当前渠道可以拉去到token则证明已登录
                        if (authResult.isSuc()) {
                            HashMap ret = new HashMap<String, String>() {
                                {
                                    put("Success", "1");
                                    put("Token", authResult.getToken());
                                    put("SdkUserID", "" + authResult.getUserID());
                                    put("SDKSdkUserID", "" + authResult.getSdkUserID());
                                    put("SdkUsername", "" + authResult.getSdkUsername());
                                    put("Username", "" + authResult.getUsername());

                                }

                            };

                            U8SDKBridge.getInstance().sendBackToUnity("LoginResult", ret);
                        } else { 
                            // A failed result carries only Success "0" and gives no reason.
                            HashMap ret = new HashMap<String, String>() {
                                {
                                    put("Success", "0"); 
                                }

                            };

                            U8SDKBridge.getInstance().sendBackToUnity("LoginResult", ret);
                    }
                }
            }

        );
        
            }
     /**
      * Logs its argument but sends the same empty "OnSwitchAccount" message as the no-argument
      * overload; the string is not forwarded.
      */
     public void onSwitchAccount(String authResult) {
        Log.d("U8SDKB", "onSwitchAccount:"+authResult);
        U8SDKBridge.getInstance().unityActivity.runOnUiThread(new Runnable(){
            public void run(){
                HashMap ret = new HashMap<String,String>(){};
                U8SDKBridge.getInstance().sendBackToUnity("OnSwitchAccount",ret);
            }
        });

    }

     /**
      * Only logged; the game's login reply comes from onAuthResult.
      */
     public void onLoginResult(String result) {
        Log.d("U8SDKB", "The sdk login result is " + result);
    }

     public void onPayResult(PayResult payResult) {
        Log.d("U8SDKB", "onPayResult");
        // Success means only that payResult is non-null. A null result sends Success "0" with
        // empty productID, productName and extension. This handler calls sendBackToUnity without
        // first moving to the UI thread.
        final boolean isSuc = payResult !=null;


        final String productID = isSuc ? payResult.getProductID() : "";
        final String productName = isSuc ? payResult.getProductName() : "";
        final String extension = isSuc ? payResult.getExtension(): "";

        HashMap ret = new HashMap<String,String>(){
            {
                put("Success", isSuc ? "1" : "0");
                put("productID", productID);
                put("productName", productName);
                put("extension", extension);
            }
        };

        U8SDKBridge.getInstance().sendBackToUnity("PayResult",ret); 
    }

     
}
