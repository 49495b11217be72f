/*
 * Exposes TapTap account features to U8 as a user plugin: building it starts TapTapSDK
 * initialization with U8's parameters, and each user call is passed on to the shared TapTapSDK
 * instance. isSupportMethod answers from a fixed list.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.u8.sdk.utils.Arrays;

public class TapTapUser extends U8UserAdapter {

    private static final String TAG = TapTapUser.class.getName();
    /**
     * Checked by isSupportMethod; switchLogin is not listed and only logs.
     */
    private String[] supportedMethods = {"login", "logout", "exit", "submitExtraData", "showForum", "showReview", "showAccountCenter"};
    private Context mContext;

    /**
     * 构造函数,传入一个 activity
     */
    public TapTapUser(Activity context) {
        /** 初始化部分 不可删除*/
        mContext = context;
        Log.d("U8SDK", "初始化");
        // Starts the agreement dialog and init sequence, so the plugin must be created before
        // login is called.
        TapTapSDK.getInstance().initSDK(context,
                U8SDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        Log.d("U8SDK", "登录");
        TapTapSDK.getInstance().login();
    }

    /**
     * 切换帐号
     */
    public void switchLogin() {
        // Only logs; the compliance switch-account code in TapTapSDK is what reports a logout to
        // U8.
        Log.d("U8SDK", "切换账号");
    }

    /**
     * 登出
     */
    public void logout() {
        Log.d("U8SDK", "登出");
        TapTapSDK.getInstance().logout();
    }

    /**
     * 退出
     */
    public void exit() {
        Log.d("U8SDK", "退出");
        TapTapSDK.getInstance().exitSDK();
    }

    /**
     * 上报数据
     */
    public void submitExtraData(UserExtraData data) {
        Log.d(TAG, "submitExtraData: ");
        TapTapSDK.getInstance().submitExtraData(data);
    }

    public boolean showAccountCenter() {
        // Always true, since TapTapSDK.showAccountCenter always returns true.
        return TapTapSDK.getInstance().showAccountCenter();
    }

    @Override
    public void showForum() {
        TapTapSDK.getInstance().showForum();
    }

    @Override
    public void showReview() {
        TapTapSDK.getInstance().showReview();
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }
}
