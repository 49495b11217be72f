/*
 * Forwards every pay request, with the Activity passed at construction, to TapTapSDK's pay.
 */
package com.u8.sdk;

import android.app.Activity;

public class TapTapPay implements IPay {
    private Activity mContext;

    public TapTapPay(Activity context) {
        mContext = context;
    }

    @Override
    public void pay(PayParams params) {
        TapTapSDK.getInstance().pay(mContext, params);
    }
}
