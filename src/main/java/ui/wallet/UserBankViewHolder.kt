/*
 * Shows a saved user bank account in a selectable row whose controls depend on the list mode. In
 * PROFILE mode, a tap on the action area reports the row position through the callback. In
 * WITHDRAW mode, a radio button shows whether this row is the adapter's selected position.
 */
package ui.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.BaseViewHolder
import app.binding.SelectableItemBinding
import app.constant.BankListMode
import app.util.IntegerCallback
import app.wallet.adapter.UserBankAdapter
import com.evneren.perdana4d.server.response.UserBank

class UserBankViewHolder(private val binding: SelectableItemBinding) : BaseViewHolder(binding) {

    fun bind(data: UserBank?, mode: BankListMode, listener: IntegerCallback, adapter: UserBankAdapter) {
        with(binding) {
            photoView.setImageURI(data?.image)
            priceText.text = data?.bankName
            titleText.text = data?.bankHolderName
            subtitleText.text = data?.bankAccNo

            when (mode) {
                BankListMode.PROFILE -> {
                    actionLayout.isVisible = true
                    radioButton.isVisible = false
                    // The position is read when the click happens rather than at bind time, so it
                    // stays current after rows move.
                    actionLayout.setOnClickListener { listener.onValue(bindingAdapterPosition) }
                }

                BankListMode.WITHDRAW -> {
                    actionLayout.isVisible = false
                    radioButton.isVisible = true
                    // The radio state comes only from the adapter's selection, so a change of
                    // selection shows up only after this row is bound again.
                    radioButton.isChecked = (bindingAdapterPosition == adapter.getSelectedPosition())
                }
            }

        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): UserBankViewHolder {
            val binding =
                SelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UserBankViewHolder(binding)
        }
    }

}
