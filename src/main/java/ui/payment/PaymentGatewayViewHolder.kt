/*
 * Fills one payment gateway row from a PaymentGateway and colours its card by comparing the row
 * position with the adapter's selected position. Factory.create inflates the row binding into
 * parent without attaching it, as a RecyclerView adapter requires.
 */
package ui.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.BankItemBinding
import app.wallet.adapter.PaymentGatewayAdapter
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.response.PaymentGateway

/** Binds one payment gateway row, styled as selected when it is the adapter's selected position. */
class PaymentGatewayViewHolder(private val binding: BankItemBinding) : BaseViewHolder(binding) {

    fun bind(item: PaymentGateway?, adapter: PaymentGatewayAdapter) {
        with(binding) {
            // Uses iconImage and falls back to image when it is null; a null item passes null to
            // every setter.
            bankImage.setImageURI(item?.iconImage ?: item?.image)
            bankName.text = item?.name
            bankHolderName.text = item?.extraInfo
            // The colour is set only in bind, so a change of selection repaints a row only when it
            // is bound again.
            card.setCardBackgroundColor(
                nav.getColorIf(
                    bindingAdapterPosition == adapter.getSelectedPosition(),
                    R.color.bgMain,
                    R.color.bgInverse
                )
            )
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): PaymentGatewayViewHolder {
            val binding =
                BankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PaymentGatewayViewHolder(binding)
        }
    }
}
