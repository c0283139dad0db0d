/*
 * Shows wallet history rows in a RecyclerView, binding each with the currency given at
 * construction. getItemViewType picks each row's type, onCreateViewHolder makes a
 * HistoryViewHolder for lastSelected and a LoadingViewHolder for any other type, and
 * onBindViewHolder binds only lastSelected rows.
 */
package app.wallet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.loading.LoadingViewHolder
import com.evneren.perdana4d.server.response.HistoryData
import ui.wallet.HistoryViewHolder

class HistoryAdapter(private val currency: String) : BaseListAdapter<HistoryData>() {

    // The last row becomes the loading footer while more items can be loaded
    override fun getItemViewType(position: Int): Int {
        // Only the final position can get viewTypeItem, and only while selectable is true; e.g.
        // with 10 items, position 9 gets viewTypeItem and positions 0 to 8 get lastSelected.
        return if (position == this.itemCount - 1 && selectable) {
            viewTypeItem
        } else {
            lastSelected
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (getItemViewType(position) == lastSelected) {
            (holder as HistoryViewHolder).bind(getItem(position), currency)
        } else {
            // The loading footer has nothing to bind
            holder as LoadingViewHolder
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (viewType == lastSelected) {
            HistoryViewHolder.create(parent)
        } else {
            LoadingViewHolder.create(parent)
        }
    }
}
