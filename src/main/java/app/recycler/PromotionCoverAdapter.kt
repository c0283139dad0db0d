/*
 * Binds PromotionCover items from BaseListAdapter into PromotionViewHolder rows, with one view
 * type.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.PromotionViewHolder
import com.evneren.perdana4d.server.response.PromotionCover

/** Adapter daftar promosi */
class PromotionCoverAdapter : BaseListAdapter<PromotionCover>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as PromotionViewHolder).bind(getItem(position))
    }

    /**
     * viewType is ignored, so every holder is a PromotionViewHolder, which the cast in
     * onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PromotionViewHolder.create(parent)
    }
}
