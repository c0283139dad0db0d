/*
 * Coroutine exception handler that forwards an uncaught coroutine exception to the thread's
 * uncaught-exception pre-handler, but only on API levels 26 and 27. That pre-handler is found by
 * reflection on Thread. On any other level, or when the lookup finds nothing, handleException does
 * nothing. The lookup runs at most once per instance, and a volatile field caches its result.
 */
package android.dispatch

import kotlinx.coroutines.CoroutineExceptionHandler
import android.os.Build
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AndroidUncaughtHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    /**
     * Null is a valid cached result, so `this` serves as the marker for a lookup that has not run
     * yet.
     */
    @Volatile
    private var _preHandler: Any? = this

    /**
     * Tries to find a pre-handler through reflection.
     */
    private val preHandler: Method?
        get() {
            // Cache of the lookup:
            // `this` -- Method was not searched yet
            // otherwise -- the found Method, or null when it was not found
            val methodCache = _preHandler
            if (methodCache !== this) return methodCache as Method?
            var method: Method? = null
            try {
                val result = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                // Only a public static method is kept, because it is later invoked with a null
                // receiver.
                if (Modifier.isPublic(result.modifiers) && Modifier.isStatic(result.modifiers)) {
                    method = result
                }
            } catch (t: Throwable) {
                // Nothing to do here
            }
            _preHandler = method
            return method
        }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val currentHandler = if (Build.VERSION.SDK_INT in 26..27) {
            preHandler?.invoke(null)
        } else {
            null
        }

        if (currentHandler is Thread.UncaughtExceptionHandler) {
            currentHandler.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
