// Replacement for the U8 framework's share plug-in interface.
package com.u8.sdk;

public interface IShare {
    void share(ShareParams params);

    boolean isSupportMethod(String method);
}
