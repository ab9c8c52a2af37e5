/*
 * Stand-in for the channel SDK (com.mz.libcommon), which no registry serves: the answer to login().
 */
package com.mz.libcommon.listener;

import com.mz.libcommon.model.UserInfo;

public interface ILoginListener {
    void onLoginCancel();

    void onLoginFailed(String message);

    void onLoginSuccess(UserInfo userInfo);
}
