// Stand-in for TapTap's review page.
package com.taptap.sdk.review;

import android.util.Log;

public class TapTapReview {
    public static void openReview() {
        Log.d("TapTap", "review opened");
    }
}
