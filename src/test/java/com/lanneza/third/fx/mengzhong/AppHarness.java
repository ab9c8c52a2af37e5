/*
 * Base for Robolectric tests that start MainActivity through its whole lifecycle before each test,
 * drive it by clicking views and pressing dialog buttons, and then read results from Robolectric's
 * records of logs, toasts and dialogs. Every action ends in settle, which runs the main looper and
 * also sleeps in real time, so delayed posts and answers from background threads both arrive.
 * login chains tap, press and await. The system property standin.accessVersion is set to "2" both
 * before and after each test, so a test that switches it to "1" cannot leak into the next one.
 */
package com.lanneza.third.fx.mengzhong;

import android.app.AlertDialog;
import android.os.Looper;

import com.torritor.fx.sdk.FWxSDK;
import com.torritor.fx.sdk.core.entity.FxUserBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the app does, with the stand-ins running, and taps like a user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Kept so that tests can drive the activity's later lifecycle steps themselves.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @Before
    public void startMain() {
        // Clears the user id held by FxUserBean.getInstance(), so no test inherits a login from an
        // earlier one.
        FxUserBean.getInstance().setFxUserId(null);
        System.setProperty("standin.accessVersion", "2");
        // setup() runs create, start, postCreate, resume and visible, so the screen's start-up
        // work, including the SDK init, is done before any test runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // the pay guard ignores a second pay within 1 s, also across tests
        settle(Duration.ofMillis(1100));
    }

    @After
    public void resetStandInSettings() {
        System.setProperty("standin.accessVersion", "2");
        // With the property cleared, MZImp.getOAID falls back to "" again.
        System.clearProperty("standin.oaid");
    }

    protected void tap(int id) {
        main.findViewById(id).performClick();
        settle(Duration.ofMillis(10));
    }

    /**
     * Latest AlertDialog recorded in this test; null if none was shown, in which case press
     * throws.
     */
    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * which is a DialogInterface button constant such as BUTTON_POSITIVE.
     */
    protected static void press(int which) {
        dialog().getButton(which).performClick();
        settle(Duration.ofMillis(10));
    }

    protected void login() {
        tap(R.id.btn_login);
        press(AlertDialog.BUTTON_POSITIVE);
        // Waits for both the controller's login state and the plug-in's initUserInfo log line.
        await(() -> FWxSDK.getInstance().isLogin() && log("initUserInfo: ", "sy-third-盟重"));
    }

    /** Runs the main looper until the condition holds, as the network answers arrive. */
    protected static void await(BooleanSupplier condition) {
        // At most 200 rounds of 50 ms each, so about 10 s of real time plus as much looper time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            settle(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void settle(Duration duration) {
        // idleFor advances the main looper's clock and runs tasks that fall due, such as delayed
        // posts. The sleep gives real network threads time to answer and post back to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        try {
            Thread.sleep(duration.toMillis());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many log lines of the tag match the pattern. */
    protected static long count(String regex, String tag) {
        // Wrapping the pattern as (?s).*(regex).* makes matches() find it anywhere in the message,
        // across line breaks too. An alternation inside regex stays grouped, and a leading ^ still
        // only matches at the start of the message.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.matches("(?s).*(" + regex + ").*")).count();
    }

    protected static boolean log(String regex, String tag) {
        return count(regex, tag) > 0;
    }

    protected static String toast() {
        // String.valueOf turns "no toast yet" into the text "null", so await lambdas can call
        // equals or startsWith without a NullPointerException.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
