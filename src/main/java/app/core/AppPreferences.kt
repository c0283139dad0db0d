/*
 * Exposes typed properties over a key-value store. Each getter reads a fixed key, supplies a
 * default and casts the result, and each setter writes the value back under the same key.
 * Object-valued properties are stored as Gson JSON text, and an empty string on read means nothing
 * is stored. clearAll resets a fixed set of keys so that their getters fall back to defaults.
 * shownState sits apart from the store as an in-memory observable flag.
 */
package app.core

import app.util.JsonUtil
import app.constants.LocaleCode
import app.util.StateSubject
import app.util.PrefsStore
import app.util.StateFactory
import com.evneren.perdana4d.server.response.CmsDataCover
import com.evneren.perdana4d.server.response.MasterDataCover
import com.evneren.perdana4d.server.response.Other
import com.evneren.perdana4d.server.response.UserCover

class AppPreferences(
    sharedPreference: PrefsStore,
) {

    // SharedPreferences
    private val preferences: PrefsStore = sharedPreference
    /**
     * This flag is not persisted, and clearAll does not reset it.
     */
    var shownState: StateSubject<Boolean> = StateFactory.createState(false)
        private set

    // Preference Variables
    var isShownDailyCheckIn: Boolean
        get() = preferences.get("SHOWN_DAILY_CHECK_IN", false) as Boolean
        set(value) {
            preferences.set("SHOWN_DAILY_CHECK_IN", value)
        }
    /**
     * The default is an empty string, so an unset token reads as "" rather than null.
     */
    var fcmToken: String?
        get() = preferences.get("FCM_TOKEN", "") as String?
        set(value) {
            preferences.set("FCM_TOKEN", value)
        }
    var fontSize: Float
        get() = preferences.get("FONT_SIZE", 1f) as Float
        set(value) {
            preferences.set("FONT_SIZE", value)
        }

    /**
     * Setting null stores Gson's text "null". That text is non-empty, so the getter parses it, and
     * Gson turns it back into null.
     */
    var masterDataCover: MasterDataCover?
        set(value) {
            preferences.set("MASTER_DATA_COVER", JsonUtil.gson().toJson(value))
        }

        get() {
            // The cast needs the stored value to be a String. An unset key yields the "" default,
            // which leads to the null branch.
            val json = preferences.get("MASTER_DATA_COVER", "") as String
            return if (json.isNotEmpty()) JsonUtil.gson().fromJson(json, MasterDataCover::class.java) else null
        }

    /**
     * When the key is unset, the getter returns a new empty list rather than null.
     */
    var otherUrls: ArrayList<Other>?
        set(value) {
            preferences.set("OTHER_URL", JsonUtil.gson().toJson(value))
        }

        get() {
            val json = preferences.get("OTHER_URL", "") as String
            return if (json.isNotEmpty()) {
                // Gson decodes into an array first, and the elements are then copied into a fresh
                // ArrayList on every read.
                JsonUtil.gson().fromJson(json, Array<Other>::class.java).toCollection(ArrayList())
            } else {
                ArrayList()
            }
        }

    /**
     * Defaults to true, so notifications count as enabled until something explicitly stores false.
     */
    var isReceivePushNotification: Boolean
        get() = preferences.get("IS_RECEIVE_PUSH_NOTIFICATION", true) as Boolean
        set(value) {
            preferences.set("IS_RECEIVE_PUSH_NOTIFICATION", value)
        }

    /**
     * Falls back to the English locale code until a language is stored.
     */
    var language: String
        get() = preferences.get(
            "LANGUAGE",
            LocaleCode.LANGUAGE_LOCALE_ENGLISH.code()
        ) as String
        set(value) {
            preferences.set("LANGUAGE", value)
        }

    var isShownHowToBet: Boolean
        get() = preferences.get("SHOWN_HOW_TO_BET", false) as Boolean
        set(value) {
            preferences.set("SHOWN_HOW_TO_BET", value)
        }

    var userInfo: UserCover?
        set(value) {
            preferences.set("USER_INFO", JsonUtil.gson().toJson(value))
        }

        get() {
            val json = preferences.get("USER_INFO", "") as String
            return if (json.isNotEmpty()) JsonUtil.gson().fromJson(json, UserCover::class.java) else null
        }

    /**
     * Reads 0 when the key has never been set.
     */
    var customNameAndIcon: Int
        get() = preferences.get("APP_CUSTOM_NAME_AND_ICON", 0) as Int
        set(value) {
            preferences.set("APP_CUSTOM_NAME_AND_ICON", value)
        }

    /**
     * This key is only written here and has no getter. clearAll removes it.
     */
    fun setCopyBetTwoInput(input: String?) {
        preferences.set("COPY_BET_TWO_INPUT", input)
    }

    var cmsData: CmsDataCover?
        set(value) {
            preferences.set("CMS", JsonUtil.gson().toJson(value))
        }

        get() {
            val json = preferences.get("CMS", "") as String
            return if (json.isNotEmpty()) JsonUtil.gson().fromJson(json, CmsDataCover::class.java) else null
        }

    /**
     * Reads "MYR" until a currency is stored. After clearAll it returns "MYR" again.
     */
    var currency: String
        get() = preferences.get("CURRENCY", "MYR") as String
        set(value) {
            preferences.set("CURRENCY", value)
        }

    // Date for Announcement
    var announcementDate: String?
        get() = preferences.get("APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT", "") as String
        set(value) {
            preferences.set("APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT", value)
        }
    var dailyCheckInDate: String?
        get() = preferences.get("DATE_FOR_DAILY_CHECK_IN", "") as String?
        set(value) {
            preferences.set("DATE_FOR_DAILY_CHECK_IN", value)
        }

    /**
     * Reads 1f when the key is unset, in the same way as fontSize.
     */
    var displayMetrics: Float
        get() = preferences.get("DISPLAY_METRICS", 1f) as Float
        set(value) {
            preferences.set("DISPLAY_METRICS", value)
        }

    // Flag to Display Announcement
    var isAnnouncementShown: Boolean
        get() = preferences.get("APP_PREFERENCE_SHOWN_ANNOUNCEMENT", false) as Boolean
        set(value) {
            preferences.set("APP_PREFERENCE_SHOWN_ANNOUNCEMENT", value)
        }

    /**
     * Keys missing from the list survive a clear, such as FCM_TOKEN, FONT_SIZE, OTHER_URL, CMS,
     * DISPLAY_METRICS and SHOWN_DAILY_CHECK_IN. "HOME" is listed, but no property in this class
     * uses it. After a clear, language reads the English code and isReceivePushNotification reads
     * true.
     */
    fun clearAll() {
        // add keys to be cleared here
        listOf(
            "MASTER_DATA_COVER",
            "HOME",
            "CURRENCY",
            "APP_PREFERENCE_SHOWN_ANNOUNCEMENT",
            "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT",
            "USER_INFO",
            "LANGUAGE",
            "SHOWN_HOW_TO_BET",
            "DATE_FOR_DAILY_CHECK_IN",
            "COPY_BET_TWO_INPUT",
            "APP_CUSTOM_NAME_AND_ICON",
            "IS_RECEIVE_PUSH_NOTIFICATION"
        ).forEach {
            // Each removal is independent, so a key that was never set is just removed again.
            preferences.remove(it)
        }
    }
}
