/*
 * Pay plugin that registers plugin type 201, says it supports every method name and forwards
 * payments and the unknown-pay check to the shared ChannelSdk instance.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayPluginAdapter;

public class PayPlugin extends PayPluginAdapter {
    @Override
    public int getPayPluginType() {
        return 201;
    }

    @Override
    public boolean isSupportMethod(String pMethodName) {
        return true;
    }

    @Override
    public void pay(Activity pActivity, PayParams pPayParams, IPayCallBack pPayCallBack) {
        ChannelSdk.getInstance().pay(pActivity, pPayParams, pPayCallBack);
    }

    @Override
    public void checkUnknownPay(DataBundle extData, ISDKCallBack pCallBack) {
        ChannelSdk.getInstance().checkUnknownPay(extData, pCallBack);
    }
}
