package app.util

/**
 * Receives an Int through one of three separate callback methods.
 */
interface IntCallback {
   fun onFirst(value: Int)
   fun onSecond(value: Int)
   fun onThird(value: Int)
}
