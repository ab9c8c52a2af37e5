/*
 * The plug-in base calls it with SUCCESS, a filled FxSdkInfo and a null message.
 */
package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;

public interface SdkInfoCallback {
    void sdkInfo(FxResult result, FxSdkInfo sdkInfo, String msg);
}
