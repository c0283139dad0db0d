/*
 * Binds a Pool into a selectable image row. The row shows the pool's image, its index, a check
 * icon and a draw time that is coloured by category. The icon reflects the pool's own isSelected
 * field, so the adapter must update that field and rebind the row for the check to change.
 */
package ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.response.Pool
import app.base.BaseViewHolder
import app.binding.ImageItemBinding
import enums.PoolCategory
import app.util.formatDate

class PoolViewHolder(private val binding: ImageItemBinding) : BaseViewHolder(binding) {
    companion object Factory {
        fun create(parent: ViewGroup): PoolViewHolder {
            val binding = ImageItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return PoolViewHolder(binding)
        }
    }

    fun bindPool(item: Pool?) {
        // A null pool skips binding, so a recycled row keeps the previous pool's content.
        item?.apply {
            binding.apply {
                photo.setImageURI(item.imgUrl)
                // The numeric index is shown as plain text, for example 3 shows as "3".
                description.text = item.index.toString()
                icon.setImageDrawable(
                    nav.getDrawableIf(
                        item.isSelected,
                        R.drawable.circle_checked,
                        R.drawable.circle_un_checked
                    )
                )
                // ABS3 pools show the time in midGray and all others in red_default.
                title.setTextColor(
                    nav.getColorIf(
                        PoolCategory.ABS3.value == item.category,
                        R.color.midGray,
                        R.color.red_default
                    )
                )
                // Formats the draw time on a 12-hour clock with AM/PM.
                title.text = item.drawDate?.formatDate("hh:mm a")
            }
        }
    }
}
