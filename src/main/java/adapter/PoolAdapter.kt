package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import com.evneren.perdana4d.server.response.Pool
import ui.holder.PoolViewHolder

/** The pools of the chosen provider and date; a click toggles a pool. */
class PoolAdapter : BaseListAdapter<Pool?>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as PoolViewHolder).bindPool(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PoolViewHolder.create(parent)
}
