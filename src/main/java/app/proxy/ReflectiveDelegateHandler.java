/*
 * Invocation handler that forwards each proxied call to a target object. It finds the method
 * again, by name and parameter types, in the class of the same name loaded through the target's
 * class loader. Exceptions thrown by the target are rethrown unwrapped. Lookup failures become a
 * RuntimeException that names the method.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveDelegateHandler implements InvocationHandler {
    public final Object target;

    public ReflectiveDelegateHandler(Object target) {
        this.target = target;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object target = this.target;
        ClassLoader loader = target.getClass().getClassLoader();
        try {
            Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, loader);
            Class[] paramTypes = method.getParameterTypes();
            Method targetMethod = declaringClass.getDeclaredMethod(method.getName(), paramTypes);
            return targetMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
