/*
 * Stand-in for the soulgame tool library's SGTreeMap: request parameters sorted by name;
 * putString stores a missing value as "".
 */
package com.soulgame.sgsdkproject.sgtool;

import java.util.TreeMap;

public class SGTreeMap extends TreeMap<String, String> {
    public void putString(String pKey, String pValue) {
        put(pKey, pValue == null ? "" : pValue);
    }
}
