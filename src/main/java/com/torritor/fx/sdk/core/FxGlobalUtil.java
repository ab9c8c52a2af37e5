/*
 * Holds what the SDK shares across the process: the keys, the application, the hosts in use, the
 * environment configurations, the device-id helper and the plug-in's tip.
 */
package com.torritor.fx.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.torritor.fx.sdk.core.entity.HostConfig;
import com.torritor.fx.sdk.core.listener.DebugConfig;
import com.torritor.fx.sdk.core.plugin.ShowTipCallback;

import java.util.Collections;

public final class FxGlobalUtil {
    private static final FxGlobalUtil INSTANCE = new FxGlobalUtil();

    private FxParamsKey params;
    private Application application;
    private HostConfig host;
    private DebugConfig debugConfig;
    private DebugConfig platformDebugConfig;
    private ShowTipCallback showTipCallback;
    private final Device device = new Device();

    private FxGlobalUtil() {
    }

    public static FxGlobalUtil instance() {
        return INSTANCE;
    }

    public FxParamsKey getParams() {
        return params;
    }

    public void setParams(FxParamsKey params) {
        this.params = params;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public HostConfig getHost() {
        return host;
    }

    public void setHost(HostConfig host) {
        this.host = host;
    }

    public void setShowTipCallback(ShowTipCallback showTipCallback) {
        this.showTipCallback = showTipCallback;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * The SDK's host configurations, the ones that the controller's host() reads.
     */
    public DebugConfig getDebugConfig() {
        return debugConfig;
    }

    public void setDebugConfig(DebugConfig debugConfig) {
        this.debugConfig = debugConfig;
    }

    /**
     * The channel platform's configurations: this plug-in gives none, so only the default entry.
     */
    public DebugConfig getPlatformDebugConfig() {
        if (platformDebugConfig == null) {
            platformDebugConfig = new DebugConfig(application, "fx_platform_config",
                    Collections.emptyMap(), Collections.emptyMap());
        }
        return platformDebugConfig;
    }

    /**
     * The plug-in's own tip where it gives one, else the channel id and game id in use.
     */
    public void showPlatformTip(Activity activity) {
        if (showTipCallback != null) {
            showTipCallback.showTip(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("平台开发者信息")
                .setMessage("渠道ID：" + params.getPlatformId(activity) + "\n游戏ID：" + params.getGameId(activity))
                .setPositiveButton("确定", null)
                .show();
    }

    public static class Device {
        public void init(Application application) {
            DeviceIdentifier.register(application);
        }
    }
}
