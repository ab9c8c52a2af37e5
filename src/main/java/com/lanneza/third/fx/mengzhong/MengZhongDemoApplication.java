/*
 * Passes both Application start-up steps to the SDK singleton, each only after the parent class
 * has run its own step.
 */
package com.lanneza.third.fx.mengzhong;

import android.content.Context;

import com.torritor.fx.sdk.FWxSDK;
import com.torritor.fx.sdk.core.lib.application.FxChannelApplication;

/**
 * The manifest's Application: it starts the SDK when the process starts.
 */
public class MengZhongDemoApplication extends FxChannelApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the SDK receives the base context before initApplication is
        // called.
        FWxSDK.getInstance().initApplicationAttach(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FWxSDK.getInstance().initApplication(this);
    }
}
