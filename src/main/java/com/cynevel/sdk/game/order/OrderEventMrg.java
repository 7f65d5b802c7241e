/*
 * Gives each payment its SDK order id and registers the order with the pay server.
 */
package com.cynevel.sdk.game.order;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.utils.DeviceUtil;
import com.soulgame.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.soulgame.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * packPayParams has to run before packPayEventData, which reads the user id and SDK order id it
 * sets; sendPayEvent then posts that data.
 */
public class OrderEventMrg {
    private final Activity mActivity;

    public OrderEventMrg(Activity pActivity) {
        mActivity = pActivity;
    }

    public void packPayParams(PayParams pPayParams, String pSdkUserId) {
        pPayParams.setUserId(pSdkUserId);
        // A random UUID's 32 hex digits with the dashes removed; each call gives the order a new
        // id, replacing any earlier one.
        pPayParams.setSdkOrderId(UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * Values come from PayParams, whose fields start as "", and from the config for appkey and
     * channel, which read "" when missing.
     */
    public Map<String, String> packPayEventData(PayParams pPayParams) {
        Map<String, String> data = new HashMap<>();
        data.put("appkey", DeviceUtil.getAppKey(mActivity));
        data.put("channel", DeviceUtil.getChannel(mActivity));
        data.put("uid", pPayParams.getUserId());
        data.put("sdk_orderid", pPayParams.getSdkOrderId());
        data.put("game_orderid", pPayParams.getAppOrderId());
        data.put("productid", pPayParams.getProductId());
        data.put("product_name", pPayParams.getProductName());
        data.put("price", pPayParams.getPrice());
        data.put("notify_url", pPayParams.getPayNotifyUrl());
        return data;
    }

    /**
     * Posts the order event; code 2000 in the answer is success, a network error is code -1.
     */
    public void sendPayEvent(String pUrl, Map<String, String> pEventData, String pEventType, final IOrderCallback pCallback) {
        // Copied so that adding event leaves the caller's map untouched; an event key already in
        // pEventData is overwritten by pEventType.
        Map<String, String> params = new HashMap<>(pEventData);
        params.put("event", pEventType);
        VolleyRequest.sendPostJsonObjectRequest(mActivity, pUrl, params, new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject pResponse) {
                // optInt gives 0 for a missing or unparsable code, which counts as failure like
                // any code except 2000.
                int code = pResponse.optInt("code");
                pCallback.onCallback(code, pResponse.optString("msg"), code == 2000);
            }

            @Override
            public void onErrorResponse(VolleyError pError) {
                // Network and HTTP errors are reported as code -1 with the error's text as
                // message.
                pCallback.onCallback(-1, String.valueOf(pError), false);
            }
        });
    }
}
