/*
 * String-to-string map that SDK callbacks carry; a missing key reads as null, and a repeated put
 * keeps the last value.
 */
package com.cynevel.sdk.common;

import java.util.HashMap;
import java.util.Map;

public class DataBundle {
    private final Map<String, String> mExtras = new HashMap<>();

    public void putStringExtra(String pKey, String pValue) {
        mExtras.put(pKey, pValue);
    }

    public String getStringExtra(String pKey) {
        return mExtras.get(pKey);
    }
}
