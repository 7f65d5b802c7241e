/*
 * Base of a user plugin; every call does nothing until the plugin overrides it.
 */
package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import java.util.Map;

public abstract class UserPluginAdapter {
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void login(Activity pActivity, Map<String, String> pCustomParams) {
    }

    public void switchLogin(Activity pActivity, Map<String, String> pCustomParams) {
    }

    public void logout(Activity pActivity) {
    }

    public void exit(Activity pActivity, Map<String, String> pCustomParams, IExitListener pExitListener) {
    }

    public void submitExtraData(UserExtraData pExtraData) {
    }
}
