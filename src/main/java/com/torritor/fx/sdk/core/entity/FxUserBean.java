/*
 * Keeps the signed-in FX user's id, name and extra info, plus a flag for the newer FX SDK, in one
 * process-wide object obtained through getInstance. Setters return that same instance, so several
 * values can be set in one chained statement.
 */
package com.torritor.fx.sdk.core.entity;

public class FxUserBean {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed object to
     * threads that read it without locking.
     */
    private static volatile FxUserBean INSTANCE = null;
    private String fxUserId;
    private String fxUserName;
    private String extInfo;
    /**
     * 是否为新版本的FX sdk
     */
    private boolean isFxNewVersion = false;
    private FxUserBean(){}

    public static FxUserBean getInstance() {
        //双检锁
        if (INSTANCE == null) {
            synchronized (FxUserBean.class) {
                // The second check inside the lock stops two threads that both saw null outside it
                // from each creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new FxUserBean();
                }
            }
        }
        return INSTANCE;
    }


    public String getFxUserId() {
        return fxUserId;
    }

    public FxUserBean setFxUserId(String fxUserId) {
        this.fxUserId = fxUserId;
        return this;
    }

    public String getFxUserName() {
        return fxUserName;
    }

    public FxUserBean setFxUserName(String fxUserName) {
        this.fxUserName = fxUserName;
        return this;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public FxUserBean setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public boolean isFxNewVersion() {
        return isFxNewVersion;
    }

    public FxUserBean setFxNewVersion(boolean fxNewVersion) {
        isFxNewVersion = fxNewVersion;
        return this;
    }
}
