/*
 * The logged-in user, as the game receives it.
 */
package com.cynevel.sdk.plugin.user;

/**
 * Fields start as "", so a plugin that leaves one unset still gives the game "" rather than null;
 * the example game reads id, token, user name and nickname.
 */
public class UserInfos {
    private String userId = "";
    private String token = "";
    private String userName = "";
    private String nickName = "";
    private String avatarUrl = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
