// The host's part (stubs/host): Robolectric stands in for the device that runs the app.
package com.cymevio.pl.host;

import com.cymevio.pl.backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app on Robolectric as its host: the backend replacement is started before the Application
 * is created (the app calls it from onCreate), and it is loaded outside Robolectric's sandbox so that
 * every sandbox talks to the one server.
 */
public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Backend.ensureStarted();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.cymevio.pl.backend")
                .build();
    }
}
