/*
 * Wraps an ICache in a JDK dynamic proxy. Every call is logged with its method name and first
 * argument, then forwarded unchanged to the wrapped instance. Callers get the proxy from getProxy
 * and use it as an ICache.
 */
package com.taldabex.cloud.dbcache;

import com.taldabex.cloud.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 缓存的动态代理：记录每次缓存操作后转给实际实现
 */
public class GLCacheProxy implements InvocationHandler {

    private ICache target;

    public GLCacheProxy(ICache target) {
        this.target = target;
    }

    /**
     * The proxy implements only ICache, so callers must cast the result to ICache and not to the
     * implementing class.
     */
    public Object getProxy() {
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), new Class[]{ICache.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // For getObject the first argument is the JSON text, so the whole payload is logged at
        // error level.
        LogUtils.e("缓存操作：" + method.getName() + (args != null && args.length > 0 ? " " + args[0] : ""));
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows the wrapped implementation's own exception instead of the reflection
            // wrapper.
            throw e.getTargetException();
        }
    }
}
