/*
 * Lazily created singleton using double-checked locking; isSlither is true only when DeviceUtil's
 * app key equals one fixed value.
 */
package com.ixnora.bridge.slither;

import android.content.Context;

import com.cynevel.sdk.utils.DeviceUtil;

public class Slither {
    private static Slither INSTANCE;

    private Slither() {
    }

    public static Slither getInstance() {
        if (INSTANCE == null) {
            synchronized (Slither.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Slither();
                }
            }
        }
        return INSTANCE;
    }


    public boolean isSlither(Context pContext) {
        // Calling equals on the literal means a null app key gives false instead of throwing.
        if ("YOUR_SLITHER_APP_KEY".equals(DeviceUtil.getAppKey(pContext))) {
            return true;
        }
        return false;
    }
}
