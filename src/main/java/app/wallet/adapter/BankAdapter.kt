/*
 * Binds Bank list items into BankViewHolder rows, passing the adapter itself along with each item.
 */
package app.wallet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import com.evneren.perdana4d.server.response.Bank
import ui.wallet.BankViewHolder

/** The deposit banks; the selected row is highlighted. */
class BankAdapter : BaseListAdapter<Bank>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // super runs first. The cast holds because onCreateViewHolder makes a BankViewHolder for
        // every view type.
        super.onBindViewHolder(holder, position)
        (holder as BankViewHolder).bind(getItem(position), this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BankViewHolder.create(parent)
    }
}
