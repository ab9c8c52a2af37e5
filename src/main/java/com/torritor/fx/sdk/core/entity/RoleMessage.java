/*
 * Describes one role for calls such as cancellationAccount: its identity, server, level, wealth,
 * VIP level and times.
 */
package com.torritor.fx.sdk.core.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 角色信息
 */
public class RoleMessage {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private int level;
    private String guild;
    /**
     * money and totalRecharge are BigDecimal, so amounts keep exact decimals, and both stay null
     * until set.
     */
    private BigDecimal money;
    /**
     * battlePower is a long, so values above the int range still fit.
     */
    private long battlePower;
    private BigDecimal totalRecharge;
    /**
     * vipLevel is an Integer, so unlike level it can be null; unboxing the result of getVipLevel
     * to an int then throws NullPointerException.
     */
    private Integer vipLevel;
    /**
     * serverCreatedTime is a Date, while roleCreateTime is a long, so the two times arrive in
     * different forms.
     */
    private Date serverCreatedTime;
    private int turnLevel;
    private long roleCreateTime;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setBattlePower(long battlePower) {
        this.battlePower = battlePower;
    }

    public void setTotalRecharge(BigDecimal totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setServerCreatedTime(Date serverCreatedTime) {
        this.serverCreatedTime = serverCreatedTime;
    }

    public void setTurnLevel(int turnLevel) {
        this.turnLevel = turnLevel;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }
}
