/*
 * The game's part of the example: hands itself and its listener to SGProxy and forwards its
 * lifecycle. Everything else is the plug-in's work.
 */
package com.lanvalio.huochairen.mmorpg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.user.UserInfos;

import java.util.Map;

/**
 * The same object is both the Activity and the game listener that SGProxy.init receives, so login
 * and logout results come back to this Activity.
 */
public class GameActivity extends Activity implements SGProxy.IGameListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any login or pay call: init reads the config and builds the user and pay
        // plugins, and the game calls use those plugins directly.
        SGProxy.getInstance().init(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each stage runs super first and then SGProxy, which calls every registered activity
        // listener in the order it was registered.
        SGProxy.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SGProxy.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SGProxy.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SGProxy.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SGProxy.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Plugins that registered an activity listener get activity results only through this
        // call.
        SGProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess(UserInfos pUserInfos, Map<String, String> pCustomParams) {
        // SGProxy.notifyLoginSuccess lands here; the example prints four user fields and ignores
        // the custom params.
        System.out.println("login: userId=" + pUserInfos.getUserId() + " token=" + pUserInfos.getToken()
                + " userName=" + pUserInfos.getUserName() + " nickName=" + pUserInfos.getNickName());
    }

    @Override
    public void onLogout(boolean pIsSucc) {
        System.out.println("logout: " + pIsSucc);
    }
}
