/*
 * Lists recent wallet transactions with a single row type: every position gets a
 * LastTransactionViewHolder, which is bound to the item at that position after the base class's
 * own binding has run.
 */
package app.wallet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import com.evneren.perdana4d.server.response.LastTransactions
import ui.wallet.LastTransactionViewHolder

class LastTransactionsAdapter() : BaseListAdapter<LastTransactions>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as LastTransactionViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return LastTransactionViewHolder.create(parent)
    }
}
