/*
 * Shows a list of nullable image strings in a RecyclerView: onCreateViewHolder makes an
 * ImageViewHolder for each row, and onBindViewHolder fills it with the item at that position.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import ui.holder.ImageViewHolder

/** The image of each pool a bet is placed on. */
class BetGridAdapter : BaseListAdapter<String?>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ImageViewHolder).bindImage(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ImageViewHolder.create(parent)
}
