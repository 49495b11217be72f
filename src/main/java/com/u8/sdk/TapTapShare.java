/*
 * Forwards U8 share requests to TapTapSDK and reports every method as supported.
 */
package com.u8.sdk;

import android.app.Activity;

public class TapTapShare implements IShare {
    public TapTapShare(Activity context) {

    }

    @Override
    public void share(ShareParams params) {
        TapTapSDK.getInstance().share(params);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }
}
