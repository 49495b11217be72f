/*
 * Singleton bridge that carries game requests to the U8 plugins. It drives U8User for login,
 * logout, account switch, account center, forum and review; U8Pay for payment; and U8Share for
 * sharing. Most calls that show SDK UI are posted through U8SDK.runOnMainThread. JSON arguments
 * are parsed with Gson on the calling thread into U8 parameter objects. Activity setup initializes
 * U8SDK and installs U8SDKListener, which reports results back through this same instance's
 * sendBackToUnity.
 */
package com.dalmenia.u8sdk.bridge;

import android.util.Log;

import com.google.gson.Gson;
import com.dalmenia.sdkbase.CommonSDKBridge;
import com.u8.sdk.PayParams;
import com.u8.sdk.ShareParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8Share;
import com.u8.sdk.plugin.U8User;

import java.lang.reflect.Field;
import java.util.HashMap;

public class U8SDKBridge extends CommonSDKBridge
    {
        /**
         * The base class already stores the GameObject name, so there is nothing to add here.
         */
        @Override
        protected void onSetupFromUnity()
        {
        } 
    static U8SDKBridge _instance;
    
     /**
      * Created lazily on first call, without locking. The activity, the listener and game requests
      * all share this one instance, and with it unityActivity and the callback name.
      */
     public static U8SDKBridge getInstance()
        { 
            if ( _instance == null)
                _instance = new U8SDKBridge();
            return _instance;
        }

      public void exit(){

        U8SDK.getInstance().runOnMainThread(new Runnable(){

            public void run(){

                U8User.getInstance().exit();
            }
        });
      }
      
      /**
     * 获取当前登录渠道
     */
    public int getCurrChannel(){ 
        return U8SDK.getInstance().getCurrChannel();
    }

      /**
     * 判断是否是默认的SDK
     */
    public boolean isSimpleDefaultSDK(){
        // Reads the private userPlugin field of U8User through reflection. The result is true only
        // when that plugin is a SimpleDefaultUser. A null plugin gives false, and so does any
        // reflection failure, which is printed and logged.
        boolean flag = false;
        try {
            Field userPluginField =com.u8.sdk.plugin.U8User.class.getDeclaredField("userPlugin");
           
                userPluginField.setAccessible(true);
                com.u8.sdk.IUser loginPlugin = (com.u8.sdk.IUser)userPluginField.get( com.u8.sdk.plugin.U8User.getInstance()
                );
                if ( loginPlugin instanceof com.u8.sdk.impl.SimpleDefaultUser ){
                    flag = true;
                }
        
        } catch ( Exception e ){
            
            e.printStackTrace();
            
            Log.d("U8SDKB","isSimpleDefaultSDK fail:" +e.getMessage());
        }
        
        return flag;
    }
     /**
      * Gson fills this holder from the share JSON by field name. Keys that are absent stay null,
      * false or 0.
      */
     public class ShareParams_I {
            public String url;
            public String imgUrl;
            public String title;
            public String content;
            public boolean dialogMode;
            public int notifyIcon;
            public String notifyIconText;
            public String comment;
            public String sourceName;
            public String sourceUrl;
            public String titleUrl;
        }
  /**
     * 判断某个功能是否支持
     */
    public boolean isSupport( String funcName){

        // Answered synchronously on the caller's thread rather than posted.
        return U8User.getInstance().isSupport(funcName);
    }
  
   public void login(){
        Log.d("U8SDKB", "login");

        U8SDK.getInstance().runOnMainThread(new Runnable(){
            public void run(){

                //call login
                U8User.getInstance().login();
                
            }
        });
        
    }


      public void logout(){
        U8SDK.getInstance().runOnMainThread(new Runnable(){
            public void run(){

                U8User.getInstance().logout();
            }
        });

      }
     /**
      * Sends the same reply as the base version, but logs under this bridge's tag.
      */
     @Override
     public void loopbackTest(String data)
        {
            Log.d("U8SDKB", "loopbackTest:" + data);
            HashMap ret = new HashMap<String,String>(){
                {
                    put("Success", "1");
                    put("data", data);
                }
            };
            sendBackToUnity("loopbackTestCB", ret);
        }

  public void pay(String data){
        
        Log.d("U8SDKB", "pay");
        Gson gson = new Gson();
        // Parsing happens before anything is posted, so malformed JSON throws on the calling
        // thread and no payment starts.
        final PayParams payParamsData = gson.fromJson(data, PayParams.class);

        Log.d("U8SDKB", "payData:" + data);
        
        U8SDK.getInstance().runOnMainThread(new Runnable(){
            public void run(){
                U8Pay.getInstance().pay(payParamsData);
            }
        });
    }

   public void share(String data){
        Log.d("U8SDKB", "share:" + data);
        // When sharing is unsupported, the method returns without sending any reply to the game.
        if(!U8Share.getInstance().isSupport(null)){
            return ;
        }

        ShareParams params = null;
        // For null or blank data, params stays null and is passed on as it is.
        if(data != null && !data.trim().isEmpty())
        {

            Gson gson = new Gson();
            ShareParams_I _params = gson.fromJson(data, ShareParams_I.class);

            Log.d("U8SDKB", "share content:" + _params.content);

            // Each parsed field is copied one-to-one onto the U8 ShareParams.
            params = new ShareParams();
            params.setComment(_params.comment);
            params.setContent(_params.content);
            params.setDialogMode(_params.dialogMode);
            params.setImgUrl(_params.imgUrl);
            params.setNotifyIcon(_params.notifyIcon);
            params.setNotifyIconText(_params.notifyIconText);
            params.setSourceName(_params.sourceName);
            params.setSourceUrl(_params.sourceUrl);
            params.setTitle(_params.title);
            params.setTitleUrl(_params.titleUrl);
            params.setUrl(_params.url);
        }

        // Called directly on the current thread, not through runOnMainThread.
        U8Share.getInstance().share(params);
    }

    /**
     * Both parsing and submission happen synchronously on the caller's thread.
     */
    public void submitExtraData(String data){
        Gson gson = new Gson();
        UserExtraData extraData = gson.fromJson(data, UserExtraData.class);
        U8User.getInstance().submitExtraData(extraData);
    }

    public void switchAccount() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                U8User.getInstance().switchLogin();
            }
        });
    }

    public void showAccountCenter(){
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                U8User.getInstance().showAccountCenter();
            }
        });     
    }

   public void showForum() {

        // An unsupported forum returns silently, with no reply to the game.
        if ( !U8User.getInstance().isSupport("showForum") ){

            return;
        }

        U8SDK.getInstance().runOnMainThread(new Runnable(){
            public void run(){
                U8User.getInstance().showForum();
            }
        });
    }
    /**
     * Returns true as soon as the review is posted, before it shows. It returns false only when
     * the channel does not support it.
     */
    public boolean showReview(){

        if ( !U8User.getInstance().isSupport("showReview") ){

            return false;
        }

        U8SDK.getInstance().runOnMainThread(new Runnable(){
            public void run(){
                U8User.getInstance().showReview();
            }
        });

        return true;
    }

        @Override
        protected void onSetupWhenActivityOnCreate()
        {
            // This runs after the base class has stored unityActivity, so init receives the live
            // activity. The listener installed afterwards is what routes SDK results back to the
            // game.
            U8SDK.getInstance().init(unityActivity);
            U8SDK.getInstance().onCreate();
            U8SDK.getInstance().setSDKListener(new U8SDKListener());
        }

}
