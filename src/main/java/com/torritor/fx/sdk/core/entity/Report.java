/*
 * Five points: two page views, role creation, game entry, level-up.
 */
package com.torritor.fx.sdk.core.entity;

/**
 * 游戏上报的节点
 */
public enum Report {
    SELECT_SERVER_PAGE, CREATE_ROLE_PAGE, CREATE_ROLE, ENTER_GAME, UPGRADE_LEVEL
}
