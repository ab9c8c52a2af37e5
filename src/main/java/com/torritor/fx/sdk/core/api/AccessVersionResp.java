/*
 * Holds the data part of the access-version response: Gson fills the game id from the JSON key
 * game_id and the version from ver, which stays 0 when absent. Setters return this for chaining.
 */
package com.torritor.fx.sdk.core.api;

import com.google.gson.annotations.SerializedName;

public class AccessVersionResp {

    @SerializedName("game_id")
    private String xxGameId;
    @SerializedName("ver")
    private int version;

    public String getXxGameId() {
        return xxGameId;
    }

    public AccessVersionResp setXxGameId(String xxGameId) {
        this.xxGameId = xxGameId;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public AccessVersionResp setVersion(int version) {
        this.version = version;
        return this;
    }
}
