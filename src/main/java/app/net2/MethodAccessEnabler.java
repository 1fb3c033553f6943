/*
 * PrivilegedAction that, when run, sets the accessible flag on the stored reflective Method and
 * returns null.
 */
package app.net2;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

public final class MethodAccessEnabler implements PrivilegedAction {

    public final Method method;

    public MethodAccessEnabler(Method method) {
        this.method = method;
    }

    @Override
    public final Object run() {
        this.method.setAccessible(true);
        return null;
    }
}
