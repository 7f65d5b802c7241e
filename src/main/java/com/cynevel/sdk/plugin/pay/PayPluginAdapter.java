/*
 * Base of a pay plugin; every call does nothing until the plugin overrides it.
 */
package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;

public abstract class PayPluginAdapter {
    public int getPayPluginType() {
        return 0;
    }

    public boolean isSupportMethod(String pMethodName) {
        return false;
    }

    public void pay(Activity pActivity, PayParams pPayParams, IPayCallBack pPayCallBack) {
    }

    public void checkUnknownPay(DataBundle extData, ISDKCallBack pCallBack) {
    }
}
