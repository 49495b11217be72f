// Stand-in for the TapTap anti-addiction service's payment-limit answer.
package com.taptap.sdk.compliance.bean;

public class CheckPaymentResult {
    private final boolean status;

    public CheckPaymentResult(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
