/*
 * Carries device ids for SdkInfoCallback; both start as null, and toString then prints
 * oaid='null'.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * sdk信息
 */
public class FxSdkInfo {
    private String oaid;
    private String imei;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    @Override
    public String toString() {
        return "FxSdkInfo{oaid='" + oaid + "', imei='" + imei + "'}";
    }
}
