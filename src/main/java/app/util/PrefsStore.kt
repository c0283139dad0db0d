package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Typed key-value access to a private SharedPreferences file named after the app's package. The
 * runtime type of the default or value chooses the typed getter or putter, and supports indexing
 * syntax such as store["key", 0] and store["key"] = 1.
 */
class PrefsStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    operator fun get(key: String, default: Any?): Any? {
        // A null or unsupported default returns null even when the key is stored. A stored value
        // of another type makes SharedPreferences throw ClassCastException.
        return when (default) {
            is String -> preferences.getString(key, default)
            is Boolean -> preferences.getBoolean(key, default)
            is Int -> preferences.getInt(key, default)
            is Float -> preferences.getFloat(key, default)
            is Long -> preferences.getLong(key, default)
            else -> null
        }
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    operator fun set(key: String, value: Any?) {
        // Each call opens its own editor and saves asynchronously with apply(). Null or any other
        // type throws IllegalArgumentException.
        when (value) {
            is String -> preferences.edit().putString(key, value).apply()
            is Boolean -> preferences.edit().putBoolean(key, value).apply()
            is Int -> preferences.edit().putInt(key, value).apply()
            is Float -> preferences.edit().putFloat(key, value).apply()
            is Long -> preferences.edit().putLong(key, value).apply()
            else -> throw IllegalArgumentException("Unsupported type when set")
        }
    }
}
