package com.torritor.fx.sdk.core.entity;

/**
 * 元宝消耗参数
 */
public class IngotsParams {
}
