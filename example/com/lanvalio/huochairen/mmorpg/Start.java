/*
 * Starts the example game on this machine: Robolectric hosts GameActivity, GameBackend stands in
 * for the game's server. Commands are read from standard input, one per line: login, switchLogin,
 * logout, pay <productId> [price], checkUnknownPay, exit, quit.
 */
package com.lanvalio.huochairen.mmorpg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.lanvalio.huochairen.server.GameBackend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Holds the process entry point, the looper helper and the Robolectric session that does the work.
 */
public class Start {
    public static void main(String[] args) {
        // Session is run through JUnitCore so that @RunWith brings in RobolectricTestRunner and
        // its simulated Android classes; calling run directly would skip them.
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when the session finished without failure and 1 otherwise;
        // failure traces are printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the main looper until it has had nothing to do for half a second. */
    public static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // quiet counts idle checks 50 ms apart; any pending work sets it back to 0, so the loop
        // ends only after nine checks in a row with nothing to run, roughly half a second of
        // quiet.
        for (int quiet = 0; quiet < 10; quiet++) {
            if (!looper.isIdle()) {
                // idle() runs the main-looper tasks that are due, so callbacks posted there from
                // other threads reach the game while this thread waits.
                looper.idle();
                quiet = 0;
            }
            Thread.sleep(50);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            // Sends android.util.Log output, SGDebug's included, to the console.
            ShadowLog.stream = System.out;
            // The backend is started before the Activity is built and before any command is read.
            GameBackend.start();
            // setup() drives create, start, postCreate, resume and visible, so onCreate has handed
            // the Activity to SGProxy.init before the first command.
            ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
            settle();
            SGProxy sg = SGProxy.getInstance();
            // One callback serves every pay command; it prints the plugin's code and info and
            // ignores the PayParams passed back.
            IPayCallBack payCallBack = new IPayCallBack() {
                @Override
                public void onSuccess(int code, String info, PayParams pParams) {
                    System.out.println("pay success: " + code + " " + info);
                }

                @Override
                public void onFail(int code, String info, PayParams pParams) {
                    System.out.println("pay fail: " + code + " " + info);
                }
            };
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            // Stops at end of input or on a line that trims to quit; a blank line splits to one
            // empty word and reaches default, which prints the help.
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                // Example: " pay gem01 600 " trims and splits to pay, gem01 and 600.
                String[] command = line.trim().split("\\s+");
                switch (command[0]) {
                    case "login":
                        // Each call gets a fresh, empty custom-params map.
                        sg.login(new HashMap<>());
                        break;
                    case "switchLogin":
                        sg.switchLogin(new HashMap<>());
                        break;
                    case "logout":
                        sg.logout();
                        break;
                    case "exit":
                        // The listener prints whatever result map the user plugin hands back; the
                        // Activity itself stays up.
                        sg.exit(new HashMap<>(), result -> System.out.println("exit: " + result));
                        break;
                    case "pay":
                        PayParams payParams = new PayParams();
                        // Missing arguments leave empty strings, the same as PayParams' own
                        // defaults, so "pay gem01" sends price "".
                        payParams.setProductId(command.length > 1 ? command[1] : "");
                        payParams.setPrice(command.length > 2 ? command[2] : "");
                        // The game order id is "game" plus the current time in milliseconds, so
                        // two pays in the same millisecond get the same id.
                        payParams.setAppOrderId("game" + System.currentTimeMillis());
                        sg.pay(payParams, payCallBack);
                        break;
                    case "checkUnknownPay":
                        // No extra data is passed; the callback prints the two check_ extras of
                        // the returned bundle, which show as null when the plugin did not put
                        // them.
                        sg.checkUnknownPay(null, bundle -> System.out.println("paid: "
                                + bundle.getStringExtra("check_game_orderid") + " " + bundle.getStringExtra("check_productid")));
                        break;
                    default:
                        System.out.println("commands: login, switchLogin, logout, pay <productId> [price], checkUnknownPay, exit, quit");
                }
                // Lets the callbacks of this command arrive before the next line is read.
                settle();
            }
            // Runs once after the loop ends, so SGProxy forwards pause, stop and destroy to its
            // listeners.
            game.pause().stop().destroy();
        }
    }
}
