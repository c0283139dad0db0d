package app.base

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.util.createEventSubject

/**
 * This base only binds click listeners and holds items. Subclasses supply view holders and view
 * types.
 */
abstract class BaseListAdapter<T>() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectable: Boolean = false

    protected val viewTypeItem = 1
    private val viewTypeLoading = 2
    private val viewTypeEmpty = 3

    private val items = ArrayList<T>()

    private val clickSubject = createEventSubject<Int>()
    private val longClickSubject = createEventSubject<Int>()

    private val subscriptions = CompositeDisposable()

    /** Position of the last clicked item */
    private var selectedPosition: Int? = null

    var clickDebounceMs = 500L
    /**
     * The listeners capture the position at bind time. Every item change rebinds through
     * notifyDataSetChanged, which keeps the positions current. Overrides must call super to keep
     * clicks working.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener { onItemClick(position, it) }
            setOnLongClickListener { onItemLongClick(position, it) }
        }
    }

    /** Item click function calls on the clickSubject */
    private fun onItemClick(position: Int, view: View) {
        clickSubject.onNext(position)
        // Every click or long click reselects and redraws the whole list.
        select(position)
    }

    /** Item long click function calls on the longClickSubject */
    private fun onItemLongClick(position: Int, view: View): Boolean {
        longClickSubject.onNext(position)
        select(position)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }

    /** get clickSubject as outside click item observer */
    fun getClickObservable(): Observable<Int> = clickSubject

    /**
     * Marks the given position as selected and refreshes the list
     * @param lastSelected the position to select
     */
    @SuppressLint("NotifyDataSetChanged")
    fun select(lastSelected: Int?) {
        // Passing null clears the selection.
        selectedPosition = lastSelected
        notifyDataSetChanged()
    }

    /**
     * Get selectedPosition
     * @return Int? used for determine the selectedPosition
     */
    fun getSelectedPosition(): Int? {
        return selectedPosition
    }

    /**
     * get current position item
     * @param position the value of the adapter position
     * @return <T> the value of the generic item
     */
    fun getItem(position: Int): T {
        // Throws IndexOutOfBoundsException outside 0 until getItemCount().
        return items[position]
    }

    /**
     * Set items
     * @param data the items to show, or null for an empty list
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: ArrayList<T>?) {
        items.clear()
        this.items.addAll(data ?: arrayListOf())
        this.notifyDataSetChanged()
    }

    /**
     * Add items
     * @param data the items to append, or null to append nothing
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addItems(data: ArrayList<T>?) {
        this.items.addAll(data ?: arrayListOf())
        // This is a full refresh rather than a range insert, so every visible row rebinds.
        this.notifyDataSetChanged()
    }

    /** get current Item size of the list */
    override fun getItemCount(): Int {
        return items.size
    }

    protected var lastSelected: Int = 0
        private set
}
