/*
 * Collects a bet amount through an in-app keypad and hands user actions to a
 * BetPlacementViewModel, then reacts to the form state and results it emits. The input field never
 * raises the system keyboard; touching it asks to show the custom keypad, which writes into the
 * field through an input connection. Buy, check-order, clear, toggle and toolbar clicks become
 * streams passed to the view model in one bind call. onCreate builds the views, binds inputs and
 * observers, and only then fires the start event. A bet result opens the order detail screen and
 * closes this one.
 */
package com.evneren.perdana4d.module.bet.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.module.wallet.view.activity.OrderDetailActivity
import com.evneren.perdana4d.server.response.BetTwoData
import app.binding.BetFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.clicks
import app.util.createDefaultSubject
import app.util.createSubject
import app.util.setOnClick
import app.util.setVisible
import app.util.startActivity
import app.util.toActivity
import app.bet.BetPlacementViewModel

class BetThreeActivity : BaseActivity() {

    private val viewModel: BetPlacementViewModel by viewModel()

    private lateinit var binding: BetFormBinding

    private val buyInput = createSubject<String>()
    /**
     * Like buyInput, carries the field's current text, but only when the check-order icon is
     * tapped.
     */
    private val checkInput = createSubject<String>()
    /**
     * Passed to the view model as buttonLoadingEvent; true on each touch-up in the field, false
     * when back is pressed with the keypad visible.
     */
    private val keyboardShown = createSubject<Boolean>()
    /**
     * Starts as false, so the toggle handler's value!! always has a value to invert.
     */
    private val absSelected = createDefaultSubject(false)

    override val showBackButton: Boolean get() {
        return true
    }

    override val toolbarTitle: String get() {
        return getString(R.string.enter_bet_amount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
        setupBindings()

        // Emitted only after `setupBindings`, so the view model is already subscribed to
        // `startEventSubject` as its start event.
        startEventSubject.onNext(Unit)
    }

    /**
     * Back closes the keypad first; only when the keypad is GONE does it leave the screen.
     */
    override fun onBackPressed() {
        if (binding.betThreeKeyboard.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            keyboardShown.onNext(false)
        }
    }

    private fun setupViews() {
        binding = BetFormBinding.inflate(layoutInflater)

        binding.betThreeInputEditText.apply {
            // With the soft keyboard suppressed on focus, the custom keypad is the only way to
            // type into this field.
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)
            showSoftInputOnFocus = false

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Each time the field gains focus the keypad gets a fresh input connection
                    // from it, so keypad presses edit this field's text.
                    binding.betThreeKeyboard.setInputConnection(this.onCreateInputConnection(EditorInfo()))
                }
            }
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    keyboardShown.onNext(true)
                }
                // While focused, keep the parent from intercepting touches except on scroll
                if (hasFocus()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL ->
                            v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false leaves the touch to the EditText itself, so focus and cursor
                // placement still happen.
                return@setOnTouchListener false
            }
        }

        binding.betThreeInputEditText.addTextChangedListener(BetThreeInputWatcher(binding))

        binding.buyButton.setOnClick {
            buyInput.onNext(binding.betThreeInputEditText.text.toString())
        }
        binding.checkOrderImageView.setOnClick {
            checkInput.onNext(binding.betThreeInputEditText.text.toString())
        }
        // Each tap inverts the current value, so the stream alternates false, true, false from its
        // default.
        binding.absCardView.setOnClick(disposeBag) {
            absSelected.onNext(!absSelected.value!!)
        }

        bindContent(binding)
    }

    /**
     * bindViewModel runs before the inputs are bound and the outputs observed, and all of this
     * precedes the start event fired in onCreate.
     */
    private fun setupBindings() {
        bindViewModel(viewModel)

        bindViewModelInputs()
        observeTextState()
        observeNavigation()
    }

    private fun bindViewModelInputs() {
        viewModel.bind(object : BetPlacementViewModel.BetViewInput {
            override val closeEvent get() = binding.keypadSection.howToBetImageView.clicks()
            override val onStartEvent get() = startEventSubject
            override val onResumeEvent get() = refreshEventSubject
            override val onVisibleEvent get() = retryEventSubject

            override val refreshEvent get() = binding.keypadSection.toolbarRefreshImageView.clicks()

            override val clearAmountEvent get() = binding.clearButton.clicks()
            override val buttonLoadingEvent get() = keyboardShown
            override val selectionEvent get() = absSelected
            override val betEvent get() = buyInput
            override val checkOrderEvent get() = checkInput

            override val titleState get() = disposeBag

            override val dismissEvent get() = binding.keypadSection.backImageView.clicks()
            override val resetButtonEvent get() = binding.betThreeKeyboard.getToggleThrottleClick()
        })
    }

    private fun observeTextState() {
        viewModel.formState.run {
            observe(titleResId) { binding.keypadSection.toolbarTitleResText.text = getString(it) }
            observe(balanceText) { binding.keypadSection.toolbarTitleText.text = it }
            // After replacing the text, the cursor is moved to the end so further keypad input
            // appends.
            observe(clearAmountSignal) { binding.betThreeInputEditText.setText(it).also { binding.betThreeInputEditText.setSelection(binding.betThreeInputEditText.length()) } }
            observe(amountText) { binding.statusText.text = it }
            observe(quickBetEnabled) { binding.toggleSwitch.isChecked = it }
        }
    }

    private fun observeNavigation() {
        viewModel.run {
            resultStream.run {
                // The keypad's visibility follows buttonLoading, which onBackPressed also reads
                // when deciding whether to leave.
                observe(buttonLoading) { binding.betThreeKeyboard.setVisible(it) }
                observe(closeSignal) {
                    startActivity(HowToBetThreeActivity::class)
                    // Zero animation ids open the help screen with no transition.
                    overridePendingTransition(0, 0)
                }
                observe(betResult) { openOrderDetail(it) }
            }
        }
    }

    private fun openOrderDetail(result: BetTwoData) {
        // The result travels under the "OBJECT" extra; finish() drops this form so going back from
        // the detail screen does not return to it.
        toActivity(OrderDetailActivity::class) { putExtra("OBJECT", result) }
        finish()
    }

    // Puts the "D" prefix back whenever the input loses it
    private class BetThreeInputWatcher(private val binding: BetFormBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        /**
         * If the text has no "D": one character or none gets "D" prepended (e.g. "5" becomes "D5",
         * "" becomes "D"), while two or more characters are replaced by just "D" (e.g. "12"
         * becomes "D"). The setText call re-enters this method, but the new text contains "D" so
         * the recursion stops after one pass.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.betThreeInputEditText.run {
                if (!this.text.contains("D")) {
                    setText(
                        if (this.length() < 2) {
                            "D" + binding.betThreeInputEditText.text
                        } else {
                            "D"
                        }
                    )
                    this.run {
                        // Keeps the cursor after the restored text so the next keypress lands at
                        // the end.
                        setSelection(this.length())
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
