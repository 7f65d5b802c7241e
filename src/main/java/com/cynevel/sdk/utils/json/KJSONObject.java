/*
 * A JSONObject whose reads take defaults and whose writes throw no checked exception.
 */
package com.cynevel.sdk.utils.json;

import com.cynevel.sdk.utils.SGDebug;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads fall back to the opt* defaults instead of throwing on a missing key; nested objects come
 * back as KJSONObject copies.
 */
public class KJSONObject extends JSONObject {
    public KJSONObject() {
    }

    private KJSONObject(String pJson) throws JSONException {
        super(pJson);
    }

    public static KJSONObject createJsonObject() {
        return new KJSONObject();
    }

    /** Null when pJson is not a JSON object. */
    public static KJSONObject createJsonObject(String pJson) {
        // Text that is not a JSON object, or null, gives null instead of an exception.
        try {
            return new KJSONObject(pJson);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /** Null when there is no object under pName. */
    @Override
    public KJSONObject getJSONObject(String pName) {
        JSONObject object = optJSONObject(pName);
        // Copied by serialising and parsing again, so changes to the returned object do not reach
        // this one.
        return object == null ? null : createJsonObject(object.toString());
    }

    @Override
    public String getString(String pName) {
        // A missing key gives "" and a non-string value its text, so 5 reads as "5"; JSONObject's
        // own getString would throw on a missing key.
        return optString(pName);
    }

    public String getString(String pName, String pDefault) {
        return optString(pName, pDefault);
    }

    public int getInt(String pName, int pDefault) {
        return optInt(pName, pDefault);
    }

    @Override
    public KJSONObject put(String pName, Object pValue) {
        try {
            // A JSONException, for a null name or a NaN or infinite number, is logged and nothing
            // is stored; this is returned either way so puts can chain.
            super.put(pName, pValue);
        } catch (JSONException e) {
            SGDebug.e("KJSONObject put " + pName + ": " + e.getMessage());
        }
        return this;
    }

    @Override
    public KJSONObject put(String pName, int pValue) {
        // Boxes the int and goes through the logging put above.
        return put(pName, (Object) pValue);
    }
}
