/*
 * Stand-in for the soulgame tool library's listener of a request answered with a JSON object.
 */
package com.soulgame.sgsdkproject.sgtool.net;

import com.android.volley.Response;

import org.json.JSONObject;

public interface IJsonObjectHttpListener extends Response.Listener<JSONObject>, Response.ErrorListener {
}
