/*
 * One callback that hands a result back inside a DataBundle.
 */
package com.cynevel.sdk.common;

public interface ISDKCallBack {
    void onCallBack(DataBundle pDataBundle);
}
