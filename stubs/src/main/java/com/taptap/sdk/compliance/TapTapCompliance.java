// Stand-in for TapTap's anti-addiction service (not rebuilt here): no player is restricted.
package com.taptap.sdk.compliance;

import android.content.Context;
import android.util.Log;

import com.taptap.sdk.compliance.bean.CheckPaymentResult;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;

import java.util.Collections;

public class TapTapCompliance {
    /** The registered callback; the service's own screens (such as "switch account") answer through it. */
    public static TapTapComplianceCallback callback;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    public static void startup(Context context, String userIdentifier) {
        Log.d("TapTap", "compliance startup " + userIdentifier);
        callback.onComplianceResult(500, Collections.emptyMap());
    }

    public static void exit() {
        callback.onComplianceResult(1000, Collections.emptyMap());
    }

    /**
     * Always allows the payment without asking any server, where TapTap checks the player's
     * spending limit.
     */
    public static void checkPaymentLimit(Context context, long amount, TapTapCallback<CheckPaymentResult> resultCallback) {
        Log.d("TapTap", "payment limit check " + amount);
        resultCallback.onSuccess(new CheckPaymentResult(true));
    }
}
