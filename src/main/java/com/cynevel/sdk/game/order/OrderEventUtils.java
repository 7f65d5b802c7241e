/*
 * The pay server's order URLs, built from the channel's pay type and the game's URL nickname.
 */
package com.cynevel.sdk.game.order;

public class OrderEventUtils {
    private static final String URL_ROOT = "https://pay.example/smspay/";

    private static String sPayType = "";

    public static void setPayType(String pPayType) {
        sPayType = pPayType;
    }

    /** Where an order is registered before it is paid. */
    public static String getOrderUrl(String pUrlNickname) {
        return URL_ROOT + pUrlNickname + "/" + sPayType + "/order_event";
    }

    /** Where the channel's server reports a paid order. */
    public static String getPayCallbackUrl(String pUrlNickname) {
        return URL_ROOT + pUrlNickname + "/" + sPayType + "/notify";
    }
}
