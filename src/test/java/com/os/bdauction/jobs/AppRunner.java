package com.os.bdauction.jobs;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Starts the backend's stand-in before Robolectric creates the app, so that what the app asks for at its start
 * (its notification texts, the reminders) is answered, as it is on a device whose backend is up.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(AppTestBase.class).getMethod("startBackend").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
