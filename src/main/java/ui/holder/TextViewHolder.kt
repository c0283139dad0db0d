/*
 * Inflates a plain text row through the companion factory and sets its text view to the given
 * string, which may be null.
 */
package ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.TextItemBinding

class TextViewHolder(private val binding: TextItemBinding) : BaseViewHolder(binding) {
    companion object Factory {
        fun create(parent: ViewGroup): TextViewHolder {
            // attachToRoot is false so that the RecyclerView can add the row itself after this
            // holder is created.
            val binding = TextItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return TextViewHolder(binding)
        }
    }

    fun bindText(item: String?) {
        binding.textView.text = item
    }
}
