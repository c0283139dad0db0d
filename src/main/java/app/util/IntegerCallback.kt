package app.util

/**
 * Single-method callback, usable as a lambda, delivering a nullable Int.
 */
fun interface IntegerCallback {
   fun onValue(value: Int?)
}
