/*
 * The server addresses of one host configuration, by name (SY_SERVER, WEB_SERVER, ...).
 */
package com.torritor.fx.sdk.core.entity;

import java.util.Map;

public class HostConfig {
    private final Map<String, String> hosts;

    public HostConfig(Map<String, String> hosts) {
        this.hosts = hosts;
    }

    /**
     * 发行服务地址
     */
    public String getHost() {
        return hosts.get("SY_SERVER");
    }

    public Map<String, String> getHosts() {
        return hosts;
    }
}
