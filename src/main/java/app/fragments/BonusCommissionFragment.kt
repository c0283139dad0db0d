/*
 * Shows one bonus commission record in a bottom sheet. newInstance stores the record in the
 * fragment arguments, onCreate reads it back into commissionRelay, and onViewCreated copies its
 * fields into the text views. The lifecycle runs onCreate before onViewCreated, so the relay is
 * filled before it is read. If the arguments carry no record, the relay stays empty and the views
 * keep their inflated text.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TextGroupBinding
import app.util.StateFactory
import app.util.formatNum
import app.util.accept
import app.util.getParcelableFromBundle
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseBottomSheetFragment
import com.evneren.perdana4d.server.response.BonusCommission

class BonusCommissionFragment :
    BaseBottomSheetFragment<TextGroupBinding>() {

    private val commissionRelay = StateFactory.create<BonusCommission>()

    companion object {
        fun newInstance(bonusCommission: BonusCommission): BonusCommissionFragment {
            val args = Bundle().apply {
                // The key "OBJECT" must match the key read in onCreate, or the record is silently
                // lost.
                putParcelable("OBJECT", bonusCommission)
            }

            return BonusCommissionFragment().apply {
                arguments = args
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // sits here and not in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        arguments?.let {
            // When the parcelable is absent, nothing is accepted, and onViewCreated's let block is
            // skipped.
            getParcelableFromBundle<BonusCommission>(bundle = it, "OBJECT")?.let { commission ->
                commissionRelay.accept(commission)
            }
        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TextGroupBinding {
        return TextGroupBinding.inflate(inflater)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        commissionRelay.value?.let { commision ->
            binding.transactionTypeText.text = commision.transactionType
            binding.createdAtText.text = commision.createdAt
            binding.statusText.text = commision.status
            // A null amount skips formatNum and sets null text, which a TextView shows as empty.
            binding.amountText.text = commision.amount?.formatNum()
        }
    }
}
