// Replacement for the U8 framework's U8User: forwards each call to the configured user plug-in.
package com.u8.sdk.plugin;

import com.u8.sdk.IUser;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.impl.SimpleDefaultUser;

public class U8User {
    private static U8User instance;
    private IUser userPlugin;

    public static U8User getInstance() {
        if (instance == null) {
            instance = new U8User();
        }
        return instance;
    }

    public void init() {
        userPlugin = (IUser) U8SDK.getInstance().createPlugin("U8_USER_PLUGIN");
        if (userPlugin == null) {
            userPlugin = new SimpleDefaultUser();
        }
    }

    public boolean isSupport(String method) {
        return userPlugin.isSupportMethod(method);
    }

    public void login() {
        userPlugin.login();
    }

    public void switchLogin() {
        userPlugin.switchLogin();
    }

    public void logout() {
        userPlugin.logout();
    }

    public void exit() {
        userPlugin.exit();
    }

    public void submitExtraData(UserExtraData data) {
        userPlugin.submitExtraData(data);
    }

    public void showAccountCenter() {
        userPlugin.showAccountCenter();
    }

    public void showForum() {
        userPlugin.showForum();
    }

    public void showReview() {
        userPlugin.showReview();
    }
}
