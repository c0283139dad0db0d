/*
 * Fills one list row with a ContactUs entry's key and value.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.CardImageBinding
import com.evneren.perdana4d.server.response.ContactUs

/** One contact row: the channel and its value. */
class ContactUsViewHolder(private val binding: CardImageBinding) : BaseViewHolder(binding) {

    /**
     * A null item clears both texts, so a recycled row does not keep its old values.
     */
    fun bind(item: ContactUs?) {
        binding.titleView.text = item?.key
        binding.subtitleView.text = item?.value
    }

    companion object Factory {
        /**
         * Inflated unattached for the RecyclerView to add.
         */
        fun create(parent: ViewGroup): ContactUsViewHolder =
            ContactUsViewHolder(CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
