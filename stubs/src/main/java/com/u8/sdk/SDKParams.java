// Replacement for the U8 framework's SDKParams: the channel's config, read by key.
package com.u8.sdk;

import java.util.Properties;

public class SDKParams {
    private final Properties config;

    public SDKParams(Properties config) {
        this.config = config;
    }

    public String getString(String key) {
        return config.getProperty(key);
    }
}
