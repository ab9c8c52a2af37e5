/*
 * Declares what a channel SDK implementation must provide to the game: application setup, SDK
 * init, login and account switching, payment, reporting, ads, the floating ball and the device id.
 * Results come back through listener objects rather than return values, except isLogin. Callback
 * setters store listeners that later actions report to, so a setter must run before the action it
 * serves; the two-argument login does this ordering itself. The two Application hooks take no
 * Activity, so they can run at Application startup, before any Activity exists to pass to init.
 */
package com.torritor.fx.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.IngotsParams;
import com.torritor.fx.sdk.core.entity.PayParams;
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

public interface FxSdkController extends ActivityLifecycle {

    /**
     * 初始化全局参数
     *
     * @param application Application
     */
    void initApplication(Application application);

    /**
     * 在Application attach 时调用
     *
     * @param context     Context
     * @param application Application
     */
    void initApplicationAttach(Context context, Application application);

    /**
     * 初始化SDK
     *
     * @param activity 当前Activity
     * @param config   配置信息
     * @param callback 回调接口
     */
    void init(Activity activity, FxInitConfig config, InitCallback callback);

    /**
     * 上报个人信息
     *
     * @param activity     当前Activity
     * @param jsonUserInfo 校验后的用户信息(JSON)
     */
    void initUserInfo(Activity activity, String jsonUserInfo);

    /**
     * 上报个人信息
     *
     * @param activity 当前Activity
     * @param token    登录的会话token
     * @param userId   用户ID
     * @param userName 用户名
     */
    @Deprecated
    void initUserInfo(final Activity activity, final String token, final String userId, final String userName);


    /**
     * 登录
     *
     * @param activity Activity
     */
    void login(Activity activity);

    /**
     * 登录
     *
     * @param activity 当前Activity
     * @param callback 回调接口
     */
    default void login(Activity activity, LoginCallback callback) {
        // A null callback leaves whatever listener was set earlier in place instead of clearing
        // it, and login(activity) still runs, so its result goes to that earlier listener or to
        // none.
        if (callback != null) {
            //设置监听
            setLoginCallback(callback);
        }
        //调用
        login(activity);
    }

    /**
     * 获取登录状态
     *
     * @return 是or否
     */
    boolean isLogin();

    /**
     * Stores the listener that login(Activity) reports to, because that overload takes no
     * callback; the two-argument login calls this just before logging in.
     */
    void setLoginCallback(LoginCallback callback);

    /**
     * 支付接口
     *
     * @param activity       当前Activity
     * @param pay            支付参数
     * @param resultListener 支付回调接口
     */
    void pay(Activity activity, PayParams pay, PayResultListener resultListener);


    /**
     * 切换角色
     */
    void switchRole(Activity activity);

    /**
     * 注销账号
     *
     * @param roleMessage         角色信息
     * @param callback            CancelAccountCallback
     */
    void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback);

    /**
     * 显示VIP客服窗口
     */
    void showVIPCustomerWindow(Context context);

    /**
     * 是否是vip用户，结果通过回调返回
     */
    void isVIP(CallbackListener<Boolean> callback);

    /**
     * 退出
     */
    void logout(boolean force);

    /**
     * 切换账号回调
     */
    void setSwitchingAccountListener(SwitchAccountListener callback);

    /**
     * logout(boolean) takes no callback of its own, so its outcome can only reach a listener
     * stored here beforehand.
     */
    void setLogoutCallback(LogoutCallback callback);

    /**
     * 切换账号
     *
     * @param activity Activity
     */
    void switchingAccount(Activity activity);

    /**
     * 显示闪屏页面
     *
     * @param activity         Activity
     * @param fxSplashListener 闪屏回调
     */
    void showSplashView(Activity activity, FxSplashListener fxSplashListener);

    /**
     * 游戏上报
     *
     * @param data 上报数据
     */
    void reportedData(Report data, RoleMessage roleMessage);

    /**
     * 退出游戏提示
     */
    void exitApp(Activity activity);

    /**
     * 元宝消耗
     */
    void ingotConsumption(IngotsParams ingots);

    /**
     * 显示浮动小球
     */
    void showFloat(Activity activity);

    /**
     * dismiss浮动小球
     */
    void dismissFloat();

    /**
     * 获取游戏设备id
     *
     * @param context        Context
     * @param callback 获取游戏设备id的回调
     */
    void getDeviceId(Context context, RequestOAIDCallback callback);

    /**
     * 获取sdk的一些信息
     *
     * @param callback SdkInfoCallback
     */
    void getSDkInfo(SdkInfoCallback callback);

    /**
     * 加载激励视频信息
     */
    void preloadStimulateAd(Activity activity, RequestParams requestParams);

    /**
     * 显示激励视频
     */
    default void showStimulateAd(Activity activity, RequestParams requestParams) {
        // Passes an empty listener so that callers who don't need the finish event still go
        // through the three-argument version; the finish signal is simply dropped.
        showStimulateAd(activity, requestParams, () -> {

        });
    }

    /**
     * 显示激励视频，并接受回调
     */
    void showStimulateAd(Activity activity, RequestParams requestParams, OnInnerAdPlayFinishListener listener);

    /**
     * Takes a support-library FragmentActivity rather than a plain Activity, on top of the
     * lifecycle methods inherited from ActivityLifecycle.
     */
    void registerLifecycle(FragmentActivity parent);
}
