/*
 * Binds nullable Rank items from BaseListAdapter into RankViewHolder rows, with one view type.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.RankViewHolder
import com.evneren.perdana4d.server.response.Rank

/** Adapter daftar peringkat */
class RankAdapter : BaseListAdapter<Rank?>() {

    /**
     * bind receives the adapter itself along with the item, and the item may be null since the
     * element type is Rank?.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as RankViewHolder).bind(getItem(position), this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RankViewHolder.create(parent)
    }
}
