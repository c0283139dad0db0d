package app.util

/**
 * Callback interface delivering a single Long value through onTime.
 */
interface LongCallback {
   fun onTime(value: Long)
}
