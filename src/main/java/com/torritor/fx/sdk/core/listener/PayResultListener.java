/*
 * Receives a payment's FxPayResult together with a message string.
 */
package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxPayResult;

public interface PayResultListener {
    void finish(FxPayResult result, String msg);
}
