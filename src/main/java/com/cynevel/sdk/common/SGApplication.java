/*
 * Application base of the game: creates the IApplicationListener that the SDK config names and
 * forwards the Application's lifecycle to it.
 */
package com.cynevel.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.cynevel.sdk.SGProxy;

/**
 * The config asset is read here through the context being attached, before onCreate; SGProxy keeps
 * the parsed result for later calls.
 */
public class SGApplication extends Application {
    private IApplicationListener mListener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The listener has to exist before onCreate and the later callbacks, which use it without
        // a null check; a bad config entry makes this attach throw IllegalStateException.
        mListener = (IApplicationListener) SGProxy.getInstance().newConfigInstance(base, "applicationListener");
        mListener.onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mListener.onProxyCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mListener.onProxyTerminate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mListener.onProxyLowMemory(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mListener.onProxyConfigurationChanged(this, newConfig);
    }
}
