/*
 * Invocation handler that builds one instance of a class through its no-argument constructor and
 * forwards each proxied call to that instance.
 */
package app.liveness.silent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class InstanceProxyHandler implements InvocationHandler {

    public final Object target;

    public InstanceProxyHandler(Class<?> clazz) throws Exception {
        target = clazz.newInstance();
    }

    @Override
    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
        // A null method yields null without touching the target.
        if (method == null) {
            return null;
        }
        method.setAccessible(true);
        Object result = method.invoke(target, args);
        method.setAccessible(false);
        return result;
    }
}
