// Replacement for the U8 framework's user plug-in interface (the calls U8User forwards).
package com.u8.sdk;

public interface IUser {
    void login();

    void switchLogin();

    void logout();

    void exit();

    void submitExtraData(UserExtraData data);

    boolean showAccountCenter();

    void showForum();

    void showReview();

    boolean isSupportMethod(String method);
}
