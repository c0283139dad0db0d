/*
 * Runs the withdrawal screen. An optional open type from the intent, the bank list adapter, and
 * the form's clicks and text changes feed WithdrawalViewModel, whose streams fill the form, bank
 * list and balance and trigger navigation. The adapter is kept in bankAdapterSubject so the inputs
 * can read it later, which means initBinding must run before setupView. After setupView wires
 * inputs and outputs, onCreate emits on startEventSubject, the refresh input, to start the first
 * load.
 */
package com.evneren.perdana4d.module.wallet.view.activity

import app.wallet.adapter.UserBankAdapter
import android.content.Intent
import android.os.Bundle
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import app.constant.BankListMode
import constant.OpenType
import app.binding.ItemFormBinding
import app.wallet.history.AddBankFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.IntegerCallback
import app.util.clicks
import app.util.create
import app.util.setVisible
import app.util.show
import app.util.toValidateLabel
import app.bank.WithdrawalViewModel

class WithdrawActivity : BaseActivity() {

    private val viewModel: WithdrawalViewModel by viewModel()

    private lateinit var binding: ItemFormBinding

    private val openTypeSubject = create<OpenType>()
    private val bankAdapterSubject = create<UserBankAdapter>()

    override val toolbarTitle: String
        get() = getString(R.string.withdraw)
    override val showBackButton: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { intent ->
            intent.getStringExtra("OPEN_TYPE")?.let {
                // valueOf throws IllegalArgumentException for an unknown name. The exception is
                // only logged, so an unknown open type sends nothing to the tab input.
                try {
                    openTypeSubject.onNext(OpenType.valueOf(it))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
        initBinding()
        setupView()
        startEventSubject.onNext(Unit)
    }

    private fun initBinding() {
        binding = ItemFormBinding.inflate(layoutInflater)

        bankAdapterSubject.onNext(
            UserBankAdapter(
                BankListMode.WITHDRAW,
                object : IntegerCallback {
                    override fun onValue(data: Int?) {
                    }
                },
            )
        )

        binding.recyclerView.apply {
            // Touches on separate rows are not split into separate events, so two bank rows cannot
            // be pressed at once.
            isMotionEventSplittingEnabled = false
            // The list's own size is not re-measured when its items change.
            setHasFixedSize(true)

            adapter = bankAdapterSubject.value
        }

        bindContent(binding)
    }

    private fun setupView() {
        bindViewModel(viewModel)
        bindViewModelInputs()
        bindFormOutputs()
        bindViewModelOutputs()
    }

    private fun bindViewModelInputs() {
        val b = binding
        viewModel.bindInputs(object : WithdrawalViewModel.Inputs {
            override fun refreshClicks() = startEventSubject

            override fun bankSheetClicks() = b.addBankButton.clicks()

            // The !! relies on initBinding having already put the adapter in the subject; calling
            // this any earlier would throw.
            override fun bankIndexChanges() = bankAdapterSubject.value!!.getClickObservable()

            override fun submitClicks() = b.submitButton.clicks()

            override fun amountChanges() = b.spinner.textChanges()

            override fun tabChanges() = openTypeSubject

            override fun balanceRefreshes() = b.refreshImageView.clicks()

            override fun balanceToggles() = b.balanceVisibilityImageView.clicks()
        })
    }

    private fun bindViewModelOutputs() = viewModel.masterDataOutputs().let { o ->
        o.bankSheetEvents().subscribeMain { data ->
            AddBankFragment.newInstance(data)
                .show(supportFragmentManager)
        }
        o.successEvents().subscribeMain {
            val intent = Intent(packageContext, HistoryActivity::class.java)
            // A successful withdrawal opens history with the WITHDRAW_ORDER open type, then
            // finishes so that back does not return to this form.
            intent.putExtra("OPEN_TYPE", OpenType.WITHDRAW_ORDER.name)
            startActivity(intent)
            finish()
        }
    }

    private fun bindFormOutputs() {
        viewModel.stateOutputs().let { e ->
            e.amountErrors().subscribeMain { validate ->
                binding.spinner.applyValidation(toValidateLabel(validate))
            }
            e.masterDataFlows().subscribeMain { data ->
                data.withdrawalPlaceholder?.let { binding.spinner.setHint(it) }
                // A null bank list and an empty one both count as no banks: the list and submit
                // button hide, and the empty label shows.
                val hasNoBanks = data.banks.isNullOrEmpty()
                binding.recyclerView.setVisible(!hasNoBanks)
                binding.header.emptyLabel.setVisible(hasNoBanks)
                binding.submitButton.setVisible(!hasNoBanks)
                // Null entries are dropped before the adapter gets the list; a null list is passed
                // on as null.
                bankAdapterSubject.value?.setItems(data.banks?.filterNotNullTo(ArrayList()))
                // Adding a bank is offered only below the limit. A limit of 3 with 2 banks shows
                // the button, and 3 banks hides it. A missing limit counts as 0, so the button
                // hides.
                binding.addBankButton.setVisible((data.maxBankLimit?.toInt() ?: 0) > (data.banks?.size ?: 0))
            }
            e.balanceTexts().subscribeMain { balance ->
                binding.caption.text = balance
            }
            e.balanceHiddenFlows().subscribeMain { isHidden ->
                binding.balanceVisibilityImageView.setImageDrawable(resourceHelper.getDrawableIf(isHidden, R.drawable.ic_close_eye_white, R.drawable.ic_short_eye_yellow))
            }
            // The view model's selected index is pushed into the adapter, so the highlighted row
            // follows the view model's state.
            e.selectedBankIndexes().subscribeMain { result ->
                bankAdapterSubject.value?.select(result)
            }
        }
    }
}
