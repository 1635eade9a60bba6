/*
 * Registers a window layout listener on an object through reflection and returns a registration
 * holding the remove method, the target and the listener proxy. The listener is a Consumer proxy
 * built from the given class loader. The mode argument only decides whether the constructor first
 * calls getClass on the loader, which throws NullPointerException on null.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import kotlin.reflect.KClass;

public final class WindowLayoutBridge {
    public final ClassLoader classLoader;

    public WindowLayoutBridge(ClassLoader classLoader, int mode) {
        switch (mode) {
            case 1:
                this.classLoader = classLoader;
                return;
            default:
                classLoader.getClass();
                this.classLoader = classLoader;
                return;
        }
    }

    public LayoutListenerRegistration addLayoutListener(Object obj, KClass kClass, Activity activity, LayoutInfoForwarder layoutInfoForwarder) {
        try {
            // getClass here and on the proxy below serves as a null check, throwing
            // NullPointerException for a null value.
            kClass.getClass();
            ConsumerHandler handler = new ConsumerHandler(kClass, layoutInfoForwarder);
            // the listener is a java.util.function.Consumer proxy loaded through the given class loader
            Object objInvoke = Proxy.newProxyInstance(this.classLoader, new Class[]{this.classLoader.loadClass("java.util.function.Consumer")}, handler);
            objInvoke.getClass();
            // The lookup uses the target's runtime class and the Consumer type from the same
            // loader, so that loader must yield the very Consumer class the target's method
            // declares.
            Method method = obj.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, this.classLoader.loadClass("java.util.function.Consumer"));
            method.invoke(obj, activity, objInvoke);
            Method method2 = obj.getClass().getMethod(
                "removeWindowLayoutInfoListener", 
                this.classLoader.loadClass("java.util.function.Consumer")
            );
            return new LayoutListenerRegistration(method2, obj, objInvoke);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only ends the method under Java's flow
            // rules.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked reflection exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
