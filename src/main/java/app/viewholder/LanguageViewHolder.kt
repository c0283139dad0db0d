/*
 * Fills one language list row with its name.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.TextOnlyBinding
import com.evneren.perdana4d.server.response.Language

/** One language row: its name. */
class LanguageViewHolder(private val binding: TextOnlyBinding) : BaseViewHolder(binding) {

    /**
     * A null item sets null text, leaving the row empty.
     */
    fun bind(item: Language?) {
        binding.textView.text = item?.name
    }

    companion object Factory {
        /**
         * Inflated unattached, since the RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup): LanguageViewHolder =
            LanguageViewHolder(TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
