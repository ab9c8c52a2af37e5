/*
 * One test per button of MainActivity, plus the FxSdkController calls that have no button; each
 * test begins on the screen AppHarness has already started. Results are read from toasts, dialogs,
 * started intents and log tags: PLUGIN for the channel plug-in, CORE for the SDK controller, and
 * "MZImp" and "fx-core-platform". Because MZImp.pay always calls onFailed, every pay ends in the
 * failure toast, and pay tests check the order data logged along the way. The
 * standin.accessVersion property picks the new login flow with "2" or the old one with "1".
 */
package com.lanneza.third.fx.mengzhong;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torritor.fx.sdk.FWxSDK;
import com.torritor.fx.sdk.core.FxGlobalUtil;
import com.torritor.fx.sdk.core.FxSdkController;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxUserBean;
import com.torritor.fx.sdk.core.entity.IngotsParams;
import com.torritor.fx.sdk.core.entity.RequestParams;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.yw.BuildConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 to 19: each button of the main screen, and the SDK calls that have none. */
public class SdkJobsTest extends AppHarness {
    private static final String PLUGIN = "sy-third-盟重";
    private static final String CORE = "fx-core-AbsFxController";

    /**
     * The environment dialogs carry a Spinner as their custom view, which the dialog shadow hands
     * back.
     */
    private static Spinner spinner() {
        return (Spinner) shadowOf(dialog()).getView();
    }

    /**
     * Consumes the next started intent and returns its data Uri. If no activity was started, this
     * throws a NullPointerException.
     */
    private Uri nextOpenedPage() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
    }

    @Test
    public void sdkEnvironmentSwitchKeepsAnotherConfigurationForTheNextStart() {
        tap(R.id.btn_config_switch);
        assertEquals(2, spinner().getCount());
        // Pressing OK without changing the selection changes nothing, and the screen says so.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("配置没有变化", toast());

        tap(R.id.btn_config_switch);
        spinner().setSelection(1);
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(toast().startsWith("修改配置为(示例配置)"));

        // Running initApplication again acts like the next app start, which reads the saved
        // choice. Only the debug config follows the choice; the SY_SERVER host stays as in
        // BuildConfig.
        FWxSDK.getInstance().initApplication(RuntimeEnvironment.getApplication());
        assertEquals("示例配置", FxGlobalUtil.instance().getDebugConfig().getConfig().getConfig());
        assertEquals(BuildConfig.HOST_CONFIG.get("SY_SERVER"), FxGlobalUtil.instance().getHost().getHost());
    }

    @Test
    public void platformEnvironmentSwitchOffersOnlyTheDefault() {
        tap(R.id.btn_config_switch_platform);
        // Only one platform configuration exists, so OK can never change it.
        assertEquals(1, spinner().getCount());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("配置没有变化", toast());
    }

    @Test
    public void hostTipShowsTheAddressesInUse() {
        tap(R.id.btn_host_show);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("SY_SERVER: https://h5.sdk-three.example/"));
    }

    @Test
    public void platformTipShowsChannelAndGameIds() {
        tap(R.id.btn_host_show_platform);
        assertEquals("渠道ID：27\n游戏ID：1001", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void loginWithAccessVersionTwoTakesTheNewFlow() {
        // This property becomes MZImp.getOAID's answer, and the demo logs it in the login result.
        System.setProperty("standin.oaid", "oaid-7f3a");
        login();
        // The [ is escaped so that [SUCCESS] is matched literally; a lone ] needs no escape.
        assertTrue(log("登录结果：\\[SUCCESS].*\"oaid\":\"oaid-7f3a\"", "sy-wxfx-demo"));
        assertTrue(FxUserBean.getInstance().isFxNewVersion());
        // The new flow ends in a "login" request at the core, while the old flow ends in a "user"
        // request.
        await(() -> log("onResponse: .*login 27_mz", CORE));
    }

    @Test
    public void loginWithAnotherAccessVersionTakesTheOldFlow() {
        // Set after setup, yet it still picks the old flow, so the access version is read at login
        // time, not at screen start.
        System.setProperty("standin.accessVersion", "1");
        login();
        assertFalse(FxUserBean.getInstance().isFxNewVersion());
        await(() -> log("onResponse: .*user 27_mz", CORE));
    }

    @Test
    public void cancelledLoginIsToasted() {
        tap(R.id.btn_login);
        // The negative button makes MZImp call onLoginCancel, so no user is set.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("登录取消", toast());
        assertFalse(FWxSDK.getInstance().isLogin());
    }

    @Test
    public void logoutClearsTheUserAndTellsTheGame() {
        login();
        tap(R.id.btn_logout);
        assertFalse(FWxSDK.getInstance().isLogin());
        assertEquals("账号已登出", toast());
    }

    @Test
    public void switchAccountLogsOutOfTheChannel() {
        login();
        // Switching goes through MZImp.logout, whose onLogoutSuccess gives the same toast as a
        // plain logout.
        tap(R.id.btn_switch_account);
        assertTrue(log("MZImp logout onLogoutSuccess", PLUGIN));
        assertEquals("账号已登出", toast());
    }

    @Test
    public void payBeforeLoginIsRefused() {
        // Refused before any order is made, because no user is set.
        tap(R.id.btn_pay);
        assertEquals("未初始化用户信息", toast());
    }

    @Test
    public void payOrdersAtThePublisherThenPaysInYuanAtTheChannel() {
        login();
        tap(R.id.btn_pay);
        await(() -> toast().equals("demo:支付失败"));
        // The channel order carries a numeric cpOrderId and the price in whole yuan.
        assertTrue(log("pay: .*\"cpOrderId\":\"\\d+\",\"price\":6,", "MZImp"));
        // The plug-in's extInfo is text beginning with "{notify_url" that also holds app_order_id.
        assertTrue(log("pay: .*\"extInfo\":\"\\{notify_url.*app_order_id", PLUGIN));
    }

    @Test
    public void oldFlowPayOrdersThroughPayPay() {
        System.setProperty("standin.accessVersion", "1");
        login();
        tap(R.id.btn_pay);
        await(() -> toast().equals("demo:支付失败"));
        // The old flow shows a server answer containing nonce_str at the core before the channel
        // pay.
        assertTrue(log("onResponse: .*nonce_str", CORE));
        assertTrue(log("pay: .*\"price\":6,", "MZImp"));
    }

    @Test
    public void roleReportsReachTheChannelWithTheVipLevel() {
        ((EditText) main.findViewById(R.id.edit_level)).setText("7");
        // Five report buttons, tapped without logging in; each tap gives exactly one reportedData
        // line in the plug-in.
        for (int id : new int[]{R.id.btn_report_server_page, R.id.btn_report_create_role_page, R.id.btn_report_create_role,
                R.id.btn_report_enter_game, R.id.btn_report_upgrade_level}) {
            tap(id);
        }
        assertEquals(5, count("reportedData: ", PLUGIN));
        // For three of the calls, the level typed above reaches MZImp's RoleInfo as role_vip.
        for (String call : new String[]{"createNewRole", "enterGame", "roleLevelUp"}) {
            assertTrue(call, log(call + ": .*\"role_vip\":\"7\"", "MZImp"));
        }
    }

    @Test
    public void reportAllNeedsLoginThenSendsTheFiveReports() {
        tap(R.id.btn_report);
        // The combined report refuses to run until a user is logged in; after login, one tap sends
        // all five reports.
        assertEquals("还未登录", toast());
        login();
        tap(R.id.btn_report);
        assertEquals(5, count("reportedData: ", PLUGIN));
        assertTrue(log("roleLevelUp: ", "MZImp"));
    }

    @Test
    public void vipCheckAnswersNotVip() {
        tap(R.id.btn_vip_check);
        assertEquals("当前账号 不是 VIP", toast());
    }

    @Test
    public void vipWindowOpensTheVipPage() {
        tap(R.id.btn_vip);
        assertEquals("https://h5.sdk-three.example/h5sdk/apiYellowLogin/vip-customer?type=snmj", nextOpenedPage().toString());
    }

    @Test
    public void floatBallShowsOpensItsPageAndIsDismissed() {
        ViewGroup content = main.findViewById(android.R.id.content);
        tap(R.id.btn_float_show);
        // The ball is added as the last child of the content view, so it is read from there.
        View ball = content.getChildAt(content.getChildCount() - 1);
        assertEquals("悬浮球", ((TextView) ball).getText().toString());
        ball.performClick();
        assertEquals("https://h5.sdk-three.example/h5sdk/floatWindow", nextOpenedPage().toString());
        tap(R.id.btn_float_dismiss);
        // Dismissing removes the ball from its parent.
        assertEquals(null, ball.getParent());
    }

    @Test
    public void rewardedAdReachesThePlugInWithTheAdCode() {
        tap(R.id.btn_stimulate_ad);
        // The plug-in declines ads, and the core's log line carries the requested ad code.
        assertTrue(log("showStimulateAd: 本渠道不提供广告服务 .*945000001", "fx-core-platform"));
    }

    @Test
    public void backKeyAsksTheChannelToConfirmTheExit() {
        // Back does not close the screen; it shows MZImp.exitGame's confirmation dialog.
        main.onBackPressed();
        assertTrue(dialog().isShowing());
        assertEquals("退出游戏", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void lifecycleReachesThePlugInAndTheChannel() {
        controller.pause().stop().restart().start().resume();
        for (String event : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume"}) {
            // MZImp logs each event, so each one passed through the plug-in to the channel.
            assertTrue(event, log(event, "MZImp"));
        }
    }

    @Test
    public void callsWithoutAButtonReachThePlugIn() {
        FxSdkController sdk = FWxSDK.getInstance();
        List<Object> answers = new ArrayList<>();
        sdk.getDeviceId(main, answers::add);
        sdk.getSDkInfo((result, info, msg) -> answers.add(info));
        sdk.login(main, (result, user, msg, isRegister) -> answers.add(result));
        // The login waits on MZImp's dialog; the negative button answers it with CANCEL, while the
        // other two calls have already answered.
        press(AlertDialog.BUTTON_NEGATIVE);
        // Each callback fired exactly once.
        assertEquals(3, answers.size());
        assertFalse(answers.get(0).toString().isEmpty());
        assertNotNull(answers.get(1));
        assertEquals(FxResult.CANCEL, answers.get(2));

        sdk.setSwitchingAccountListener(new com.torritor.fx.sdk.core.listener.SwitchAccountListener() {
        });
        sdk.showSplashView(main, new com.torritor.fx.sdk.core.listener.FxSplashListener() {
        });
        sdk.preloadStimulateAd(main, new RequestParams());
        sdk.ingotConsumption(new IngotsParams());
        sdk.switchRole(main);
        sdk.cancellationAccount(new RoleMessage(), new com.torritor.fx.sdk.core.listener.CancellationAccountCallback() {
        });
        assertTrue(log("showSplashView", PLUGIN));
        // By the end, the core has logged four declined-service lines for these calls, while
        // showSplashView reached the plug-in.
        assertEquals(4, count("本渠道不提供", "fx-core-platform"));
    }
}
