package app.core

import android.content.Context

/**
 * Lightweight holder for a context
 */
class AppContextHolder(private val context: Context) {}
