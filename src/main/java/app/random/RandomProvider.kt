/*
 * Returns DefaultRandom when the SDK level read by reflection is at least 34 or cannot be read,
 * and otherwise defers to the base class.
 */
package app.random

import kotlin.random.Random
import platform.BaseRandomProvider
import localrandom.DefaultRandom

open class RandomProvider : BaseRandomProvider() {

    override fun createRandom(): Random {
        return if (isSdkAtLeast(34)) { DefaultRandom() } else { super.createRandom() }
    }

    /**
     * The reflective lookup runs once, when this object is first used.
     */
    private object SdkVersion {
        val sdkInt: Int? =
            try {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildVersionClass.getField("SDK_INT")
                (sdkIntField.get(null) as? Int)?.takeIf { it > 0 }
            } catch (_: Throwable) {
                null
            }
    }

    private fun isSdkAtLeast(requiredSdkVersion: Int): Boolean {
        // A null result comes from a missing Build class or a non-positive SDK_INT, and it counts
        // as new enough.
        val sdkInt = SdkVersion.sdkInt ?: return true
        return sdkInt >= requiredSdkVersion
    }

}
