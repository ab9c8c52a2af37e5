/*
 * Checks start-up: the launcher splash hands over to the activity named by MAIN_ACT once its delay
 * has passed, it stays put and logs when that name matches no activity, and the main screen that
 * AppHarness started has already initialized the channel plug-in and loaded the SDK info.
 */
package com.lanneza.third.fx.mengzhong;

import android.app.Application;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the splash hands over to MAIN_ACT, and the main screen starts the SDK. */
public class AppStartTest extends AppHarness {

    @Test
    public void splashOpensTheMainActivityOfTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MengZhongDemoApplication);
        // Uses the launch intent from the package manager, so the splash under test is the one the
        // manifest declares as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MengZhongGameSplashActivity splash = Robolectric.buildActivity(MengZhongGameSplashActivity.class, launch).setup().get();
        // Drops intents queued earlier, so the next one read must come from the splash.
        shadowOf(app).clearNextStartedActivities();
        // Two seconds is longer than the 1500 ms that SdkSplashActivity waits before calling
        // onSplashStop.
        settle(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashStaysWhenMainActNamesNoActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Rewrites MAIN_ACT in the package info Robolectric holds, so the splash looks up a class
        // that does not exist.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("MAIN_ACT", "com.example.Missing");
        MengZhongGameSplashActivity splash = Robolectric.buildActivity(MengZhongGameSplashActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        settle(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertTrue(log("无法找到目标Activity", "sy-third-盟重"));
    }

    @Test
    public void mainScreenInitsTheChannelSdk() {
        // Both lines are logged during AppHarness's setup, before this test body runs.
        assertTrue(log("MZImp init 初始化成功", "sy-third-盟重"));
        assertTrue(log("loadMsg: FxSdkInfo", MainActivity.TAG));
        assertEquals("SDK环境切换", ((android.widget.Button) main.findViewById(R.id.btn_config_switch)).getText().toString());
    }
}
