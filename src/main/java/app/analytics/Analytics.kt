/*
 * Sends event logging, flushing and enabled checks to one backend. The backend is created on the
 * first call to any of these and then shared by every later caller.
 */
package app.analytics

object Analytics {

    @Volatile
    private var backend: AnalyticsBackend? = null

    @JvmField
    val noOp: AnalyticsSink = NoOpAnalyticsSink()

    @JvmStatic
    fun log(name: String) {
        getBackend().logEvent(name)
    }

    @JvmStatic
    fun flush() {
        getBackend().flush()
    }

    // Lazily creates the backend on first use
    private fun getBackend(): AnalyticsBackend {
        // The volatile read skips the lock once the backend exists. The second check inside the
        // lock keeps two racing threads from each creating their own backend.
        return backend ?: synchronized(Analytics::class.java) {
            backend ?: DefaultAnalyticsBackend().also { backend = it }
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return getBackend().isEnabled()
    }

    interface AnalyticsSink

    private class NoOpAnalyticsSink : AnalyticsSink

    interface AnalyticsBackend {
        fun logEvent(name: String)
        fun flush()
        fun isEnabled(): Boolean
    }
}
