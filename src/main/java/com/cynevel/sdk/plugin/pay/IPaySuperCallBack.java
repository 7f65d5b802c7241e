/*
 * Pay callback that also receives PayCheckMgr's server check result.
 */
package com.cynevel.sdk.plugin.pay;

public interface IPaySuperCallBack extends IPayCallBack {
    void onServerCheckFinish(boolean pIsSucc, int pCode, String pMsg, OrderInfos pOrderInfos);
}
