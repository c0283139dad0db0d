/*
 * Applies the language stored in AppPreferences to an activity's resources. It compares the stored
 * code with the language of the current configuration. Only when they differ does it map the code
 * to a locale, update the resource configuration and call the activity's onConfigurationChanged.
 */
package app.core

import android.app.Activity
import app.constants.LanguageCode
import app.constants.LocaleCode
import java.util.Locale

/**
 * Manages locale/language settings for the app
 */
class LocaleManager(private val sessionManager: AppPreferences) {

    /**
     * Maps internal language codes to locale identifiers
     */
    private fun mapLanguageToLocale(language: String): String {
        // Any code not listed here falls back to the English locale.
        return when (language) {
            LanguageCode.LANGUAGE_CHINESE.value -> LocaleCode.LANGUAGE_LOCALE_CHINESE.value
            LanguageCode.LANGUAGE_MALAY.value -> LocaleCode.LANGUAGE_LOCALE_MALAY.value
            LanguageCode.LANGUAGE_INDONESIA.value -> LocaleCode.LANGUAGE_LANGUAGE_INDONESIA.value
            LanguageCode.LANGUAGE_NEPALI.value -> LocaleCode.LANGUAGE_LANGUAGE_NEPALI.value
            LanguageCode.LANGUAGE_TAMIL.value -> LocaleCode.LANGUAGE_LANGUAGE_TAMIL.value
            LanguageCode.LANGUAGE_VIETNAMESE.value -> LocaleCode.LANGUAGE_LANGUAGE_VIETNAMESE.value
            LanguageCode.LANGUAGE_THAI.value -> LocaleCode.LANGUAGE_LANGUAGE_THAI.value
            else -> LocaleCode.LANGUAGE_LOCALE_ENGLISH.value
        }
    }

    /**
     * Checks if the current locale matches the user's selected language
     */
    private fun isLocaleCurrent(activity: Activity): Boolean {
        with(sessionManager) {
            // Compares the stored code itself, not the locale it maps to, so a code that differs
            // from its locale identifier never counts as current.
            return activity.resources.configuration.locale.language == language
        }
    }

    /**
     * Applies the user's selected language as the app's locale
     */
    fun applyLocale(activity: Activity) {
        if (!isLocaleCurrent(activity)) {
            val locale = Locale(mapLanguageToLocale(sessionManager.language))
            val displayMetrics = activity.resources.displayMetrics
            val config = activity.resources.configuration
            config.setLocale(locale)
            // Changes the resources in place, then calls onConfigurationChanged directly so that
            // the activity reacts without being recreated.
            activity.resources.updateConfiguration(config, displayMetrics)
            activity.onConfigurationChanged(config)
        }
    }
}
