/*
 * Stand-in for the soulgame analytics library's SGAgent: a server error report goes to the log.
 */
package com.soulgame.analytics;

import android.util.Log;

public class SGAgent {
    public static void reportServerException(String pUrl, String pMessage) {
        Log.w("SGAgent", "server exception at " + pUrl + ": " + pMessage);
    }
}
