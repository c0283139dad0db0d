/*
 * Binds one bet round into a swipeable row. The row shows the number, the big and small amounts, a
 * summed A total and a bet option label. Selection from the adapter locks swiping and draws a card
 * stroke. Clicks on the total, the edit button and the remove button are passed to the IntCallback
 * as onFirst, onThird and onSecond with the row's current adapter position.
 */
package ui.holder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BetNumberAdapter
import app.base.BaseViewHolder
import app.binding.RevealItemBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.response.AData
import com.evneren.perdana4d.server.response.RoundData
import app.util.IntCallback
import app.util.formatDecimalOrDash
import app.util.formatDecimalOrDashSafe
import app.util.setOnClick

class RoundViewHolder(private val binding: RevealItemBinding) : BaseViewHolder(binding) {
    companion object Factory {
        fun create(parent: ViewGroup): RoundViewHolder {
            val binding = RevealItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return RoundViewHolder(binding)
        }
    }

    /**
     * Adds up the seven A amount strings and returns the text for the total cell, or "-" when the
     * sum is zero. When the sum is not zero it also underlines the cell and makes it clickable.
     */
    private fun bindTotal(item: AData?, listener: IntCallback): String {
        var folderTotal = 0.0
        item?.apply {
            listOf(a1, a2, a3, a4, a5, a6, abc).forEach {
                it.takeIf { !it.isNullOrBlank() }?.let {
                    // For example, a1 = "10", a2 = "" and abc = "2.5" give 12.5.
                    folderTotal += it.toDouble()
                }
            }

            // The colour is set only for a non-null item: red_default when the sum is 0.0 and
            // colorAccent otherwise.
            binding.aTotalAmountTotalTextView.setTextColor(
                nav.getColorIf(
                    condition = folderTotal == 0.0,
                    trueColorRes = R.color.red_default,
                    falseColorRes = R.color.colorAccent
                )
            )
        }
        // A zero sum, which includes a null item, returns "-" and leaves the underline and click
        // handler untouched. A non-zero sum such as 12.5 is formatted from "12.5".
        return folderTotal.takeIf { it != 0.0 }?.let {
            binding.aTotalAmountTotalTextView.apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }.setOnClick { listener.onFirst(bindingAdapterPosition) }
            it.toString().formatDecimalOrDashSafe()
        } ?: "-"
    }

    fun bindRound(
        item: RoundData?,
        listener: IntCallback,
        adapter: BetNumberAdapter
    ) {
        item?.apply {
            // Background alternation
            binding.content.setBackgroundColor(
                nav.getColorIf(
                    bindingAdapterPosition % 2 == 0,
                    R.color.white,
                    R.color.transparentWhite
                )
            )

            // Highlight selected
            binding.swipeLayout.setLockDrag(adapter.getSelectedPosition() == bindingAdapterPosition)
            binding.card.strokeWidth = if (adapter.getSelectedPosition() == bindingAdapterPosition) 6 else 0

            // Populate data
            binding.amount.text = number.orEmpty()
            binding.subtitle.text = betType?.big.formatDecimalOrDash()
            binding.status.text = betType?.small.formatDecimalOrDash()
            // Setting this text also runs bindTotal's colour, underline and click setup as a side
            // effect.
            binding.aTotalAmountTotalTextView.text = bindTotal(item = betType?.a, listener = listener)

            // Bet option label
            binding.action.text = when {
                // The flags are checked in order: box first, then ibox, then rv. When none is true
                // the label is empty.
                box == true -> binding.root.context.getString(R.string.box)
                ibox == true -> binding.root.context.getString(R.string.ibox)
                rv == true -> binding.root.context.getString(R.string.add_on)
                else -> ""
            }

            // Swipe buttons
            binding.editLayout.setOnClick { onEditClick(listener = listener) }
            binding.removeLayout.setOnClick { onRemoveClick(listener = listener) }
        }
    }

    /**
     * Closes the swipe menu with animation before telling the listener, so the row is not left
     * open.
     */
    private fun onEditClick(listener: IntCallback) {
        binding.swipeLayout.close(true)
        listener.onThird(bindingAdapterPosition)
    }

    /**
     * Like edit, but reports the position through onSecond.
     */
    private fun onRemoveClick(listener: IntCallback) {
        binding.swipeLayout.close(true)
        listener.onSecond(bindingAdapterPosition)
    }

}
