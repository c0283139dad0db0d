/*
 * Lists UserList items through TextViewHolder, with each row showing totalTurnoverUsername.
 * updateItems replaces the list through setItems, and tapped positions come from the base
 * adapter's click observable through selectedIndex.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import com.evneren.perdana4d.server.response.UserList
import io.reactivex.rxjava3.core.Observable
import ui.holder.TextViewHolder

/** Referred users; a row shows the username, a tap sends its position on [selectedIndex]. */
class UserListAdapter : BaseListAdapter<UserList>() {

    /**
     * This is a getter, so each read calls getClickObservable again rather than keeping one
     * stream.
     */
    val selectedIndex: Observable<Int> get() = getClickObservable()

    fun updateItems(items: ArrayList<UserList>) = setItems(items)

    fun setLoading(isLoading: Boolean) {
        selectable = isLoading
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TextViewHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as TextViewHolder).bindText(getItem(position).totalTurnoverUsername)
    }
}
