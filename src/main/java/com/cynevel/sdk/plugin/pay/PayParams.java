/*
 * One payment as the game asks for it, filled in by the framework and the channel plug-in.
 */
package com.cynevel.sdk.plugin.pay;

/**
 * Fields start as "", so an unset field reaches the order event data as "" rather than null;
 * setters store null as given.
 */
public class PayParams {
    private String productId = "";
    private String productName = "";
    private String price = "";
    private String appOrderId = "";
    /**
     * Set by OrderEventMrg.packPayParams rather than by the game; PayCheckMgr sends it together
     * with the app order id.
     */
    private String sdkOrderId = "";
    private String userId = "";
    /**
     * Sent as notify_url in the order event.
     */
    private String payNotifyUrl = "";

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /** In fen. */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }
}
