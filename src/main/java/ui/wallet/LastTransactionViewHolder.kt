/*
 * Binds a recent transaction row by copying the type, creation date, transaction type and amount
 * strings straight into four text views, with no formatting.
 */
package ui.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.LastTransactionItemBinding
import com.evneren.perdana4d.server.response.LastTransactions

class LastTransactionViewHolder(private val binding: LastTransactionItemBinding) : BaseViewHolder(binding) {

    fun bind(data: LastTransactions?) {
        with(binding) {
            // When data is null nothing is written, so the views keep whatever they already show.
            data?.let {
                titleText.text = it.type
                dateText.text = it.createdAt
                typeText.text = it.transactionType
                amountText.text = it.amount

            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): LastTransactionViewHolder {
            val binding =
                LastTransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LastTransactionViewHolder(binding)
        }
    }

}
