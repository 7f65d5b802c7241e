/*
 * Read-only view of the SDK parameters passed when payment starts. The payData object maps pay
 * point ids to entries with name, price and purchaseId. The channel object holds appid, payid and
 * paypublickey. Every getter checks for missing objects and then returns an empty string, or "0"
 * for price, instead of reading further.
 */
package com.ixnora.bridge;

import com.cynevel.sdk.utils.json.KJSONObject;

public class VoPayParam
{
    /** 用户拉起支付时传入的sdk参数 */
    private KJSONObject mSdkParamsJSON;
    /** 支付数据 */
    private KJSONObject      mPayDataJSON;

    public VoPayParam(KJSONObject pSdkParamsJSON)
    {
        mSdkParamsJSON = pSdkParamsJSON;
        // With null params both fields stay null, and every getter returns its default.
        if (pSdkParamsJSON != null)
        {
            mPayDataJSON = pSdkParamsJSON.getJSONObject("payData");
        }
    }

    // 获取支付点名称
    public String getPayProductName(String pPayPointId)
    {
        String tString = "";
        if (mPayDataJSON != null)
        {
            KJSONObject payPointJSON = mPayDataJSON.getJSONObject(pPayPointId);
            if (payPointJSON != null)
            {
                tString = payPointJSON.getString("name", "");
            }
        }
        return tString;
    }

    // 获取支付点价格
    public String getPayPrice(String pPayPointId)
    {
        // Price stays a string; example: a pay point entry without "price", or an unknown pay
        // point id, gives "0".
        String tString = "0";
        if (mPayDataJSON != null)
        {
            KJSONObject payPointJSON = mPayDataJSON.getJSONObject(pPayPointId);
            if (payPointJSON != null)
            {
                tString = payPointJSON.getString("price", "0");
            }
        }
        return tString;
    }

    /**
     * 渠道配置中的appid
     */
    public String getAppId()
    {
        if (mSdkParamsJSON != null)
        {
            KJSONObject channelDataJSON = getChannelDataJSON();
            if (channelDataJSON != null)
            {
                return channelDataJSON.getString("appid");
            }
        }
        return "";
    }

    /**
     * 渠道配置中的payid
     */
    public String getPayId()
    {
        if (mSdkParamsJSON != null)
        {
            KJSONObject channelDataJSON = getChannelDataJSON();
            if (channelDataJSON != null)
            {
                return channelDataJSON.getString("payid");
            }
        }
        return "";
    }

    /**
     * 渠道配置中的支付公钥
     */
    public String getPayPublicKey()
    {

            if (mSdkParamsJSON != null)
            {
                KJSONObject channelDataJSON = getChannelDataJSON();
                if (channelDataJSON != null)
                {
                    return channelDataJSON.getString("paypublickey");
                }
            }
            return "";
    }

    /**
     * 接入渠道的productid
     */
    public String getProductId(String pPayPointId)
    {
        String tString = "";
        if (mPayDataJSON != null)
        {
            KJSONObject payPointJSON = mPayDataJSON.getJSONObject(pPayPointId);
            if (payPointJSON != null)
            {
                // The channel product id is stored under "purchaseId" in the pay point entry.
                tString = payPointJSON.getString("purchaseId", "");
            }
        }
        return tString;
    }

    public String getUrlNickname(){
        if (mSdkParamsJSON != null) {
            // Read from the top level of the params, not from payData or the channel object.
            return mSdkParamsJSON.optString("urlNickname");
        }

        return "";
    }


    /**
     * Prefers the "channel" object and falls back to a second fixed key when it is absent; returns
     * null when neither exists, which makes the callers return "".
     */
    private KJSONObject getChannelDataJSON()
    {
        KJSONObject channelDataJSON = null;
        if (mSdkParamsJSON != null)
        {
            channelDataJSON = mSdkParamsJSON.getJSONObject("channel");        // 接入渠道的配置信息
            if (channelDataJSON == null)
            {
                // 没有channel配置时取jiuyou下的配置
                channelDataJSON = mSdkParamsJSON.getJSONObject("jiuyou");
            }
        }
        return channelDataJSON;
    }
}
