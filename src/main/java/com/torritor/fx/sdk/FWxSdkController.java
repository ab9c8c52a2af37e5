/*
 * The concrete controller: its hosts come from the build's BuildConfig, or from the configuration
 * chosen in the SDK environment switch once the Application exists, and its keys from the
 * manifest's meta-data. The super constructor calls host() and getParams() before any field of
 * this class is set, so both read only static state.
 */
package com.torritor.fx.sdk;

import android.app.Application;
import android.content.Context;

import com.torritor.fx.sdk.core.AbstractFxSdkController;
import com.torritor.fx.sdk.core.FxGlobalUtil;
import com.torritor.fx.sdk.core.FxParamsKey;
import com.torritor.fx.sdk.core.entity.HostConfig;
import com.torritor.fx.sdk.core.listener.DebugConfig;
import com.torritor.sy.sdk.yw.BuildConfig;

import java.util.LinkedHashMap;
import java.util.Map;

class FWxSdkController extends AbstractFxSdkController {
    private static final FxParamsKey PARAMS = new FxParamsKey();

    @Override
    protected Map<String, Map<String, String>> debugConfigMap() {
        Map<String, Map<String, String>> map = new LinkedHashMap<>();
        map.put(BuildConfig.HOST_CONFIG.get("CONFIG_NAME"), BuildConfig.HOST_CONFIG);
        map.putAll(BuildConfig.DEBUG_HOST_CONFIG_MAP);
        return map;
    }

    @Override
    protected HostConfig host() {
        Application application = FxGlobalUtil.instance().getApplication();
        if (application == null) {
            return new HostConfig(BuildConfig.HOST_CONFIG);
        }
        DebugConfig config = debugConfig(application);
        FxGlobalUtil.instance().setDebugConfig(config);
        return new HostConfig(config.getConfig().getHosts());
    }

    @Override
    protected FxParamsKey getParams() {
        return PARAMS;
    }

    @Override
    protected DebugConfig debugConfig(Context context) {
        return new DebugConfig(context, "fx_sdk_config", BuildConfig.HOST_CONFIG, debugConfigMap());
    }
}
