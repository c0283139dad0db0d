/*
 * Shows one draw count as a card labelled with the number and a "D" suffix. The card's colour
 * depends on two values read from the adapter at bind time: the dark mode flag and the selected
 * position. Because selection is compared with the current position, the adapter has to rebind
 * rows when the selection changes so that the highlight moves.
 */
package ui.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.DrawCountAdapter
import app.base.BaseViewHolder
import app.binding.CardTextBinding
import com.evneren.perdana4d.R
import app.util.CommonUtils

class DrawCountViewHolder(private val binding: CardTextBinding) : BaseViewHolder(binding) {
    companion object Factory {
        fun create(parent: ViewGroup): DrawCountViewHolder {
            val binding = CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DrawCountViewHolder(binding)
        }
    }

    /**
     * The label is built by string concatenation, for example 4 becomes "4D", so the lint warning
     * about unlocalised text is suppressed.
     */
    @SuppressLint("SetTextI18n")
    fun bindDrawCount(item: Int?, adapter: DrawCountAdapter) {
        // A null count leaves the recycled card with whatever colour and text it showed before.
        item?.let {
            // Comparing with true turns a null dark mode flag into light mode.
            val isDarkMode = adapter.isDarkMode() == true
            val isSelected = adapter.getSelectedPosition() == bindingAdapterPosition

            binding.cardView.apply {
                // In dark mode the pair titleRed or darkButtonGray is used, otherwise titleRed or
                // lightGrey50; in both pairs the first colour is tied to the selected row.
                setCardBackgroundColor(
                    CommonUtils.select(
                        isDarkMode,
                        nav.getColorIf(
                            isSelected,
                            R.color.titleRed,
                            R.color.darkButtonGray
                        ),
                        nav.getColorIf(
                            isSelected,
                            R.color.titleRed,
                            R.color.lightGrey50
                        )
                    )
                )
            }
            binding.textView.apply {
                text = "${it}D"
            }
        }
    }
}
