/*
 * What the SDK controller asks of a channel plug-in.
 */
package com.torritor.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torritor.fx.sdk.core.FxParamsKey;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.IngotsParams;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RequestParams;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.ActivityLifecycle;
import com.torritor.fx.sdk.core.listener.CallbackListener;
import com.torritor.fx.sdk.core.listener.CancellationAccountCallback;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.OnInnerAdPlayFinishListener;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.RequestOAIDCallback;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.listener.SwitchAccountListener;

/**
 * Contract between the SDK controller and a channel plug-in; ThirdPlatform.instance() returns the
 * one implementation a build carries. Because it extends ActivityLifecycle, the plug-in also
 * receives the host activity's lifecycle events, and the tests see them reach MZImp.
 */
public interface PlatformInterface extends ActivityLifecycle {
    void setParamKey(FxParamsKey paramsKey);

    void initApplication(Application application);

    void initApplicationAttach(Context base, Application application);

    void showSplashView(Activity activity, FxSplashListener listener);

    /**
     * The init result comes back only through the InitCallback. SdkRulesTest shows that a login
     * called from inside that callback still reaches the channel.
     */
    void init(Activity activity, FxInitConfig config, InitCallback callback);

    /**
     * Both logout and switchingAccount end in this callback: the tests show a switch giving the
     * same logout toast as a plain logout.
     */
    void setLogoutCallback(LogoutCallback callback);

    void setSwitchingAccountListener(SwitchAccountListener listener);

    /**
     * login takes no callback, so its result reaches the caller only through the LoginCallback set
     * here, which therefore has to be set before login is called.
     */
    void setLoginCallback(LoginCallback callback);

    void login(Activity activity);

    void initUserInfo(Activity activity, String token, String userId, String userName);

    void switchingAccount(Activity activity);

    void logout(boolean force);

    /**
     * Unlike login, pay answers through the listener passed with each call.
     */
    void pay(Activity activity, PlatformPayParams params, PayResultListener listener);

    /**
     * With a null RoleMessage, the plug-in this build carries throws NullPointerException, and the
     * SDK passes it on unchanged.
     */
    void reportedData(Report report, RoleMessage roleMessage);

    void isVIP(CallbackListener<Boolean> callback);

    void showVIPCustomerWindow(Context context);

    void onShowFloatWidget(Activity activity);

    void onCloseFloatWidget();

    /**
     * Same shape as AppUtil.getDeviceId: the id is delivered through the callback, not returned.
     */
    void getDeviceId(Context context, RequestOAIDCallback callback);

    void getSDkInfo(SdkInfoCallback callback);

    void preloadStimulateAd(Activity activity, RequestParams params);

    void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener listener);

    void exitApp(Activity activity);

    void ingotConsumption(IngotsParams params);

    void switchRole(Activity activity);

    void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback);
}
