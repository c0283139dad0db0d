/*
 * Shows a dialog whose single text view renders an HTML string with tappable links. newInstance
 * stores the string under the "STRING" argument key, and onCreate pushes it into textState.
 * onViewCreated then reads that state's current value once, so the argument has to be in place
 * before the view is created.
 */
package app.feature.articles

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SingleTextBinding
import com.evneren.perdana4d.base.BaseDialogFragment
import app.util.createEmptyState
import app.util.fromHtmlText
import app.util.setScreenRule

class HtmlTextFragment : BaseDialogFragment<SingleTextBinding>() {

    private val textState = createEmptyState<String>()

    companion object {
        fun newInstance(subtitle: String?) = HtmlTextFragment().apply {
            arguments = Bundle().apply { putString("STRING", subtitle) }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SingleTextBinding {
        return SingleTextBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no string was passed, textState stays empty, and onViewCreated then gives the text
        // view a null text.
        arguments?.getString("STRING")?.let { textState.onNext(it) }
    }

    override fun onResume() {
        super.onResume()
        setScreenRule(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            textView.text = textState.value?.fromHtmlText()
            // LinkMovementMethod lets taps on link spans in the parsed HTML open them; without it,
            // links would show but not respond.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
