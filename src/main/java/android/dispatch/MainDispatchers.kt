/*
 * Builds the main-thread coroutine dispatcher from an asynchronous Handler on the main Looper, and
 * exposes the handler factory it uses. On API 28 and up, the async handler comes from
 * Handler.createAsync by reflection. Below that, it comes from the three-argument constructor,
 * with a plain Handler as the fallback when that constructor is absent.
 */
package android.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Suppress("MemberVisibilityCanBePrivate")
object MainDispatchers {
    /**
     * Null when creating the handler or the dispatcher throws, because runCatching turns the
     * failure into a null result.
     */
    @JvmField
    val main: HandlerDispatcher? =
        runCatching {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates a handler for [looper]. If [async] is `true` an asynchronous handler is created through
     * reflection, falling back to a regular handler when the constructor is missing.
     */
    @JvmStatic
    @Suppress("NewApi")
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper, async: Boolean): Handler =
        if (async) {
            // Only NoSuchMethodException on the constructor path falls back; on API 28 and up a
            // failed reflective call propagates to the caller.
            when {
                Build.VERSION.SDK_INT >= 28 ->
                    Handler::class.java.getDeclaredMethod(
                        "createAsync",
                        Looper::class.java
                    )
                        .invoke(null, looper) as Handler
                else ->
                    try {
                        // Passes a null callback and true as the async flag.
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                            .newInstance(looper, null, true)
                    } catch (e: NoSuchMethodException) {
                        // Fallback to a regular handler
                        Handler(looper)
                    }
            }
        } else {
            Handler(looper)
        }

}
