/*
 * Fills one article list row from an Article, made through Factory.create.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.ImageCardItemBinding
import com.evneren.perdana4d.server.response.Article

/** One blog article row: its banner and title. */
class ArticleViewHolder(private val binding: ImageCardItemBinding) : BaseViewHolder(binding) {

    /**
     * A null item passes null to both views, so a recycled row's title is cleared.
     */
    fun bind(item: Article?) {
        binding.imageView.setImageURI(item?.banner?.mobile)
        binding.titleText.text = item?.title
    }

    companion object Factory {
        /**
         * attachToParent is false because the RecyclerView attaches holder views itself.
         */
        fun create(parent: ViewGroup): ArticleViewHolder =
            ArticleViewHolder(ImageCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
