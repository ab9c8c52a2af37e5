/*
 * The three outcomes a payment reports through PayResultListener.finish.
 */
package com.torritor.fx.sdk.core.entity;

public enum FxPayResult {
    SUCCESS, FAILURE, CANCEL
}
