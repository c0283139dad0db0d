/*
 * Passes in-app purchase records from the billing client wrapper to the purchase logger.
 * initBilling goes ahead only when the Purchase class can be loaded and the wrapper exists with
 * its service connected. It then queries either purchase history or current purchases for "inapp"
 * items, with a flush task as the callback. flush filters the purchase and SKU maps for logging,
 * then clears the purchase map. Each entry point checks CrashReporter.isReported first and reports
 * any Throwable.
 */
package billing

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseLoggerManager
import com.facebook.appevents.iap.InAppPurchaseUtils
import crash.report.CrashReporter

object PurchaseLogger {

    @JvmStatic
    fun initBilling(context: Context) {
        if (CrashReporter.isReported(PurchaseLogger::class.java)) return
        try {
            // the billing library is optional at runtime
            if (InAppPurchaseUtils.getClass("com.android.billingclient.api.Purchase") == null) return

            // get the BillingClientWrapper instance
            val billingWrapper = InAppPurchaseBillingClientWrapper.getOrCreateInstance(context)

            // skip unless the wrapper exists and is started
            if (billingWrapper == null || !InAppPurchaseBillingClientWrapper.isServiceConnected.get()) return

            // flush event queue
            if (InAppPurchaseLoggerManager.eligibleQueryPurchaseHistory()) {
                billingWrapper.queryPurchaseHistory("inapp", InAppFlushTask)
            } else {
                billingWrapper.queryPurchase("inapp", PurchasesFlushTask)
            }
        } catch (e: Throwable) {
            CrashReporter.report(e, PurchaseLogger::class.java)
        }
    }

    private fun flush() {
        if (CrashReporter.isReported(this)) return
        try {
            InAppPurchaseLoggerManager.filterPurchaseLogging(
                InAppPurchaseBillingClientWrapper.purchaseDetailsMap,
                InAppPurchaseBillingClientWrapper.skuDetailsMap
            )

            // clear the queued events once they have been handed over
            InAppPurchaseBillingClientWrapper.purchaseDetailsMap.clear()
        } catch (e: Throwable) {
            CrashReporter.report(e, this)
        }
    }

    /**
     * Both task objects do the same work. Because each passes itself to CrashReporter, the history
     * path and the current-purchase path are tracked separately.
     */
    internal object InAppFlushTask : Runnable {
        override fun run() {
            if (CrashReporter.isReported(this)) return
            try {
                PurchaseLogger.flush()
            } catch (e: Throwable) {
                CrashReporter.report(e, this)
            }
        }
    }

    internal object PurchasesFlushTask : Runnable {
        override fun run() {
            if (CrashReporter.isReported(this)) return
            try {
                PurchaseLogger.flush()
            } catch (e: Throwable) {
                CrashReporter.report(e, this)
            }
        }
    }

}
