/*
 * Lists payment gateways with one row type, creating a PaymentGatewayViewHolder for every
 * position. Each bind also hands the holder this adapter, so a row can reach the list it belongs
 * to.
 */
package app.wallet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import com.evneren.perdana4d.server.response.PaymentGateway
import ui.payment.PaymentGatewayViewHolder

class PaymentGatewayAdapter : BaseListAdapter<PaymentGateway>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as PaymentGatewayViewHolder).bind(getItem(position), this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return PaymentGatewayViewHolder.create(parent)
    }
}
