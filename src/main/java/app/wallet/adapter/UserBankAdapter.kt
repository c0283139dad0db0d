/*
 * Lists the user's bank entries with one row type. The BankListMode and IntegerCallback given at
 * construction are passed, together with this adapter, to every UserBankViewHolder on each bind,
 * so all rows share one mode and one listener.
 */
package app.wallet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.util.IntegerCallback
import app.constant.BankListMode
import com.evneren.perdana4d.server.response.UserBank
import ui.wallet.UserBankViewHolder

class UserBankAdapter(
    private val mode: BankListMode,
    private val listener: IntegerCallback,
) :
    BaseListAdapter<UserBank>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as UserBankViewHolder).bind(getItem(position), mode, listener, this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return UserBankViewHolder.create(parent)
    }
}
