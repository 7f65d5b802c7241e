/*
 * The order that a pay check was about.
 */
package com.cynevel.sdk.plugin.pay;

/**
 * Reads through to the wrapped PayParams, so later changes to those params show here too.
 */
public class OrderInfos {
    private final PayParams mPayParams;

    public OrderInfos(PayParams pPayParams) {
        mPayParams = pPayParams;
    }

    public String getAppOrderId() {
        return mPayParams.getAppOrderId();
    }

    public String getPrice() {
        return mPayParams.getPrice();
    }

    public PayParams getPayParams() {
        return mPayParams;
    }
}
