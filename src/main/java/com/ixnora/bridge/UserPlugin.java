/*
 * Plugin entry for user functions that forwards login, switchLogin, logout, exit and extra data to
 * the ChannelSdk singleton. Its constructor takes the current activity from SGProxy and
 * initializes ChannelSdk with the SDK params, so it must be built before any forwarded call.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.cynevel.sdk.plugin.user.UserPluginAdapter;
import com.cynevel.sdk.utils.Arrays;
import com.cynevel.sdk.utils.SGDebug;

import java.util.Map;

public class UserPlugin extends UserPluginAdapter
{
    /**
     * isSupportMethod reports only these three names; logout and submitExtraData are forwarded but
     * not listed.
     */
    private String[] supportedMethods = new String[]{"login", "switchLogin", "exit"};
    private Activity mActivity;

    public UserPlugin()
    {
        SGDebug.i(this, "UserPlugin()");
        mActivity = SGProxy.getInstance().getActivity();
        ChannelSdk.getInstance().init(mActivity, SGProxy.getInstance().getSDKParamsJSON(mActivity));
    }

    @Override
    public boolean isSupportMethod(String methodName)
    {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void login(Activity pActivity, Map<String, String> pCustomParams)
    {
        ChannelSdk.getInstance().login(pActivity, pCustomParams);
    }

    @Override
    public void switchLogin(Activity pActivity, Map<String, String> pCustomParams)
    {
        ChannelSdk.getInstance().switchLogin(pActivity, pCustomParams);
    }

    @Override
    public void logout(Activity pActivity)
    {
        ChannelSdk.getInstance().logout(pActivity);
    }

    @Override
    public void exit(Activity pActivity, Map<String, String> pCustomParams, IExitListener pExitListener)
    {
        ChannelSdk.getInstance().exit(pActivity, pCustomParams, pExitListener);
    }

    @Override
    public void submitExtraData(UserExtraData pExtraData)
    {
        // The adapter's own handling runs first, then the channel gets the same data.
        super.submitExtraData(pExtraData);
        ChannelSdk.getInstance().submitExtraData(pExtraData);
    }
}
