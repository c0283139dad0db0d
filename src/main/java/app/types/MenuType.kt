/*
 * Four menu kinds as plain constants that carry no values.
 */
package app.types

enum class MenuType {
    HISTORY, LIVE_RESULT, REFERRAL, RESULT
}
