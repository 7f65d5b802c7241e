/*
 * Shared base for channel integrations. init captures the activity and registers this object with
 * SGProxy for activity callbacks. It also copies SGProxy's landscape, server-delivery and
 * login-required flags, creates the order event manager and derives payEventUrl from urlNickname.
 * Subclasses call loginBoundRequest after their own channel login to trade the channel token with
 * the unified login server through LoginTask, which fills mSdkUserId and reports to an
 * ISGLoginCallback. initDeviceActivation sends an activation report whose result is only logged.
 * init must run before loginBoundRequest, because its error path reads mActivity.
 */
package com.cynevel.sdk.game.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.ActivityListenerAdapter;
import com.cynevel.sdk.game.order.OrderEventMrg;
import com.cynevel.sdk.game.order.OrderEventUtils;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.soulgame.analytics.SGAgent;
import com.cynevel.sdk.utils.DeviceUtil;
import com.soulgame.sgsdkproject.sgtool.net.IJsonObjectHttpListener;

import org.json.JSONObject;

public abstract class BaseChannelSdk extends ActivityListenerAdapter {
    /*游戏是否横屏显示界面*/
    protected boolean    isLandScape            = false;
    /**
     * Copied from SGProxy in init, like the other two flags, and false until then.
     */
    protected boolean    isServerNotifyDeliverGoods;//是否是服务器通知道具
    protected boolean    isNeedLogin;//游戏是否必须登录
    protected Activity mActivity;
    protected OrderEventMrg mOrderEventMrg;
    /**
     * A subclass may set this before init; if it is still empty there, init replaces it with the
     * app key.
     */
    protected String urlNickname = "";
    protected String payEventUrl = "";
    /**
     * Holds the mid of the last successful unified login; it stays empty until one succeeds and is
     * not cleared by a failed login.
     */
    protected String mSdkUserId = "";

    public void init(Activity pActivity,KJSONObject pSdkParamsJSON){
        mActivity = pActivity;

        SGProxy.getInstance().registerActivityListener(this);
        isLandScape = SGProxy.getInstance().isLandscape();
        isServerNotifyDeliverGoods = SGProxy.getInstance().isServerNotifyDeliverGoods();
        isNeedLogin = SGProxy.getInstance().isNeedLogin();
        //初始化订单事件管理器
        mOrderEventMrg = new OrderEventMrg(mActivity);


        if ( TextUtils.isEmpty(urlNickname)){

            //需要取回appkey  重新设置url nickName
            urlNickname = DeviceUtil.getAppKey(mActivity);
        }


        // Built only after urlNickname is settled, so an empty nickname never reaches the order
        // URL.
        payEventUrl = OrderEventUtils.getOrderUrl(urlNickname);
    }

    /**
     * Sends the channel token to the unified login server; each response or error calls the
     * callback once, and a null callback is allowed. logintype, returntype, token and ext go
     * unchanged to LoginTask.doRequest.
     */
    protected void loginBoundRequest(Context context, String logintype, String returntype, String token, KJSONObject ext, final ISGLoginCallback pSGLoginCallback) {
        IJsonObjectHttpListener jsonObjectHttpListener = new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                SGDebug.i("LoginTask-->" + jsonObject);
                String msg = "";
                VoSGLoginData voSGLoginData = null;
                boolean isSuccess = false;
                if (jsonObject != null) {

                    try {

                        // optInt gives 0 when code is missing or not numeric, which lands in the
                        // failure branch.
                        int code = jsonObject.optInt("code");

                        if (code == 2000) {
                            isSuccess = true;
                            voSGLoginData = new VoSGLoginData();
                            JSONObject dataJSON = jsonObject.optJSONObject("data");

                            // optJSONObject returns null when data is absent, so this call then
                            // throws and the catch below reports a parse failure.
                            String tmpMid = dataJSON.optString("mid");
                            // Kept in the shared field as well as in the result object passed to
                            // the callback.
                            mSdkUserId = tmpMid;

                            voSGLoginData.mid = tmpMid;
                            voSGLoginData.token = dataJSON.optString("token");
                            voSGLoginData.username = dataJSON.optString("username");
                            voSGLoginData.pwd = dataJSON.optString("pwd");
                            voSGLoginData.cid = dataJSON.optString("cid");
                            voSGLoginData.cname = dataJSON.optString("cname");
                            voSGLoginData.chead = dataJSON.optString("chead");
                            voSGLoginData.retExtJSON = dataJSON.optJSONObject("ret_ext");

                            msg = "登录成功";
                            SGDebug.d("LoginTask-->" + voSGLoginData);
                        } else {
                            msg = "登录失败,服务端返回code!=2000";
                        }
                    } catch (Exception pE) {
                        pE.printStackTrace();
                        isSuccess = false;
                        msg = "登录失败,解析服务端返回的参数异常";
                    }
                } else {
                    msg = "登录失败,服务端返回的参数异常";
                }
                if (pSGLoginCallback != null) {
                    pSGLoginCallback.onCallback(isSuccess, voSGLoginData, msg);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                SGDebug.print_w("LoginTask error-->" + volleyError);

                if (pSGLoginCallback != null) {
                    pSGLoginCallback.onCallback(false, null, "网络请求异常或所返回的数据不是JSON");
                }
                // The server exception is reported only while the device has a connection, so
                // offline failures are not sent as server faults.
                if (volleyError != null) {
                    if (DeviceUtil.isNetWorkConnected(mActivity)) {
                        SGAgent.reportServerException(LoginTask.getUrlLogin(), volleyError.getMessage());
                    }
                }
            }
        };

        // 统一服务端登录
        LoginTask.newInstance().doRequest(context, logintype, returntype, token, ext, jsonObjectHttpListener);
    }

    /**
     * 发送初始化激活码上报
     *
     */
    protected void initDeviceActivation(Activity context)
    {
        //初始化激活码上报初始参数
        try {
            // Any exception while building or sending the request is caught below and only logged;
            // nothing reaches the caller.
            LoginTask.newInstance().doRequestDeviceActivation(context, new IJsonObjectHttpListener() {
                @Override
                public void onErrorResponse(VolleyError pVolleyError) {
                    Log.e("AndLOG","initDeviceActivation Error "+pVolleyError.getMessage());
                }

                @Override
                public void onResponse(JSONObject pResponse) {
                    SGDebug.d("initDeviceActivation Response："+pResponse.toString());
                    // Only code 2000 counts as success; either way the result is just logged.
                    int code = pResponse.optInt("code");
                    if (code == 2000) {
                     SGDebug.d("initDeviceActivation success ");
                    }else{
                        SGDebug.d("initDeviceActivation Error ");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            SGDebug.e("initDeviceActivation Exception: "+e.getMessage());
        }

    }
}
