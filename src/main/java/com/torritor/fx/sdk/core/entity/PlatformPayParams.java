/*
 * Gathers one order in the shape a channel's payment call takes. Its tp, nonceStr, sign, notifyUrl
 * and extInfo fields carry the same names that PayResponse reads from the server.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 发行下单后交给渠道的支付参数
 */
public class PlatformPayParams {
    private String cpTradeNo;
    private String serverId;
    private String serverName;
    private String appRoleId;
    private String appRoleLevel;
    private String appRoleVipLevel;
    private String appRoleName;
    /**
     * totalFee and exchangeRate are ints and read 0 until they are set.
     */
    private int totalFee;
    private int exchangeRate;
    private String body;
    private String productId;
    private String product;
    private String productNumber;
    private String notifyUrl;
    private String tp;
    private String nonceStr;
    private String sign;
    private String extInfo;

    /**
     * Only cpTradeNo, totalFee, product and tp have getters, so the other fields can only be
     * written through this class.
     */
    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public void setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
    }

    public void setAppRoleLevel(String appRoleLevel) {
        this.appRoleLevel = appRoleLevel;
    }

    public void setAppRoleVipLevel(String appRoleVipLevel) {
        this.appRoleVipLevel = appRoleVipLevel;
    }

    public void setAppRoleName(String appRoleName) {
        this.appRoleName = appRoleName;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
