/*
 * Drives the channel plug-in end to end under Robolectric: a Game activity is set up, calls go
 * through SGProxy, and results land in Game's overrides, in the pay callback's failure list or in
 * the log. The SDK's answers are UCGameSdk events posted to the main looper, or come from fire(),
 * which calls ChannelSdk's @Subscribe handlers directly and at once. Server answers come from
 * GameBackend over HTTP on loopback. Each asynchronous step is followed by settle() before its
 * outcome is asserted. Orders registered through backend() stay in GameBackend's static map for
 * the rest of the run, so an order id keeps its paid state across tests.
 */
package com.ixnora.bridge;

import static com.lanvalio.huochairen.mmorpg.Start.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixnora.bridge.online.PayTask;
import com.lanvalio.huochairen.mmorpg.GameActivity;
import com.lanvalio.huochairen.server.GameBackend;
import com.soulgame.sgsdkproject.sgtool.net.IStringHttpListener;
import com.soulgame.sgsdkproject.sgtool.net.VolleyRequest;

import cn.gundam.sdk.shell.even.Subscribe;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    public static class Game extends GameActivity {
        UserInfos user;
        int logouts;

        @Override
        public void onLoginSuccess(UserInfos pUserInfos, Map<String, String> pCustomParams) {
            user = pUserInfos;
        }

        @Override
        public void onLogout(boolean pIsSucc) {
            logouts++;
        }
    }

    private ActivityController<Game> controller;
    private Game game;
    /**
     * Collects onFail codes in arrival order so a test can compare them with a one-element list;
     * onSuccess is ignored.
     */
    private final List<Integer> payFails = new ArrayList<>();
    private final IPayCallBack payCallBack = new IPayCallBack() {
        @Override
        public void onSuccess(int code, String info, PayParams pParams) {
        }

        @Override
        public void onFail(int code, String info, PayParams pParams) {
            payFails.add(code);
        }
    };

    @Before
    public void startGame() throws Exception {
        // start() creates the loopback server only once but points sg.backend at it on every call,
        // which undoes a deadBackend() from an earlier test.
        GameBackend.start();
        // Clears the logged-in player on the ChannelSdk instance so no test begins already logged
        // in; payBeforeLoginFailsWith303AndStartsLogin depends on this.
        setField("playerId", null);
        controller = Robolectric.buildActivity(Game.class).setup();
        game = controller.get();
        settle();
    }

    /**
     * Writes a private field of the ChannelSdk instance by reflection; pName must match a declared
     * field exactly, or getDeclaredField throws NoSuchFieldException.
     */
    private static void setField(String pName, Object pValue) throws Exception {
        Field field = ChannelSdk.class.getDeclaredField(pName);
        field.setAccessible(true);
        field.set(ChannelSdk.getInstance(), pValue);
    }

    /** Sends a channel event the way the channel SDK does, to ChannelSdk's receiver. */
    private static void fire(int pEvent, Object... pArgs) throws Exception {
        Field field = ChannelSdk.class.getDeclaredField("eventReceiver");
        field.setAccessible(true);
        Object receiver = field.get(ChannelSdk.getInstance());
        // Every @Subscribe method for pEvent is invoked right now with pArgs as given, unlike
        // UCGameSdk.post, which runs later on the main looper and calls handlers that have no
        // parameters without the argument. So the argument count must match the handler, and an
        // exception thrown by a handler surfaces as InvocationTargetException.
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            if (method.getAnnotation(Subscribe.class) != null && method.getAnnotation(Subscribe.class).event() == pEvent) {
                method.setAccessible(true);
                method.invoke(receiver, pArgs);
            }
        }
    }

    private static boolean logged(String pText) {
        // Substring match over every log message captured so far, not only those after the last
        // step.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(pText));
    }

    private static void deadBackend() {
        // Port 9 on loopback is not GameBackend's port, so the requests that follow take their
        // error path; the next @Before points sg.backend back at GameBackend.
        System.setProperty(VolleyRequest.BACKEND_PROPERTY, "http://127.0.0.1:9");
    }

    private static String order(String pSdkOrderId, int pCheckCount) throws Exception {
        // Builds one cached order, e.g. order("paid", 0) gives game_orderid "gpaid", sdk_orderid
        // "paid", productid 1001, price 600, check_count 0. Cache entries are compared as whole
        // strings, so the test expects requeued orders to be written with these fields in this
        // order.
        return new JSONObject().put("game_orderid", "g" + pSdkOrderId).put("sdk_orderid", pSdkOrderId)
                .put("productid", "1001").put("price", "600").put("check_count", pCheckCount).toString();
    }

    /**
     * Posts straight to GameBackend's route pPath, bypassing ChannelSdk: order_event registers the
     * id as unpaid (an order already paid stays paid), and notify marks it paid. Both id keys are
     * sent; GameBackend uses cpOrderId first.
     */
    private void backend(String pPath, String pSdkOrderId) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("sdk_orderid", pSdkOrderId);
        params.put("cpOrderId", pSdkOrderId);
        // VolleyRequest rewrites the pay.example host to sg.backend; the answer is ignored.
        VolleyRequest.sendPostStringRequest(game, "https://pay.example/smspay/huochairen/uc/" + pPath, params, new IStringHttpListener() {
            @Override
            public void onResponse(String pResponse) {
            }

            @Override
            public void onErrorResponse(VolleyError pError) {
            }
        });
        settle();
    }

    @Test
    public void initStartsChannelSdkAndReportsDevice() throws Exception {
        // Both lines come from the init run in @Before: the SDK's init event and the device
        // activation POST, whose sig GameBackend checks against the MD5 of the other parameters.
        assertTrue(logged("初始化成功"));
        assertTrue(logged("initDeviceActivation success"));
        // Event 2 is the one UCGameSdk sends when init fails for lack of a game id; the test
        // expects it to lead to one more successful init, so the exact count of the success line
        // goes from one to two.
        fire(2, "failed");
        settle();
        assertEquals(2, ShadowLog.getLogs().stream().filter(l -> l.msg.equals("初始化成功")).count());
    }

    @Test
    public void loginAndSwitchLoginVerifyTheSidWithTheServer() throws Exception {
        // UCGameSdk answers login with event 4 carrying a random UUID as session id; GameBackend
        // then answers ChannelSdk's login request with username and cname set to the same value,
        // hence the name check.
        SGProxy.getInstance().login(null);
        settle();
        assertNotNull(game.user.getUserId());
        assertEquals(game.user.getUserName(), game.user.getNickName());
        String firstToken = game.user.getToken();
        // GameBackend echoes the request's token, so the new random session id from switchLogin
        // must give a different token.
        SGProxy.getInstance().switchLogin(null);
        settle();
        assertFalse(firstToken.equals(game.user.getToken()));
        KJSONObject config = SGProxy.getInstance().getSDKParamsJSON(game);
        // Turns on one flag at a time in the object getSDKParamsJSON returns and logs in once;
        // each flag is turned off before the next so the two login URLs can be told apart in the
        // log.
        for (String server : new String[]{"isTestServer", "isQP"}) {
            config.put(server, true);
            SGProxy.getInstance().login(null);
            settle();
            config.put(server, false);
        }
        assertTrue(logged("loginUrl——>https://test-login.example/"));
        assertTrue(logged("loginUrl——>https://qp-login.example/"));
    }

    @Test
    public void loginFailsOnARefusedTokenOrAnUnreachableServer() throws Exception {
        // An empty session id passes the sig check but fails GameBackend's token check with 4003,
        // so no user is set.
        fire(4, "");
        settle();
        assertTrue(logged("\"code\":4003"));
        assertNull(game.user);
        // With the server unreachable, the login request fails and onLoginSuccess must stay
        // uncalled.
        deadBackend();
        SGProxy.getInstance().login(null);
        settle();
        assertNull(game.user);
        // fire() is synchronous, so no settle() is needed before the check.
        fire(5, "cancelled");
        assertNull(game.user);
    }

    @Test
    public void logoutAndAccountSwitchReachTheGame() throws Exception {
        SGProxy.getInstance().logout();
        settle();
        // logouts starts at zero for this test's Game; one logout() is expected to reach onLogout
        // twice, and event 23, delivered directly, once more.
        assertEquals(2, game.logouts);
        fire(23, "new-sid");
        assertEquals(3, game.logouts);
    }

    @Test
    public void exitReportsIsExitInTheCallersMap() throws Exception {
        Map<String, String> params = new HashMap<>();
        // A one-slot array lets the lambda store the callback's map; assertSame then requires the
        // caller's own map to come back, not a copy.
        Map<String, String>[] result = new Map[1];
        SGProxy.getInstance().exit(params, r -> result[0] = r);
        settle();
        assertSame(params, result[0]);
        assertEquals("true", params.get("isExit"));
    }

    @Test
    public void payBeforeLoginFailsWith303AndStartsLogin() throws Exception {
        // No login has happened since @Before cleared playerId, so pay must fail once with 303;
        // the login it starts then completes against GameBackend during settle().
        SGProxy.getInstance().pay(new PayParams(), payCallBack);
        settle();
        assertEquals(Collections.singletonList(303), payFails);
        assertNotNull(game.user);
    }

    @Test
    public void payAfterLoginSignsAndOpensChannelPayWithConfiguredPrice() throws Exception {
        SGProxy.getInstance().login(null);
        settle();
        PayParams payParams = new PayParams();
        // Only the product id and game order id are given; the price and name are expected to come
        // from the product config for 1002.
        payParams.setProductId("1002");
        payParams.setAppOrderId("game-1");
        SGProxy.getInstance().pay(payParams, payCallBack);
        settle();
        assertEquals("3000", payParams.getPrice());
        assertEquals("300 gems", payParams.getProductName());
        assertTrue(payParams.getPayNotifyUrl().endsWith("/huochairen/uc/notify"));
        // Price 3000 shows as orderAmount 30.0, i.e. divided by 100. UCGameSdk.pay throws unless
        // amount, cpOrderId, accountId and sign are all non-null, and its event 8 must not reach
        // onFail.
        assertTrue(logged("'orderId':'" + payParams.getSdkOrderId() + "''orderAmount':'30.0'"));
        assertTrue(payFails.isEmpty());
    }

    @Test
    public void payStopsWhenTheServerRefusesToSign() throws Exception {
        SGProxy.getInstance().login(null);
        settle();
        PayParams payParams = new PayParams();
        payParams.setProductId("1001");
        // GameBackend signs only a non-zero amount made of digits with an optional fraction, so
        // "six" is refused with 4005; the second log check expects the flow to stop before the
        // channel pay screen.
        payParams.setPrice("six");
        SGProxy.getInstance().pay(payParams, payCallBack);
        settle();
        assertTrue(logged("\"code\":4005"));
        assertFalse(logged("支付界面关闭"));
    }

    @Test
    public void payFailsWith302WhenTheOrderCannotBeRegistered() throws Exception {
        SGProxy.getInstance().login(null);
        settle();
        // The login above used GameBackend; only the order registration afterwards meets the dead
        // server and must fail with 302 exactly once.
        deadBackend();
        PayParams payParams = new PayParams();
        payParams.setProductId("1001");
        SGProxy.getInstance().pay(payParams, payCallBack);
        settle();
        assertEquals(Collections.singletonList(302), payFails);
    }

    @Test
    public void checkUnknownPayReportsPaidOrdersAndRequeuesUnpaidOnes() throws Exception {
        // Leaves GameBackend with "paid" registered and paid, "waiting" registered but unpaid, and
        // "unknown" never registered, which GameBackend answers with 4004.
        backend("order_event", "paid");
        backend("notify", "paid");
        backend("order_event", "waiting");
        // Each entry starts with check_count 0; a second Game is then set up with this cache
        // already in place.
        SharedPUtils.setOrderDataSetToCache(game, new HashSet<>(List.of(order("paid", 0), order("waiting", 0), order("unknown", 0))));
        controller = Robolectric.buildActivity(Game.class).setup();
        List<DataBundle> paid = new ArrayList<>();
        SGProxy.getInstance().checkUnknownPay(null, paid::add);
        settle();
        // Expected outcome of one pass: only "paid" is reported, with the game order id its cached
        // entry carries; "waiting" is written back with check_count 1; "unknown" is dropped.
        assertEquals(1, paid.size());
        assertEquals("gpaid", paid.get(0).getStringExtra("check_game_orderid"));
        assertEquals("1001", paid.get(0).getStringExtra("check_productid"));
        assertEquals(Set.of(order("waiting", 1)), SharedPUtils.getOrderDataSetFromCache(game, null));
        // Three more passes with "waiting" still unpaid must empty the cache, so a pending order
        // is given up after at most four checks in all.
        for (int run = 0; run < 3; run++) {
            SGProxy.getInstance().checkUnknownPay(null, paid::add);
            settle();
        }
        assertTrue(SharedPUtils.getOrderDataSetFromCache(game, null).isEmpty());
    }

    @Test
    public void checkUnknownPayClearsTheCacheWhenItGrowsPastFour() throws Exception {
        Set<String> orders = new HashSet<>();
        // Six cached orders against a dead server, with a null callback; exactly one entry is
        // expected to remain afterwards.
        for (int i = 0; i < 6; i++) {
            orders.add(order("o" + i, 0));
        }
        SharedPUtils.setOrderDataSetToCache(game, orders);
        controller = Robolectric.buildActivity(Game.class).setup();
        deadBackend();
        SGProxy.getInstance().checkUnknownPay(null, null);
        settle();
        assertEquals(1, SharedPUtils.getOrderDataSetFromCache(game, null).size());
    }

    @Test
    public void destroyedActivityNoLongerReceivesChannelEvents() throws Exception {
        // Runs the rest of the lifecycle; after destroy, the login event from UCGameSdk must no
        // longer reach this Game, so user stays null.
        controller.pause().stop().destroy();
        assertTrue(logged("onPause"));
        SGProxy.getInstance().login(null);
        settle();
        assertNull(game.user);
    }

    @Test
    public void verifyOrderHandsTheServerAnswerToItsListener() throws Exception {
        backend("order_event", "unpaid");
        String[] answer = new String[1];
        // "unpaid" is registered but never notified, so GameBackend's answer for a route other
        // than order_event, pay_encrypt or notify is code -1, which verifyOrder is expected to
        // pass to the listener unchanged.
        PayTask.newInstance().verifyOrder(game, "huochairen", Map.of("sdk_orderid", "unpaid"), new IStringHttpListener() {
            @Override
            public void onResponse(String pResponse) {
                answer[0] = pResponse;
            }

            @Override
            public void onErrorResponse(VolleyError pError) {
            }
        });
        settle();
        assertEquals(-1, new JSONObject(answer[0]).getInt("code"));
    }
}
