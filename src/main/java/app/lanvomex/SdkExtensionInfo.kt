package app.lanvomex

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * A growing collection of APIs are now delivered as an SDK Extension, and organized into
 * specific extension versions that build up in a linear fashion.
 *
 * This class contains basic utilities to introspect the Android version of the device
 * and discover if extension versions are present.
 */
object SdkExtensionInfo {

    /**
     * Nested so that SdkExtensions, which is absent below Android R, is only reached after the
     * version check.
     */
    private object ExtensionVersionHolder {
        fun readVersion(): Int = SdkExtensions.getExtensionVersion(1000000)
    }

    /**
     * Return the version of SDK extension 1000000 on the device, or 0 below Android R.
     */
    fun getExtensionVersion(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionHolder.readVersion()
        } else {
            // Below R no extension version can be read, so 0 stands for none.
            0
        }

}
