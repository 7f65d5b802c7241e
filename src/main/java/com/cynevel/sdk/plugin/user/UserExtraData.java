/*
 * Extra data that the game submits about its player, e.g. type "enterGame".
 */
package com.cynevel.sdk.plugin.user;

public class UserExtraData {
    private final String type;

    public UserExtraData(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
