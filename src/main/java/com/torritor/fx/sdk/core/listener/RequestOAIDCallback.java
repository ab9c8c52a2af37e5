/*
 * Receives one device id string; the plug-in base passes it to AppUtil.getDeviceId.
 */
package com.torritor.fx.sdk.core.listener;

public interface RequestOAIDCallback {
    void onDeviceId(String deviceId);
}
