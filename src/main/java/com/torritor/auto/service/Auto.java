/*
 * Runs a proxied call on its real target, so that a proxy's caller sees the target's own exception
 * instead of the reflection wrapper around it.
 */
package com.torritor.auto.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Auto {
    private Auto() {
    }

    public static Object methodInvoke(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
