/*
 * PrivilegedAction that calls setAccessible(true) on the given Method and returns null;
 * HwKeyStoreUtils runs it through AccessController.doPrivileged before the reflective call.
 */
package com.hihonor.hisuite.utils;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

/**
 * 用于调用 Method.setAccessible(true) 的 PrivilegedAction。
 */
final class SetAccessiblePrivilegedAction implements PrivilegedAction {
    final Method method;

    SetAccessiblePrivilegedAction(Method method) {
        this.method = method;
    }

    @Override
    public Object run() {
        this.method.setAccessible(true);
        return null;
    }
}
