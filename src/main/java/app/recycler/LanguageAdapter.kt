/*
 * Binds Language items from BaseListAdapter into LanguageViewHolder rows, with one view type.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.LanguageViewHolder
import com.evneren.perdana4d.server.response.Language

/** Items: [Language] rows. */
class LanguageAdapter : BaseListAdapter<Language>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Base class binding runs first; the cast then holds since onCreateViewHolder only creates
        // LanguageViewHolder instances.
        super.onBindViewHolder(holder, position)

        (holder as LanguageViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder.create(parent)
    }
}
