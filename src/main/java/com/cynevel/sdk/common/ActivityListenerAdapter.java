/*
 * Receives the game Activity's lifecycle through SGProxy; every stage does nothing by default.
 */
package com.cynevel.sdk.common;

import android.content.Intent;

public abstract class ActivityListenerAdapter {
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
