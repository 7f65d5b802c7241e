/*
 * Stand-in for the soulgame tool library's listener of a request answered with text.
 */
package com.soulgame.sgsdkproject.sgtool.net;

import com.android.volley.Response;

public interface IStringHttpListener extends Response.Listener<String>, Response.ErrorListener {
}
