/*
 * Sets up a Robolectric runner in which every test method gets a sandbox of its own, and in which
 * each sandbox reads the project's android.os.IUpdateEngine* classes ahead of the Android SDK jar.
 * The injector swaps Robolectric's sandbox builder for VendorSandboxBuilder. For each method,
 * createClassLoaderConfig gives Robolectric a configuration that no other method has.
 * VendorSandboxBuilder.build then writes, or reuses, an overlay jar for the runtime SDK jar. It
 * hands that jar to Robolectric's class loader through JarOf, an Sdk that reports the overlay as
 * its jar and passes every other question on to the real Sdk.
 */
package com.hihonor.hisuite;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ResourcesMode;
import org.robolectric.annotation.SQLiteMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.SandboxManager;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.ShadowProviders;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.util.inject.Injector;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.inject.Inject;

import updateengine.UpdateEngineService;

/**
 * Runs each test in a sandbox of its own, as each start of the app is a process of its own on a
 * phone: the app's singletons and static state begin afresh for every test.
 */
public class PhoneTestRunner extends RobolectricTestRunner {
    /**
     * Built once for all tests. defaultInjector() supplies Robolectric's usual bindings, and only
     * the sandbox builder binding is replaced.
     */
    private static final Injector INJECTOR = defaultInjector()
            .bind(SandboxManager.SandboxBuilder.class, VendorSandboxBuilder.class).build();

    public PhoneTestRunner(Class<?> testClass) throws InitializationError {
        // Passing the injector is what makes Robolectric create its sandboxes through
        // VendorSandboxBuilder.
        super(testClass, INJECTOR);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The added package name is built from the test class and method, so it differs for every
        // test method. Two methods therefore never share a configuration.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage("process." + method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }

    /**
     * Builds each sandbox as Robolectric does, but its class loader reads the vendor's
     * android.os.IUpdateEngine* (the stand-ins in stubs/java) before android-all's own, which
     * lacks the vendor methods: a small jar holding the project's classes of those names, whose
     * manifest Class-Path leads on to the android-all jar for everything else.
     */
    public static class VendorSandboxBuilder implements SandboxManager.SandboxBuilder {
        /**
         * Maps each android-all jar path to its overlay jar. The cache is static, so it lives for
         * the whole JVM.
         */
        private static final Map<Path, Path> OVERLAYS = new ConcurrentHashMap<>();
        private final AndroidSandbox.TestEnvironmentSpec testEnvironmentSpec;
        private final ShadowProviders shadowProviders;
        private final ClassInstrumentor classInstrumentor;

        /**
         * The injector supplies these three collaborators, and build passes them unchanged to
         * AndroidSandbox.
         */
        @Inject
        public VendorSandboxBuilder(AndroidSandbox.TestEnvironmentSpec testEnvironmentSpec, ShadowProviders shadowProviders,
                ClassInstrumentor classInstrumentor) {
            this.testEnvironmentSpec = testEnvironmentSpec;
            this.shadowProviders = shadowProviders;
            this.classInstrumentor = classInstrumentor;
        }

        @Override
        public AndroidSandbox build(InstrumentationConfiguration config, Sdk runtimeSdk, Sdk compileSdk,
                ResourcesMode.Mode resourcesMode, SQLiteMode.Mode sqLiteMode) {
            // Uses computeIfAbsent on the concurrent map, so the overlay for a given SDK jar is
            // written at most once. Later sandboxes on the same SDK reuse that file.
            Path jar = OVERLAYS.computeIfAbsent(runtimeSdk.getJarPath(), VendorSandboxBuilder::overlay);
            return new AndroidSandbox(runtimeSdk, compileSdk, resourcesMode, testEnvironmentSpec,
                    new AndroidSandbox.SdkSandboxClassLoader(config, new JarOf(runtimeSdk, jar), classInstrumentor),
                    shadowProviders, sqLiteMode);
        }

        private static Path overlay(Path androidAll) {
            try {
                // Requires the compiled test classes to be a directory, with android/os beside the
                // updateengine package. If the location is a jar or the folder is absent, the
                // directory stream below throws, and the sandbox build fails.
                Path classes = Paths.get(UpdateEngineService.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                Path jar = Files.createTempFile("android-vendor", ".jar");
                // The overlay is removed only when the JVM exits, because sandboxes built later
                // may still read it.
                jar.toFile().deleteOnExit();
                Manifest manifest = new Manifest();
                manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
                // Written as an absolute file URI, so the Class-Path entry does not depend on
                // where the overlay jar sits.
                manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, androidAll.toUri().toString());
                try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar), manifest);
                        DirectoryStream<Path> vendor = Files.newDirectoryStream(classes.resolve("android/os"), "IUpdateEngine*.class")) {
                    for (Path file : vendor) {
                        out.putNextEntry(new JarEntry("android/os/" + file.getFileName()));
                        Files.copy(file, out);
                    }
                }
                return jar;
            } catch (IOException | URISyntaxException e) {
                // Turns the checked failures into an unchecked one, because build cannot throw
                // them.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The runtime SDK, its jar being the given one. */
    private static final class JarOf extends Sdk {
        private final Sdk sdk;
        private final Path jar;

        JarOf(Sdk sdk, Path jar) {
            // Keeps the real API level, so the sandbox is chosen and configured for the same SDK
            // as before.
            super(sdk.getApiLevel());
            this.sdk = sdk;
            this.jar = jar;
        }

        @Override
        public String getAndroidVersion() {
            return sdk.getAndroidVersion();
        }

        @Override
        public String getAndroidCodeName() {
            return sdk.getAndroidCodeName();
        }

        @Override
        public Path getJarPath() {
            // The only answer that differs from the wrapped Sdk: the class loader opens the
            // overlay, which then leads on to android-all.
            return jar;
        }

        @Override
        public boolean isSupported() {
            return sdk.isSupported();
        }

        @Override
        public String getUnsupportedMessage() {
            return sdk.getUnsupportedMessage();
        }

        @Override
        public void verifySupportedSdk(String testClassName) {
            sdk.verifySupportedSdk(testClassName);
        }
    }
}
