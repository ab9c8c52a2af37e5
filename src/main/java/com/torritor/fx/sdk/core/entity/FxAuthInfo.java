/*
 * What a channel login gives the game to verify: the authorize code, with the keys and device
 * data that the verification request signs.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * Holds one login's result: the code, user id and user name are fixed at construction, and the
 * other fields are filled in later by setters.
 */
public class FxAuthInfo {
    private final String authorizeCode;
    private final String userId;
    private final String userName;
    private String appKey;
    /**
     * extInfo, channel, gameId and gameSecret stay null until their setters run.
     */
    private String extInfo;
    private String channel;
    private String gameId;
    private String gameSecret;
    /**
     * imei and oaid, like appKey, can be set here but are not read back by any method of this
     * class.
     */
    private String imei;
    private String oaid;

    /**
     * Nothing is checked, so null arguments are stored as given, and getAuthorizeCode can then
     * return null.
     */
    public FxAuthInfo(String authorizeCode, String userId, String userName) {
        this.authorizeCode = authorizeCode;
        this.userId = userId;
        this.userName = userName;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameSecret() {
        return gameSecret;
    }

    public void setGameSecret(String gameSecret) {
        this.gameSecret = gameSecret;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
