/*
 * Stand-in for the channel SDK's exception for a call before initSdk succeeded.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
