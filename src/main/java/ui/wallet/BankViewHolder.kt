/*
 * Binds one Bank entry into a card row and highlights it when it is the adapter's selected row.
 * bind fills the image, name and holder name from the nullable Bank, then compares
 * bindingAdapterPosition with the adapter's getSelectedPosition to choose the card and tint
 * colors, so the adapter has to rebind rows when its selection changes. The Factory inflates the
 * row layout for a given parent.
 */
package ui.wallet

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.base.BaseViewHolder
import app.binding.BankItemBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.response.Bank

class BankViewHolder(private val binding: BankItemBinding) : BaseViewHolder(binding) {

    fun bind(bank: Bank?, adapter: BaseListAdapter<Bank>) {
        with(binding) {
            bankImage.setImageURI(bank?.path)
            bankName.text = bank?.name
            bankHolderName.text = bank?.bankHolderName

            // The selected row gets bgMain as its card background, and every other row gets
            // bgInverse.
            card.setCardBackgroundColor(
                nav.getColorIf(
                    bindingAdapterPosition == adapter.getSelectedPosition(),
                    R.color.bgMain,
                    R.color.bgInverse
                )
            )

            // SRC_IN keeps the image's shape and alpha but replaces its pixels with the chosen
            // color.
            bankImage.setColorFilter(
                nav.getColorIf(
                    (bindingAdapterPosition == adapter.getSelectedPosition()),
                    R.color.textPrimary,
                    R.color.textPrimary
                ),
                PorterDuff.Mode.SRC_IN
            )

            bankName.setTextColor(
                nav.getColorIf(
                    (bindingAdapterPosition == adapter.getSelectedPosition()),
                    R.color.textPrimary,
                    R.color.textPrimary
                )
            )

            bankHolderName.setTextColor(
                nav.getColorIf(
                    (bindingAdapterPosition == adapter.getSelectedPosition()),
                    R.color.textPrimary,
                    R.color.textPrimary
                )
            )
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): BankViewHolder {
            val binding =
                BankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BankViewHolder(binding)
        }
    }

}
