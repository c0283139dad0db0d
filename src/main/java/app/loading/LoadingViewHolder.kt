package app.loading

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/** The footer row of a paged list while the next page loads. */
class LoadingViewHolder(view: ProgressBar) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): LoadingViewHolder = LoadingViewHolder(ProgressBar(parent.context))
    }
}
