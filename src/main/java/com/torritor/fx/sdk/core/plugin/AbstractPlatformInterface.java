/*
 * The base of every channel plug-in: the calls that a channel leaves to the SDK. The VIP check
 * answers false, the VIP window and the float ball open the SDK's web pages, and ads, ingots,
 * role switching and account cancellation are services that such a channel does not offer.
 */
package com.torritor.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.torritor.fx.sdk.core.FxGlobalUtil;
import com.torritor.fx.sdk.core.FxParamsKey;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;
import com.torritor.fx.sdk.core.entity.IngotsParams;
import com.torritor.fx.sdk.core.entity.RequestParams;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.CallbackListener;
import com.torritor.fx.sdk.core.listener.CancellationAccountCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.OnInnerAdPlayFinishListener;
import com.torritor.fx.sdk.core.listener.RequestOAIDCallback;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.listener.SwitchAccountListener;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.torritor.sy.sdk.yw.BuildConfig;

import java.lang.ref.WeakReference;

public abstract class AbstractPlatformInterface implements PlatformInterface {
    private static final String TAG = "fx-core-platform";

    /**
     * Set through setParamKey and stays null until that call; subclasses read the game's keys
     * through it.
     */
    protected FxParamsKey paramsKey;
    /**
     * This field and switchAccountListener are stored for subclasses, and this base class never
     * calls either of them.
     */
    protected LogoutCallback logoutCallback;
    protected SwitchAccountListener switchAccountListener;
    /**
     * Being weak, it does not keep the button or its Activity reachable. Once the button is
     * collected, get() returns null and onCloseFloatWidget does nothing.
     */
    private WeakReference<View> floatBall = new WeakReference<>(null);

    @Override
    public void setParamKey(FxParamsKey paramsKey) {
        this.paramsKey = paramsKey;
    }

    @Override
    public void initApplicationAttach(Context base, Application application) {
        // Only logs; nothing is set up at attach time in this base class.
        Log.i(TAG, "initApplicationAttach: ");
    }

    @Override
    public void setLogoutCallback(LogoutCallback callback) {
        this.logoutCallback = callback;
    }

    @Override
    public void setSwitchingAccountListener(SwitchAccountListener listener) {
        this.switchAccountListener = listener;
    }

    @Override
    public void switchingAccount(Activity activity) {
        // Only logs, and the stored switchAccountListener is not called.
        Log.i(TAG, "switchingAccount: ");
    }

    @Override
    public void isVIP(CallbackListener<Boolean> callback) {
        // Answers false synchronously, on the caller's thread, before isVIP returns.
        callback.callback(false);
    }

    @Override
    public void showVIPCustomerWindow(Context context) {
        // Opens WEB_SERVER plus the VIP_WINDOW suffix in an outside viewer; see openPage.
        openPage(context, "VIP_WINDOW");
    }

    /**
     * A small float button over the game that opens the float-ball page.
     */
    @Override
    public void onShowFloatWidget(Activity activity) {
        // Removes any ball shown earlier, so repeated calls leave one button on screen rather than
        // a stack of them.
        onCloseFloatWidget();
        Button ball = new Button(activity);
        ball.setText("悬浮球");
        ball.setTextColor(Color.WHITE);
        ball.setBackgroundColor(Color.rgb(0xE6, 0x5C, 0x00));
        // The lambda holds this activity, so each click starts the page from that activity's
        // context.
        ball.setOnClickListener(v -> openPage(activity, "FLOAT_BALL_FUN"));
        // android.R.id.content is the activity's content frame, so the ball lies over the game's
        // own layout, and its FrameLayout params place it at the right edge, centred vertically.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(ball, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // Only the newest ball is remembered, and that is the one onCloseFloatWidget removes.
        floatBall = new WeakReference<>(ball);
    }

    @Override
    public void onCloseFloatWidget() {
        View ball = floatBall.get();
        // A ball that has already been collected, or that has no parent, is left alone.
        if (ball != null && ball.getParent() instanceof ViewGroup) {
            ((ViewGroup) ball.getParent()).removeView(ball);
        }
        // The reference is cleared in every case, so a second close does nothing.
        floatBall = new WeakReference<>(null);
    }

    @Override
    public void getDeviceId(Context context, RequestOAIDCallback callback) {
        // Hands the whole request to AppUtil, and the callback gets whatever that helper delivers.
        AppUtil.getDeviceId(context, callback);
    }

    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        FxSdkInfo info = new FxSdkInfo();
        // Reads the OAID through DeviceIdentifier, using the Application held in FxGlobalUtil,
        // which FxGlobalUtil.Device.init registers with that library.
        info.setOaid(DeviceIdentifier.getOAID(FxGlobalUtil.instance().getApplication()));
        // IMEI is always reported as an empty string and is never read from the device.
        info.setImei("");
        // Runs synchronously with SUCCESS and a null message; this base class has no failure path.
        callback.sdkInfo(FxResult.SUCCESS, info, null);
    }

    @Override
    public void preloadStimulateAd(Activity activity, RequestParams params) {
        // Logs the params but loads no ad.
        Log.w(TAG, "preloadStimulateAd: 本渠道不提供广告服务 " + AppUtil.toJson(params));
    }

    @Override
    public void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener listener) {
        // Only logs, so the listener is never called and onAdPlayFinish never fires from this base
        // class.
        Log.w(TAG, "showStimulateAd: 本渠道不提供广告服务 " + AppUtil.toJson(params));
    }

    @Override
    public void ingotConsumption(IngotsParams params) {
        Log.w(TAG, "ingotConsumption: 本渠道不提供元宝消耗上报");
    }

    @Override
    public void switchRole(Activity activity) {
        Log.w(TAG, "switchRole: 本渠道不提供切换角色");
    }

    @Override
    public void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback) {
        // Only logs, and the cancellation callback is never called.
        Log.w(TAG, "cancellationAccount: 本渠道不提供注销账号");
    }

    private void openPage(Context context, String page) {
        // Needs a WEB_SERVER entry in the current HostConfig. replaceAll strips every trailing
        // slash, so a server value ending in "//" loses both slashes before the page suffix is
        // appended.
        String server = FxGlobalUtil.instance().getHost().getHosts().get("WEB_SERVER").replaceAll("/+$", "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(server + BuildConfig.DEFAULT_URL_SUFFIX.get(page)));
        // NEW_TASK lets a context that is not an Activity, such as the Application, start the
        // viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // With no app on the device able to open the URI, startActivity throws
            // ActivityNotFoundException, which is logged with the URI instead of ending the game.
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "openPage: " + intent.getData(), e);
        }
    }

    /**
     * Every lifecycle hook from here on has an empty body, so a plug-in overrides only the ones it
     * needs.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }
}
