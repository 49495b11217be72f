// Replacement for the U8 framework's listener interface: the answers that U8SDK passes on.
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {
    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onAuthResult(UToken authResult);

    void onLogout();

    void onPayResult(PayResult result);
}
