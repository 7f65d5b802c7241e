/*
 * Builds and sends signed POST requests for the unified login and for the device activation
 * report. Each request gathers device and app fields into an SGTreeMap, signs them with MD5Utils
 * and posts the map through VolleyRequest, passing the response to the caller's listener.
 * getUrlLogin picks the login endpoint on each call from SGProxy's server flags. The class holds
 * only static constants, and newInstance returns a new object each time.
 */
package com.cynevel.sdk.game.channel;

import android.content.Context;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.DeviceUtil;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.soulgame.sgsdkproject.sgtool.MD5Utils;
import com.soulgame.sgsdkproject.sgtool.SGTreeMap;
import com.soulgame.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.soulgame.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONObject;

public class LoginTask {
    public final static String URL_LOGIN = "https://api.example/ThreeLogin/index"; //正式服登录地址
    public final static String URL_LOGIN_QP = "https://qp-login.example/api.php?s=ThreeLogin/index";  //QP服登录地址

    public final static String URL_LOGIN_TEST = "https://test-login.example/api.php?s=ThreeLogin/index";

    /**
     * The test flag wins over the QP flag; with neither set, the production URL is used. Example:
     * both flags true gives URL_LOGIN_TEST.
     */
    public static String getUrlLogin() {
        if (SGProxy.getInstance().isTestServer()) {
            return URL_LOGIN_TEST;
        } else if (SGProxy.getInstance().isQP()) {
            return URL_LOGIN_QP;
        }

        return URL_LOGIN;
    }

    /**
     * Key passed to getMD5WithKey when signing the login parameters; changing it changes every
     * login sig.
     */
    public static final String LOGIN_SIGN_KEY = "YOUR_LOGIN_SIGN_KEY";
    private static final String URL_DEVICE_ACTIVATION= "https://api.example/deviceActivation";//发送激活上报call

    private final static String URL_ACTIVATION = "https://api.example/activation";//发送激活上报call

    public static LoginTask newInstance() {
        return new LoginTask();
    }

    /**
     * 统一服务端登录
     *
     * @param pContext  上下文
     * @param logintype 登录类型
     * @param returntype    返回的回调类型
     * @param token     渠道登录成功后的token
     * @param ext       其他扩展参数
     * @param pJsonObjectHttpListener  json后台网络请求回调
     */
    public void doRequest(Context pContext, String logintype, String returntype, String token, KJSONObject ext, IJsonObjectHttpListener pJsonObjectHttpListener) {
        SGTreeMap params_server = new SGTreeMap();
        params_server.put("token", token);
        params_server.put("returntype", returntype);
        params_server.put("logintype", logintype);

        params_server.put("channel", DeviceUtil.getChannel(pContext));
        params_server.put("appkey", DeviceUtil.getAppKey(pContext));
        params_server.put("imei", DeviceUtil.getIMEI(pContext));
        // device_id and distinct_id both come from getNewDeviceId.
        params_server.putString("device_id", DeviceUtil.getNewDeviceId(pContext));
        params_server.putString("distinct_id", DeviceUtil.getNewDeviceId(pContext));
        params_server.put("sdkLogin", "1");  //是否是从SDK登录
        params_server.put("client_type", "1");
        params_server.put("client_ver", DeviceUtil.getVersionName(pContext));


        // The signature covers every field put so far; sig itself and ext are added afterwards, so
        // neither is part of the signed data, and moving ext above this line would change the
        // signature.
        String sig = MD5Utils.getMD5WithKey(params_server, LOGIN_SIGN_KEY);
        params_server.put("sig", sig);
        if(ext != null) {
            params_server.put("ext", ext.toString());
        }
        // This JSON copy is only used for the debug log; the map itself is what gets posted.
        JSONObject jsonObject = new JSONObject(params_server);
        SGDebug.d("请求参数：" + jsonObject.toString());
        String loginUrl = getUrlLogin();
        VolleyRequest.sendPostJsonObjectRequest(pContext, loginUrl, params_server, pJsonObjectHttpListener);
        SGDebug.i("loginUrl——>" + loginUrl);
    }




    /**
     * Sends the activation report; unlike login it is signed with getMD5String and no key, and
     * every field goes in through putString.
     */
    public void doRequestDeviceActivation(Context context, IJsonObjectHttpListener pJsonObjectHttpListener)
    {
        SGTreeMap params_server = new SGTreeMap();
        params_server.putString("appkey",  DeviceUtil.getAppKey(context));
        params_server.putString("channel", DeviceUtil.getChannel(context));
        params_server.putString("platform", DeviceUtil.getOSType());
        params_server.putString("bundleid", context.getPackageName());
        params_server.putString("appver", DeviceUtil.getVersionName(context));
        params_server.putString("sdkver", DeviceUtil.getSdkVersion());
        params_server.putString("systemver", DeviceUtil.getOSVersion());
        params_server.putString("model", DeviceUtil.getModel());
        params_server.putString("imei", DeviceUtil.getIMEI(context));
        params_server.putString("oaid", DeviceUtil.getOAID(context));
        params_server.putString("androidid", DeviceUtil.getAndroidId(context));
        params_server.putString("mac", DeviceUtil.getMacAddress(context));
        params_server.putString("device_id", DeviceUtil.getNewDeviceId(context));
        params_server.putString("distinct_id", DeviceUtil.getNewDeviceId(context));

        // Computed over all fields above, before sig is added to the map.
        String sig=MD5Utils.getMD5String(params_server);
        params_server.putString("sig", sig);

        JSONObject jsonObject = new JSONObject(params_server);
        SGDebug.d("请求参数：" + jsonObject.toString());
        VolleyRequest.sendPostJsonObjectRequest(context, URL_DEVICE_ACTIVATION, params_server, pJsonObjectHttpListener);
        SGDebug.i("初始激活上报Url——>" + URL_DEVICE_ACTIVATION);
    }


}
