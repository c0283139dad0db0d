/*
 * Context-bound helpers that convert density-independent pixels to pixels using the display
 * metrics and compare dotted version strings numerically.
 */
package app.core

import android.content.Context
import android.util.TypedValue
import kotlin.math.min

class AppUtils(private val context: Context) {

    fun isTestBuild(): Boolean {
        return false
    }

    fun dpToPx(dp: Float): Int {
        // Convert the dps to pixels, based on the density scale
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /**
     * Returns 1 when newVersionName is higher, -1 when oldVersionName is higher and 0 when they
     * are equal. Each part is compared as an integer, so "1.10" ranks above "1.9". A non-numeric
     * part makes parseInt throw.
     */
    fun compareVersions(oldVersionName: String, newVersionName: String): Int {
        val oldVersion = oldVersionName.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val newVersion = newVersionName.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        var result = 0

        for (i in 0 until min(oldVersion.size, newVersion.size)) {
            val fi = Integer.parseInt(oldVersion[i])
            val si = Integer.parseInt(newVersion[i])

            if (fi < si) {
                result = 1
                break
            } else if (fi > si) {
                result = -1
                break
            }
        }

        // When the shared parts are equal, the string with more parts is higher:
        // compareVersions("1.2", "1.2.1") gives 1.
        return if (result != 0 || oldVersion.size == newVersion.size) {
            result
        } else
            if (oldVersion.size > newVersion.size) {
                -1
            } else {
                1
            }
    }
}
