/*
 * Stand-in for the game's backend server: a small HTTP server on this machine that answers the
 * plug-in's login, device activation, order event, pay sign, pay check, verify and pay notify
 * POSTs. Answers are computed from the request: signatures are checked and orders are recorded
 * (registered by order_event, paid by notify). start() sets sg.backend so that VolleyRequest sends
 * the code's *.example URLs here.
 */
package com.lanvalio.huochairen.server;

import com.cynevel.sdk.game.channel.LoginTask;
import com.soulgame.sgsdkproject.sgtool.MD5Utils;
import com.soulgame.sgsdkproject.sgtool.net.VolleyRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameBackend {
    private static final String PAY_SIGN_KEY = "huochairen-pay";
    private static final Map<String, Boolean> sOrdersPaid = new ConcurrentHashMap<>();
    private static HttpServer sServer;

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            sServer.createContext("/", GameBackend::handle);
            sServer.start();
        }
        System.setProperty(VolleyRequest.BACKEND_PROPERTY, "http://127.0.0.1:" + sServer.getAddress().getPort());
    }

    private static void handle(HttpExchange pExchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(pExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body;
        try {
            body = answer(pExchange.getRequestURI().toString(), params).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        pExchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        pExchange.sendResponseHeaders(200, body.length);
        pExchange.getResponseBody().write(body);
        pExchange.close();
    }

    private static JSONObject answer(String pRoute, Map<String, String> pParams) throws JSONException {
        String sig = pParams.remove("sig");
        if (pRoute.endsWith("ThreeLogin/index")) {
            String ext = pParams.remove("ext");
            String token = pParams.get("token");
            if (!MD5Utils.getMD5WithKey(pParams, LoginTask.LOGIN_SIGN_KEY).equals(sig)) {
                return code(4001, "bad sig");
            }
            if (token == null || token.isEmpty() || ext == null || !token.equals(new JSONObject(ext).optString("token"))) {
                return code(4003, "bad token");
            }
            String mid = MD5Utils.getMD5String(pParams).substring(0, 16);
            String name = pParams.get("logintype") + "_" + mid.substring(0, 8);
            return code(2000, "ok").put("data", new JSONObject().put("mid", mid).put("token", token)
                    .put("username", name).put("cname", name).put("chead", "").put("cid", mid)
                    .put("ret_ext", new JSONObject()));
        }
        if (pRoute.endsWith("/deviceActivation")) {
            return MD5Utils.getMD5String(pParams).equals(sig) ? code(2000, "ok") : code(4001, "bad sig");
        }
        String orderId = pParams.containsKey("cpOrderId") ? pParams.get("cpOrderId") : pParams.get("sdk_orderid");
        if (orderId == null || orderId.isEmpty()) {
            return code(4002, "no order id");
        }
        if (pRoute.endsWith("/order_event")) {
            sOrdersPaid.putIfAbsent(orderId, false);
            return code(2000, "ok");
        }
        Boolean paid = sOrdersPaid.get(orderId);
        if (paid == null) {
            return code(4004, "unknown order");
        }
        if (pRoute.endsWith("/pay_encrypt")) {
            String amount = pParams.getOrDefault("amount", "");
            if (!pParams.containsKey("accountId") || !amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) == 0) {
                return code(4005, "missing account or amount");
            }
            return code(2000, MD5Utils.getMD5WithKey(pParams, PAY_SIGN_KEY));
        }
        if (pRoute.endsWith("/notify")) {
            sOrdersPaid.put(orderId, true);
            return code(2000, "ok");
        }
        return paid ? code(2000, "paid") : code(-1, "not paid yet");
    }

    private static JSONObject code(int pCode, String pMsg) throws JSONException {
        return new JSONObject().put("code", pCode).put("msg", pMsg);
    }
}
