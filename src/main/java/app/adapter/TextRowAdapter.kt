package app.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import com.evneren.perdana4d.module.home.model.HomeMenuModel
import com.evneren.perdana4d.server.response.EventProduct
import com.evneren.perdana4d.server.response.Partnership
import com.evneren.perdana4d.server.response.RandomHotNumber
import io.reactivex.rxjava3.core.Observable

/** Rows of the home screens, each one centred text view; a tapped row's position goes out on [clicks]. */
abstract class TextRowAdapter<T> : BaseListAdapter<T>() {

    abstract fun bindRow(view: TextView, item: T)

    fun submit(list: ArrayList<T>?) = super.setItems(list)

    @Suppress("UNCHECKED_CAST")
    @JvmName("setRows")
    fun setItems(list: ArrayList<*>) = super.setItems(list as ArrayList<T>)

    fun clicks(): Observable<Int> = getClickObservable()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { gravity = Gravity.CENTER }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        bindRow(holder.itemView as TextView, getItem(position))
    }
}

/** The home shortcut menu: each item's label under its icon. */
class ResultAdapter : TextRowAdapter<HomeMenuModel>() {
    override fun bindRow(view: TextView, item: HomeMenuModel) {
        view.setText(item.labelId)
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconDrawableId, 0, 0)
    }
}

/** The home event products, by product name. */
class ProductAdapter : TextRowAdapter<EventProduct>() {
    override fun bindRow(view: TextView, item: EventProduct) {
        view.text = item.product
    }
}

/** The hot numbers of the lucky-number dialog. */
class HomeMenuAdapter : TextRowAdapter<RandomHotNumber>() {
    override fun bindRow(view: TextView, item: RandomHotNumber) {
        view.text = item.number
    }
}

/** The partner games; a tapped row's position goes out on [positionClicks]. */
class PartnershipAdapter : TextRowAdapter<Partnership>() {
    val positionClicks: Observable<Int> get() = getClickObservable()

    override fun bindRow(view: TextView, item: Partnership) {
        view.text = item.name
    }
}

/** The numbers of one prize list of a lottery result. */
class PrizeAdapter : TextRowAdapter<String>() {
    override fun bindRow(view: TextView, item: String) {
        view.text = item
    }
}
