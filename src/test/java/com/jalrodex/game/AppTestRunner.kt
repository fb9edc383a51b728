/*
 * Adds one name prefix to the classes Robolectric loads inside its sandbox, so b_2 and the
 * VibrationEffect it returns come from the same class loader.
 */
package com.jalrodex.game

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner, except that the app's own kotlin.io.path.b_2 loads inside the sandbox, as
 * every class of the app does on a device. Robolectric leaves kotlin.* to the outer class loader,
 * where android.os.VibrationEffect, which b_2 hands back, is another class.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration {
        // The builder starts from the default configuration, so every other rule stays as
        // Robolectric sets it.
        val b = InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        return object : InstrumentationConfiguration(
            b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
            b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
            b.classesToNotInstrumentRegex
        ) {
            // The prefix match also takes in any class whose name extends b_2's, such as nested
            // ones.
            override fun shouldAcquire(name: String) = name.startsWith("kotlin.io.path.b_2") || super.shouldAcquire(name)
        }
    }
}
