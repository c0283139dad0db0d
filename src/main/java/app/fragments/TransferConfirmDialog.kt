/*
 * A dialog that takes a user id from its arguments and feeds it, with its two buttons and the
 * spinner's text changes, into CustomNameViewModel as inputs. The id is pushed into a state
 * subject in onCreate, before any view exists. Inputs are bound and outputs subscribed later, in
 * onViewCreated. Validation results set the spinner's validation label, and a submit signal closes
 * the dialog.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.CustomNameViewModel
import app.binding.DualButtonSpinnerBinding
import app.util.clicks
import app.util.createStateSubject
import app.util.getValidateLabel
import app.util.setWidthPercent
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransferConfirmDialog : BaseDialogFragment<DualButtonSpinnerBinding>() {
    companion object {
        /**
         * Stores the id under "STRING", the key onCreate reads back; keeping it in arguments lets
         * it survive fragment recreation.
         */
        fun newInstance(userId: String) =
            TransferConfirmDialog().apply {
                arguments = Bundle().apply {
                    putString("STRING", userId)
                }
            }
    }


    private val viewModel: CustomNameViewModel by viewModel()
    /**
     * Serves as the view model's customName input and is seeded in onCreate.
     */
    private val userIdSubject = createStateSubject<String>()


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = DualButtonSpinnerBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        // If the argument is missing nothing is emitted, so customName gets no value from here.
        arguments?.getString("STRING")?.let(userIdSubject::onNext)
    }


    /**
     * Runs from onViewCreated because every step reads binding or subscribes to view events.
     */
    private fun setupView() {
        bindViewModel(viewModel)
        bindButtons()
        observeValidation()
        observeDismiss()
    }

    private fun bindButtons() {
        val b = binding
        // The getters are evaluated by the view model, and each reads views through b, captured
        // once here.
        viewModel.bindInputs(object : CustomNameViewModel.Input {
            override val lifecycle get() = disposeBag
            override val submit get() = b.cancelButton.clicks()
            override val submitRequested get() = b.confirmButton.clicks()
            override val ignore get() = retryTrigger
            override val customNameConfirm get() = b.spinner.textChanges()
            // The qualified this is needed because a plain this inside the object expression means
            // the Input object.
            override val customName get() = this@TransferConfirmDialog.userIdSubject
        })
    }


    private fun observeDismiss() {
        viewModel.getSubmitOutputs().apply {
            bindSubscription(submitSignal) { dismiss() }
        }
    }

    private fun observeValidation() {
        val b = binding
        viewModel.getValidateOutputs().apply {
            bindSubscription(validateState) { model ->
                with(b) {
                    // getValidateLabel turns each validation model into the label the spinner
                    // shows.
                    spinner.applyValidation(this@TransferConfirmDialog.getValidateLabel(model))
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        setWidthPercent(90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }
}
