/*
 * Adapts the MZImp channel SDK to the host framework's AbstractPlatformInterface. Init, login,
 * pay, role reporting, logout, exit and activity lifecycle calls are forwarded to the MZImp
 * singleton, and MZImp's listener callbacks are translated back into the framework's callbacks.
 * Calls must come in order: init must succeed and set isInit before login does anything, and
 * setLoginCallback must come before login. initUserInfo installs the pay and logout listeners that
 * report to the callbacks stored by pay and setLogoutCallback. Shared state is the latest
 * Activity, the device-info holder that getSDkInfo fills and the login listener reads, and the
 * role snapshot that reportedData builds and each payment sends.
 */
package com.lanneza.third.fx.mengzhong;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.icu.text.NumberFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.mz.libcommon.api.MZImp;
import com.mz.libcommon.listener.IExitListener;
import com.mz.libcommon.listener.IInitListener;
import com.mz.libcommon.listener.ILoginListener;
import com.mz.libcommon.listener.ILogoutListener;
import com.mz.libcommon.listener.IPayListener;
import com.mz.libcommon.model.OrderInfo;
import com.mz.libcommon.model.RoleInfo;
import com.mz.libcommon.model.UserInfo;

import java.text.ParseException;

/**
 * 盟重 第三方sdk
 */
public class MengZhongGamePlugins extends AbstractPlatformInterface {
    private static final String TAG = "sy-third-盟重";

    /**
     * 初始化完成
     */
    private boolean isInit = false;
    private InitCallback initCallback;
    /**
     * Created lazily by getSDkInfo and read in the login success listener for OAID and IMEI; login
     * refreshes it before starting the MZImp login.
     */
    private FxSdkInfo fxSdkInfo;
    /**
     * The most recent Activity handed in by init, login, pay, onCreate and other calls; MZImp
     * calls, metadata reads and the exit listener all use it.
     */
    private Activity mActivity;

    @Override
    public void initApplication(Application baseApplication) {
        Log.w(TAG, "initApplication: ");
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener listener) {
        Log.w(TAG, "showSplashView: ");
    }

    @Override
    public void init(Activity activity, FxInitConfig fxInitConfig, InitCallback initCallback) {
        Log.w(TAG, "init: ");
        this.initCallback = initCallback;
        mActivity = activity;

        // On failure only a log is written: isInit stays false and initCallback is not told, so
        // login keeps returning early.
        MZImp.getInstance().init(mActivity, new IInitListener() {
            @Override
            public void onInitFailed(String message) {
                Log.w(TAG, "MZImp init 初始化失败:" + message);
            }

            @Override
            public void onInitSuccess() {
                Log.w(TAG, "MZImp init 初始化成功");
                isInit = true;
                initCallback.initFinish();
            }
        });
        // Registered here so that exitApp can later ask MZImp to exit; a confirmed exit finishes
        // the current Activity and then ends the process with System.exit(0).
        MZImp.getInstance().setExitListener(new IExitListener() {
            @Override
            public void onFailed(String message) {
                Log.w(TAG, "MZImp exit onFailed");
            }

            @Override
            public void onSuccess() {
                Log.w(TAG, "MZImp exit onSuccess");
                mActivity.finish();
                System.exit(0);
            }
        });
    }

    private LoginCallback loginCallback;

    @Override
    public void setLoginCallback(LoginCallback loginCallback) {
        Log.w(TAG, "setLoginCallback: ");
        this.loginCallback = loginCallback;
        // Each MZImp outcome maps to one loginResult call, and the last argument is always false
        // in this class.
        MZImp.getInstance().setLoginListener(new ILoginListener() {
            @Override
            public void onLoginCancel() {
                Log.w(TAG, "MZImp onLoginCancel");
                loginCallback.loginResult(FxResult.CANCEL, null, null, false);
            }

            @Override
            public void onLoginFailed(String message) {
                Log.w(TAG, "MZImp onLoginFailed：" + message);
                loginCallback.loginResult(FxResult.FAILURE, null, "登录失败", false);
            }

            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // Builds the auth record from the channel token plus manifest metadata; extInfo
                // and gameId both come from the same WX_FX_GAME_ID key, and a missing key yields
                // an empty string.
                FxAuthInfo fxAuthInfo = new FxAuthInfo(userInfo.token, "null", "null");
                fxAuthInfo.setAppKey(AppUtil.getMetaData(mActivity, "YW_APPKEY", ""));
                fxAuthInfo.setExtInfo(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                //渠道信息
                fxAuthInfo.setChannel(AppUtil.getMetaData(mActivity, "WX_FX_CHANNEL_ID", ""));
                fxAuthInfo.setGameId(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                fxAuthInfo.setGameSecret(AppUtil.getMetaData(mActivity, "WX_FX_GAME_SECRET", ""));
                Log.w(TAG, "MZImp onLoginSuccess: " + fxSdkInfo.getOaid());
                // fxSdkInfo must already exist here, which login ensures by calling getSDkInfo
                // first; a null or empty IMEI or OAID is sent as an empty string.
                fxAuthInfo.setImei(TextUtils.isEmpty(fxSdkInfo.getImei()) ? "" : fxSdkInfo.getImei());
                fxAuthInfo.setOaid(TextUtils.isEmpty(fxSdkInfo.getOaid()) ? "" : fxSdkInfo.getOaid());
                loginCallback.loginResult(FxResult.SUCCESS, fxAuthInfo, null, false);
            }
        });
    }

    @Override
    public void login(Activity activity) {
        Log.w(TAG, "login ");
        mActivity = activity;
        // Without a successful MZImp init nothing happens, and no login callback fires.
        if (!isInit) {
            Log.e(TAG, "login: 初始化还未成功");
            return;
        }
        // Refreshes OAID and IMEI into fxSdkInfo synchronously so that the success listener can
        // read them; the no-op callback means the result is not reported anywhere else.
        getSDkInfo((status, sdkInfo, errMessage) -> {});
        MZImp.getInstance().login(mActivity);
    }

    private RoleInfo roleInfo;
    private boolean isLogin = false;

    @Override
    public void initUserInfo(Activity activity, String token, String userId, String userName) {
        Log.w(TAG, "initUserInfo: ");
        mActivity = activity;
        isLogin = true;

        // This method installs the MZImp pay and logout listeners, so payment and logout results
        // are delivered only after it has run; pay outcomes go to whichever listener the latest
        // pay call stored in wxPayCallback.
        MZImp.getInstance().setPayListener(new IPayListener() {
            @Override
            public void onCancel(String orderId) {
                Log.w(TAG, "MZImp pay onCancel");
                wxPayCallback.finish(FxPayResult.CANCEL, "支付取消");
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.w(TAG, "MZImp pay onFailed:" + code + "  " + msg);
                wxPayCallback.finish(FxPayResult.FAILURE, "支付失败");
            }

            @Override
            public void onSuccess(String orderId, String cpOrderId) {
                Log.w(TAG, "MZImp pay onSuccess");
                wxPayCallback.finish(FxPayResult.SUCCESS, "支付成功");
            }
        });
        MZImp.getInstance().setLogoutListener(new ILogoutListener() {
            @Override
            public void onLogoutFailed(String message) {
                Log.w(TAG, "MZImp logout onLogoutFailed");
            }

            @Override
            public void onLogoutSuccess() {
                Log.w(TAG, "MZImp logout onLogoutSuccess");
                logoutCallback.logout();
            }
        });
    }

    /**
     * Replaced on every pay call, so only the most recent order's listener receives results.
     */
    private PayResultListener wxPayCallback;

    @Override
    public void pay(Activity activity, PlatformPayParams payParams, PayResultListener listener) {
        Log.w(TAG, "pay: " + AppUtil.toJson(payParams));
        mActivity = activity;
        // A null activity or null params makes the method return without calling the listener.
        if (activity == null || payParams == null) {
            Log.d(TAG, "pay>>>>activity or payMap is null");
            return;
        }
        wxPayCallback = listener;
        // Converts fen to a yuan string: 600 becomes 6.0 and is formatted as "6", which parses;
        // 123456 becomes "1234.56" and goes to the catch below.
        String fee = fenToYuan(String.valueOf(payParams.getTotalFee()));
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderId(payParams.getCpTradeNo());
        // The channel takes whole yuan: 650 fen gives "6.5", which fails the pay.
        try {
            orderInfo.setPrice(Integer.parseInt(fee));
        } catch (NumberFormatException e) {
            listener.finish(FxPayResult.FAILURE, "支付失败");
            return;
        }
        orderInfo.setGoodsName(payParams.getProduct());
        orderInfo.setExtraParams(payParams.getTp());
        // roleInfo is the snapshot left by the last reportedData call.
        MZImp.getInstance().pay(mActivity,orderInfo,roleInfo);
    }

    @Override
    public void reportedData(Report report, RoleMessage roleData) {
        Log.v(TAG, "reportedData: " + report + ": " + AppUtil.toJson(roleData));

        // One RoleInfo is kept and overwritten on each report, so pay can send the latest role.
        if (roleInfo == null) {
            roleInfo = new RoleInfo();
        }
        roleInfo.setServer_id(roleData.getServerId());
        roleInfo.setServer_name(roleData.getServerName());
        roleInfo.setRole_id(roleData.getRoleId());
        roleInfo.setRole_name(roleData.getRoleName());
        roleInfo.setRole_level(String.valueOf(roleData.getLevel()));
        roleInfo.setRole_createtime(String.valueOf(roleData.getRoleCreateTime()));
        // Level time is the report time in Unix seconds; gender, balance, fight value, profession
        // and party name are fixed placeholder values.
        roleInfo.setRole_leveltime(String.valueOf(System.currentTimeMillis() / 1000));
        roleInfo.setRole_gender("未知");
        Integer vip = roleData.getVipLevel();
        roleInfo.setRole_vip(vip == null ? "0" : String.valueOf(vip));
        roleInfo.setRole_balance("0");
        roleInfo.setRole_fightvalue("0");
        roleInfo.setRole_profession("未知");
        roleInfo.setRole_partyname("未知");

        // Report types other than these three only refresh roleInfo and do not tell MZImp.
        switch (report) {
            case CREATE_ROLE: //创建角色
                MZImp.getInstance().createNewRole(mActivity,roleInfo);
                break;
            case ENTER_GAME: //角色登录
                MZImp.getInstance().enterGame(mActivity, roleInfo);
                break;
            case UPGRADE_LEVEL: //角色升级
                MZImp.getInstance().roleLevelUp(mActivity,roleInfo);
                break;
        }
    }

    @Override
    public void exitApp(Activity activity) {
        Log.w(TAG, "exitApp: ");
        // The outcome arrives through the exit listener set in init.
        MZImp.getInstance().exitGame();
    }

    /**
     * 登出回调
     */
    private LogoutCallback logoutCallback;

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        super.setLogoutCallback(logoutCallback);
        Log.w(TAG, "setLogoutCallback: ");
        this.logoutCallback = logoutCallback;
    }

    /**
     * 游戏内登出调用 sdk登出
     */
    @Override
    public void logout(boolean tag) {
        Log.w(TAG, "logout: ");
        // Success comes back through the logout listener installed in initUserInfo, which calls
        // logoutCallback; the tag argument is not used.
        MZImp.getInstance().logout(mActivity);
    }

    @Override
    public void switchingAccount(Activity activity) {
        super.switchingAccount(activity);
        Log.w(TAG, "switchingAccount: ");
        // Switching accounts is done as an MZImp logout and is reported through the same logout
        // listener.
        MZImp.getInstance().logout(mActivity);
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        Log.w(TAG, "onCreate: ");
        mActivity = activity;
        // Lifecycle events are forwarded to MZImp from here on, with super called before or after
        // the SDK depending on the method.
        MZImp.getInstance().onCreate(activity, bundle);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.w(TAG, "onStart: ");
        MZImp.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.w(TAG, "onResume: ");
        MZImp.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.w(TAG, "onPause: ");
        MZImp.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.w(TAG, "onStop: ");
        MZImp.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.w(TAG, "onRestart: ");
        MZImp.getInstance().onRestart(activity);
        super.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.w(TAG, "onNewIntent: ");
        MZImp.getInstance().onNewIntent(activity,intent);
        super.onNewIntent(activity, intent);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        Log.w(TAG, "onConfigurationChanged: ");
        MZImp.getInstance().onConfigurationChanged(activity,configuration);
        super.onConfigurationChanged(activity, configuration);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Log.w(TAG, "onWindowFocusChanged: ");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.w(TAG, "onDestroy: ");
        MZImp.getInstance().onDestroy(activity);
        super.onDestroy(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.w(TAG, "onRequestPermissionsResult: ");
        // Only the request code and the arrays are forwarded; MZImp is not given the Activity
        // here.
        MZImp.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.w(TAG, "onActivityResult: ");
        MZImp.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        super.onActivityResult(activity, requestCode, resultCode, data);
        mActivity = activity;
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        super.onSaveInstanceState(activity, bundle);
        Log.w(TAG, "onSaveInstanceState: ");
        MZImp.getInstance().onSaveInstanceState(activity,bundle);
    }

    @Override
    public void getSDkInfo(SdkInfoCallback sdkInfoCallback) {
        super.getSDkInfo(sdkInfoCallback);
        // The holder is reused, and each call overwrites only OAID and IMEI; the SdkInfoCallback
        // is only passed to super.
        if (fxSdkInfo == null) {
            fxSdkInfo = new FxSdkInfo();
        }
        fxSdkInfo.setOaid(MZImp.getInstance().getOAID());
        Log.w(TAG, "getSDkInfo Oaid:" + fxSdkInfo.getOaid());
        // IMEI is read only below Android Q and only with READ_PHONE_STATE granted, otherwise it
        // is set to an empty string; mActivity must be non-null when this runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            Log.w(TAG, "getSDkInfo Imei: " + imei);
            fxSdkInfo.setImei(imei);
        } else {
            fxSdkInfo.setImei("");
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        Log.w(TAG, "onBackPressed: ");
    }

    /**
     * 获取当前APP名
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            // If the label is not a string resource, labelRes is 0 and getString throws, so the
            // method returns null.
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Parses a fen amount and divides it by 100, formatting in the default locale with at most two
     * decimals; on a parse failure the input string comes back unchanged, so "abc" stays "abc".
     */
    private String fenToYuan(String originFee) {
        NumberFormat format = NumberFormat.getInstance();
        try {
            Number number = format.parse(originFee);
            double result = number.doubleValue() / 100.00f;
            // Grouping is turned off so that 1234 yuan prints as "1234" rather than with a
            // separator, which Integer.parseInt would reject.
            format.setGroupingUsed(false);
            format.setMaximumFractionDigits(2);
            return format.format(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return originFee;
    }

}
