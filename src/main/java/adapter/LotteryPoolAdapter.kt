/*
 * Backs the pool list of the provider keyboard. LotteryPoolViewHolder binds each pool and is
 * handed this adapter, which exposes restricted, expanded and collapsed states as
 * BehaviorSubjects. Clicks arrive as positions from the base adapter's click observable.
 */
package adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.util.StateFactory
import com.evneren.perdana4d.server.response.LotteryPool
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ui.holder.LotteryPoolViewHolder

/** The pools of the provider keyboard; a click gives the pool's position. */
class LotteryPoolAdapter : BaseListAdapter<LotteryPool>() {

    /**
     * The starting values are restricted off, expanded on and collapsed off.
     */
    private val restrictedMode = StateFactory.createState(false)
    private val expandedState = StateFactory.createState(true)
    private val collapsedState = StateFactory.createState(false)
    private var pageNumber = 0

    fun getRestrictedMode(): BehaviorSubject<Boolean> = restrictedMode
    fun expandedState(): BehaviorSubject<Boolean> = expandedState
    fun collapsedState(): BehaviorSubject<Boolean> = collapsedState
    fun selectionEvents(): Observable<Int> = getClickObservable()

    fun setPageNumber(page: Int) {
        pageNumber = page
    }

    fun submitList(list: ArrayList<LotteryPool>?) = setItems(list)

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as LotteryPoolViewHolder).bindPool(getItem(position), this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LotteryPoolViewHolder.create(parent)
}
