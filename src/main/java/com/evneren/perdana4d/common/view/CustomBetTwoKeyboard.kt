/*
 * Provides a second betting keypad that edits text through an InputConnection and reports to the
 * rest of the app over the IntentEventBus. onClick vibrates for 10 ms, then the collapse, enter
 * and paste keys each emit a signal with no data. Delete and the keyTexts keys edit the field,
 * then send the field's whole extracted text as the STRING extra of BET_TWO_KEYBOARD. The bus is
 * injected through Koin, which this view reaches as a KoinComponent.
 */
package com.evneren.perdana4d.common.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import com.evneren.perdana4d.R
import app.binding.CustomBetTwoBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.core.IntentEventBus

class CustomBetTwoKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), View.OnClickListener, KoinComponent {

    private val binding = CustomBetTwoBinding.inflate(LayoutInflater.from(context), this, true)
    private val keyTexts = SparseArray<String>()
    private val signalManager : IntentEventBus by inject<IntentEventBus>()

    private fun bindKeyListeners(): CustomBetTwoBinding = binding.apply {
        listOf(
            key1, key2, key3, key4,
            key5, key6, key7, key8,
            key9,
            key0,
            keyP, keyDelete, keyD,
            keypadCollapseKeyboardImageView,
            keyEnter, keyPaste,
            keyQ, keyG, keyHash, keyAsterisk, keyPlus
        ).forEach { view ->
            view.setOnClickListener(this@CustomBetTwoKeyboard)
        }
    }

    /**
     * Only setInputConnection assigns this. A null argument keeps the previous connection, and a
     * tap before any non-null connection is set throws UninitializedPropertyAccessException.
     */
    private lateinit var inputConnections: InputConnection

    fun setInputConnection(con: InputConnection?) {
        if (con != null) {
            inputConnections = con
        }
    }

    override fun onClick(view: View) {
        val vibrator = context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates through VibrationEffect on API 26 and later, and through the deprecated
        // duration call below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(10)
        }

        when (view.id) {
            // Collapse, enter and paste leave the text unchanged; they only emit their signal and
            // leave the action to its listeners.
            R.id.keypad_collapse_keyboard_image_view -> { signalManager.emit("BET_TWO_KEYBOARD_COLLAPSE") }

            R.id.key_delete -> {
                with(inputConnections) {
                    // Deletes the character before the cursor when nothing is selected, otherwise
                    // replaces the selection with empty text.
                    if (TextUtils.isEmpty(getSelectedText(0))) {
                        deleteSurroundingText(1, 0)
                    } else {
                        commitText("", 1)
                    }
                    // If the editor returns no extracted text, onClick returns here and no
                    // BET_TWO_KEYBOARD signal is sent for this tap.
                    val extractedText = getExtractedText(ExtractedTextRequest(), 0)?.text?.toString() ?: return
                    signalManager.emit("BET_TWO_KEYBOARD") {
                        putTextExtra(extractedText, this)
                    }
                }
            }

            R.id.key_enter -> {
                signalManager.emit("BET_TWO_KEYBOARD_NEXT")
            }

            R.id.key_paste ->{
                signalManager.emit("BET_TWO_KEYBOARD_PASTE")
            }

            else -> {
                with(inputConnections) {
                    val text = keyTexts[view.id]
                    // A null or empty lookup commits nothing, but the current text is still
                    // broadcast below.
                    if (!text.isNullOrEmpty()) {
                        commitText(text, 1)
                    }
                    val extractedText = getExtractedText(ExtractedTextRequest(), 0)?.text?.toString() ?: return
                    // The broadcast carries the whole field, not the key pressed, so typing 3
                    // after 12 sends STRING = 123.
                    signalManager.emit("BET_TWO_KEYBOARD") {
                        putValueExtra(extractedText, this)
                    }
                }
            }
        }
    }

    private fun putTextExtra(s: String, it: android.content.Intent) {
        it.putExtra("STRING", s)
    }

    private fun putValueExtra(s: String, it: android.content.Intent) {
        it.putExtra("STRING", s)
    }

    init {
        bindKeyListeners()
        keyTexts.apply {
            put(R.id.key_1, "1")
            put(R.id.key_2, "2")
            put(R.id.key_3, "3")
            put(R.id.key_4, "4")
            put(R.id.key_5, "5")
            put(R.id.key_6, "6")
            put(R.id.key_7, "7")
            put(R.id.key_8, "8")
            put(R.id.key_9, "9")
            put(R.id.key_0, "0")
            put(R.id.key_d, "D")
            put(R.id.key_g, "G")
            // keyP inserts N and keyQ inserts L, as in CustomBetThreeKeyboard. key_y and key_enter
            // have no entry here.
            put(R.id.key_p, "N")
            put(R.id.key_q, "L")
            put(R.id.key_hash, "#")
            put(R.id.key_asterisk, "*")
            put(R.id.key_plus, "+")
        }

    }
}
