package device;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the device: like Android at process start, it also creates the content providers the manifest
 * declares (Firebase's init provider, androidx.startup's initializers), which plain Robolectric leaves out; and after
 * each test it stops the app's Koin container, which EmailApp starts and which would otherwise outlive the process.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Method get = sandbox.getClass().getMethod("getTestEnvironment");
        get.setAccessible(true);
        Object environment = get.invoke(sandbox);
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Class<?> context = bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("org.koin.core.context.GlobalContext");
            context.getMethod("stopKoin").invoke(context.getField("INSTANCE").get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
