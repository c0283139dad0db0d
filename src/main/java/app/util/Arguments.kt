package app.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

// ---------- Parcel reads that work before and after API 33 ----------
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java)
   else @Suppress("DEPRECATION") (getParcelable<Parcelable>(key) as? T)

inline fun <reified T : Parcelable> Intent.getParcelableCompat(key: String): T? = extras?.getParcelableCompat<T>(key)
inline fun <reified T : Parcelable> Intent.getParcelable(key: String): T? = getParcelableCompat<T>(key)

/** Reads the parcel that screens pass under the "OBJECT" key. */
inline fun <reified T : Parcelable> Intent.getObject(): T? = getParcelableCompat<T>("OBJECT")
inline fun <reified T : Parcelable> getParcelableFromBundle(bundle: Bundle, key: String): T? = bundle.getParcelableCompat<T>(key)

/** Reads a plain argument of the given type; a missing key or another type gives null. */
inline fun <reified T> Bundle.getInputArgument(key: String): T? = @Suppress("DEPRECATION") get(key) as? T
