/*
 * Contact channels, each tied to a lower-case string key; keyName returns that same key.
 */
package app.constant

enum class ContactKey(val key: String) {
    EMAIL("email"),
    PHONE("phone"),
    TELEGRAM("telegram"),
    WECHAT("wechat"),
    WHATSAPP("whatsapp"),
    WHATSAPP_BOT("whatsapp_bot"),
    WHATSAPP_OTP("whatsapp_otp"),
    WHATSAPP_RESET("whatsapp_reset");

    val keyName: String get() = key
}
