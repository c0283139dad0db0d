/*
 * Binds each nullable PoolProviderModel into a PoolProviderViewHolder created by
 * onCreateViewHolder. onBindViewHolder runs the base adapter's bind before the holder's own bind.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import com.evneren.perdana4d.base.PoolProviderModel
import ui.holder.PoolProviderViewHolder

/** The pools of one provider in the provider picker. */
class PoolProviderAdapter : BaseListAdapter<PoolProviderModel?>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as PoolProviderViewHolder).bindPoolProvider(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PoolProviderViewHolder.create(parent)
}
