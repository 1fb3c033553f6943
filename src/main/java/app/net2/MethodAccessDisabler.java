/*
 * PrivilegedAction that, when run, clears the accessible flag on the stored reflective Method and
 * returns null.
 */
package app.net2;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

public final class MethodAccessDisabler implements PrivilegedAction {

    public final Method method;

    public MethodAccessDisabler(Method method) {
        this.method = method;
    }

    @Override
    public final Object run() {
        this.method.setAccessible(false);
        return null;
    }
}
