/*
 * Binds Category items from BaseListAdapter into CategoryViewHolder rows, with one view type.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.CategoryViewHolder
import com.evneren.perdana4d.server.response.Category

/** Adapter daftar kategori */
class CategoryAdapter : BaseListAdapter<Category>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Base class binding runs first; the holder cast then succeeds because onCreateViewHolder
        // only creates CategoryViewHolder.
        super.onBindViewHolder(holder, position)

        (holder as CategoryViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder.create(parent)
    }
}
