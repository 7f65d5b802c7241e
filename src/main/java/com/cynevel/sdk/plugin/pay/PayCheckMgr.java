/*
 * Asks the pay server whether an order was paid. Code 2000 is paid; code -1 (no result yet, or the
 * server can't be reached) is asked again after a pause until the check count is used up; the last
 * answer goes to onServerCheckFinish.
 */
package com.cynevel.sdk.plugin.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.soulgame.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.soulgame.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per order: check starts it, each answer chooses between another try and finishing,
 * and the count and dialog persist across tries.
 */
public class PayCheckMgr {
    private static final String URL_PAY_CHECK = "https://pay.example/smspay/check_order";
    private static final long RECHECK_DELAY_MS = 2000;

    private final Activity mActivity;
    private final PayParams mPayParams;
    private final IPaySuperCallBack mCallBack;
    private boolean mShowDialog = true;
    /**
     * Counts every request, the first included: with 3, an order still answered -1 gets at most
     * three requests, two seconds apart.
     */
    private int mMaxCheckCount = 3;
    private int mCheckCount;
    private ProgressDialog mDialog;

    public PayCheckMgr(Activity pActivity, PayParams pPayParams, IPaySuperCallBack pCallBack) {
        mActivity = pActivity;
        mPayParams = pPayParams;
        mCallBack = pCallBack;
    }

    public void setShowDialog(boolean pShowDialog) {
        mShowDialog = pShowDialog;
    }

    public void setMaxCheckCount(int pMaxCheckCount) {
        mMaxCheckCount = pMaxCheckCount;
    }

    public void check() {
        // Only the first try opens the dialog; retries keep the same one, and it is dismissed once
        // before the final callback.
        if (mShowDialog && mDialog == null) {
            mDialog = ProgressDialog.show(mActivity, null, "Checking the order...");
        }
        // Incremented before sending, so onAnswer compares the number of requests already made.
        mCheckCount++;
        Map<String, String> params = new HashMap<>();
        params.put("sdk_orderid", mPayParams.getSdkOrderId());
        params.put("game_orderid", mPayParams.getAppOrderId());
        VolleyRequest.sendPostJsonObjectRequest(mActivity, URL_PAY_CHECK, params, new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject pResponse) {
                // A missing code is read as -1, so an answer without a code is retried like a
                // network error.
                onAnswer(pResponse.optInt("code", -1), pResponse.optString("msg"));
            }

            @Override
            public void onErrorResponse(VolleyError pError) {
                onAnswer(-1, String.valueOf(pError));
            }
        });
    }

    private void onAnswer(int pCode, String pMsg) {
        // Example with the default maximum: answers -1, -1, -1 schedule tries two and three and
        // then finish with isSucc false and code -1. Any other code finishes at once; a maximum of
        // 1 or less never retries.
        if (pCode == -1 && mCheckCount < mMaxCheckCount) {
            // The retry is posted to the main looper, so the next check runs on the main thread
            // after the 2000 ms pause.
            new Handler(Looper.getMainLooper()).postDelayed(this::check, RECHECK_DELAY_MS);
            return;
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Success means code exactly 2000; OrderInfos wraps this same PayParams object, not a
        // copy.
        mCallBack.onServerCheckFinish(pCode == 2000, pCode, pMsg, new OrderInfos(mPayParams));
    }
}
