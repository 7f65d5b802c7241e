/*
 * Entry point of the game SDK framework. The game's Activity hands itself and its listener to init,
 * which creates the user and pay plugins named in the SDK config; the game's calls and the
 * Activity's lifecycle are then forwarded to the plugins and to the registered activity listeners.
 */
package com.cynevel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynevel.sdk.common.ActivityListenerAdapter;
import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayPluginAdapter;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserPluginAdapter;
import com.cynevel.sdk.utils.json.KJSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One process-wide instance; init has to run before any game call, since those calls go straight
 * to plugin fields that are null until then.
 */
public class SGProxy {
    /** The SDK config, shipped in the app's assets. */
    private static final String SDK_CONFIG_FILE = "sg_sdk_config.json";

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final SGProxy instance = new SGProxy();

    /** What the game hears of login and logout. */
    public interface IGameListener {
        void onLoginSuccess(UserInfos pUserInfos, Map<String, String> pCustomParams);

        void onLogout(boolean pIsSucc);
    }

    /**
     * Set by init and passed along with each plugin call; plugins can also read it through
     * getActivity.
     */
    private Activity mActivity;
    private IGameListener mGameListener;
    /**
     * Parsed config, cached on the first getSDKParamsJSON; if the asset is not a JSON object it
     * stays null and each later call reads the file again.
     */
    private KJSONObject mSDKParamsJSON;
    private UserPluginAdapter mUserPlugin;
    private PayPluginAdapter mPayPlugin;
    /**
     * Insertion-ordered and duplicate-free: listeners are called in registration order, and one
     * registered twice still gets each call once.
     */
    private final Set<ActivityListenerAdapter> mActivityListeners = new LinkedHashSet<>();

    public static SGProxy getInstance() {
        return instance;
    }

    /**
     * Called from the Activity's onCreate; the user plugin is built before the pay plugin. A
     * second call replaces the Activity, listener and both plugins but keeps the cached config and
     * the registered activity listeners.
     */
    public void init(Activity pActivity, IGameListener pGameListener) {
        mActivity = pActivity;
        mGameListener = pGameListener;
        mUserPlugin = (UserPluginAdapter) newConfigInstance(pActivity, "userPlugin");
        mPayPlugin = (PayPluginAdapter) newConfigInstance(pActivity, "payPlugin");
    }

    /** Creates the class that the config names under pKey. */
    public Object newConfigInstance(Context pContext, String pKey) {
        // KJSONObject's getString gives "" for a missing key, and Class.forName("") then fails,
        // surfacing as IllegalStateException naming the key.
        String className = getSDKParamsJSON(pContext).getString(pKey);
        try {
            // The named class needs a no-argument constructor; a missing class or constructor, an
            // abstract class, or a constructor that throws all arrive as
            // ReflectiveOperationException.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SDK config " + pKey + ": " + className, e);
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * synchronized, so concurrent first calls read and parse the asset only once; once cached,
     * pContext is not used.
     */
    public synchronized KJSONObject getSDKParamsJSON(Context pContext) {
        if (mSDKParamsJSON == null) {
            // Reads the whole asset as UTF-8; a missing asset or read error becomes
            // IllegalStateException.
            try (InputStream in = pContext.getAssets().open(SDK_CONFIG_FILE)) {
                mSDKParamsJSON = KJSONObject.createJsonObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("SDK config " + SDK_CONFIG_FILE + " unreadable", e);
            }
        }
        return mSDKParamsJSON;
    }

    private boolean isConfigSet(String pKey) {
        // False before the config is loaded and for a missing key; optBoolean also takes the
        // string "true" as true.
        return mSDKParamsJSON != null && mSDKParamsJSON.optBoolean(pKey);
    }

    /**
     * Like the other is* flags, this reads only the cached config and never loads it.
     */
    public boolean isTestServer() {
        return isConfigSet("isTestServer");
    }

    public boolean isQP() {
        return isConfigSet("isQP");
    }

    public boolean isLandscape() {
        return isConfigSet("isLandscape");
    }

    public boolean isServerNotifyDeliverGoods() {
        return isConfigSet("isServerNotifyDeliverGoods");
    }

    public boolean isNeedLogin() {
        return isConfigSet("isNeedLogin");
    }

    /**
     * There is no removal, so a registered listener gets lifecycle calls for the rest of the
     * process.
     */
    public void registerActivityListener(ActivityListenerAdapter pListener) {
        mActivityListeners.add(pListener);
    }

    /**
     * Called by the user plugin; goes straight to the listener that init received.
     */
    public void notifyLoginSuccess(UserInfos pUserInfos, Map<String, String> pCustomParams) {
        mGameListener.onLoginSuccess(pUserInfos, pCustomParams);
    }

    public void notifyLogout(boolean pIsSucc) {
        mGameListener.onLogout(pIsSucc);
    }

    /**
     * The game calls pass through unchanged, adding init's Activity where the plugin takes one;
     * results return through the game listener or the given callback, never as a return value.
     */
    public void login(Map<String, String> pCustomParams) {
        mUserPlugin.login(mActivity, pCustomParams);
    }

    public void switchLogin(Map<String, String> pCustomParams) {
        mUserPlugin.switchLogin(mActivity, pCustomParams);
    }

    public void logout() {
        mUserPlugin.logout(mActivity);
    }

    public void exit(Map<String, String> pCustomParams, IExitListener pExitListener) {
        mUserPlugin.exit(mActivity, pCustomParams, pExitListener);
    }

    public void submitExtraData(UserExtraData pExtraData) {
        mUserPlugin.submitExtraData(pExtraData);
    }

    public void pay(PayParams pPayParams, IPayCallBack pPayCallBack) {
        mPayPlugin.pay(mActivity, pPayParams, pPayCallBack);
    }

    /**
     * No Activity is passed, and pExtData goes through as is, null included.
     */
    public void checkUnknownPay(DataBundle pExtData, ISDKCallBack pCallBack) {
        mPayPlugin.checkUnknownPay(pExtData, pCallBack);
    }

    /**
     * Lifecycle calls reach only registered listeners; a plugin sees them only if it registered
     * one.
     */
    public void onStart() {
        for (ActivityListenerAdapter listener : mActivityListeners) listener.onStart();
    }

    public void onResume() {
        for (ActivityListenerAdapter listener : mActivityListeners) listener.onResume();
    }

    public void onPause() {
        for (ActivityListenerAdapter listener : mActivityListeners) listener.onPause();
    }

    public void onStop() {
        for (ActivityListenerAdapter listener : mActivityListeners) listener.onStop();
    }

    public void onDestroy() {
        for (ActivityListenerAdapter listener : mActivityListeners) listener.onDestroy();
    }

    public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        for (ActivityListenerAdapter listener : mActivityListeners) listener.onActivityResult(pRequestCode, pResultCode, pData);
    }
}
