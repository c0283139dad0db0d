/*
 * A cancelable dialog that collects bank account details. In onCreate it reads a parcelable cover
 * from its arguments and pushes the cover's bank options into a behavior subject. View setup then
 * binds the view model's inputs to that subject, to the button clicks and to text changes, and
 * binds its spinner and validation outputs back to the views. Arguments should be built through
 * newInstance, because onCreate reads the same "OBJECT" key that newInstance writes.
 */
package app.wallet.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bank.AddBankViewModel
import app.bank.AddBankViewModel.AddBankInputs
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.server.response.BankOption
import com.evneren.perdana4d.server.response.WithdrawalMasterDataCover
import app.binding.FragmentAddBankBinding
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.clicks
import app.util.createBehaviorSubject
import app.util.getParcelableCompat
import app.util.toValidateLabel

class AddBankFragment : BaseDialogFragment<FragmentAddBankBinding>() {

    private val viewModel by viewModel<AddBankViewModel>()

    /**
     * A BehaviorSubject holds the latest list, so the options pushed in onCreate, before any view
     * exists, are still held when setupViews later hands this subject to the view model.
     */
    private val bankOptionsRelay: BehaviorSubject<ArrayList<BankOption>> = createBehaviorSubject()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAddBankBinding = FragmentAddBankBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cover = arguments?.getParcelableCompat<WithdrawalMasterDataCover>("OBJECT")
        // A null cover or a null option list emits nothing. Null entries are dropped, so a list of
        // three with one null yields two options.
        cover?.bankOptions?.let { bankOptionsRelay.onNext(it.filterNotNullTo(ArrayList())) }
    }

    // ========================================
    // Setup
    // ========================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        setupViews()
    }

    private fun setupViews() {
        bindViewModel(viewModel)
        binding.bindAddBankActions()
        binding.bindFieldInputs()
        viewModel.bindSpinnerEvents()
        // Fired only after all inputs and outputs above are bound; closeEvent returns this same
        // trigger.
        startTrigger.onNext(Unit)
    }

    // ========================================
    // Input binding
    // ========================================

    private fun FragmentAddBankBinding.bindAddBankActions() {
        viewModel.bindInputs(object : AddBankInputs {
            override val closeEvent get() = startTrigger
            override val submitEvent get() = addBankButton.clicks()
            override val spinnerRequestEvent get() = bankNameInput.getThrottleClick()
            override val bankOptions get() = bankOptionsRelay
            override val holderNameChanges get() = accountNameInput.textChanges()
            override val accountNoChanges get() = accountNumberInput.textChanges()
        })
    }

    private fun AddBankViewModel.bindSpinnerEvents() {
        with(spinnerOutputs()) {
            // Each spinner event from the view model opens the picker screen with that model.
            observe(spinnerEvent) { openSpinnerPicker(it) }
            // A success event on the spinner outputs closes this dialog.
            bindSubscription(successEvent2) { dismiss() }
        }
    }

    private fun openSpinnerPicker(spinner: SpinnerModel) {
        val intent = Intent(requireContext(), SpinnerPickerActivity::class.java)
        // The spinner model is passed under the same "OBJECT" key this fragment uses for its own
        // arguments.
        intent.putExtra("OBJECT", spinner)
        startActivity(intent)
    }

    // ========================================
    // Validation binding
    // ========================================

    private fun FragmentAddBankBinding.bindFieldInputs() {
        with(viewModel.validationOutputs()) {
            // The chosen bank name comes back from the view model and is written into the field.
            observe(bankNameValue) { bankNameInput.setEditTextText(it) }
            // Each error value is turned into label text with the fragment's context before it is
            // applied to its field.
            bindSubscription(bankNameError2) { bankNameInput.applyValidation(this@AddBankFragment.requireContext().toValidateLabel(it)) }
            bindSubscription(accountNoError2) { accountNumberInput.applyValidation(this@AddBankFragment.requireContext().toValidateLabel(it)) }
            bindSubscription(holderNameError2) { accountNameInput.applyValidation(this@AddBankFragment.requireContext().toValidateLabel(it)) }
        }
    }

    // ========================================
    // FACTORY
    // ========================================

    companion object {
        fun newInstance(cover: WithdrawalMasterDataCover?): AddBankFragment {
            val fragment = AddBankFragment()
            val bundle = Bundle()
            // The cover may be null, in which case onCreate finds no options and the relay stays
            // empty.
            bundle.putParcelable("OBJECT", cover)
            fragment.arguments = bundle
            return fragment
        }
    }
}
