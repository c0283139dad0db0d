/*
 * Shows each BonusCommission as a TextGroupBinding row with its transaction type, creation time,
 * status and formatted amount. setSubmitEnabled turns the base adapter's selectable flag on or
 * off.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.binding.TextGroupBinding
import app.util.formatNum
import com.evneren.perdana4d.server.response.BonusCommission
import io.reactivex.rxjava3.core.Observable

/** Bonus commission rows; a tapped row's position goes out on [selectedIndex]. */
class BonusCommissionAdapter : BaseListAdapter<BonusCommission>() {

    val selectedIndex: Observable<Int> get() = getClickObservable()

    fun setSubmitEnabled(enabled: Boolean) {
        selectable = enabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        with(TextGroupBinding.bind(holder.itemView)) {
            transactionTypeText.text = item.transactionType
            createdAtText.text = item.createdAt
            statusText.text = item.status
            // A null amount sets null text, which clears the field.
            amountText.text = item.amount?.formatNum()
        }
    }
}
