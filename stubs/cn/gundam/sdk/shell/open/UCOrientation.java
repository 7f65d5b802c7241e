/*
 * Stand-in for the channel SDK's screen orientations.
 */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
