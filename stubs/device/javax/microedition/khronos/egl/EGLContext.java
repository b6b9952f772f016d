/*
 * Stand-in for the device's EGL (test run only). Robolectric never loads javax.* into its sandbox,
 * so android-all's EGLContext would run un-instrumented and die in JNI. This one hands out a no-op
 * EGL10 that reports one config, which is all libGDX's AndroidGraphics asks of it.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                case "eglChooseConfig":
                    ((int[]) args[4])[0] = 1; // num_config
                    return true;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
