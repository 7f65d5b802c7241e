/*
 * How a pay plugin reports a payment's outcome to the game.
 */
package com.cynevel.sdk.plugin.pay;

public interface IPayCallBack {
    void onSuccess(int code, String info, PayParams pParams);

    void onFail(int code, String info, PayParams pParams);
}
