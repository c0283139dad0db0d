/*
 * Provides an on-screen betting keypad that types directly into an InputConnection supplied
 * through setInputConnection. Every key click reaches onClick, which vibrates for 10 ms and then
 * runs the key's action. The collapse key commits empty text, and there are separate actions for
 * delete and clipboard paste. Any other key's id is looked up in keyTexts and that string is
 * committed. getToggleThrottleClick exposes the collapse view's clicks, throttled, as an RxJava
 * Observable.
 */
package com.evneren.perdana4d.common.view

import io.reactivex.rxjava3.core.Observable as h_2
import app.util.throttleClicks
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import com.evneren.perdana4d.R
import app.binding.CustomBetThreeBinding

class CustomBetThreeKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), View.OnClickListener {

    private val binding = CustomBetThreeBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Maps key view ids to the text each one inserts, for example keyP inserts N and keyQ inserts
     * L. The delete, paste and collapse keys have no entry because onClick handles them in their
     * own branches.
     */
    private val keyTexts = SparseArray<String>()
    private fun bindKeyListeners(): CustomBetThreeBinding = binding.apply {
        listOf(
            key1, key2, key3, key4,
            key5, key6, key7, key8,
            key9,
            key0,
            keyG, keyQ, keyAsterisk, keyHash,
            keyPaste,
            keyY, keyD, keyDelete,
            keyP, keyPlus,
            keyEnter, keypadCollapseKeyboardImageView,
        ).forEach { view ->
            view.setOnClickListener(this@CustomBetThreeKeyboard)
        }
    }

    /**
     * Must be set through setInputConnection before any key is tapped, otherwise onClick throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputConnection : InputConnection

    private fun vibrate(duration: Long) {
        val vibrator = context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26, so older devices use the deprecated
        // duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(duration)
        }
    }

    fun setInputConnection(inputConnection : InputConnection){
        this.inputConnection = inputConnection
    }

    override fun onClick(view: View) {
        vibrate(10)
        when (view.id) {
            R.id.keypad_collapse_keyboard_image_view -> {
                inputConnection.commitText("", 0)
            }

            R.id.key_delete -> { deleteBackward() }

            R.id.key_paste -> { commitClipboardText() }

            else -> {
                // An id missing from keyTexts commits an empty string, which inserts nothing.
                val value = keyTexts[view.id] ?: ""
                inputConnection.commitText(value, 1)
            }
        }
    }

    private fun deleteBackward() {
        val selectedText = inputConnection.getSelectedText(0)
        // With no selection, one character before the cursor is removed, so 123| becomes 12|. With
        // a selection, committing empty text replaces it.
        if (selectedText.isNullOrEmpty()) {
            inputConnection.deleteSurroundingText(
                /* beforeLength = */ 1,
                /* afterLength = */ 0,
            )
        } else {
            inputConnection.commitText(
                /* text = */ "",
                /* newCursorPosition = */ 1,
            )
        }
    }

    private fun commitClipboardText() {
        val text = readClipboardText()
        inputConnection.commitText(
            /* text = */ text,
            /* newCursorPosition = */ 1,
        )
    }

    private fun readClipboardText(): String {
        val clipboardManager = context.getSystemService(
            Context.CLIPBOARD_SERVICE,
        ) as ClipboardManager
        val text = clipboardManager
            .primaryClip
            ?.getItemAt(0)
            ?.text
        // An empty clipboard, or a first item with no text, gives an empty string, so pasting then
        // inserts nothing.
        return text?.toString().orEmpty()
    }

    fun getToggleThrottleClick(): h_2<Unit> =
        binding.keypadCollapseKeyboardImageView.throttleClicks()

    init {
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
            put(R.id.key_p, "N")
            put(R.id.key_q, "L")
            put(R.id.key_y, "Y")
            put(R.id.key_hash, "#")
            put(R.id.key_asterisk, "*")
            put(R.id.key_plus, "+")
            // Enter inserts a newline character rather than running an editor action.
            put(R.id.key_enter, "\n")
        }
        bindKeyListeners()
    }
}
