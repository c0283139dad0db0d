/*
 * Fills one category list row with its name.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.TextOnlyBinding
import com.evneren.perdana4d.server.response.Category

/** One blog category row: its name. */
class CategoryViewHolder(private val binding: TextOnlyBinding) : BaseViewHolder(binding) {

    /**
     * A null item sets the text to null, which shows an empty row.
     */
    fun bind(item: Category?) {
        binding.textView.text = item?.name
    }

    companion object Factory {
        /**
         * Inflated unattached, since the RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup): CategoryViewHolder =
            CategoryViewHolder(TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
