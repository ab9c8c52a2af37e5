/*
 * Declares no methods, so any class can implement it unchanged.
 */
package com.torritor.fx.sdk.core.listener;

public interface FxSplashListener {
}
