/*
 * Every field has a setter and none has a getter. AbstractPlatformInterface only passes the object
 * to AppUtil.toJson for its log lines.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 激励视频请求参数
 */
public class RequestParams {
    private String adCodeId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
