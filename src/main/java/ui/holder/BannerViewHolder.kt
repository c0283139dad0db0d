/*
 * Inflates a banner row layout through the companion factory and shows an image from a URI string
 * in it.
 */
package ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.BannerItemBinding

class BannerViewHolder(private val binding: BannerItemBinding) : BaseViewHolder(binding) {
    companion object Factory {
        fun create(parent: ViewGroup): BannerViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            val binding = BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BannerViewHolder(binding)
        }
    }

    fun bindImage(item: String?) {
        binding.image.setImageURI(item)
    }
}
