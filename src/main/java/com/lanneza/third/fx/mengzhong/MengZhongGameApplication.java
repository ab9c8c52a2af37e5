/*
 * Extends MZApplication without changing its behaviour: each of the four overridden callbacks,
 * from attachBaseContext through onTerminate, calls super first and then writes one log line under
 * a single shared tag, so the base class handling always runs before anything is logged.
 */
package com.lanneza.third.fx.mengzhong;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.mz.libcommon.api.MZApplication;

public class MengZhongGameApplication extends MZApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.w("sy-third-盟重", "Application attachBaseContext: ");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("sy-third-盟重", "onCreate: ");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("sy-third-盟重", "onConfigurationChanged: ");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.w("sy-third-盟重", "onTerminate: ");
    }
}
