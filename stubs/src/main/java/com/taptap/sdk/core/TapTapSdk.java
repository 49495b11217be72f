// Stand-in for the TapTap SDK's entry point: init keeps the options.
package com.taptap.sdk.core;

import android.content.Context;
import android.util.Log;

public class TapTapSdk {
    private static TapTapSdkOptions options;

    public static void init(Context context, TapTapSdkOptions sdkOptions) {
        options = sdkOptions;
        Log.d("TapTap", "init client " + options.clientId + ", region " + options.region);
    }
}
