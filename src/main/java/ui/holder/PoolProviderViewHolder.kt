/*
 * Binds a pool provider's image and draw time into an image-and-text row. The title's colour marks
 * whether the pool's category is ABS3.
 */
package ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.PoolProviderModel
import app.base.BaseViewHolder
import app.binding.ItemImageTextBinding
import enums.PoolCategory
import app.util.formatDate

class PoolProviderViewHolder(private val binding: ItemImageTextBinding) :
    BaseViewHolder(binding) {
    companion object Factory {
        fun create(parent: ViewGroup): PoolProviderViewHolder {
            val binding =
                ItemImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PoolProviderViewHolder(binding)
        }
    }

    fun bindPoolProvider(item: PoolProviderModel?) {
        binding.apply {
            image.setImageURI(item?.poolImage)
            // The draw date is shown as 12-hour time, for example a 14:05 draw shows as "02:05
            // PM"; a null item or date leaves the title empty.
            title.text = item?.poolDrawDate?.formatDate("hh:mm a")
            // ABS3 pools get midGray and all other categories get red_default.
            title.setTextColor(
                nav.getColorIf(
                    item?.poolCategory == PoolCategory.ABS3.value,
                    R.color.midGray,
                    R.color.red_default
                )
            )
        }
    }
}
