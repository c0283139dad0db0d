package billing

import android.content.Context
import crash.report.CrashReporter

object PurchaseLogger {

    @JvmStatic
    fun initBilling(context: Context) {
        // When blocked, no billing query is made at all.
        if (CrashReporter.isBlocked(PurchaseLogger::class.java)) return
        try {
            // the billing library is optional at runtime
            if (ReflectionHelper.getClass("com.android.billingclient.api.Purchase") == null) return

            // get the BillingClientWrapper instance
            val billingWrapper = BillingClientWrapper.getInstance(context)

            // skip unless the wrapper exists and is started
            if (billingWrapper == null || !BillingClientWrapper.isStarted.get()) return

            // flush event queue
            if (EventUploader.isEnabled()) {
                // Uploads enabled query purchase history. Otherwise current purchases are queried.
                // Both tasks end in flush.
                billingWrapper.queryPurchaseHistoryAsync("inapp", InAppFlushTask)
            } else {
                billingWrapper.queryPurchasesAsync("inapp", PurchasesFlushTask)
            }
        } catch (e: Throwable) {
            CrashReporter.report(e, PurchaseLogger::class.java)
        }
    }

    /**
     * The queue is cleared only after upload returns. If upload throws, the events stay queued for
     * a later flush.
     */
    private fun flush() {
        if (CrashReporter.isBlocked(this)) return
        try {
            EventUploader.upload(BillingClientWrapper.getEvents(), BillingClientWrapper.getEventState())

            // clear the queued events once they have been handed over
            BillingClientWrapper.getEvents().clear()
        } catch (e: Throwable) {
            CrashReporter.report(e, this)
        }
    }

    internal object InAppFlushTask : Runnable {
        override fun run() {
            if (CrashReporter.isBlocked(this)) return
            try {
                PurchaseLogger.flush()
            } catch (e: Throwable) {
                CrashReporter.report(e, this)
            }
        }
    }

    internal object PurchasesFlushTask : Runnable {
        override fun run() {
            if (CrashReporter.isBlocked(this)) return
            try {
                PurchaseLogger.flush()
            } catch (e: Throwable) {
                CrashReporter.report(e, this)
            }
        }
    }

}
