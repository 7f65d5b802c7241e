/*
 * Builds payment endpoint URLs by putting urlNickName in as a path segment under a fixed root.
 */
package com.ixnora.bridge.online;

import com.cynevel.sdk.utils.SGDebug;

public class SGConstants
{
    public static final String MIDAS_APPKEY = "YOUR_MIDAS_APPKEY";



    private static final String URL_ROOT_DEFAULT   = "https://pay.example";

    /**
     * 游戏的服务端统一下单地址:充值签名
     */
    public static String getUrlPaySign(String urlNickName)
    {
        // Example: nickname "abc" gives URL_ROOT_DEFAULT + "/smspay/abc/uc1.0/pay_encrypt"; a null
        // nickname becomes the text "null".
        return URL_ROOT_DEFAULT + "/smspay/" + urlNickName + "/uc1.0/pay_encrypt";
    }

    public static String getVerifyOrderUrl(String urlNickName ){
        SGDebug.d("服务端验证订单：https://pay.example/smspay/" + urlNickName + "/huawei2.0/verify_token");
        return URL_ROOT_DEFAULT + "/smspay/" + urlNickName  +"/huawei2.0/verify_token";
    }
}
