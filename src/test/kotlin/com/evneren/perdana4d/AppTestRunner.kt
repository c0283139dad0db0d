package com.evneren.perdana4d

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner, with one thing Android does at process start that Robolectric leaves out by default: the
 * content providers that the manifest declares are created (in init order) before the application's onCreate. Libraries
 * start themselves that way (the Facebook SDK's FacebookInitProvider). Robolectric's test environment does it when told
 * to (its setInstallContentProviders switch, on a class of the sandbox's own class loader, hence the reflection).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
