/*
 * Fills one rank list row and colors it by whether it is the adapter's selected position.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.TextItemBinding
import app.recycler.RankAdapter
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.response.Rank

/** One rank row: its name, on bgMain while it is the adapter's selected row. */
class RankViewHolder(private val binding: TextItemBinding) : BaseViewHolder(binding) {

    /**
     * The color is chosen only here. After the selection changes, the adapter must rebind the old
     * and new rows for the highlight to move.
     */
    fun bind(rank: Rank?, adapter: RankAdapter) {
        binding.textView.text = rank?.rankName
        binding.root.setBackgroundColor(
            nav.getColorIf(bindingAdapterPosition == adapter.getSelectedPosition(), R.color.bgMain, R.color.bgInverse)
        )
    }

    companion object Factory {
        fun create(parent: ViewGroup): RankViewHolder =
            RankViewHolder(TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
