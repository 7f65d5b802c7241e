/*
 * Application subclass that only runs SGApplication's onCreate.
 */
package com.ixnora.bridge;

import com.cynevel.sdk.common.SGApplication;

public class MyApplication extends SGApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
