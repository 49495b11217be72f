/*
 * Implements the U8 application listener with empty proxy callbacks, so attach, create and
 * configuration changes need no work here.
 */
package com.dalmenia.u8sdk.bridge;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.IApplicationListener;

 public class GameApplication implements IApplicationListener
{

        public void onProxyAttachBaseContext(Context context)
        {
        }

        public void onProxyCreate()
        { 

        }

        public void onProxyConfigurationChanged(Configuration newConfig)
        {
        }
}
