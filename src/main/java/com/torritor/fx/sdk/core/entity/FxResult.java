/*
 * The three outcomes passed to LoginCallback and SdkInfoCallback.
 */
package com.torritor.fx.sdk.core.entity;

public enum FxResult {
    SUCCESS, FAILURE, CANCEL
}
