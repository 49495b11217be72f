// Replacement for the U8 framework's U8Pay: forwards a payment to the configured pay plug-in.
package com.u8.sdk.plugin;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

public class U8Pay {
    private static U8Pay instance;
    private IPay payPlugin;

    public static U8Pay getInstance() {
        if (instance == null) {
            instance = new U8Pay();
        }
        return instance;
    }

    public void init() {
        payPlugin = (IPay) U8SDK.getInstance().createPlugin("U8_PAY_PLUGIN");
    }

    public void pay(PayParams params) {
        if (payPlugin != null) {
            payPlugin.pay(params);
        }
    }
}
