/*
 * The publishing server's order for the old pay flow (/pay/pay).
 */
package com.torritor.fx.sdk.core.api;

import com.google.gson.annotations.SerializedName;

public class PayResponse {
    @SerializedName("order_info")
    private OrderInfo orderInfo;
    @SerializedName("notify_url")
    private String notifyUrl;
    @SerializedName("nonce_str")
    private String nonceStr;
    private String sign;
    @SerializedName("ext_info")
    private String extInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getSign() {
        return sign;
    }

    public String getExtInfo() {
        return extInfo;
    }

    /**
     * The nested order_info object keeps only product_id and tp, and Gson skips any other key in
     * it.
     */
    public static class OrderInfo {
        @SerializedName("product_id")
        private String productId;
        private String tp;

        public String getProductId() {
            return productId;
        }

        public String getTp() {
            return tp;
        }
    }
}
