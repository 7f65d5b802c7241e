/*
 * Stand-in for the soulgame tool library's VolleyRequest: form POSTs through Volley, answered on
 * the main thread. The system property sg.backend (e.g. http://127.0.0.1:8080) points the code's
 * *.example hosts at a server on this machine; without it the URLs go out as written.
 */
package com.soulgame.sgsdkproject.sgtool.net;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class VolleyRequest {
    public static final String BACKEND_PROPERTY = "sg.backend";

    private static RequestQueue sQueue;

    public static void sendPostStringRequest(Context pContext, String pUrl, final Map<String, String> pParams, IStringHttpListener pListener) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        String url = backend == null ? pUrl : pUrl.replaceFirst("^https?://[^/]+\\.example", backend);
        StringRequest request = new StringRequest(Request.Method.POST, url, pListener, pListener) {
            @Override
            protected Map<String, String> getParams() {
                return pParams;
            }
        };
        request.setShouldCache(false);
        queue(pContext).add(request);
    }

    public static void sendPostJsonObjectRequest(Context pContext, String pUrl, Map<String, String> pParams, final IJsonObjectHttpListener pListener) {
        sendPostStringRequest(pContext, pUrl, pParams, new IStringHttpListener() {
            @Override
            public void onResponse(String pResponse) {
                JSONObject json;
                try {
                    json = new JSONObject(pResponse);
                } catch (JSONException e) {
                    pListener.onErrorResponse(new ParseError(e));
                    return;
                }
                pListener.onResponse(json);
            }

            @Override
            public void onErrorResponse(VolleyError pError) {
                pListener.onErrorResponse(pError);
            }
        });
    }

    private static synchronized RequestQueue queue(Context pContext) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(pContext.getApplicationContext());
        }
        return sQueue;
    }
}
