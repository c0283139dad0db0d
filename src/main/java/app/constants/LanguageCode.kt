/*
 * Eight languages with two-letter codes; code returns value, and Indonesian uses id here, unlike
 * LocaleCode.
 */
package app.constants

enum class LanguageCode(val value: String) {
    LANGUAGE_ENGLISH("en"),
    LANGUAGE_CHINESE("zh"),
    LANGUAGE_MALAY("ms"),
    LANGUAGE_INDONESIA("id"),
    LANGUAGE_NEPALI("ne"),
    LANGUAGE_TAMIL("ta"),
    LANGUAGE_VIETNAMESE("vi"),
    LANGUAGE_THAI("th");

    val code: String get() = value
}
