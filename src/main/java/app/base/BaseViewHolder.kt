/*
 * Base RecyclerView holder that wraps a view binding's root and lazily injects five shared helpers
 * through Koin, so subclasses get them without constructor parameters.
 */
package app.base

import androidx.recyclerview.widget.RecyclerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewHolder(binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root),
    KoinComponent {

    //region unique declaration
    val store: app.core.AppPreferences by inject()
    val prefs: app.core.AppUtils by inject()
    val nav: app.core.ResourceHelper by inject()
    val cache: app.core.IntentEventBus by inject()
    private val extra: app.core.LocaleManager by inject()
    //endregion
}
