/*
 * Stand-in for the channel SDK (com.mz.libcommon), which no registry serves: the answer to init().
 */
package com.mz.libcommon.listener;

public interface IInitListener {
    void onInitFailed(String message);

    void onInitSuccess();
}
