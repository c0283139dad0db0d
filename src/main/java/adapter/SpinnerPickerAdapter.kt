package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import com.evneren.perdana4d.base.SpinnerModelListData
import ui.holder.TextViewHolder

/** The choices of a picker; a row shows its label text, or else its label resource. */
class SpinnerPickerAdapter : BaseListAdapter<SpinnerModelListData?>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        (holder as TextViewHolder).bindText(item?.labelText ?: item?.labelId?.let { holder.itemView.context.getString(it) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TextViewHolder.create(parent)
}
