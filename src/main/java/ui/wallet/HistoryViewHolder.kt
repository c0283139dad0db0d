/*
 * Renders one history entry whose layout depends on an order type string. bind picks the title and
 * subtitle sources for each type, then passes the same type and data to helpers that build the
 * date, a signed amount and the status and amount colors. Status strings are compared in lowercase
 * against StatusType values. statusType is read as a number, and its values 0 and 1 drive the
 * amount sign and the wallet colors. Missing fields mostly render as "-".
 */
package ui.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.HistoryItemBinding
import app.constant.OrderType
import app.enums.StatusType
import app.util.TextFormatUtils
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.response.HistoryData
import java.util.Locale

class HistoryViewHolder(private val binding: HistoryItemBinding) : BaseViewHolder(binding) {

    fun bind(data: HistoryData?, orderType: String?) {
        with(binding) {
            when (orderType) {
                OrderType.HIT.value -> {
                    titleText.text = data?.orderId ?: "-"
                    subtitleText.text = data?.hitNumber
                }

                OrderType.USER_TRANSFER.value -> {
                    titleText.text = data?.targetNumber ?: "-"
                    subtitleText.text = data?.type
                }

                OrderType.REBATE.value -> {
                    titleText.text = data?.product ?: "-"
                    subtitleText.text = data?.turnoverAmount?.let { TextFormatUtils.formatNumber(it) }?.toString() ?: ""
                }

                OrderType.WALLET.value -> {
                    titleText.text = data?.transactionType ?: "-"
                    dateText.text = data?.createdAt ?: "-"
                }

                // The title joins the id label and the product type, so "A12" with "4D" shows "A12
                // (4D)". Without a product type only the id shows, and without an id the title is
                // null.
                OrderType.ORDER.value -> {
                    titleText.text = data?.idLabel
                        ?.let { id ->
                            data?.productType?.let { "$id ($it)" } ?: id
                        }

                    // Only a winning order gets a subtitle, shown in upper case; any other status
                    // leaves it blank.
                    subtitleText.text =
                        if (data?.status?.lowercase() == StatusType.WIN.value) data?.status?.uppercase(Locale.ENGLISH) else ""
                }

                else -> {
                    titleText.text = data?.idLabel ?: "-"
                    subtitleText.text = data?.status?.uppercase(Locale.ENGLISH)
                }
            }

            subtitleText.setTextColor(getStatusColor(orderType, data?.status))
            dateText.text = getDateText(orderType, data)
            amountText.text = getAmountText(orderType, data)
            amountText.setTextColor(getAmountColor(orderType, data?.statusType?.toInt()))
        }
    }

    /**
     * The amount field depends on the type: hit amount for HIT, bet amount for ORDER, and the
     * plain amount otherwise. A null field becomes an empty string, which later turns the whole
     * result into "-".
     */
    private fun getAmountText(orderType: String?, data: HistoryData?): String {
        val symbol: String

        val formattedAmount = when (orderType) {
            OrderType.HIT.value -> {
                "${data?.hitAmountDouble?.let { TextFormatUtils.formatNumber(it) } ?: ""}"
            }

            OrderType.ORDER.value -> {
                "${data?.apiBetAmount?.let { TextFormatUtils.formatNumber(it) } ?: ""}"
            }

            else -> {
                "${data?.amount?.let { TextFormatUtils.formatNumber(it) } ?: ""}"
            }
        }

        // Orders and entries without a status type get no sign.
        symbol = when {
            // A statusType of 0 gives "-", and any positive value gives "+". A missing statusType
            // counts as -1 and gets no sign. For example, an amount formatted as "50" with
            // statusType 1 reads "+50".
            orderType == OrderType.ORDER.value -> ""
            (data?.statusType?.toInt() ?: -1) > -1 -> if (data?.statusType?.toInt() == 0) "-" else "+"
            else -> ""
        }

        return formattedAmount.takeIf { it.isNotEmpty() }?.let { "$symbol$it" } ?: "-"
    }

    private fun getDateText(orderType: String?, data: HistoryData?): String {

        // Wallet rows show createdAt as it arrives, with no date formatting.
        if (orderType == OrderType.WALLET.value) {
            return data?.createdAt ?: "-"
        } else {
            // First, try to use the timestamp.
            data?.timestamp?.let {
                // If formatting this timestamp returns null, the code does not return here and
                // moves on to the creation timestamp.
                TextFormatUtils
                    .formatDate(
                        value = it,
                        displayFormat = "yyyy-MM-dd HH:mm:ss"
                    )?.let { return it }
            }
            // Otherwise fall back to the creation timestamp.
            data?.createdAtTimestamp?.let {
                return TextFormatUtils
                    .formatDate(value = it, displayFormat = "yyyy-MM-dd HH:mm:ss")
            }
        }
        return "-"
    }

    /**
     * Only wallet rows are colored by direction: statusType 0 is light red and 1 is light green.
     * Other order types, other values, negative values and null all use textPrimary.
     */
    private fun getAmountColor(orderType: String?, statusType: Int?): Int {
        return statusType?.takeIf { it >= 0 }?.let {
            when {
                it == 0 && orderType == OrderType.WALLET.value -> nav.getColor(R.color.lightRed)
                it == 1 && orderType == OrderType.WALLET.value -> nav.getColor(R.color.lightGreen)
                else -> nav.getColor(R.color.textPrimary)
            }
        } ?: nav.getColor(R.color.textPrimary)
    }

    private fun getStatusColor(orderType: String?, status: String?): Int {
        return when {
            // ORDER wins are checked before the general mapping, which also paints wins green.
            orderType == OrderType.ORDER.value && status?.lowercase(Locale.ENGLISH) == StatusType.WIN.value -> nav.getColor(
                R.color.semiGreen
            )

            else -> {
                // Lowercasing with an English locale keeps the match independent of the device
                // locale. Unknown or null statuses fall through to textPrimary, the same color as
                // PENDING.
                when (status?.lowercase(Locale.ENGLISH)) {
                    StatusType.ACTIVE.value, StatusType.APPROVED.value,
                    StatusType.WIN.value,
                        -> nav.getColor(R.color.semiGreen)

                    StatusType.LOSS.value,
                    StatusType.REJECTED.value,
                    StatusType.REMOVED.value,
                        -> nav.getColor(R.color.semiRed)

                    StatusType.PENDING.value -> nav.getColor(R.color.textPrimary)
                    else -> nav.getColor(R.color.textPrimary)
                }
            }
        }

    }

    companion object Factory {
        fun create(parent: ViewGroup): HistoryViewHolder {
            val binding =
                HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HistoryViewHolder(binding)
        }
    }

}
