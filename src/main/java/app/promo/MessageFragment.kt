/*
 * Shows a one-button dialog with a title, a message and a title colour taken from its arguments;
 * onCreate copies them into fields that onViewCreated then writes into the binding. Pressing the
 * positive button emits "BO_REFRESH" through userRepository and dismisses the dialog even if state
 * has already been saved.
 */
package app.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding.MessageBinding
import app.util.setClickListener
import com.evneren.perdana4d.base.BaseDialogFragment

class MessageFragment : BaseDialogFragment<MessageBinding>() {

    companion object Factory {

        private const val TITLE = "STRING"
        private const val MESSAGE = "STRING2"
        private const val TITLE_TEXT_COLOR = "INT"

        fun newInstance(
            title: String?,
            message: String?,
            titleColor: Int
        ) = MessageFragment().apply {
            arguments = bundleOf(
                TITLE to title,
                MESSAGE to message,
                TITLE_TEXT_COLOR to titleColor
            )
        }
    }

    private lateinit var title: String
    private lateinit var message: String
    /**
     * Colour resource id resolved through appRepository.getColor; getInt yields 0 when the key is
     * absent.
     */
    private var textColorRes: Int = 0


    private fun onPositiveClick(it: View) {
        userRepository.emit("BO_REFRESH")
        dismissAllowingStateLoss()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = MessageBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            this@MessageFragment.title = bundle.getString(TITLE) ?: ""
            this@MessageFragment.message = bundle.getString(MESSAGE) ?: ""
            this@MessageFragment.textColorRes = bundle.getInt(TITLE_TEXT_COLOR)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            this.title.text = this@MessageFragment.title
            this.message.text = this@MessageFragment.message
            // Inside apply, the unqualified title is the binding's view, since the binding is the
            // innermost receiver.
            title.setTextColor(appRepository.getColor(textColorRes))
            positiveButton.setClickListener(disposeBag) {
                onPositiveClick(it)
            }
        }
    }

}
