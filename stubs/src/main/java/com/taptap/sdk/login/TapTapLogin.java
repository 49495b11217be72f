// Stand-in for TapTap's sign-in service (not rebuilt here): each login signs in a new player, who
// stays the current account until logout.
package com.taptap.sdk.login;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;

import java.util.Arrays;
import java.util.UUID;

public class TapTapLogin {
    private static TapTapAccount currentAccount;

    /**
     * Answers onSuccess before returning and shows no screen, where TapTap answers only after the
     * player signs in.
     */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        currentAccount = new TapTapAccount(UUID.randomUUID().toString(),
                new AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
        Log.d("TapTap", "signed in with scopes " + Arrays.toString(scopes));
        callback.onSuccess(currentAccount);
    }

    public static TapTapAccount getCurrentTapAccount() {
        return currentAccount;
    }

    public static void logout() {
        currentAccount = null;
    }
}
