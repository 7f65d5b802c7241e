/*
 * Implements IApplicationListener callbacks that receive the host Application's lifecycle stages.
 * Attach-base-context and create only write a marker line to the info log. Terminate, low-memory
 * and configuration-change do nothing, so this listener holds no state and changes no behaviour.
 */
package com.ixnora.bridge;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.cynevel.sdk.common.IApplicationListener;
import com.cynevel.sdk.utils.SGDebug;

public class ApplicationProxy implements IApplicationListener {
    @Override
    public void onProxyAttachBaseContext(Application pApplication, Context base) {
        SGDebug.print_i("*********onProxyAttachBaseContext*********");
    }

    @Override
    public void onProxyCreate(Application pApplication) {
        SGDebug.print_i("*********onProxyCreate*********");
    }

    @Override
    public void onProxyTerminate(Application pApplication) {

    }

    @Override
    public void onProxyLowMemory(Application pApplication) {

    }

    @Override
    public void onProxyConfigurationChanged(Application pApplication, Configuration newConfig) {

    }
}
