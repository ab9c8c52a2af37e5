/*
 * Holds the game's order for one payment: trade number, server and role, amount and rate, product
 * and notify address. Each field is set one at a time and read back through its getter.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 支付参数
 */
public class PayParams {
    private String cpTradeNo;
    private String serverID;
    private String serverName;
    private String roleID;
    private String accessToken;
    private String roleLevel;
    private String roleVipLevel;
    private String roleName;
    /**
     * money and rate are plain ints, so an unset value reads as 0 rather than null, unlike the
     * String fields.
     */
    private int money;
    /**
     * rate is stored apart from money and this class does no conversion between them, so any
     * arithmetic on the two is up to whoever reads them.
     */
    private int rate;
    private String productDesc;
    private String productID;
    private String productName;
    /**
     * productNumber is a String, so a count travels as text and no range is checked.
     */
    private String productNumber;
    private String notifyUrl;
    private String extension;

    /**
     * Every setter stores its argument exactly as given, with no null, empty or range check.
     */
    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public void setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Zero or negative amounts are accepted, because nothing here rejects them.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getExtension() {
        return extension;
    }
}
