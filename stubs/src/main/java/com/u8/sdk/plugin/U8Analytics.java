// Replacement for the U8 framework's U8Analytics; this project configures no analytics plug-in.
package com.u8.sdk.plugin;

import android.util.Log;

public class U8Analytics {
    private static U8Analytics instance;

    public static U8Analytics getInstance() {
        if (instance == null) {
            instance = new U8Analytics();
        }
        return instance;
    }

    public void logout() {
        Log.d("U8SDK", "analytics logout: no analytics plug-in");
    }
}
