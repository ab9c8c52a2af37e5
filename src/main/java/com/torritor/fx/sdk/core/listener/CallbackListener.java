/*
 * A one-value callback; isVIP passes it a Boolean.
 */
package com.torritor.fx.sdk.core.listener;

public interface CallbackListener<T> {
    void callback(T t);
}
