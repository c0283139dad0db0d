/*
 * Lists nullable draw counts through DrawCountViewHolder, which is handed this adapter. The
 * dark-mode flag is read from the RecyclerView's configuration when the adapter attaches, and the
 * enabled flag is applied to every row on each bind.
 */
package adapter

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import ui.holder.DrawCountViewHolder

/** The number lengths (2D to 6D) a provider offers; a click picks one. */
class DrawCountAdapter : BaseListAdapter<Int?>() {

    /**
     * Stays null until onAttachedToRecyclerView runs, so isDarkMode returns null before the
     * adapter is attached.
     */
    private var darkMode: Boolean? = null
    private var enabled = true

    fun isDarkMode(): Boolean? = darkMode

    /** True lets the rows take clicks, false blocks them. */
    fun setPlaceBetDisabled(enabled: Boolean) {
        this.enabled = enabled
        // Rebinds all rows, so rows already on screen get the new enabled flag.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val nightMode = recyclerView.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        darkMode = nightMode == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.isEnabled = enabled
        (holder as DrawCountViewHolder).bindDrawCount(getItem(position), this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DrawCountViewHolder.create(parent)
}
