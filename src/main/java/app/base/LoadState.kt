/*
 * Lists six load outcomes, keeping no-internet and empty apart from failure.
 */
package app.base

enum class LoadState {
    DISPLAY_LOADING,
    FAIL,
    SUCCESS,
    EMPTY,
    LOADING,
    NO_INTERNET,
}
