/*
 * Stand-in for the channel's sign-in and billing SDK (UCGameSdk). It answers each call with the
 * event the real SDK would send, delivered on the main thread to the registered receivers'
 * @Subscribe(event = N) methods: init 1 (2 without a game id), login 4 with a new session id,
 * logout 13, exit 15, pay 8 (the user leaves unpaid).
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    private static final UCGameSdk sDefault = new UCGameSdk();

    private final CopyOnWriteArrayList<SDKEventReceiver> mReceivers = new CopyOnWriteArrayList<>();
    private boolean mInit;

    public static UCGameSdk defaultSdk() {
        return sDefault;
    }

    public void registerSDKEventReceiver(SDKEventReceiver pReceiver) {
        mReceivers.addIfAbsent(pReceiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver pReceiver) {
        mReceivers.remove(pReceiver);
    }

    public void initSdk(Activity pActivity, SDKParams pParams) throws AliLackActivityException {
        check(pActivity);
        Object game = pParams.get("gameParams");
        mInit = game instanceof ParamInfo && ((ParamInfo) game).getGameId() > 0;
        post(mInit ? 1 : 2, mInit ? null : "no game id");
    }

    public void login(Activity pActivity, SDKParams pParams) throws AliLackActivityException, AliNotInitException {
        checkInit(pActivity);
        post(4, UUID.randomUUID().toString());
    }

    public void logout(Activity pActivity, SDKParams pParams) throws AliLackActivityException, AliNotInitException {
        checkInit(pActivity);
        post(13, null);
    }

    public void exit(Activity pActivity, SDKParams pParams) throws AliLackActivityException, AliNotInitException {
        checkInit(pActivity);
        post(15, null);
    }

    public void pay(Activity pActivity, SDKParams pParams) throws AliLackActivityException, AliNotInitException {
        checkInit(pActivity);
        for (String key : new String[]{"amount", "cpOrderId", "accountId", "sign"}) {
            if (pParams.get(key) == null) {
                throw new IllegalArgumentException(key + " is missing");
            }
        }
        post(8, new OrderInfo(String.valueOf(pParams.get("cpOrderId")), String.valueOf(pParams.get("amount")), 0, ""));
    }

    private void check(Activity pActivity) throws AliLackActivityException {
        if (pActivity == null) {
            throw new AliLackActivityException();
        }
    }

    private void checkInit(Activity pActivity) throws AliLackActivityException, AliNotInitException {
        check(pActivity);
        if (!mInit) {
            throw new AliNotInitException();
        }
    }

    private void post(final int pEvent, final Object pArg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SDKEventReceiver receiver : mReceivers) {
                for (Method method : receiver.getClass().getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe != null && subscribe.event() == pEvent) {
                        try {
                            method.setAccessible(true);
                            if (method.getParameterCount() == 0) {
                                method.invoke(receiver);
                            } else {
                                method.invoke(receiver, pArg);
                            }
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        });
    }
}
