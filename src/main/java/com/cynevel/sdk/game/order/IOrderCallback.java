/*
 * Reports a pay-server answer: its code, message and success flag.
 */
package com.cynevel.sdk.game.order;

public interface IOrderCallback {
    void onCallback(int pCode, String pMsg, boolean pIsSucc);
}
