/*
 * Stand-in for the channel SDK's exception for a call without an Activity.
 */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
