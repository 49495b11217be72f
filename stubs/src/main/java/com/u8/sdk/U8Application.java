// Replacement for the U8 framework's Application class: it creates the proxy that the manifest's
// U8_APPLICATION_PROXY_NAME meta-data names, and calls its three hooks.
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

public class U8Application extends Application {
    private IApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            String name = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("U8_APPLICATION_PROXY_NAME");
            listener = (IApplicationListener) Class.forName(name).getDeclaredConstructor().newInstance();
            Log.d("U8SDK", "application proxy: " + name);
            listener.onProxyAttachBaseContext(base);
        } catch (Exception e) {
            Log.e("U8SDK", "application proxy not created", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (listener != null) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }
}
