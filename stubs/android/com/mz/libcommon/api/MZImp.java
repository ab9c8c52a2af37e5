/*
 * Stand-in for the channel SDK (com.mz.libcommon), which no registry serves. Its sign-in and
 * billing services are not rebuilt: init succeeds; login asks with a plain dialog and answers a
 * user with a fresh token, or a cancel; logout succeeds; pay answers unpaid; exit asks for
 * confirmation. The role reports are logged and the lifecycle calls accepted. The device's OAID is
 * the standin.oaid setting, none by default.
 */
package com.mz.libcommon.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.mz.libcommon.listener.IExitListener;
import com.mz.libcommon.listener.IInitListener;
import com.mz.libcommon.listener.ILoginListener;
import com.mz.libcommon.listener.ILogoutListener;
import com.mz.libcommon.listener.IPayListener;
import com.mz.libcommon.model.OrderInfo;
import com.mz.libcommon.model.RoleInfo;
import com.mz.libcommon.model.UserInfo;

import java.util.UUID;

public class MZImp {
    private static final String TAG = "MZImp";
    private static final MZImp INSTANCE = new MZImp();

    private Activity activity;
    private IExitListener exitListener;
    private ILoginListener loginListener;
    private ILogoutListener logoutListener;
    private IPayListener payListener;

    public static MZImp getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, IInitListener listener) {
        this.activity = activity;
        Log.i(TAG, "init");
        listener.onInitSuccess();
    }

    public void setExitListener(IExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void setLoginListener(ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLogoutListener(ILogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setPayListener(IPayListener payListener) {
        this.payListener = payListener;
    }

    public void login(Activity activity) {
        this.activity = activity;
        new AlertDialog.Builder(activity)
                .setTitle("盟重账号登录")
                .setMessage("使用本机账号登录？")
                .setCancelable(false)
                .setPositiveButton("登录", (d, w) -> {
                    UserInfo user = new UserInfo();
                    user.token = UUID.randomUUID().toString().replace("-", "");
                    Log.i(TAG, "login success, token " + user.token);
                    loginListener.onLoginSuccess(user);
                })
                .setNegativeButton("取消", (d, w) -> loginListener.onLoginCancel())
                .show();
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        if (logoutListener != null) {
            logoutListener.onLogoutSuccess();
        }
    }

    public void pay(Activity activity, OrderInfo order, RoleInfo role) {
        Log.i(TAG, "pay: " + new Gson().toJson(order) + " role " + new Gson().toJson(role));
        payListener.onFailed("unpaid", "order " + order.getCpOrderId() + " was not paid");
    }

    public void exitGame() {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (d, w) -> exitListener.onSuccess())
                .setNegativeButton("取消", (d, w) -> exitListener.onFailed("cancel"))
                .show();
    }

    public void createNewRole(Activity activity, RoleInfo role) {
        Log.i(TAG, "createNewRole: " + new Gson().toJson(role));
    }

    public void enterGame(Activity activity, RoleInfo role) {
        Log.i(TAG, "enterGame: " + new Gson().toJson(role));
    }

    public void roleLevelUp(Activity activity, RoleInfo role) {
        Log.i(TAG, "roleLevelUp: " + new Gson().toJson(role));
    }

    public String getOAID() {
        return System.getProperty("standin.oaid", "");
    }

    public void onCreate(Activity activity, Bundle bundle) {
        this.activity = activity;
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        this.activity = activity;
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        Log.d(TAG, "onConfigurationChanged");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        Log.d(TAG, "onSaveInstanceState");
    }
}
