/*
 * Receives the Application's lifecycle from SGApplication, which creates the implementation named
 * under the config key applicationListener and passes itself along with each call.
 */
package com.cynevel.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyAttachBaseContext(Application pApplication, Context base);

    void onProxyCreate(Application pApplication);

    void onProxyTerminate(Application pApplication);

    void onProxyLowMemory(Application pApplication);

    void onProxyConfigurationChanged(Application pApplication, Configuration newConfig);
}
