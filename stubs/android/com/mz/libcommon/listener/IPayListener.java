/*
 * Stand-in for the channel SDK (com.mz.libcommon), which no registry serves: the answer to pay().
 */
package com.mz.libcommon.listener;

public interface IPayListener {
    void onCancel(String orderId);

    void onFailed(String code, String msg);

    void onSuccess(String orderId, String cpOrderId);
}
