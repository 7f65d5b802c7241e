/*
 * Connects the game's SDK framework (BaseChannelSdk, SGProxy, the order event manager) to
 * UCGameSdk for login, logout, exit and payment. init reads channel settings into VoPayParam,
 * registers eventReceiver, loads the persisted set of unchecked orders and starts the channel SDK;
 * the channel SDK's asynchronous events then drive login verification, logout notices and exit
 * reporting. A login-success event hands the sid to loginCheck, whose verified result sets
 * playerId, and pay needs that id. A payment registers the order, has PayTask sign the parameters,
 * and doPay passes the signed set to UCGameSdk. Orders waiting for server verification live in
 * unCheckPayOrderSet, which is mirrored to SharedPreferences through SharedPUtils on every change
 * and rechecked by checkUnknownPay.
 */
package com.ixnora.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.android.volley.VolleyError;
import com.ixnora.bridge.online.PayTask;
import com.ixnora.bridge.slither.Slither;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;
import com.cynevel.sdk.game.channel.BaseChannelSdk;
import com.cynevel.sdk.game.channel.ISGLoginCallback;
import com.cynevel.sdk.game.channel.VoSGLoginData;
import com.cynevel.sdk.game.order.IOrderCallback;
import com.cynevel.sdk.game.order.OrderEventUtils;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.IPaySuperCallBack;
import com.cynevel.sdk.plugin.pay.OrderInfos;
import com.cynevel.sdk.plugin.pay.PayCheckMgr;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.soulgame.sgsdkproject.sgtool.AmountUtils;
import com.soulgame.sgsdkproject.sgtool.net.IStringHttpListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ChannelSdk extends BaseChannelSdk {
    /**
     * Eagerly built single instance; PayPlugin reaches the channel through getInstance, so every
     * field below is shared by all callers in the process.
     */
    private static final ChannelSdk instance = new ChannelSdk();
    private static final int REQ_CODE_LOGIN = 2001;
    private static final int REQ_CODE_BUY = 4002;
    /**
     * Limit for the check_count stored in a cached order. An entry that keeps failing with code -1
     * is re-queued with counts 1, 2 and 3 and is dropped on the fourth failure, because 3 < 3 is
     * false.
     */
    private static final int MAX_CHECK_COUNT = 3;
    private static final int SIGN_IN_INTENT = 3000;

    public static ChannelSdk getInstance() {
        return instance;
    }


    private boolean isSlither = false;
    private boolean hasInit = false;
    /**
     * Built from the SDK parameter JSON in init; supplies appId, urlNickname and the fallback
     * price and product name per productId used by pay.
     */
    private VoPayParam mVoPayParam;

    /**
     * Set from the verified login data's cid. While it is null, pay refuses the order and starts a
     * login instead, and it is sent as accountId both when signing and when paying.
     */
    private String playerId;
    private String payId;
    private String appId;
    private String sessionId;

    /**
     * Call order matters here: setPayType and urlNickname are set before super.init runs, and the
     * lines after super.init read mActivity rather than pActivity.
     */
    @Override
    public void init(Activity pActivity, KJSONObject pSdkParamsJSON) {
        OrderEventUtils.setPayType("uc");
        mVoPayParam = new VoPayParam(pSdkParamsJSON);
        urlNickname = mVoPayParam.getUrlNickname();
        super.init(pActivity, pSdkParamsJSON);
        initDeviceActivation(pActivity);
        appId = mVoPayParam.getAppId();

        isSlither = Slither.getInstance().isSlither(mActivity);
        // Registered before initSdk is called, so that the initialization result events reach the
        // subscribed handlers below.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
        // Fills unCheckPayOrderSet; until this has run, checkUnknownPay only logs a warning.
        loadApkConfig();
        initUCGameSdk(pActivity);
    }

    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            SGDebug.d("初始化成功");
        }

        // Handles an init failure by calling initUCGameSdk again with the current mActivity.
        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            SGDebug.d("初始化失败");
            initUCGameSdk(mActivity);
        }

        // The sid is verified as a login token. customParams is null on this path, so
        // notifyLoginSuccess never receives the map that was passed to login.
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            SGDebug.d("登录成功,sid:" + sid);
            loginCheck(sid,null);
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            SGDebug.d("登录失败:" + desc);
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            SGDebug.d("退出账号成功");
            SGProxy.getInstance().notifyLogout(true);
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            SGDebug.e("退出账号失败");
        }

        // Only logs the created order. No IPayCallBack is called from here, because the payment
        // result comes from the server notification.
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            if (orderInfo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
                sb.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
                sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
                sb.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
                SGDebug.i("此处为订单生成回调，客户端无支付成功回调，订单是否成功以服务端回调为准: callback orderInfo = " + sb);
            }
        }

        @Subscribe(event = 8) private void onPayUserExit(OrderInfo orderInfo) {
            if (orderInfo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
                sb.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
                sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
                sb.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
                SGDebug.i("支付界面关闭: callback orderInfo = " + sb);
            }
        }

        // Ignores the new sid and tells the framework that the game account logged out.
        @Subscribe(event = 23)
        private void onSwitchAccountSucc(final String sid) {
            logoutGameRole();
        }

        // Adds isExit=true to the map that was given to exit, or to a new map when that was null,
        // and reports it to the listener stored by exit. The caller's map is changed in place.
        @Subscribe(event = 15)
        private void onExitSucc() {
            if (iExitListener != null) {
                Map<String, String> map = null;
                if (cusParams != null) {
                    map = cusParams;
                } else {
                    map = new HashMap<String, String>();
                }
                map.put("isExit", "true");
                iExitListener.onExit(map);
            }
        }

        @Subscribe(event = 16)
        private void onExitCanceled() {

        }
    };

    /**
     * Starts the channel SDK with a fixed game id, portrait orientation and the flag saying the
     * game already requested permissions. AliLackActivityException is only printed, so no result
     * reaches the game from this method.
     */
    private void initUCGameSdk(Activity pActivity) {
        ParamInfo gameParamInfo = new ParamInfo();
        // 申请的游戏id
        gameParamInfo.setGameId(3070992);
        // 竖屏
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("game_had_request_permission", true);
        try {
            UCGameSdk.defaultSdk().initSdk(pActivity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出游戏账号
     */
    private void logoutGameRole() {
        SGProxy.getInstance().notifyLogout(true);
    }

    /**
     * Only opens the channel login; the outcome arrives later through the login success and login
     * failure handlers. customParams is not forwarded.
     */
    public void login(final Activity pActivity, final Map<String, String> customParams) {
        try {
            UCGameSdk.defaultSdk().login(pActivity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {appid, token} through loginBoundRequest from the base class for server verification.
     * On success it maps VoSGLoginData to UserInfos, with cname used as both user name and
     * nickname, and stores cid as playerId. A failed verification notifies nobody, and exceptions
     * thrown while building the request are printed and swallowed.
     */
    private void loginCheck(String token, final Map<String, String> customParams) {
        try {
            final KJSONObject cjo = KJSONObject.createJsonObject();
            cjo.put("appid", appId);
            cjo.put("token", token);

            ISGLoginCallback listener = new ISGLoginCallback() {
                @Override
                public void onCallback(boolean isLoginSucc, VoSGLoginData pVoSGLoginData, String pMsg) {
                    if (isLoginSucc) {
                        UserInfos userInfos = new UserInfos();
                        if (pVoSGLoginData != null) {
                            //当前平台的账号id
                            userInfos.setUserId(pVoSGLoginData.mid);
                            //用户标识即token
                            userInfos.setToken(pVoSGLoginData.token);
                            //用户名
                            userInfos.setUserName(pVoSGLoginData.cname);
                            //用户昵称
                            userInfos.setNickName(pVoSGLoginData.cname);
                            //用户头像
                            userInfos.setAvatarUrl(pVoSGLoginData.chead);
                            playerId = pVoSGLoginData.cid;
                        }
                        // Still reached when pVoSGLoginData is null; the framework then gets an
                        // empty UserInfos and playerId keeps its old value.
                        SGProxy.getInstance().notifyLoginSuccess(userInfos, customParams);
                    }

                }
            };
            loginBoundRequest(mActivity, "jiuyou", "mid", token, cjo, listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the same channel login; the later login-success event replaces playerId.
     */
    public void switchLogin(Activity pActivity, final Map<String, String> customParams) {
        login(pActivity, customParams);
    }

    public void submitExtraData(UserExtraData pExtraData) {
        // A null extra-data object is ignored.
        if (pExtraData == null) {
            return;
        }
        if("enterGame".equals(pExtraData.getType())){

        }
    }

    /**
     * Flow: require login, fill in any missing price and name, set the notify URL, register the
     * order with the event server, then payStart signs the parameters and doPay opens the channel
     * payment.
     */
    public void pay(final Activity pActivity, final PayParams pPayParams, final IPayCallBack pPayCallBack) {
        // Reports code 303 and starts a login. The caller has to call pay again once login has
        // finished, because this order is not resumed.
        if (playerId == null) {
            pPayCallBack.onFail(303, "支付取消", pPayParams);
            SGDebug.d(this, "未登录账号，需要先登录账号");
            login(mActivity, null);
            return;
        }
        String productId = pPayParams.getProductId();

        String price = pPayParams.getPrice();
        // An empty price or "0" is replaced with the configured price for this productId; a
        // product name is filled in the same way only when it is empty.
        if (TextUtils.isEmpty(price) || "0".equals(price)) {
            pPayParams.setPrice(mVoPayParam.getPayPrice(productId));
        }
        if (TextUtils.isEmpty(pPayParams.getProductName())) {
            pPayParams.setProductName(mVoPayParam.getPayProductName(productId));
        }
        pPayParams.setPayNotifyUrl(OrderEventUtils.getPayCallbackUrl(urlNickname));
        SGDebug.d("NotifyUrl = " + pPayParams.getPayNotifyUrl());
        //构建订单信息
        mOrderEventMrg.packPayParams(pPayParams, mSdkUserId);
        // Runs after packPayParams has filled the order; the same map goes on to payStart and is
        // kept in mPayEventParams.
        final Map<String, String> payEventParamsMap = mOrderEventMrg.packPayEventData(pPayParams);
        mOrderEventMrg.sendPayEvent(payEventUrl, payEventParamsMap, "0", new IOrderCallback() {
            @Override
            public void onCallback(int pCode, String pMsg, boolean pIsSucc) {
                // The registration result is used only when isServerNotifyDeliverGoods is set; a
                // failed registration is then reported as code 302.
                if (isServerNotifyDeliverGoods) {
                    if (pIsSucc) {
                        SGDebug.d("isOnlineGame order succ , start pay");
                        payStart(pPayParams, pPayCallBack, payEventParamsMap);
                    } else {
                        pPayCallBack.onFail(302, "支付下单失败", pPayParams);
                    }
                }
            }
        });
    }

    /**
     * Converts the price with AmountUtils.changeF2Y and parses it as a double. If the conversion
     * throws, money stays 0 and the amount "0.0" is signed. The server signs the parameters
     * through PayTask, and only response code 2000 continues to doPay, with the msg field as the
     * signature. Other codes, invalid JSON or a network error are reported as code 302; a null
     * response is only logged.
     */
    private void payStart(final PayParams pPayParams, final IPayCallBack pPayCallBack, Map<String, String> pPayEventParamsMap) {

        String price = pPayParams.getPrice();
        double money = 0;
        try {
            money = Double.parseDouble(AmountUtils.changeF2Y(price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("accountId", playerId);
        params.put("amount", String.valueOf(money));
        params.put("cpOrderId", pPayParams.getSdkOrderId());
        params.put("notifyUrl", pPayParams.getPayNotifyUrl());
        params.put("signType", "MD5");
        // The same String.valueOf(money) text, for example "6.0", is used for the signed amount
        // and for the paid amount, so the two always match.
        final String finalPrice = String.valueOf(money);
        PayTask.newInstance().doRequest(mActivity, params, urlNickname, new IStringHttpListener() {
            @Override
            public void onResponse(String response) {

                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        SGDebug.i("pay_encrypt 支付参数签名:" + object.toString());
                        int code = object.optInt("code");
                        if (code == 2000) {
                            String payMsg = object.optString("msg");
                            doPay(pPayParams, payMsg, finalPrice);
                        } else {
                            pPayCallBack.onFail(302, "支付下单失败", pPayParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pPayCallBack.onFail(302, "支付下单失败", pPayParams);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                SGDebug.e("支付验签失败：" + volleyError.getMessage());
                pPayCallBack.onFail(302, "支付下单失败", pPayParams);
            }
        });

        // Stored once the request has been started, before any response arrives; each payStart
        // call overwrites them, so only the latest order is kept.
        mPayParams = pPayParams;
        mPayEventParams = pPayEventParamsMap;
        mPayCallBack = pPayCallBack;
    }

    /**
     * Every field except sign must equal what was sent to PayTask, because sig was computed over
     * those values. SDK exceptions are logged and reported as code 302 to the callback that the
     * latest payStart stored.
     */
    private void doPay(PayParams pPayParams, String sig, String price) {
        SGDebug.e("支付金额：" + price);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("notifyUrl", pPayParams.getPayNotifyUrl());
        sdkParams.put("amount", price);
        sdkParams.put("cpOrderId", pPayParams.getSdkOrderId());
        sdkParams.put("accountId", playerId);
        sdkParams.put("signType", "MD5");
        sdkParams.put("sign", sig);

        SGDebug.i("支付参数：" + sdkParams.toString());
        try {
            UCGameSdk.defaultSdk().pay(mActivity, sdkParams);
        } catch (IllegalArgumentException e) {
            SGDebug.e("doPay IllegalArgumentException " + e.getMessage());
            mPayCallBack.onFail(302, "支付下单失败", pPayParams);
        } catch (AliNotInitException e) {
            SGDebug.e("doPay AliNotInitException " + e.getMessage());
            mPayCallBack.onFail(302, "支付下单失败", pPayParams);
        } catch (AliLackActivityException e) {
            SGDebug.e("doPay AliLackActivityException " + e.getMessage());
            mPayCallBack.onFail(302, "支付下单失败", pPayParams);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        SGDebug.d(this, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        SGDebug.d(this, "onPause");

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * After unregistering, the channel SDK's events no longer reach this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SGDebug.d(this, "onDestroy");

        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }

    /**
     * Runs on the UI thread. notifyLogout(true) is sent even when the channel logout throws.
     */
    public void logout(final Activity pActivity) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().logout(pActivity, null);
                } catch (AliNotInitException e) {
                } catch (AliLackActivityException e) {
                }
                SGProxy.getInstance().notifyLogout(true);
            }
        });
    }

    /**
     * Stored by exit and read by the exit-success handler; each exit call replaces both fields.
     */
    private Map<String, String> cusParams;
    private IExitListener iExitListener;

    /**
     * The outcome arrives through the exit-success and exit-canceled events; a cancel does
     * nothing. If the channel exit throws, the listener is never called.
     */
    public void exit(final Activity pActivity, final Map<String, String> customParams, final IExitListener pExitListener) {
        SGDebug.d(this, "exit");
        iExitListener = pExitListener;
        cusParams = customParams;

        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().exit(pActivity, null);
                } catch (AliNotInitException e) {
                } catch (AliLackActivityException e) {
                }
            }
        });

    }

    private IPayCallBack mPayCallBack;
    private PayParams mPayParams;
    private Map<String, String> mPayEventParams;


    /**
     * JSON strings of orders waiting for server verification, with keys game_orderid, sdk_orderid,
     * productid, price and check_count. Because the whole string is the set element, changing one
     * field means removing the old entry and adding a new one.
     */
    private Set<String> unCheckPayOrderSet = null;

    private void loadApkConfig() {
        // SharedPUtils returns a HashSet copy, with an empty default, so later changes here are
        // written to storage only through setOrderDataSetToCache.
        unCheckPayOrderSet = SharedPUtils.getOrderDataSetFromCache(mActivity, new HashSet<String>());
        SGDebug.v("init unCheckPayOrderSet.size:" + unCheckPayOrderSet.size());
    }

    /**
     * Checks each cached order once, with no dialog; the result is handled by the callback from
     * getPayCheckCallback. Entries missing either order id are skipped and left in the cache.
     */
    public void checkUnknownPay(final DataBundle extData, final ISDKCallBack pCallBack) {
        SGDebug.print_d("checkUnknownPay > start !");
        if (unCheckPayOrderSet != null) {
            if (unCheckPayOrderSet.isEmpty()) {
                SGDebug.print_d("checkUnknownPay > no pay to check !");
            } else {
                for (String orderDataCacheJsonStr : unCheckPayOrderSet) {
                    final KJSONObject pCacheOrderData = KJSONObject.createJsonObject(orderDataCacheJsonStr);
                    if (null != pCacheOrderData) {
                        String gameOrderId = pCacheOrderData.getString("game_orderid", "");
                        String sdkOrderId = pCacheOrderData.getString("sdk_orderid", "");
                        String productId = pCacheOrderData.getString("productid", "");
                        String price = pCacheOrderData.getString("price", "");
                        if (TextUtils.isEmpty(gameOrderId) || TextUtils.isEmpty(sdkOrderId)) {
                            // 错误订单
                        } else {
                            PayParams payParams = new PayParams();
                            payParams.setAppOrderId(gameOrderId);
                            payParams.setSdkOrderId(sdkOrderId);
                            payParams.setProductId(productId);
                            payParams.setPrice(price);
                            PayCheckMgr payCheckMgr = new PayCheckMgr(mActivity, payParams, getPayCheckCallback(orderDataCacheJsonStr, extData, pCallBack));
                            payCheckMgr.setShowDialog(false);
                            payCheckMgr.setMaxCheckCount(1);
                            payCheckMgr.check();
                        }
                    }
                }
            }
        } else {
            SGDebug.print_w("checkUnknownPay > unCheckPayOrderSet is null !");
        }
    }

    /**
     * On success, fills extData with check_game_orderid, check_price and check_productid, or a new
     * bundle when extData is null, calls pCallBack and drops the entry. Because the same extData
     * is shared by every order in one checkUnknownPay run, later results overwrite earlier keys. A
     * failure with any code other than -1 drops the entry for good.
     */
    private IPaySuperCallBack getPayCheckCallback(final String orderDataCacheJsonStr, final DataBundle extData, final ISDKCallBack pCallBack) {
        return new IPaySuperCallBack() {
            @Override
            public void onServerCheckFinish(boolean pIsSucc, int pCode, String pMsg, OrderInfos pOrderInfos) {
                SGDebug.v("onServerCheckFinish>>>" + pIsSucc + "||" + pCode + "||" + pMsg);
                if (pIsSucc) {
                    if (pCallBack != null) {
                        DataBundle dataBundle = extData;
                        if (dataBundle == null) {
                            dataBundle = new DataBundle();
                        }
                        if (pOrderInfos != null) {
                            dataBundle.putStringExtra("check_game_orderid", pOrderInfos.getAppOrderId());
                            dataBundle.putStringExtra("check_price", pOrderInfos.getPrice());
                            PayParams payParams = pOrderInfos.getPayParams();
                            if (payParams != null) {
                                dataBundle.putStringExtra("check_productid", payParams.getProductId());
                            }
                        }
                        pCallBack.onCallBack(dataBundle);
                    }
                    removePayOrderFromCache(orderDataCacheJsonStr);
                } else {
                    if (pCode != -1) {
                        removePayOrderFromCache(orderDataCacheJsonStr);
                    } else {// 验证出错时本地计数，未达上限则放回缓存，下次再验证
                        // With code -1, the entry is re-added with a higher count. For example, a
                        // stored check_count of 0 is replaced by the same JSON with check_count 1;
                        // a missing check_count counts as 0.
                        removePayOrderFromCache(orderDataCacheJsonStr);
                        KJSONObject pCacheOrderData = KJSONObject.createJsonObject(orderDataCacheJsonStr);
                        if (null != pCacheOrderData) {
                            int checkCount = pCacheOrderData.getInt("check_count", 0);
                            SGDebug.d("check_count >>> " + checkCount);
                            if (checkCount < MAX_CHECK_COUNT) {
                                checkCount += 1;
                                pCacheOrderData.put("check_count", checkCount);
                                addPayOrderToCache(pCacheOrderData.toString());
                            }
                        }
                    }
                }
            }

            @Override
            public void onSuccess(int code, String info, PayParams pParams) {
            }

            @Override
            public void onFail(int code, String info, PayParams pParams) {
            }
        };
    }
    /**
     * Clears the whole set once it holds more than 4 entries. A set of 4 grows to 5, and a set of
     * 5 is emptied before the add and ends with 1, so this method never leaves more than 5
     * entries. The full set is written back every time.
     */
    private void addPayOrderToCache(String pOrderDataCacheJsonStr) {
        if (unCheckPayOrderSet != null) {
            if (unCheckPayOrderSet.size() > 4) {
                unCheckPayOrderSet.clear();
            }
            boolean resAddSet = unCheckPayOrderSet.add(pOrderDataCacheJsonStr);
            boolean resSetCache = SharedPUtils.setOrderDataSetToCache(mActivity, unCheckPayOrderSet);
            SGDebug.i(String.format("addPayOrderToCache %s is %b , %b", pOrderDataCacheJsonStr, resAddSet, resSetCache));
        }
    }

    /**
     * Writes the set back even when the string was not present.
     */
    private void removePayOrderFromCache(String pOrderDataCacheJsonStr) {
        if (unCheckPayOrderSet != null) {
            boolean resRemoveSet = unCheckPayOrderSet.remove(pOrderDataCacheJsonStr);
            boolean resSetCache = SharedPUtils.setOrderDataSetToCache(mActivity, unCheckPayOrderSet);
            SGDebug.d(String.format("removePayOrderFromCache %s is %b , %b", pOrderDataCacheJsonStr, resRemoveSet, resSetCache));
        }
    }
}
