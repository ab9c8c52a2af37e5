/*
 * Stand-in for the channel SDK (com.mz.libcommon), which no registry serves: the answer to logout().
 */
package com.mz.libcommon.listener;

public interface ILogoutListener {
    void onLogoutFailed(String message);

    void onLogoutSuccess();
}
