/*
 * Shows launcher icon choices in rows inflated from ItemImageTextBinding, each filled with the
 * item's text resource and image resource. A tapped row's position comes from the base adapter's
 * click observable.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.binding.ItemImageTextBinding
import com.evneren.perdana4d.base.CustomAppNameAndIcon
import io.reactivex.rxjava3.core.Observable

/** The launcher icon choices; a row shows the icon and its app name, a tap sends its position. */
class IconSelectionAdapter : BaseListAdapter<CustomAppNameAndIcon>() {

    fun submitItems(items: ArrayList<CustomAppNameAndIcon>) = setItems(items)

    fun selectedPosition(): Observable<Int> = getClickObservable()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The holder keeps no binding, so each bind binds the row view again to reach its title
        // and image.
        val binding = ItemImageTextBinding.bind(holder.itemView)
        // A null resource id leaves the view unchanged, so a recycled row keeps the text or image
        // of the item it showed before.
        getItem(position).appNameTextId?.let { binding.title.setText(it) }
        getItem(position).drawableId?.let { binding.image.setActualImageResource(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ItemImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}
}
