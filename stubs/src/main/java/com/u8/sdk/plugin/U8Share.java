// Replacement for the U8 framework's U8Share: forwards a share to the configured share plug-in.
package com.u8.sdk.plugin;

import com.u8.sdk.IShare;
import com.u8.sdk.ShareParams;
import com.u8.sdk.U8SDK;

public class U8Share {
    private static U8Share instance;
    private IShare sharePlugin;

    public static U8Share getInstance() {
        if (instance == null) {
            instance = new U8Share();
        }
        return instance;
    }

    public void init() {
        sharePlugin = (IShare) U8SDK.getInstance().createPlugin("U8_SHARE_PLUGIN");
    }

    public boolean isSupport(String method) {
        return sharePlugin != null && sharePlugin.isSupportMethod(method);
    }

    public void share(ShareParams params) {
        // With no share plug-in configured, this throws a NullPointerException, unlike U8's own
        // U8Share, which returns without sharing.
        sharePlugin.share(params);
    }
}
