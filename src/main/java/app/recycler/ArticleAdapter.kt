/*
 * Binds Article items from BaseListAdapter into ArticleViewHolder rows, using a single view type.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.ArticleViewHolder
import com.evneren.perdana4d.server.response.Article

/** Adapter daftar artikel */
class ArticleAdapter : BaseListAdapter<Article>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as ArticleViewHolder).bind(getItem(position))
    }

    /**
     * viewType is ignored, so every holder is an ArticleViewHolder, which the cast in
     * onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ArticleViewHolder.create(parent)
    }
}
