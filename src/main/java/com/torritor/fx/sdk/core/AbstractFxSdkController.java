/*
 * Connects a game's SDK calls to a platform plugin and adds the publisher's own server steps for
 * login reporting and order creation. Most feature and lifecycle methods pass straight through to
 * the PlatformInterface taken from ThirdPlatform. Login, user-info and pay first build MD5-signed
 * requests and send them through one of two Retrofit Api clients. initUserInfo(json) asks the
 * server which flow version to use and stores the answer in the FxUserBean singleton. pay later
 * reads that flag to pick the old or new order endpoint. Shared state lives in FxUserBean (user
 * id, ext info, version flag) and in FxGlobalUtil (application, params, host).
 */
package com.torritor.fx.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.gson.Gson;
import com.torritor.auto.service.Auto;
import com.torritor.fx.sdk.core.api.AccessVersionResp;
import com.torritor.fx.sdk.core.api.Api;
import com.torritor.fx.sdk.core.api.EntityCallback;
import com.torritor.fx.sdk.core.api.PayResponse;
import com.torritor.fx.sdk.core.api.Resp;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxUserBean;
import com.torritor.fx.sdk.core.entity.HostConfig;
import com.torritor.fx.sdk.core.entity.IngotsParams;
import com.torritor.fx.sdk.core.entity.PayParams;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RequestParams;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.ActivityLifecycle;
import com.torritor.fx.sdk.core.listener.CallbackListener;
import com.torritor.fx.sdk.core.listener.CancellationAccountCallback;
import com.torritor.fx.sdk.core.listener.DebugConfig;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.OnInnerAdPlayFinishListener;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.RequestOAIDCallback;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.listener.SwitchAccountListener;
import com.torritor.fx.sdk.core.plugin.PlatformInterface;
import com.torritor.fx.sdk.core.plugin.ShowTipCallback;
import com.torritor.fx.sdk.core.plugin.ThirdPlatform;
import com.torritor.fx.sdk.core.utils.AppUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Subclasses supply the host, the key lookup and the debug settings. As an InvocationHandler, an
 * instance can sit behind a dynamic proxy, and every proxied call is handed to Auto.methodInvoke
 * with this controller as the target.
 */
public abstract class AbstractFxSdkController implements FxSdkController, InvocationHandler {
    protected abstract Map<String, Map<String, String>> debugConfigMap();
    /**
     * Its getHost() value is the base URL of the api client, and it is read in both the
     * constructor and initApplication.
     */
    protected abstract HostConfig host();
    /**
     * This is called from the constructor, which runs before subclass field initializers, so a
     * subclass's implementation must not rely on its own instance fields.
     */
    protected abstract FxParamsKey getParams();

    /**
     * The observer is built with this controller as its ActivityLifecycle target, so events from a
     * registered FragmentActivity come back into the onCreate/onStart/... forwarders below.
     */
    private final FxLifecycleObservable fxLifecycleObservable = new FxLifecycleObservable(this);

    protected abstract DebugConfig debugConfig(Context context);
    /**
     * This is the wall-clock time in milliseconds of the last pay call that got past the repeat
     * check; 0 lets the first call through.
     */
    private long mLastClickTime = 0;
    private static final long TIME_INTERVAL = 1000L;
    public static final String TAG = "fx-core-AbsFxController";


    /**
     * These are filled from getParams in initApplication.
     */
    private String gameId;
    private String gameSecret;
    private String platformId;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Every proxied method call is delegated, together with its arguments, to
        // Auto.methodInvoke with this instance as the receiver.
        return Auto.methodInvoke(this,method,args);
    }

    /**
     * This holds the activity weakly so the controller does not keep it alive. It starts empty, so
     * get() returns null until init runs, and the login wrapper then falls back to the
     * Application.
     */
    private WeakReference<Activity> activityWeakReference = new WeakReference<>(null);

    /**
     * The plugin is fetched once when the field is initialized, and every forwarding method below
     * goes to this same instance.
     */
    private final PlatformInterface platformInterface = ThirdPlatform.instance();


    /**
     * api talks to the host() base URL and serves the old flow (pay, roleUpload). apiNew uses a
     * fixed base URL and serves accessVersion, payNew and oauthAfter.
     */
    private Api api;
    private Api apiNew;
    public AbstractFxSdkController() {
        // The plugin gets the key lookup before any client is built or any request is made.
        platformInterface.setParamKey(getParams());
        api = Api.create(host().getHost());
        apiNew = Api.create("https://sdk-api.example");
        FxGlobalUtil.instance().setParams(getParams());
    }

    @Override
    public void initApplication(Application application) {
        // The Application is stored first, so later lookups such as the login callback's context
        // fallback can find it.
        FxGlobalUtil.instance().setApplication(application);
        HostConfig host = host();
        // Both clients are rebuilt here from a fresh host() call, and the same host is published
        // to FxGlobalUtil.
        api = Api.create(host.getHost());
        apiNew = Api.create("https://sdk-api.example");

        FxGlobalUtil.instance().setHost(host);

        // The tip callback is registered only when the plugin object also implements
        // ShowTipCallback.
        if (platformInterface instanceof ShowTipCallback) {
            FxGlobalUtil.instance().setShowTipCallback((ShowTipCallback) platformInterface);
        }
        // Any Throwable from device setup is printed and swallowed, so application init still
        // reaches the plugin.
        try {
            FxGlobalUtil.instance().getDevice().init(application);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        platformId = getParams().getPlatformId(application);
        gameId = getParams().getGameId(application);
        gameSecret = getParams().getGameSecret(application);


        // The plugin is initialized last, after the application, host, params and tip callback are
        // already in FxGlobalUtil.
        platformInterface.initApplication(application);


    }

    @Override
    public void initApplicationAttach(Context base, Application application) {
        platformInterface.initApplicationAttach(base, application);
    }

    /**
     * Turns arch-lifecycle annotations into ActivityLifecycle calls for the most recently
     * registered FragmentActivity.
     */
    public static class FxLifecycleObservable implements LifecycleObserver {

        private final ActivityLifecycle lifecycle;

        public FxLifecycleObservable(ActivityLifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        /**
         * Each callback passes get() on this reference, so the target receives null if the
         * activity has already been collected.
         */
        private WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(null);

        public void register(FragmentActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
            // Removing the observer before adding it keeps a single registration on this lifecycle
            // when register is called twice for the same activity.
            activity.getLifecycle().removeObserver(this);
            activity.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            // A lifecycle event carries no saved state, so the forwarded onCreate always gets a
            // null Bundle.
            lifecycle.onCreate(activityWeakReference.get(), null);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            lifecycle.onStart(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            lifecycle.onResume(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            lifecycle.onPause(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            lifecycle.onStop(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            lifecycle.onDestroy(activityWeakReference.get());
        }
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener listener) {
        platformInterface.showSplashView(activity, listener);
    }

    @Override
    public void init(Activity activity, FxInitConfig config, InitCallback initCallback) {
        // This activity is remembered only weakly; the login wrapper uses it as the context for
        // reading keys.
        activityWeakReference = new WeakReference<>(activity);
        platformInterface.init(activity, config, initCallback);
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        platformInterface.setLogoutCallback(logoutCallback);
    }

    @Override
    public void setSwitchingAccountListener(SwitchAccountListener callback) {
        platformInterface.setSwitchingAccountListener(callback);
    }

    @Override
    public void setLoginCallback(LoginCallback loginCallback) {
        // The game's callback is wrapped so the user bean is stamped with game id, secret and
        // channel before the game sees it.
        platformInterface.setLoginCallback((result, user, msg, isRegister) -> {
            // If the activity is gone or init never ran, the stored Application is used; if that
            // is null too, enrichment is skipped.
            Context context = activityWeakReference.get();
            if (null == context) {
                context = FxGlobalUtil.instance().getApplication();
            }

            // With a null user nothing is stamped, but the game's callback is still invoked below
            // with the same arguments.
            if (null != context && null != user) {
                FxParamsKey keyConfig = FxGlobalUtil.instance().getParams();
                String gameId = keyConfig.getGameId(context);
                String gameSecret = keyConfig.getGameSecret(context);
                String platformId = keyConfig.getPlatformId(context);
                user.setGameId(gameId);
                user.setGameSecret(gameSecret);
                user.setChannel(platformId);

                String extInfo = user.getExtInfo();
                // The ext info is copied into the FxUserBean singleton, where oauthAfter and
                // fxCreateOrderNew later read it.
                FxUserBean.getInstance().setExtInfo(extInfo);
            }
            loginCallback.loginResult(result, user, msg, isRegister);
        });
    }

    @Override
    public void login(Activity activity) {   DeviceIdentifier.register(activity.getApplication());
        platformInterface.login(activity);
    }

    @Override
    public boolean isLogin() {
        // Login state is only whether FxUserBean holds a user id; initUserInfo and oauthAfter set
        // it, and logout clears it.
        return FxUserBean.getInstance().getFxUserId() != null;
    }

    @Override
    public void switchingAccount(Activity activity) {
        platformInterface.switchingAccount(activity);
    }

    @Override
    public void showFloat(Activity activity) {
        platformInterface.onShowFloatWidget(activity);

    }

    @Override
    public void pay(Activity activity, PayParams payParams, PayResultListener callback) {
        Log.d(TAG, "pay: ");

        // ignore repeated calls within TIME_INTERVAL
        long nowTime = System.currentTimeMillis();
        // For example, if the last accepted call was at 10,000 ms, a call at 10,800 gives 800 <=
        // 1000 and is dropped without invoking the callback, while a call at 11,001 passes. The
        // window is reset below before the user check, so a call refused for lack of a user also
        // starts a new window.
        if (nowTime - mLastClickTime <= TIME_INTERVAL) {
            return;
        }

        mLastClickTime = nowTime;

        String userId = FxUserBean.getInstance().getFxUserId();
        // Without a user id only a toast is shown; the PayResultListener is not called.
        if (null == userId) {
            Toast.makeText(activity, "未初始化用户信息", Toast.LENGTH_SHORT).show();
            return;
        }


        String gameId = getParams().getGameId(activity);
        String platformId = getParams().getPlatformId(activity);

        String ext = payParams.getExtension();

        HashMap<String, String> additional = new HashMap<>();

        // Only for platform id "12" are role level and product description added; every other
        // platform sends an empty additional map.
        if ("12".equals(platformId)) {
            additional.put("app_role_level", payParams.getRoleLevel());
            additional.put("body", payParams.getProductDesc());


        }


        // The flag comes from the accessVersion answer in initUserInfo(json); until that has run
        // true, the old api.pay flow is used.
        if (FxUserBean.getInstance().isFxNewVersion()) {
            fxCreateOrderNew(activity, userId, payParams, callback);

        } else {

            // Old flow: the server creates the order, then the platform payment is built from the
            // game's PayParams plus the signed fields from the response.
            api.pay(userId,
                            platformId,
                            gameId,
                            payParams.getNotifyUrl(),
                            payParams.getProductID(),
                            String.valueOf(payParams.getMoney()),
                            payParams.getRoleID(),
                            payParams.getCpTradeNo(),
                            payParams.getServerID(),
                            payParams.getServerName(),
                            payParams.getRoleName(),
                            TextUtils.isEmpty(ext) ? "" : ext,
                            additional
                    )
                    .enqueue(new EntityCallback<Resp<PayResponse>>() {
                        @Override
                        public void onResponse(Call<Resp<PayResponse>> call, Resp<PayResponse> response) throws Exception {
                            // Any ret other than 1 throws with the whole response serialized into
                            // the message, and no platform payment is started.
                            if (response.getRet() != 1) {
                                throw new Exception("发行支付异常：" + AppUtil.toJson(response));
                            }
                            Log.w(TAG, "onResponse: " + AppUtil.toJson(response));
                            PayResponse content = response.getContent();
                            // 获取各渠道支付参数


                            PlatformPayParams params = new PlatformPayParams();

                            params.setCpTradeNo(payParams.getCpTradeNo());
                            params.setServerId(payParams.getServerID());
                            params.setServerName(payParams.getServerName());
                            params.setAppRoleId(payParams.getRoleID());
                            params.setAppRoleLevel(payParams.getRoleLevel());
                            params.setAppRoleVipLevel(payParams.getRoleVipLevel());
                            params.setAppRoleName(payParams.getRoleName());
                            params.setTotalFee(payParams.getMoney());
                            params.setExchangeRate(payParams.getRate());
                            params.setBody(payParams.getProductDesc());

                            // Product id, notify URL, nonce and sign come from the server
                            // response, not from the game's PayParams; tp and ext info are
                            // normalized to "" when empty.
                            params.setProductId(content.getOrderInfo().getProductId());
                            params.setProduct(payParams.getProductName());
                            params.setProductNumber(payParams.getProductNumber());
                            params.setNotifyUrl(content.getNotifyUrl());
                            params.setTp(TextUtils.isEmpty(content.getOrderInfo().getTp()) ? "" : content.getOrderInfo().getTp());
                            params.setNonceStr(content.getNonceStr());
                            params.setSign(content.getSign());
                            params.setExtInfo(!TextUtils.isEmpty(content.getExtInfo()) ? content.getExtInfo() : "");



                            // From here the plugin owns the payment and reports the outcome to the
                            // game's callback.
                            platformInterface.pay(activity, params, callback);
                        }

                        @Override
                        public void onFailure(Call<Resp<PayResponse>> call, Throwable t) {
                            // The base handling runs first; then the game receives FAILURE with
                            // the throwable's message.
                            super.onFailure(call, t);
                            callback.finish(FxPayResult.FAILURE, t.getMessage());
                        }
                    });
        }
    }

    /**
     * 创建新的订单
     **/
    private void fxCreateOrderNew(Activity activity, String userId, PayParams payParams, PayResultListener callback) {
        // New flow: builds a signed order request on apiNew, then turns the server's map response
        // into platform pay params.
        Log.w(TAG, "fxCreateOrderNew: ");
        String gameId = getParams().getGameId(activity);
        String gameSecret = getParams().getGameSecret(activity);
        String platformId = getParams().getPlatformId(activity);
        String ext = TextUtils.isEmpty(payParams.getExtension()) ? "" : payParams.getExtension();

        // The timestamp is in whole seconds; for example, 1,700,000,123,456 ms becomes
        // "1700000123".
        String timestamp = String.valueOf((System.currentTimeMillis() / 1000));

        // Keys appear in alphabetical order, and the server must rebuild the same string. The game
        // secret is appended with no separator, then hashed, e.g.
        // "app_order_id=A1&app_role_id=R9&channel_id=5&...&xx_game_id=G" + secret. The hex digest
        // is lowercased.
        String signSrc = "app_order_id=" + payParams.getCpTradeNo() +
                "&app_role_id=" + payParams.getRoleID() +
                "&channel_id=" + platformId +
                "&product_id=" + payParams.getProductID() +
                "&server_id=" + payParams.getServerID() +
                "&timestamp=" + timestamp +
                "&total_fee=" + payParams.getMoney() +
                "&user_id=" + userId +
                "&xx_game_id=" + gameId;

        String sign = AppUtil.md5(signSrc + gameSecret).toLowerCase();



        // The OAID is sent as a JSON object {"oaid": value} in the device_info field.
        String oaid = DeviceIdentifier.getOAID(activity);


        JSONObject oaidObject = null;
        // The request is sent only from inside this try; a JSONException from building the device
        // JSON ends in the empty catch at the bottom.
        try {
            oaidObject = new JSONObject();

            oaidObject.put("oaid", oaid);


            String deviceInfo = oaidObject.toString();


        apiNew.payNew(
                        platformId,
                        gameId,
                        userId,
                        payParams.getServerID(),
                        payParams.getServerName(),
                        payParams.getCpTradeNo(),
                        payParams.getRoleID(),
                        payParams.getRoleName(),
                        String.valueOf(payParams.getMoney()),
                        payParams.getNotifyUrl(),
                        deviceInfo,
                        payParams.getProductID(),
                        ext,
                        FxUserBean.getInstance().getExtInfo(),
                        timestamp,
                        sign
                )
                .enqueue(new EntityCallback<Resp<Map>>() {
                    @Override
                    public void onResponse(Call<Resp<Map>> call, Resp<Map> response) throws Exception {
                        // Only ret == 1 leads to a platform payment; any other value reports
                        // FAILURE with the server's message.
                        if (response.getRet() == 1) {


                            // 获取各渠道支付参数


                            PlatformPayParams params = new PlatformPayParams();

                            params.setServerId(payParams.getServerID());
                            params.setServerName(payParams.getServerName());
                            params.setAppRoleId(payParams.getRoleID());
                            params.setAppRoleLevel(payParams.getRoleLevel());
                            params.setAppRoleVipLevel(payParams.getRoleVipLevel());
                            params.setAppRoleName(payParams.getRoleName());
                            params.setTotalFee(payParams.getMoney());
                            params.setExchangeRate(payParams.getRate());
                            params.setBody(payParams.getProductDesc());

                            params.setProduct(payParams.getProductName());
                            params.setProductNumber(payParams.getProductNumber());

                            String notify_url = "";
                            String app_order_id = "";
                            String product_id = "";
                            String tp = "";


                            try {
                                Map content = response.getContent();
                                // The content is an untyped Map, so it is turned back into JSON
                                // through Gson and read with optString, which gives "" for absent
                                // keys.
                                Gson gson = new Gson();
                                String json = gson.toJson(content);
                                JSONObject jsonObject = new JSONObject(json);
                                notify_url = jsonObject.optString("notify_url");
                                app_order_id = jsonObject.optString("app_order_id");
                                product_id = jsonObject.optString("product_id");
                                tp = jsonObject.optString("tp");
                                params.setProductId(product_id);
                                params.setNotifyUrl(notify_url);

                                params.setTp(TextUtils.isEmpty(tp) ? "" : tp);
                                // The server's app_order_id takes priority; if it is empty, the
                                // game's own cp trade number is kept.
                                params.setCpTradeNo(TextUtils.isEmpty(app_order_id) ? payParams.getCpTradeNo() : app_order_id);
                                // The whole response map in String.valueOf form becomes the
                                // platform's ext info.
                                params.setExtInfo(!TextUtils.isEmpty(String.valueOf(response.getContent())) ? String.valueOf(response.getContent()) : "");

                                platformInterface.pay(activity, params, callback);
                            } catch (JSONException e) {
                                params.setExtInfo(String.valueOf(response.getContent()));
                                platformInterface.pay(activity, params, callback);
                            }
                        } else {

                            callback.finish(FxPayResult.FAILURE, response.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<Resp<Map>> call, Throwable t) {
                        super.onFailure(call, t);
                        callback.finish(FxPayResult.FAILURE, t.getMessage());
                    }
                });
        } catch (JSONException e) {
        }
    }

    @Deprecated
    @Override
    public void initUserInfo(Activity activity, String token, String userId, String userName) {
        // Legacy flow: stores the user id at once, uploads device ids asynchronously, and hands
        // the platform a trimmed id.
        Log.i(TAG, "initUserInfo old ");

        FxUserBean.getInstance().setFxUserId(userId);

        AppUtil.getDeviceId(activity, deviceId -> {
            Log.d(TAG, "deviceId: " + deviceId);

            // a 15-digit id is treated as an IMEI
            String imei = "";
            String oaid = "";
            // A device id of exactly fifteen digits, such as "123456789012345", is sent as imei
            // with oaid empty; any other value leaves imei empty and sends the library's OAID.
            if (deviceId.matches("^\\d{15}$")) {
                imei = deviceId;

            } else {
                oaid = DeviceIdentifier.getOAID(activity);

            }


            String gameId = getParams().getGameId(activity);
            String gameSecret = getParams().getGameSecret(activity);
            String platformId = getParams().getPlatformId(activity);


            String uploadDeviceId;

            // The uploaded device_id is the OAID when the library reports OAID support, and
            // otherwise the raw id from AppUtil.
            if (DeviceID.supportedOAID(activity)) {
                uploadDeviceId = DeviceIdentifier.getOAID(activity);
                Log.w(TAG, "initUserInfo: CN\n" + uploadDeviceId);
            } else {
                uploadDeviceId = deviceId;
            }


            // Empty imei, oaid or user_id are left out together with their "&". For example:
            // "channel=5&device_id=D&oaid=O&user_id=U&xx_game_id=G&xx_game_secret=S". Here the
            // secret is a named field, and the digest is not lowercased.
            String signSrc = "channel=" + platformId + "&";
            signSrc += "device_id=" + uploadDeviceId + "&";
            if(!TextUtils.isEmpty(imei)){
                signSrc += "imei=" + imei + "&";
            }
            if(!TextUtils.isEmpty(oaid)){
                signSrc += "oaid=" + oaid + "&";
            }
            if (!TextUtils.isEmpty(userId)) {
                signSrc += "user_id=" + userId + "&";
            }

            signSrc += "xx_game_id=" + gameId + "&";
            signSrc += "xx_game_secret=" + gameSecret;


            String sign = AppUtil.md5(signSrc);

            // The upload result is only logged; nothing waits on it.
            api.roleUpload(uploadDeviceId, userId, platformId, gameId, imei, oaid, sign).enqueue(new EntityCallback<Resp<String>>() {
                @Override
                public void onResponse(Call<Resp<String>> call, Resp<String> response) throws Exception {
                    Log.d(TAG, "onResponse: " + AppUtil.toJson(response));
                }
            });
        });


        // the platform gets the part after the first '_'
        String filterID = userId;
        // Only the text after the first underscore is passed on: "3_1001" becomes "1001" and
        // "a_b_c" becomes "b_c". Ids without an underscore, and null, pass unchanged.
        if (userId != null && userId.contains("_")) {
            int i = userId.indexOf("_");
            filterID = userId.substring(i + 1);
        }
        platformInterface.initUserInfo(activity, token, filterID, userName);

    }

    @Override
    public void initUserInfo(Activity activity, String jsonUserInfo) {


        // New entry point: parses the JSON user info, then lets the server's version answer choose
        // the new oauthAfter flow or the legacy overload.
        Log.i(TAG, "initUserInfo new ");


        String gameId = getParams().getGameId(activity);
        String gameSecret = getParams().getGameSecret(activity);

        String timestamp = String.valueOf((System.currentTimeMillis() / 1000));


        // The local IP is part of both the signature and the request, so the two must match.
        String ip = AppUtil.getLocalIpAddress();


        String sign = AppUtil.md5("ip=" + ip + "&timestamp=" + timestamp + "&xx_game_id=" + gameId + "&" + gameSecret).toLowerCase();


        String userId = "";
        String userName = "";
        String access_token = "";
        String fx_user_id = "";
        String unique_flag = "";
        try {
            // Missing keys become "", while malformed JSON is rethrown unchecked before any
            // request is made.
            JSONObject jsonObject = new JSONObject(jsonUserInfo);
            userId = jsonObject.optString("user_id");
            userName = jsonObject.optString("user_name");
            access_token = jsonObject.optString("access_token");
            fx_user_id = jsonObject.optString("fx_user_id");
            unique_flag = jsonObject.optString("unique_flag");

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        // These effectively-final copies are what the anonymous callback captures.
        String access_token1 = access_token;
        String fx_user_id1 = fx_user_id;
        String unique_flag1 = unique_flag;
        String userName1 = userName;

        apiNew.accessVersion(gameId, ip, timestamp, sign).enqueue(new EntityCallback<Resp<AccessVersionResp>>() {
            @Override
            public void onResponse(Call<Resp<AccessVersionResp>> call, Resp<AccessVersionResp> response) throws Exception {

                // version 2 selects the new flow, anything else the old one
                if (response.getRet() == 1) {
                    // Only version 2 selects the new flow, and the flag is stored before either
                    // branch so pay sees it.
                    boolean fxNewVersion = response.getContent().getVersion() == 2;

                    FxUserBean.getInstance().setFxNewVersion(fxNewVersion);
                    if (!fxNewVersion) {
                        // This legacy call is posted to the UI thread, while the ret != 1 and
                        // failure branches call the legacy overload directly. access_token is
                        // passed as the token and fx_user_id as the user id.
                        activity.runOnUiThread(()->{
                            initUserInfo(activity, access_token1, fx_user_id1, userName1);

                        });
                    } else {

                        // The new flow needs both fx_user_id and unique_flag; if either is empty,
                        // a toast is shown and the platform is not initialized.
                        if (TextUtils.isEmpty(fx_user_id1) || TextUtils.isEmpty(unique_flag1)) {
                            Toast.makeText(activity, "新版发行接口切换错误", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // oauthAfter can throw JSONException, which onResponse lets propagate
                        // because it declares throws Exception.
                        oauthAfter(activity, unique_flag1, fx_user_id1);

                        // The same underscore trimming as in the legacy overload is applied to
                        // fx_user_id.
                        String filterID = fx_user_id1;
                        if (fx_user_id1 != null && fx_user_id1.contains("_")) {
                            int i = fx_user_id1.indexOf("_");
                            filterID = fx_user_id1.substring(i + 1);
                        }
                        platformInterface.initUserInfo(activity, access_token1, filterID, userName1);
                    }
                } else {
                    // A non-1 ret is handled like a failed call, so the legacy flow runs.
                    initUserInfo(activity, access_token1, fx_user_id1, userName1);

                }
            }

            @Override
            public void onFailure(Call<Resp<AccessVersionResp>> call, Throwable t) {
                super.onFailure(call, t);

                Log.e(TAG, "发行版本切换失败: 走旧版本逻辑" );
                initUserInfo(activity, access_token1, fx_user_id1, userName1);

            }
        });
    }


    /**
     * 新版发行 流程
     */

    private void oauthAfter(Activity activity, String uniqueFlag, String userId) throws JSONException {

        // The user id is set before the request, so isLogin and pay see a user even if this report
        // later fails.
        FxUserBean.getInstance().setFxUserId(userId);
        String gameId = getParams().getGameId(activity);
        String gameSecret = getParams().getGameSecret(activity);
        String platformId = getParams().getPlatformId(activity);
        String oaid = DeviceIdentifier.getOAID(activity);

        String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
        String ip = AppUtil.getLocalIpAddress();

        // Keys are in alphabetical order; the secret is joined with "&" and the digest is
        // lowercased. device_id is the OAID, and it is also sent inside the device_info JSON.
        String signSrc = "channel_id=" + platformId +
                "&device_id=" + oaid +
                "&ip=" + ip +
                "&timestamp=" + timestamp +
                "&unique_flag=" + uniqueFlag +
                "&user_id=" + userId +
                "&xx_game_id=" + gameId +
                "&" + gameSecret;


        String sign = AppUtil.md5(signSrc).toLowerCase();

        // This is the ext info saved by the login wrapper; it is empty if no login result has set
        // it yet.
        String extInfo = FxUserBean.getInstance().getExtInfo();

        JSONObject oaidObject = new JSONObject();

        // A JSONException from put propagates to the caller before any request is sent.
        oaidObject.put("oaid", oaid);


        String deviceInfo = oaidObject.toString();


        apiNew.oauthAfter(
                platformId,
                gameId,
                uniqueFlag,
                userId,
                ip,
                oaid,
                deviceInfo,
                extInfo,
                timestamp,
                sign
        ).enqueue(new EntityCallback<Resp<String>>() {
            // The server answer is only logged; no state changes on success or failure.
            @Override
            public void onResponse(Call<Resp<String>> call, Resp<String> response) throws Exception {
                Log.d(TAG, "onResponse: " + AppUtil.toJson(response));
            }

            @Override
            public void onFailure(Call<Resp<String>> call, Throwable t) {
                super.onFailure(call, t);

                Log.e(TAG, "onFailure: " + t);
            }
        });
    }

    @Override
    public void dismissFloat() {

        platformInterface.onCloseFloatWidget();
    }

    @Override
    public void reportedData(Report reportData, RoleMessage userInfo) {
        Log.d(TAG, "reportedData: " + reportData);
        platformInterface.reportedData(reportData, userInfo);
    }

    @Override
    public void isVIP(CallbackListener<Boolean> callbackListener) {
        platformInterface.isVIP(callbackListener);

    }

    @Override
    public void showVIPCustomerWindow(Context context) {
        platformInterface.showVIPCustomerWindow(context);
    }

    @Override
    public void getDeviceId(Context mContext, RequestOAIDCallback listener) {
        platformInterface.getDeviceId(mContext, listener);
    }


    @Override
    public void logout(boolean flag) {
        // The user id is cleared before the plugin logs out, so isLogin turns false and pay
        // refuses until a user is set again.
        FxUserBean.getInstance().setFxUserId(null);
        platformInterface.logout(flag);
    }

    @Override
    public void preloadStimulateAd(Activity context, RequestParams requestParams) {
        platformInterface.preloadStimulateAd(context, requestParams);

    }

    @Override
    public void showStimulateAd(Activity context, RequestParams requestParams, OnInnerAdPlayFinishListener listener) {
        platformInterface.showStimulateAd(context, requestParams, listener);
    }


    @Override
    public void exitApp(Activity context) {
        platformInterface.exitApp(context);
    }

    @Override
    public void ingotConsumption(IngotsParams ingotsParams) {
        platformInterface.ingotConsumption(ingotsParams);
    }

    @Override
    public void switchRole(Activity activity) {
        platformInterface.switchRole(activity);
    }

    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        platformInterface.getSDkInfo(callback);
    }

    @Override
    public void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback) {
        platformInterface.cancellationAccount(roleMessage, callback);
    }

    @Override
    public void onPause(Activity activity) {
        // These lifecycle forwarders are reached either directly from the game's activity or
        // through FxLifecycleObservable after registerLifecycle; using both routes forwards each
        // event twice.
        platformInterface.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {

        platformInterface.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        platformInterface.onDestroy(activity);
    }

    @Override
    public void onStop(Activity activity) {
        platformInterface.onStop(activity);
    }

    @Override
    public void registerLifecycle(FragmentActivity activity) {
        // The single observer switches to this activity's weak reference and attaches to its
        // lifecycle.
        fxLifecycleObservable.register(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // When reached through FxLifecycleObservable, savedInstanceState is always null.
        platformInterface.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        platformInterface.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        platformInterface.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        platformInterface.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        platformInterface.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        platformInterface.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        platformInterface.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onBackPressed(Activity activity) {
        platformInterface.onBackPressed(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        platformInterface.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        platformInterface.onWindowFocusChanged(activity, hasFocus);
    }
}
