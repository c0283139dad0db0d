/*
 * Four promo kinds, each paired with its lowercase snake_case string.
 */
package app.types

enum class PromoType(val value: String) {
    DAILY_CHECKIN("daily_checkin"),
    DREAM_LIBRARY("dream_library"),
    LIVE_RESULT("live_result"),
    RESULT("result");
}
