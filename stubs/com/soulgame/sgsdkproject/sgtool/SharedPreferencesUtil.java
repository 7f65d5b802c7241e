/*
 * Stand-in for the soulgame tool library's SharedPreferencesUtil: string sets in a private
 * SharedPreferences file.
 */
package com.soulgame.sgsdkproject.sgtool;

import android.content.Context;

import java.util.Set;

public class SharedPreferencesUtil {
    public static Set<String> getStringSet(Context pContext, String pName, String pKey, Set<String> pDefValues) {
        return pContext.getSharedPreferences(pName, Context.MODE_PRIVATE).getStringSet(pKey, pDefValues);
    }

    public static boolean editStringSet(Context pContext, String pName, String pKey, Set<String> pValues) {
        return pContext.getSharedPreferences(pName, Context.MODE_PRIVATE).edit().putStringSet(pKey, pValues).commit();
    }
}
