/*
 * Fills one promotion list row from a PromotionCover.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.ImageCaptionBinding
import com.evneren.perdana4d.server.response.PromotionCover

/** One promotion row: its image and title. */
class PromotionViewHolder(private val binding: ImageCaptionBinding) : BaseViewHolder(binding) {

    /**
     * Both views take their values straight from the item, and a null item passes null to each.
     */
    fun bind(item: PromotionCover?) {
        binding.iconImage.setImageURI(item?.image)
        binding.captionText.text = item?.title
    }

    companion object Factory {
        /**
         * Inflated unattached for the RecyclerView to add.
         */
        fun create(parent: ViewGroup): PromotionViewHolder =
            PromotionViewHolder(ImageCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
