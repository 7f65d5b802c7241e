/*
 * Linear check, by equals, whether a string array holds a value.
 */
package com.cynevel.sdk.utils;

public class Arrays {
    public static boolean contain(String[] pArray, String pValue) {
        return java.util.Arrays.asList(pArray).contains(pValue);
    }
}
