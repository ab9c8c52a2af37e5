/*
 * Describes backend HTTP endpoints for Retrofit: create builds a client for a base address, and
 * each method becomes a request whose arguments map to the named form fields. Each method returns
 * a Retrofit Call wrapping Resp, and nothing is sent until the caller executes or enqueues it.
 * Several requests carry timestamp and sign fields that the caller computes before invoking.
 * Response bodies are decoded into the Resp type parameter, such as AccessVersionResp, String, a
 * raw Map or PayResponse.
 */
package com.torritor.fx.sdk.core.api;

import com.torritor.fx.sdk.core.utils.AppUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * 创建 Retrofit 服务
     *
     * @param url 服务地址
     */
    static Api create(String url) {
        return AppUtil.makeRetrofit(url).create(Api.class);
    }

    /**
     * Asks which access version applies to a game and returns it as AccessVersionResp inside Resp.
     * With form encoding, a null argument is left out of the body rather than sent as an empty
     * value.
     */
    @FormUrlEncoded
    @POST("/api/v1/game/access/v/c")
    Call<Resp<AccessVersionResp>> accessVersion(@Field("xx_game_id") String xxGameId,
                                                @Field("ip") String ip,
                                                @Field("timestamp") String timestamp,
                                                @Field("sign") String sign);

    /**
     * 支付下单接口
     *
     * @param user_id     平台sdk用户id
     * @param xx_game_id  游戏id
     * @param notify_url  支付通知地址
     * @param product_id  支付产品id
     * @param total_fee   支付金额
     * @param app_role_id 角色id
     * @param tp            支付通道
     */
    @FormUrlEncoded
    @POST("/api/v1/create/order/c")
    Call<Resp<Map>> payNew(@Field("channel_id") String channel_id,
                           @Field("xx_game_id") String xx_game_id,
                           @Field("user_id") String user_id,
                           @Field("server_id") String server_id,
                           @Field("server_name") String server_name,
                           @Field("app_order_id") String app_order_id,
                           @Field("app_role_id") String app_role_id,
                           @Field("app_role_name") String app_role_name,
                           @Field("total_fee") String total_fee,
                           @Field("notify_url") String notify_url,
                           @Field("device_info") String device_info,
                           @Field("product_id") String product_id,
                           @Field("tp") String tp,
                           @Field("ext_info") String ext_info,
                           @Field("timestamp") String timestamp,
                           @Field("sign") String sign);


    /**
     * Payment request. The entries of params are appended as extra form fields after the named ones, and a null key or
     * value in that map makes Retrofit throw when the request is built.
     */
    @FormUrlEncoded
    @POST("/pay/pay")
    Call<Resp<PayResponse>> pay(@Field("user_id") String user_id,
                                @Field("channel_id") String channel_id,
                                @Field("xx_game_id") String xx_game_id,
                                @Field("notify_url") String notify_url,
                                @Field("product_id") String product_id,
                                @Field("total_fee") String total_fee,
                                @Field("app_role_id") String app_role_id,
                                @Field("app_order_id") String app_order_id,
                                @Field("server_id") String server_id,
                                @Field("server_name") String server_name,
                                @Field("app_role_name") String app_role_name,
                                @Field("tp") String tp,
                                @FieldMap HashMap<String, String> params);


    /**
     * Sends the device id, imei and oaid with the user and game ids. The channel goes under the
     * key channel here, not channel_id as in the other requests, so the keys are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST("/oauth/user")
    Call<Resp<String>> roleUpload(@Field("device_id") String device_id,
                                  @Field("user_id") String user_id,
                                  @Field("channel") String channel,
                                  @Field("xx_game_id") String xx_game_id,
                                  @Field("imei") String imei,
                                  @Field("oaid") String oaid,
                                  @Field("sign") String sign);

    /**
     * 角色创建统计
     */
    @FormUrlEncoded
    @POST("/user/roleCreate")
    Call<Resp<String>> roleCreate(@Field("xx_game_id") String xx_game_id,
                                  @Field("user_id") String user_id,
                                  @Field("channel_id") String channel_id,
                                  @Field("role_id") String app_role_id,
                                  @Field("role_name") String app_role_name,
                                  @Field("server_id") String server_id,
                                  @Field("server_name") String server_name,
                                  @Field("level") Integer app_role_level,
                                  @Field("guild") String guild,
                                  @Field("money") BigDecimal balance);


    /**
     * 登录验证
     */
    @FormUrlEncoded
    @POST("/api/v1/user/login/oauth/after/c")
    Call<Resp<String>> oauthAfter(@Field("channel_id") String channel_id,
                                  @Field("xx_game_id") String xx_game_id,
                                  @Field("unique_flag") String unique_flag,
                                  @Field("user_id") String user_id,
                                  @Field("ip") String ip,
                                  @Field("device_id") String device_id,
                                  @Field("device_info") String device_info,
                                  @Field("ext_info") String ext_info,
                                  @Field("timestamp") String timestamp,
                                  @Field("sign") String sign
    );
}
