/*
 * Binds nullable ContactUs items from BaseListAdapter into ContactUsImageViewHolder rows.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.viewholder.ContactUsImageViewHolder
import com.evneren.perdana4d.server.response.ContactUs

/**
 * The element type is ContactUs?, so the list may contain null entries.
 */
class ContactUsDetailAdapter : BaseListAdapter<ContactUs?>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as ContactUsImageViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One holder type serves every viewType, which keeps the cast in onBindViewHolder valid.
        return ContactUsImageViewHolder.create(parent)
    }
}
