/*
 * Stand-in for the channel SDK (com.mz.libcommon), which no registry serves: the answer to exitGame().
 */
package com.mz.libcommon.listener;

public interface IExitListener {
    void onFailed(String message);

    void onSuccess();
}
