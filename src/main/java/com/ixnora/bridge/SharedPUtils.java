/*
 * Reads and writes the set of cached order strings under one key in a private SharedPreferences
 * file, through SharedPreferencesUtil.
 */
package com.ixnora.bridge;

import android.content.Context;

import com.soulgame.sgsdkproject.sgtool.SharedPreferencesUtil;

import java.util.HashSet;
import java.util.Set;

public class SharedPUtils {

    /**
     * 存储SharedPreferences的名字
     */
    private static final String SHARED_NAME = "sg_hms";

    /**
     * 待验证订单
     */
    private static final String SHARED_KEY_ORDERDATA_SET = "sg_order_data_set";

    /**
     * A non-null result is copied into a new HashSet so callers can change it freely; a null from
     * the utility is returned as null.
     */
    public static Set<String> getOrderDataSetFromCache(Context pContext, Set<String> pDefValues){
        Set<String> orderDataSet = SharedPreferencesUtil.getStringSet(pContext,SHARED_NAME,SHARED_KEY_ORDERDATA_SET,pDefValues);
        if(orderDataSet!=null){
            orderDataSet = new HashSet<String>(orderDataSet);
        }
        return orderDataSet;
    }

    /**
     * Stores the whole set under the key and returns the utility's success flag.
     */
    public static boolean setOrderDataSetToCache(Context pContext,Set<String> pSet){
        return SharedPreferencesUtil.editStringSet(pContext,SHARED_NAME,SHARED_KEY_ORDERDATA_SET,pSet);
    }

}
