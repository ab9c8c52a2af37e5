/*
 * The game's entry to the SDK: one FxSdkController for the whole process, a proxy whose calls the
 * concrete controller handles.
 */
package com.torritor.fx.sdk;

import com.torritor.fx.sdk.core.FxSdkController;

import java.lang.reflect.Proxy;

public final class FWxSDK {
    private static final FxSdkController INSTANCE = (FxSdkController) Proxy.newProxyInstance(
            FxSdkController.class.getClassLoader(), new Class<?>[]{FxSdkController.class}, new FWxSdkController());

    private FWxSDK() {
    }

    public static FxSdkController getInstance() {
        return INSTANCE;
    }
}
