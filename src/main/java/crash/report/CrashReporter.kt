/*
 * Records the objects whose code failed and, once enabled, can pass each failure on to the SDK's
 * exception analysis and instrument storage. Reported objects live in a set with weak keys, so
 * recording an object does not keep it from being garbage-collected.
 */
package crash.report

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    /**
     * Nothing is recorded until enable() is called.
     */
    private var enabled = false
    private val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(e: Throwable?, o: Any) {
        if (!enabled) return
        // Recorded before the auto-log check, so isReported() is true even when analysis and
        // storage are skipped.
        crashedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
        rethrowOnMainThread(e)
    }

    @JvmStatic
    fun shouldThrow(): Boolean {
        return false
    }

    @JvmStatic
    fun isReported(o: Any): Boolean {
        return o in crashedObjects
    }

    @JvmStatic
    fun rethrowOnMainThread(e: Throwable?) {
        if (CrashReporter.shouldThrow()) {
            // When posted, the exception is rethrown on the main thread, wrapped in a
            // RuntimeException, outside the caller's stack.
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(e)
            }
        }
    }
}
