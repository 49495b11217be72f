// Stand-in for TapTap's moment (forum) page.
package com.taptap.sdk.moment;

import android.util.Log;

public class TapTapMoment {
    public static void open() {
        Log.d("TapTap", "moment opened");
    }
}
