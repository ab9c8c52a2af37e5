/*
 * Drives a demo screen for an SDK controller: it passes activity events to one controller, gives
 * each SDK feature a button, and builds role, payment and ad request data from fixed values plus
 * two edit fields. Login outcomes arrive in loginResult. On success it signs the authorization
 * fields with an MD5 digest, posts them through Retrofit to a verification endpoint, and passes
 * the returned user record back to the controller as JSON. Two buttons open a spinner dialog that
 * changes a DebugConfig environment and exits the app one second later. The lifecycle and result
 * overrides call super first and then forward the event to the controller.
 */
package com.lanneza.third.fx.mengzhong;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torritor.fx.sdk.FWxSDK;
import com.torritor.fx.sdk.core.FxGlobalUtil;
import com.torritor.fx.sdk.core.FxSdkController;
import com.torritor.fx.sdk.core.UriTipDialog;
import com.torritor.fx.sdk.core.api.EntityCallback;
import com.torritor.fx.sdk.core.api.Resp;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.PayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RequestParams;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.DebugConfig;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.utils.AppUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MainActivity extends AppCompatActivity implements LoginCallback {
    public static final String TAG = "sy-wxfx-demo";

    /**
     * All SDK calls in this activity go through this one reference, which is assigned when the
     * activity object is constructed, before onCreate runs.
     */
    private final FxSdkController instance = FWxSDK.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "onCreate: ");
        setContentView(R.layout.wxfx_activity_main);
        // The controller is registered and initialized before instance.onCreate is forwarded. The
        // lambda passed to init runs getSDkInfo only when init invokes it, and its log line calls
        // sdkInfo.toString(), so it needs a non-null sdkInfo.
        instance.registerLifecycle(this);
        instance.init(this, new FxInitConfig(), () -> instance.getSDkInfo((result, sdkInfo, msg) -> Log.d(TAG, "loadMsg: " + sdkInfo.toString())));

        instance.onCreate(this,savedInstanceState);
        // initFun runs last, so the button listeners and the login and logout callbacks are
        // attached only after the controller has been initialized and has received onCreate.
        initFun();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the framework does not finish the activity here; what happens on
        // back is left entirely to exitApp.
        instance.exitApp(this);
    }

    private void initFun() {
        Log.i(TAG, "initFun: ");
        // Registering this activity means every login outcome, whether from the login or the
        // switch-account button, is delivered to loginResult below.
        instance.setLoginCallback(this);
        instance.setLogoutCallback(() -> Toast.makeText(MainActivity.this, "账号已登出", Toast.LENGTH_SHORT).show());
        /*
         * 切服按钮配置
         */
        Button mDebugBut = findViewById(R.id.btn_config_switch);
        // Each switch button captures its own DebugConfig object when the listener is built.
        // switchSdkConfig later changes that same object in place.
        DebugConfig debugConfig = FxGlobalUtil.instance().getDebugConfig();
        mDebugBut.setText(R.string.sy_demo_btn_release);
        mDebugBut.setOnClickListener(v -> onDebugConfigClick(debugConfig, v));
        Button mPlatformDebugBut = findViewById(R.id.btn_config_switch_platform);
        DebugConfig platformDebugConfig = FxGlobalUtil.instance().getPlatformDebugConfig();
        mPlatformDebugBut.setText(R.string.sy_demo_btn_platform_release);
        mPlatformDebugBut.setOnClickListener(v -> onPlatformDebugConfigClick(platformDebugConfig, v));
        /**
         * SDK功能按钮事件配置
         */
        //隐私协议弹框
        findViewById(R.id.btn_host_show).setOnClickListener(view -> UriTipDialog.show(MainActivity.this));
        //平台开发者信息按钮事件
        findViewById(R.id.btn_host_show_platform).setOnClickListener(view -> FxGlobalUtil.instance().showPlatformTip(MainActivity.this));
        //登出按钮事件
        findViewById(R.id.btn_logout).setOnClickListener(v -> instance.logout(false));
        //登陆按钮事件
        findViewById(R.id.btn_login).setOnClickListener(v -> instance.login(MainActivity.this));
        //判断是否是vip按钮
        findViewById(R.id.btn_vip_check).setOnClickListener(v -> instance.isVIP(isVIP -> {
            // isVIP reports through this lambda instead of returning a value, and the toast text
            // picks the affirmative or negative word from the boolean.
            Toast toast = Toast.makeText(MainActivity.this, String.format("当前账号 %s VIP", isVIP ? "是" : "不是"), Toast.LENGTH_SHORT);
            toast.show();
        }));
        //VIP客服窗口
        findViewById(R.id.btn_vip).setOnClickListener(v -> instance.showVIPCustomerWindow(MainActivity.this));
        //切换用户
        findViewById(R.id.btn_switch_account).setOnClickListener(v -> instance.switchingAccount(MainActivity.this));
        //充值按钮事件
        findViewById(R.id.btn_pay).setOnClickListener(v -> instance.pay(MainActivity.this, makePayInfo(), (result, msg) -> {

            // makePayInfo is evaluated on each click, so the amount field is read again every
            // time. The result callback toasts the message and logs the result code next to it.
            Toast.makeText(MainActivity.this, "demo:" + msg, Toast.LENGTH_SHORT).show();
            Log.d(TAG, String.format("payResult: %s(%s)", result, msg));
        }));
        //显示悬浮按钮
        findViewById(R.id.btn_float_show).setOnClickListener(v -> instance.showFloat(MainActivity.this));
        //隐藏悬浮按钮
        findViewById(R.id.btn_float_dismiss).setOnClickListener(v -> instance.dismissFloat());
        //依次上报全部数据
        findViewById(R.id.btn_report).setOnClickListener(v -> reportAll());
        //选择服务器上报
        findViewById(R.id.btn_report_server_page).setOnClickListener(v -> instance.reportedData(Report.SELECT_SERVER_PAGE, makeRoleMessage()));
        //创建角色页上报
        findViewById(R.id.btn_report_create_role_page).setOnClickListener(v -> instance.reportedData(Report.CREATE_ROLE_PAGE, makeRoleMessage()));
        //创建角色上报
        findViewById(R.id.btn_report_create_role).setOnClickListener(v -> instance.reportedData(Report.CREATE_ROLE, makeRoleMessage()));
        //进入游戏上报
        findViewById(R.id.btn_report_enter_game).setOnClickListener(v -> instance.reportedData(Report.ENTER_GAME, makeRoleMessage()));
        //升级上报
        findViewById(R.id.btn_report_upgrade_level).setOnClickListener(v -> instance.reportedData(Report.UPGRADE_LEVEL, makeRoleMessage()));
        //激励视频广告
        findViewById(R.id.btn_stimulate_ad).setOnClickListener(v -> instance.showStimulateAd(this, reqParams()));
    }

    /**
     * Both click handlers ignore the view and differ only in which captured DebugConfig they pass
     * on.
     */
    private void onDebugConfigClick(DebugConfig debugConfig, View view) {
        switchSdkConfig(debugConfig);
    }
    private void onPlatformDebugConfigClick(DebugConfig debugConfig, View view) {
        switchSdkConfig(debugConfig);
    }
    /**
     * Builds the ad request. The ad code id falls back to null when the manifest has no such
     * meta-data key, and the role and server fields are fixed values.
     */
    private RequestParams reqParams() {
        RequestParams requestParams = new RequestParams();
        // 广告ID通过AndroidManifest文件获取
        String adCodeId = AppUtil.getMetaData(this, "TT_PANGOLIN_AD_CODE", null);
        Log.d(TAG, "广告ID：" + adCodeId);
        requestParams.setAdCodeId(adCodeId);
        requestParams.setRoleId("1");
        requestParams.setRoleName("test Role");
        requestParams.setServerId("0");
        requestParams.setServerName("test server");
        return requestParams;
    }
    /**
     * 校验登录接口示例
     */

    public interface AccessToken {

        /**
         * 校验登录
         *
         * @return Call
         */
        @POST("oauth/token")
        @FormUrlEncoded
        Call<Resp<AccountTokenMessageNew>> accessVerify(@Field("xx_game_id") String xxGameId,
                                                        @Field("authorize_code") String authorizeCode,
                                                        @Field("ip") String ip,
                                                        @Field("ext_info") String extInfo,
                                                        @Field("channel") String channel,
                                                        @Field("time") String time,
                                                        @Field("sign") String sign);


        /**
         * Retrofit form-posts these fields to this path relative to the base URL. This is the
         * method loginResult calls, and it uses the channel_id, timestamp and device_id field
         * names that the signature in loginResult also uses.
         */
        @POST("api/v1/user/login/oauth/c")
        @FormUrlEncoded
        Call<Resp<AccountTokenMessageNew>> accessVerifyNew(@Field("xx_game_id") String xxGameId,
                                                           @Field("authorize_code") String authorizeCode,
                                                           @Field("ip") String ip,
                                                           @Field("ext_info") String extInfo,
                                                           @Field("channel_id") String channel,
                                                           @Field("timestamp") String time,
                                                           @Field("sign") String sign,
                                                           @Field("device_id") String device_id);

        class AccountTokenMessageNew implements Serializable {
            @SerializedName("access_token")
            private String accessToken;// token
            @SerializedName("fx_user_id")
            private String fxUserId;
            @SerializedName("unique_flag")
            private String uniqueFlag;
            @SerializedName("user_id")
            private String userId;
            @SerializedName("user_name")
            private String userName;

            public String getFxUserId() {
                return fxUserId;
            }

            /**
             * Each setter returns this, so calls can be chained.
             */
            public AccountTokenMessageNew setFxUserId(String fxUserId) {
                this.fxUserId = fxUserId;
                return this;
            }

            public String getUniqueFlag() {
                return uniqueFlag;
            }

            public AccountTokenMessageNew setUniqueFlag(String uniqueFlag) {
                this.uniqueFlag = uniqueFlag;
                return this;
            }

            public String getUserId() {
                return userId;
            }

            public AccountTokenMessageNew setUserId(String userId) {
                this.userId = userId;
                return this;
            }

            public String getUserName() {
                return userName;
            }

            public AccountTokenMessageNew setUserName(String userName) {
                this.userName = userName;
                return this;
            }

            public String getAccessToken() {
                return accessToken;
            }

            public AccountTokenMessageNew setAccessToken(String accessToken) {
                this.accessToken = accessToken;
                return this;
            }
        }
    }

    /**
     * Uses the same key mapping as AccountTokenMessageNew but without the fx user id and unique
     * flag. As a non-static inner class, each instance holds a reference to the enclosing
     * activity.
     */
    class AccountTokenMessage implements Serializable {
        @SerializedName("access_token")
        private String accessToken;// token
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;

        public String getUserId() {
            return userId;
        }

        public AccountTokenMessage setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public String getUserName() {
            return userName;
        }

        public AccountTokenMessage setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public AccountTokenMessage setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }
    }

    /**
     * Builds the role record that goes with every data report. Every field is fixed except the VIP
     * level, which the edit field can override.
     */
    private RoleMessage makeRoleMessage() {

        // TODO: 请替换为游戏获取的Role的信息
        RoleMessage role = new RoleMessage();
        role.setRoleId("77788820");
        role.setRoleName("Role Test");
        role.setServerId("10086");
        role.setServerName("中国移动");


        role.setLevel(10);// 当前等级
        role.setGuild("斧头帮");// 帮会
        role.setMoney(BigDecimal.valueOf(0)); // 当前余额


        role.setBattlePower(0); // 角色的战力字段

        role.setTotalRecharge(BigDecimal.valueOf(0));// 角色累计充值金额
        role.setVipLevel(1);// 当前SDK的VIP等级
        // The server creation time is set to the moment of each call.
        role.setServerCreatedTime(new Date(System.currentTimeMillis()));// 该服的创建时间
        role.setTurnLevel(0);// 当前转身等级

        EditText vipInput = findViewById(R.id.edit_level);
        String vipLevelStr = String.valueOf(vipInput.getText());
        // An empty field keeps the default VIP level of 1. Text that is not a valid int makes
        // Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(vipLevelStr)) {
            role.setVipLevel(Integer.parseInt(vipLevelStr));
        }

        return role;
    }

    /**
     * Sends all five report stages in order, from the server selection page to the level-up, and
     * reuses one RoleMessage for all of them.
     */
    private void reportAll() {
        if (!instance.isLogin()) {
            Toast.makeText(this, "还未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        RoleMessage role = makeRoleMessage();
        // reportedData receives the events in the order of these calls.
        instance.reportedData(Report.SELECT_SERVER_PAGE, role);
        instance.reportedData(Report.CREATE_ROLE_PAGE, role);
        instance.reportedData(Report.CREATE_ROLE, role);
        instance.reportedData(Report.ENTER_GAME, role);
        instance.reportedData(Report.UPGRADE_LEVEL, role);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Forwarded after super, like the other overrides.
        instance.onRestart(this);
    }

    /**
     * Offers the config's available entries in a spinner dialog, preselecting the entry whose
     * value equals the current one. Confirming a different entry stores it and exits the app.
     * Confirming the same entry only shows a toast. Cancel does nothing.
     */
    private void switchSdkConfig(final DebugConfig debugConfig) {
        List<DebugConfig.Config> items = debugConfig.getDebugConfigSet();


        ArrayAdapter<DebugConfig.Config> adapter = new ArrayAdapter<DebugConfig.Config>(this, android.R.layout.simple_spinner_item, items.toArray(new DebugConfig.Config[0]));
        // Stays 0 when no entry matches, so the first entry is preselected in that case.
        int selectedPosition = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            DebugConfig.Config item = adapter.getItem(i);
            // This calls equals on the current value, so the current value must not be null.
            if (debugConfig.getConfig().getConfig().equals(item.getConfig())) {
                selectedPosition = i;
                break;
            }
        }
        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner mSpinner = new Spinner(this);
        mSpinner.setAdapter(adapter);
        mSpinner.setSelection(selectedPosition);
        new AlertDialog.Builder(this)
                .setView(mSpinner)
                .setTitle("环境切换（切换后需要重新启动）")
                .setPositiveButton("确认切换并退出应用", (dialog, which) -> {
                    // The spinner position is read when confirm is pressed, so the user's final
                    // choice is applied, not the preselected one.
                    DebugConfig.Config config = adapter.getItem(mSpinner.getSelectedItemPosition());
                    if (config.getConfig().equals(debugConfig.getConfig().getConfig())) {
                        Toast.makeText(MainActivity.this, "配置没有变化", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // setConfig changes the DebugConfig object captured in initFun, so the next
                    // dialog built from it preselects the new entry.
                    debugConfig.setConfig(config.getConfig());
                    Toast.makeText(MainActivity.this, String.format("修改配置为(%s)，并已清除浏览器缓存， 稍后会退出游戏", config), Toast.LENGTH_SHORT).show();
                    // The Handler is created in the click handler on the UI thread, so the exit
                    // runs on that thread's looper 1000 ms after the toast is shown.
                    new Handler().postDelayed(() -> AppUtil.exitApp(MainActivity.this), 1000);
                })
                .setNeutralButton("取消", (dialog, which) -> {
                })
                .create()
                .show();

    }

    /**
     * Builds the payment order from fixed role and product data. The merchant trade number is the
     * current time in milliseconds, so two orders built in the same millisecond get the same
     * number.
     */
    private PayParams makePayInfo() {

        PayParams payParams = new PayParams();
        // 商户订单号
        payParams.setCpTradeNo(String.valueOf(System.currentTimeMillis()));
        // 角色所在的服务器编号
        payParams.setServerID("10086");
        // 角色所在的服务器名称
        payParams.setServerName("中国移动");

        // 角色编号
        payParams.setRoleID("77788820");
        // 用户访问接口的token
        payParams.setAccessToken("fd30163ckpr1echovbg");

        // 角色等级
        payParams.setRoleLevel("111");
        // 角色VIP等级
        payParams.setRoleVipLevel("1");
        // 角色名字
        payParams.setRoleName("Role Test");

        // This default of 100 stays when the amount field is empty.
        payParams.setMoney(100); // 金额(元)：

        payParams.setRate(100); // 兑换比例，

        payParams.setProductDesc("春节优惠包");
        payParams.setProductID("6");
        payParams.setProductName("test_月卡_2");
        payParams.setProductNumber("1");
        payParams.setNotifyUrl("https://fxapi.sdkvendor.example/pay/demoNotify");


        Editable payMoneyStr = ((EditText) findViewById(R.id.edit_money)).getText();
        if (payMoneyStr != null) {
            String tmp = payMoneyStr.toString();
            if (!TextUtils.isEmpty(tmp)) {
                // The typed amount is parsed as a double and intValue drops the fraction toward
                // zero: "12.9" gives 12, "0.5" gives 0 and "-1.5" gives -1. Text that is not a
                // number makes Double.parseDouble throw NumberFormatException.
                BigDecimal payMoney = BigDecimal.valueOf(Double.parseDouble(tmp));
                payParams.setMoney(payMoney.intValue()); // 金额(元)：：
            }
        }

        return payParams;
    }


    /**
     * 登录结果回调
     *
     * @param result 结果码
     */
    @Override
    public void loginResult(FxResult result, FxAuthInfo authInfo, String errorMsg, boolean isRegister) {
        // The log serializes authInfo for every result code. SUCCESS starts server verification,
        // FAILURE and CANCEL only show a toast, and any other value does nothing.
        Log.d(TAG, String.format("登录结果：[%s](%s) %s ", result, errorMsg, AppUtil.toJson(authInfo)));
        switch (result) {
            case SUCCESS:

                String authorizeCode = authInfo.getAuthorizeCode();
                String gameId = authInfo.getGameId();
                String gameSecret = authInfo.getGameSecret();
                String channel = authInfo.getChannel();
                String extInfo = authInfo.getExtInfo();
                // The same ip string is sent as a field and included in the signature, so the two
                // must stay identical.
                String ip = AppUtil.getLocalIpAddress();

                String sign;// 签名
                // Converts to whole seconds, for example 12345678 ms becomes "12345". The same
                // string is signed and sent as timestamp.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // The log prints the signing inputs with the game secret masked.
                Log.d(TAG, String.format(
                        "sign :\nauthorize_code=%s\nchannel=%s\next_info=%s\nip=%s\ntime=%s\nxx_game_id=%s\nxx_game_secret=%s"
                        , authorizeCode
                        , channel
                        , extInfo
                        , ip
                        , time
                        , gameId
                        , "******"));

                //校验接口，这里接的是demo包的，实际使用请替换为游戏的
                String baseUrl = "https://wxfxapi.sdkvendor.example/";
                Log.d(TAG, "AccessToken baseUrl:  " + baseUrl);

                // The signature is the lowercase MD5 of key=value pairs in alphabetical key order
                // joined by &. The game secret is appended right after the last value with no
                // separator. device_id is signed as the literal text null, which matches the
                // "null" sent below, so any change to a sent field needs the same change here.
                sign = AppUtil.md5(
                        "authorize_code=" + authorizeCode
                                + "&channel_id=" + channel
                                + "&device_id=null"
                                + "&ip=" + ip
                                + "&timestamp=" + time
                                + "&xx_game_id=" + gameId
                                + gameSecret
                ).toLowerCase();
                // A Retrofit client is built for the base URL on each successful login, and
                // enqueue sends the request asynchronously with the result arriving in the
                // EntityCallback.
                AppUtil.makeRetrofit(baseUrl).create(AccessToken.class)
                        .accessVerifyNew(gameId, authorizeCode, ip, extInfo, channel, time, sign, "null")
                        .enqueue(new EntityCallback<Resp<AccessToken.AccountTokenMessageNew>>() {
                            @Override
                            public void onResponse(Call<Resp<AccessToken.AccountTokenMessageNew>> call, Resp<AccessToken.AccountTokenMessageNew> response) throws Exception {

                                // Only a ret of 1 counts as verified. Any other value falls
                                // through with no action in this handler.
                                if (1 == response.getRet()) {
                                    AccessToken.AccountTokenMessageNew msg = response.getContent();
                                    String accessToken = msg.getAccessToken();//登录的会话token

                                    String fxUserId = msg.getFxUserId();
                                    String uniqueFlag = msg.getUniqueFlag();
                                    String userId = msg.getUserId();//渠道用户的唯一标识（UID）
                                    String userName = msg.getUserName();//渠道用户的名称

                                    // The whole record is serialized with its JSON key names, and
                                    // that string is what the controller receives as the user
                                    // info.
                                    String userInfo = new Gson().toJson(msg);
                                    // 将校验后的用户信息交给SDK
                                    instance.initUserInfo(MainActivity.this, userInfo);
                                }
                            }

                            /**
                             * 登录验证错误时调用   eg.Token验证失败
                             * @param call
                             * @param t
                             */
                            @Override
                            public void onFailure(Call<Resp<AccessToken.AccountTokenMessageNew>> call, Throwable t) {
                                // The throwable's message is toasted on the UI thread, then the
                                // SDK session is logged out with the same logout(false) call as
                                // the logout button.
                                super.onFailure(call, t);
                                runOnUiThread(() -> Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show());
                                instance.logout(false);
                            }
                        });

                break;
            case FAILURE:
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();

                break;
            case CANCEL:
                Toast.makeText(this, "登录取消", Toast.LENGTH_SHORT).show();


                break;
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of these overrides forwards the event to the controller after the framework has
        // handled it.
        instance.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        instance.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        instance.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        instance.onNewIntent(this, intent);
    }
}
