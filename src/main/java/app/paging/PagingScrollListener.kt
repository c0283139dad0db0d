package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import io.reactivex.rxjava3.subjects.Subject

/** Asks for the next page (emits on loadMore) when the list is scrolled down to its last item. */
class PagingScrollListener(
    private val adapter: BaseListAdapter<*>,
    private val loadMore: Subject<Unit>,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
            loadMore.onNext(Unit)
        }
    }
}
