/*
 * A LinearLayout keyboard view that shows LotteryPool entries through LotteryPoolAdapter and types
 * their codes into a host InputConnection. Clicks and selections are reported on IntentEventBus.
 * Collapse and next send bare signals, while backspace and item selection send "PROVIDER_KEYBOARD"
 * with the field's full current text in the "STRING" extra. setInputConnection must be called
 * before any click or selection, because every input handler reads the lateinit connection.
 * setupKeyboardProvider binds the list and its selection subscription, which is disposed on
 * detach.
 */
package com.evneren.perdana4d.common.view

import adapter.LotteryPoolAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import com.evneren.perdana4d.server.response.LotteryPool
import app.core.IntentEventBus
import app.util.accept
import app.binding.ListItemBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList

class CustomProviderKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    private val signalManager: IntentEventBus by inject()
    private val disposables = CompositeDisposable()
    var binding: ListItemBinding = ListItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Reading this before setInputConnection has run throws UninitializedPropertyAccessException.
     */
    private lateinit var inputConnections: InputConnection

    private val adapter = LotteryPoolAdapter()

    init {
        // Short haptic tick when the keyboard is created
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(10)
        }
        binding.leadIcon.setOnClickListener { onCollapseClicked(it) }
        binding.trailIcon.setOnClickListener { onBackspaceClicked(it) }
        binding.titleText.setOnClickListener { onNextClicked(it) }
    }

    private fun putSignalString(signal: String, intent: Intent) {
        intent.putExtra("STRING", signal)
    }

    @SuppressLint("CheckResult")
    private fun onNextClicked(view: View) = signalManager.emit("PROVIDER_KEYBOARD_NEXT")

    @SuppressLint("CheckResult")
    private fun onBackspaceClicked(view: View) {
        // With no selection, this deletes one character before the cursor. With a selection,
        // committing an empty string replaces the selected text instead.
        if (TextUtils.isEmpty(inputConnections.getSelectedText(0))) {
            inputConnections.deleteSurroundingText(1, 0)
        } else {
            inputConnections.commitText("", 1)
        }
        // If the editor supplies no extracted text, no event is emitted.
        val string = inputConnections.getExtractedText(ExtractedTextRequest(), 0)?.text?.toString() ?: return

        signalManager.emit("PROVIDER_KEYBOARD") { val _intent = this
            putSignalString(
                string,
                _intent
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun onCollapseClicked(view: View) =
        signalManager.emit("PROVIDER_KEYBOARD_COLLAPSE")

    fun setDisplayMode(isCollapsed: Boolean) {
        // The two flags are always set as opposites: setDisplayMode(true) gives expanded false and
        // collapsed true.
        adapter.expandedState().accept(!isCollapsed)
        adapter.collapsedState().accept(isCollapsed)
        adapter.refresh()
    }

    fun resetDisplayMode() {
        adapter.expandedState().accept(true)
        adapter.collapsedState().accept(false)
        adapter.refresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing ends the selection subscription created in setupKeyboardProvider.
        disposables.dispose()
    }

    fun setInputConnection(inputConnection: InputConnection) {
        this.inputConnections = inputConnection
    }

    fun setupKeyboardProvider(baseList: ArrayList<LotteryPool>?) {
        // Every setup starts the adapter again from page 0.
        adapter.setPageNumber(0)

        // Each call replaces the previous subscription, held until detach.
        disposables.clear()
        // The selection index is looked up in baseList, and that entry's code is committed with
        // the cursor placed after it. The field's whole text is then emitted.
        disposables.add(adapter.selectionEvents().subscribe { index ->
            inputConnections.commitText(baseList?.get(index)?.code.toString(), 1)

            val text: ExtractedText? = inputConnections.getExtractedText(ExtractedTextRequest(), 0)
            val string = text?.text?.toString() ?: return@subscribe

            signalManager.emit("PROVIDER_KEYBOARD") { val _intent = this
                putSignalString(
                    string,
                    _intent
                )
            }
        })

        binding.itemList.adapter = adapter
        // The adapter is attached to the list before the entries are submitted.
        adapter.submitList(baseList)
    }
}
