/*
 * Fills one list row with a ContactUs entry's key as its caption.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.ItemCardBinding
import com.evneren.perdana4d.server.response.ContactUs

/** One live-chat link row: its name. */
class ContactUsImageViewHolder(private val binding: ItemCardBinding) : BaseViewHolder(binding) {

    /**
     * Only the key is shown; the entry's value is not used here.
     */
    fun bind(item: ContactUs?) {
        binding.caption.text = item?.key
    }

    companion object Factory {
        /**
         * Inflated unattached for the RecyclerView to add.
         */
        fun create(parent: ViewGroup): ContactUsImageViewHolder =
            ContactUsImageViewHolder(ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
