/*
 * Inflates a single-image row through the companion factory and loads a URI string into its photo
 * view.
 */
package ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.DraweeBinding

class ImageViewHolder(private val binding: DraweeBinding) : BaseViewHolder(binding) {
    companion object Factory {
        fun create(parent: ViewGroup): ImageViewHolder {
            // The layout is inflated against the parent for its layout params but is not attached,
            // leaving that to the RecyclerView.
            val binding = DraweeBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return ImageViewHolder(binding)
        }
    }

    fun bindImage(item: String?) {
        binding.photo.setImageURI(item)
    }
}
