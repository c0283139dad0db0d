/*
 * Wires the multi-line bet screen to BetTwoViewModel. User actions and internal subjects become
 * the view model's inputs, and its outputs fill the rows, switch the keyboards, show the toolbar
 * balance and open the order detail after a bet. Rows are EditTexts created on demand in
 * leftLayout. Touching a row reports its position to the view model, which answers with the
 * selected index, and selectRow then points both in-app keyboards at that row's input connection.
 * A paste request arrives through the intent event bus, inserts clipboard text into the selected
 * row and sends the whole row text on.
 */
package com.evneren.perdana4d.module.bet.view.activity

import android.content.ClipboardManager
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.bet.BetTwoViewModel
import app.binding.BetKeyboardBinding
import app.util.clicks
import app.util.createEventSubject
import app.util.setVisible
import app.util.showCommonDialog
import app.util.startActivity
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.module.wallet.view.activity.OrderDetailActivity
import com.jakewharton.rxbinding4.widget.checkedChanges
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Multi-line bet slip: one row per line, typed only on the in-app keyboards (the bet-two keyboard,
 * or the provider keyboard for rows holding "#"). A "STRING" extra (a re-bet) fills the rows.
 */
class BetTwoActivity : BaseActivity() {

    private val viewModel: BetTwoViewModel by viewModel()
    private lateinit var binding: BetKeyboardBinding

    /**
     * These subjects feed the view model's inputs: row touches, row long presses, confirmed
     * clears, re-bet text, pasted row text, keyboard close requests and next-row requests.
     */
    private val selectedIndexSubject = createEventSubject<Int>()
    private val selectIndexResetSubject = createEventSubject<Int>()
    private val listRefreshSubject = createEventSubject<Unit>()
    private val inputTextSubject = createEventSubject<String>()
    private val pasteSubject = createEventSubject<String>()
    private val resetSubject = createEventSubject<Unit>()
    private val nextSubject = createEventSubject<Unit>()
    /**
     * The row the keyboards type into, or -1 when there is none; only selectRow sets it, from the
     * view model's selection output.
     */
    private var selectedRow = -1

    override val toolbarTitle: String get() = ""
    override val showBackButton: Boolean get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BetKeyboardBinding.inflate(layoutInflater)
        bindContent(binding)
        bindViewModel(viewModel)
        bindInputs()
        observeOutputs()
        binding.includedRow.backImageView.setOnClickListener { finish() }
        binding.includedRow.howToBetImageView.setOnClickListener { startActivity(HowToBetTwoActivity::class) }
        // The paste request comes through this bus event; pasteClipboard ignores it while no row
        // is selected.
        intentEventBus.events.filter { it.first == "BET_TWO_KEYBOARD_PASTE" }.subscribeMain { pasteClipboard() }
        // The re-bet text goes in before the start event, so the view model fills the rows from it.
        intent?.getStringExtra("STRING")?.let { inputTextSubject.onNext(it) }
        startEventSubject.onNext(Unit)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An open keyboard is closed first; only a second back press leaves the screen.
        if (binding.betKeyboard.visibility == View.VISIBLE || binding.providerKeyboard.visibility == View.VISIBLE) {
            // Keyboard visibility is set only from the view model's outputs, so the close request
            // is sent there as a reset event.
            resetSubject.onNext(Unit)
        } else {
            super.onBackPressed()
        }
    }

    private fun bindInputs() {
        viewModel.bindInputs(object : BetTwoViewModel.BetTwoInputs {
            override val screenState get() = disposeBag
            override val loadEvent: Observable<Unit> get() = startEventSubject
            override val retryEvent: Observable<Unit> get() = retryEventSubject
            override val resumeEvent: Observable<Unit> get() = refreshEventSubject
            override val clearEvent: Observable<Unit> get() = binding.cancelButton.clicks()
            override val balanceRefreshEvent: Observable<Unit> get() = binding.includedRow.toolbarRefreshImageView.clicks()
            override val listRefreshEvent: Observable<Unit> get() = listRefreshSubject
            override val selectedIndexEvent: Observable<Int> get() = selectedIndexSubject
            // skipInitialValue drops the state emitted on subscription; setting isChecked from the
            // isMultiBet output still emits here, like a user toggle.
            override val doubleBetToggle: Observable<Boolean> get() = binding.switchView.checkedChanges().skipInitialValue()
            override val submitEvent: Observable<Unit> get() = binding.confirmButton.clicks()
            override val checkEvent: Observable<Unit> get() = binding.iconView.clicks()
            // This carries the whole row text after a paste, not just the pasted part.
            override val keyboardInput: Observable<String> get() = pasteSubject
            override val resetEvent: Observable<Unit> get() = resetSubject
            override val nextEvent: Observable<Unit> get() = nextSubject
            override val selectIndexResetEvent: Observable<Int> get() = selectIndexResetSubject
            override val inputTextChange: Observable<String> get() = inputTextSubject
        })
    }

    private fun observeOutputs() {
        viewModel.createViewOutputs().apply {
            balanceText.subscribeMain { binding.includedRow.toolbarTitleText.text = it }
            titleRes.subscribeMain { binding.includedRow.toolbarTitleResText.text = getString(it) }
            amountText.subscribeMain { binding.titleText.text = it }
            // Writes the view model's text into the row at model.index, creating rows as needed; a
            // null index is ignored.
            betModel.subscribeMain { model -> model.index?.let { rowAt(it).setText(model.input) } }
            isMultiBet.subscribeMain { binding.switchView.isChecked = it }
            has3pmPool.subscribeMain {
                binding.cardView.setVisible(it)
                binding.switchView.setVisible(it)
            }
            lotteryPoolList.subscribeMain { binding.providerKeyboard.setupKeyboardProvider(it) }
            // The two collapse outputs set the provider keyboard's display mode, true after a
            // provider-keyboard collapse and false after a bet-two keyboard collapse.
            providerKeyboardCollapse.subscribeMain { binding.providerKeyboard.setDisplayMode(true) }
            betTwoKeyboardCollapse.subscribeMain { binding.providerKeyboard.setDisplayMode(false) }
            // A null selected index deselects all rows by passing -1.
            selectedIndexModel.subscribeMain { selectRow(it.currentSelectedIndex ?: -1) }
            scrollIndex.subscribeMain { index ->
                val row = rowAt(index)
                // Asks the enclosing scrolling parents to bring the whole row on screen, creating
                // the row first if it is missing.
                row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height))
            }
        }
        viewModel.createBetOutputs().apply {
            betTwoKeyboardVisible.subscribeMain { binding.betKeyboard.setVisible(it) }
            providerKeyboardVisible.subscribeMain { binding.providerKeyboard.setVisible(it) }
            // The clear button only opens a confirmation; the list refresh reaches the view model
            // only when the user taps Yes.
            clearEvent.subscribeMain {
                supportFragmentManager.showCommonDialog(
                    CommonDialogModel(
                        title = getString(R.string.emptyList),
                        subTitle = getString(R.string.clearBox),
                        positiveButtonLabel = getString(R.string.yes),
                        negativeButtonLabel = getString(R.string.cancel),
                        positiveCallback = { listRefreshSubject.onNext(Unit) },
                    ),
                )
            }
            betResult.subscribeMain { result ->
                startActivity(OrderDetailActivity::class) { putExtra("OBJECT", result) }
                // finish drops the bet slip from the back stack once the order detail is opened.
                finish()
            }
        }
    }

    /** The row at index, adding empty rows up to it when the list is shorter. */
    private fun rowAt(index: Int): EditText {
        // Adds rows until index exists; with 2 rows and index 4, rows are added at positions 2, 3
        // and 4.
        while (binding.leftLayout.childCount <= index) {
            // Each row captures its own position, so its listeners report that row's index.
            val position = binding.leftLayout.childCount
            binding.leftLayout.addView(EditText(this).apply {
                isSingleLine = true
                // Focusing a row does not bring up the system soft keyboard.
                showSoftInputOnFocus = false
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) selectedIndexSubject.onNext(position)
                    // Returning false lets the EditText still handle the touch, placing the cursor
                    // as usual.
                    false
                }
                setOnLongClickListener {
                    selectIndexResetSubject.onNext(position)
                    // Consuming the long click keeps the EditText's own text-selection handling
                    // from starting.
                    true
                }
                // Any editor action on the single-line row asks the view model to move to the next
                // row.
                setOnEditorActionListener { _, _, _ ->
                    nextSubject.onNext(Unit)
                    true
                }
            })
        }
        return binding.leftLayout.getChildAt(index) as EditText
    }

    /** Both keyboards type into the selected row; -1 selects none. */
    private fun selectRow(index: Int) {
        selectedRow = index
        // -1 only clears selectedRow; the keyboards keep their previous input connection.
        if (index < 0) return
        val row = rowAt(index)
        row.requestFocus()
        // Places the cursor at the end of the row's text.
        row.setSelection(row.length())
        // Each selection builds a fresh connection from the row; if the row returns none, the
        // keyboards keep the old one.
        val connection = row.onCreateInputConnection(EditorInfo()) ?: return
        binding.betKeyboard.setInputConnection(connection)
        binding.providerKeyboard.setInputConnection(connection)
    }

    private fun pasteClipboard() {
        if (selectedRow < 0) return
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is used, turned into text; with no clip an empty string is
        // inserted and the row text is still sent.
        val text = clipboard.primaryClip?.getItemAt(0)?.coerceToText(this)?.toString().orEmpty()
        val row = rowAt(selectedRow)
        // Inserts at the cursor; a selectionStart of -1, meaning no cursor, becomes 0, the start
        // of the row.
        row.text.insert(row.selectionStart.coerceAtLeast(0), text)
        pasteSubject.onNext(row.text.toString())
    }
}
