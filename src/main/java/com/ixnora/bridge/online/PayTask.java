/*
 * Posts form parameters to the payment server and passes the string response to the listener.
 * doRequest goes to the pay-sign URL and verifyOrder to the order-verification URL, both built by
 * SGConstants from urlNickName.
 */
package com.ixnora.bridge.online;

import android.content.Context;

import com.soulgame.sgsdkproject.sgtool.net.IStringHttpListener;
import com.soulgame.sgsdkproject.sgtool.net.VolleyRequest;

import java.util.Map;

public class PayTask
{
    public static PayTask newInstance(){
        return new PayTask();
    }

    public void doRequest(Context pContext, Map<String, String> pParams, String urlNickName, IStringHttpListener pListener )
    {
        VolleyRequest.sendPostStringRequest(pContext, SGConstants.getUrlPaySign(urlNickName), pParams, pListener);
    }

    public void verifyOrder(Context context, String urlNickName, Map<String, String> data,IStringHttpListener httpListener){
        VolleyRequest.sendPostStringRequest(context, SGConstants.getVerifyOrderUrl(urlNickName), data, httpListener);
    }
}
