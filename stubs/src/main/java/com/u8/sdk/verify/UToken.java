// Replacement for the U8 framework's UToken: the account that the login check gives the game.
package com.u8.sdk.verify;

import android.text.TextUtils;

public class UToken {
    private final String userID;
    private final String username;
    private final String token;

    public UToken(String userID, String username, String token) {
        this.userID = userID;
        this.username = username;
        this.token = token;
    }

    public boolean isSuc() {
        return !TextUtils.isEmpty(userID);
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Here getSdkUserID and getSdkUsername give the same values as getUserID and getUsername,
     * unlike U8's UToken, which keeps the channel's ids apart from U8's own.
     */
    public String getSdkUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getSdkUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
