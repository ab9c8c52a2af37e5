/*
 * When the SDK splash ends, this splash screen opens the Activity whose class name is in the
 * MAIN_ACT manifest metadata and then closes itself.
 */
package com.lanneza.third.fx.mengzhong;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.lingwan.baselibrary.utils.Utils;
import com.mz.libcommon.SdkSplashActivity;

/**
 * 启动页
 */
public class MengZhongGameSplashActivity extends SdkSplashActivity {

    @Override
    public void onSplashStop() {
        String mainAct = Utils.getMetaData(this, "MAIN_ACT");
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(this, mainAct);
        intent.setComponent(cn);
        // If no Activity resolves for that name, it only logs, and the splash stays open.
        if (getPackageManager().resolveActivity(intent, 0) != null){
            startActivity(intent);
            finish();
        } else {
            Log.e("sy-third-盟重", "onSplashStop: 无法找到目标Activity" );
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
