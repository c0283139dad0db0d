/*
 * Codes for the same eight languages as LanguageCode, except that Indonesian uses in, the older
 * code that Java locales use.
 */
package app.constants

enum class LocaleCode(val value: String) {
    LANGUAGE_LOCALE_ENGLISH("en"),
    LANGUAGE_LOCALE_CHINESE("zh"),
    LANGUAGE_LOCALE_MALAY("ms"),
    LANGUAGE_LANGUAGE_INDONESIA("in"),
    LANGUAGE_LANGUAGE_NEPALI("ne"),
    LANGUAGE_LANGUAGE_TAMIL("ta"),
    LANGUAGE_LANGUAGE_VIETNAMESE("vi"),
    LANGUAGE_LANGUAGE_THAI("th");

    fun code(): String = value
}
