/*
 * Shows the details of one wallet history entry in a bottom sheet. The entry arrives as a
 * Parcelable model under the "OBJECT" argument key, which newInstance writes and onCreate reads
 * back into a state holder. onViewCreated later takes the model from that holder and picks a
 * layout by its historyType. Each branch shows or hides view groups and fills texts, then hands
 * the amount, status and admin remark to the shared bind helpers, and an unknown type closes the
 * sheet.
 */
package app.wallet.history

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.HistoryDetailBottomBinding
import app.constant.OrderType
import app.enums.StatusType
import app.util.formatDate
import app.util.hide
import app.util.setVisibleIf
import app.util.show
import app.util.stateSubjectFactory
import app.util.toDecimalString
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseBottomSheetFragment
import com.evneren.perdana4d.module.wallet.model.HistoryDetailBottomModel
import java.util.Locale

class HistoryDetailBottomFragment : BaseBottomSheetFragment<HistoryDetailBottomBinding>() {

    /**
     * Holds the model between onCreate, which runs first and fills it, and onViewCreated, which
     * reads its current value.
     */
    private val modelHolder = stateSubjectFactory<HistoryDetailBottomModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        arguments?.let {
            // From API 33 (TIRAMISU) the typed getParcelable is used. Older versions use the
            // deprecated untyped call with a safe cast, so a value of another type gives null
            // rather than an exception.
            val model =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                    "OBJECT",
                    HistoryDetailBottomModel::class.java
                )
                else @Suppress("DEPRECATION") (it.getParcelable<Parcelable>("OBJECT") as? HistoryDetailBottomModel)
            // If the argument is missing or has the wrong type, nothing is stored and
            // onViewCreated returns early, leaving the layout as inflated.
            model?.let(modelHolder::onNext)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            val model = modelHolder.value
            // Returning here when there is no model or no historyData skips every branch,
            // including the dismiss for unknown types.
            val data = model?.historyData ?: return


            c.text =
                data.timestamp?.formatDate("yyyy-MM-dd HH:mm:ss") ?: c.formatDate("yyyy-MM-dd HH:mm:ss")
            // Child views are cleared before the branch fills the rest of the layout.
            d.removeAllViews()
            // Each branch sets visibility for the groups it touches, so what is on screen depends
            // only on historyType. A missing amount is passed as 0.0, so bindAmount always gets a
            // number.
            when (model.historyType) {
                OrderType.DEPOSIT.id -> {
                    l.text = data.idLabel
                    k.show()
                    z.hide()

                    bindAmount(data.statusType?.toInt(), data.amount?.toDouble() ?: 0.0)

                    bindStatus(data.status)

                    o.text = data.promotionName ?: "-"

                    m.show()
                    o.show()
                    i.hide()
                    bindAdminRemark(data.status, data.adminRemark)
                    h.hide()
                    x.hide()
                    t.hide()
                }

                OrderType.WITHDRAW.id -> {
                    l.text = data.idLabel
                    k.show()
                    z.hide()
                    bindAmount(data.statusType?.toInt(), data.amount?.toDouble() ?: 0.0)
                    bindStatus(data.status)

                    m.hide()
                    o.hide()

                    i.show()
                    // The bank name, holder and account number go on three lines. A null part
                    // shows up as the text "null".
                    j.text = "${data.bankName}\n${data.bankHolderName}\n${data.bankAccNo}"
                    bindAdminRemark(data.status, data.adminRemark)

                    e.hide()
                    f.hide()
                    h.hide()
                    x.hide()
                    t.hide()
                }

                OrderType.HIT.id -> {
                    l.text = data.orderId
                    k.show()
                    z.hide()
                    bindAmount(data.statusType?.toInt(), data.hitAmountDouble?.toDouble() ?: 0.0)

                    r.hide()
                    m.hide()
                    o.hide()
                    i.hide()
                    p.hide()

                    f.text = data.hitNumber ?: "-"

                    e.show()
                    f.show()

                    g.setImageURI(data.hitPoolImg)
                    h.show()
                    x.hide()
                    t.hide()
                }
                OrderType.USER_TRANSFER.id -> {
                    A.text = data.targetNumber
                    z.show()
                    k.hide()

                    bindAmount(data.statusType?.toInt(), data.amountDouble?.toDouble() ?: 0.0)

                    i.hide()
                    p.hide()
                    r.hide()
                    m.hide()
                    o.hide()
                    e.hide()
                    f.hide()
                    h.hide()

                    y.text = data.type

                    x.show()
                    t.hide()
                }

                OrderType.REBATE.id -> {
                    // Only the rebate branch shows the turnover amount. Unlike deposit and
                    // withdraw, it never calls bindAdminRemark.
                    u.text = data.turnoverAmount?.toDecimalString()

                    t.show()
                    z.hide()
                    k.hide()
                    bindAmount(data.statusType?.toInt(), data.amount?.toDouble() ?: 0.0)

                    i.hide()
                    p.hide()
                    m.hide()
                    o.hide()
                    e.hide()
                    f.hide()
                    h.hide()
                    x.hide()

                    bindStatus(data.status);
                }

                OrderType.WALLET.id -> {
                    k.hide()
                    z.hide()
                    t.hide()

                    // This overwrites the date text set before the switch, so wallet entries show
                    // createdAt as it is instead of a formatted timestamp.
                    c.text = data.createdAt

                    r.hide()
                    h.hide()
                    x.hide()

                    bindAmount(data.statusType?.toInt(), data.amount?.toDouble() ?: 0.0)

                    n.hide()
                    v.show()
                    w.text = data.transactionType

                    i.hide()
                    p.hide()
                    e.hide()
                    f.hide()
                }

                else -> dismiss()
            }
        }
    }

    private fun HistoryDetailBottomBinding.bindAmount(type: Int?, amount: Double?) {
        // 0 prefixes "-", 1 prefixes "+", and any other value, or a null statusType, gives
        // no sign. For type 1 the text is "+" followed by the toDecimalString output of the
        // amount.
        b.text = when(type){
            0 -> {
                "-";
            }
            1 -> {
                "+";
            }
            else -> {
                ""
            }
        }.plus( amount?.toDecimalString())

    }

    /**
     * The remark is always written. Its container is visible only when the status contains the
     * REJECTED id as a substring and the remark is non-empty. For example, a rejected status with
     * a null remark keeps it hidden.
     */
    private fun HistoryDetailBottomBinding.bindAdminRemark(
        status: String?,
        remark: String?
    ) {
        val show =
            status.orEmpty().contains(StatusType.REJECTED.id)
                    && !remark.isNullOrEmpty()
        q.text = remark
        p.setVisibleIf(show)
    }

    /**
     * Always makes the status row visible. It then colours the text by an exact match against the
     * status ids.
     */
    private fun HistoryDetailBottomBinding.bindStatus(status: String?) {
        r.show()
        // Locale.ENGLISH keeps the uppercasing the same whatever the device locale is, avoiding
        // locale-specific rules such as the Turkish dotted and dotless i.
        s.text = status?.uppercase(Locale.ENGLISH)
        s.show()
        // WIN, ACTIVE and APPROVED share one colour, and LOSS, REMOVED and REJECTED share another.
        // Any other value, including null, falls back to the waiting colour.
        val colorRes = when (status) {
            StatusType.WIN.id,
            StatusType.ACTIVE.id,
            StatusType.APPROVED.id -> R.color.colorTeriary

            StatusType.LOSS.id,
            StatusType.REMOVED.id,
            StatusType.REJECTED.id -> R.color.colorRejected

            else -> R.color.colorWaiting
        }

        s.setTextColor(networkHelper.getColor(colorRes))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HistoryDetailBottomBinding.inflate(inflater, container, false)

    companion object {
        // Stores the model under the same "OBJECT" key that onCreate reads. The fragment should be
        // made through this method so that the sheet has data to show.
        fun newInstance(historyDetailBottomModel: HistoryDetailBottomModel): HistoryDetailBottomFragment {
            val fragment = HistoryDetailBottomFragment()
            val bundle = Bundle().apply {
                putParcelable("OBJECT", historyDetailBottomModel)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
