/*
 * Binds each image string of the list into an ImageViewHolder: onCreateViewHolder makes the
 * holder, and onBindViewHolder fills it after the base adapter's bind has run.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import ui.holder.ImageViewHolder

/** Items: the round provider images of a bet. */
class DetailAdapter : BaseListAdapter<String>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as ImageViewHolder).bindImage(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder.create(parent)
    }
}
