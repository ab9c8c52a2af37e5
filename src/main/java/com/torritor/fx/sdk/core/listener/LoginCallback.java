/*
 * Gets a login's FxResult, its auth info, a message and the isRegister flag.
 */
package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxResult;

public interface LoginCallback {
    void loginResult(FxResult result, FxAuthInfo user, String msg, boolean isRegister);
}
