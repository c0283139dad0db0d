package app.util

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment

/** Whether the device has a connected network, read from the ConnectivityManager. */
class NetworkHelper(private val context: Context) {
    @Suppress("DEPRECATION")
    val isConnected: Boolean
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

val Fragment.networkHelper: NetworkHelper get() = NetworkHelper(requireContext())
