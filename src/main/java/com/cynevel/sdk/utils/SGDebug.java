/*
 * The framework's log, over android.util.Log under one tag, or under the caller's class name.
 */
package com.cynevel.sdk.utils;

import android.util.Log;

/**
 * The one-argument methods log under the SGSDK tag; the two-argument d and i take the caller's
 * simple class name as tag, which is empty for an anonymous class.
 */
public class SGDebug {
    private static final String TAG = "SGSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(Object pCaller, String msg) {
        Log.d(pCaller.getClass().getSimpleName(), msg);
    }

    public static void i(Object pCaller, String msg) {
        Log.i(pCaller.getClass().getSimpleName(), msg);
    }

    /**
     * The print_ variants log as d and i do; print_w logs at warning level under SGSDK.
     */
    public static void print_d(String msg) {
        d(msg);
    }

    public static void print_i(String msg) {
        i(msg);
    }

    public static void print_w(String msg) {
        Log.w(TAG, msg);
    }
}
