// Replacement for the U8 framework's U8UserAdapter: a user plug-in that does nothing by default.
package com.u8.sdk;

public abstract class U8UserAdapter implements IUser {
    public void login() {
    }

    public void switchLogin() {
    }

    public void logout() {
    }

    public void exit() {
    }

    public void submitExtraData(UserExtraData data) {
    }

    public boolean showAccountCenter() {
        return false;
    }

    public void showForum() {
    }

    public void showReview() {
    }

    public boolean isSupportMethod(String method) {
        return false;
    }
}
