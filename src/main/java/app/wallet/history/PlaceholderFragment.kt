/*
 * A dialog fragment that shows TextItemBinding2 and calls lockOrientation(90) each time it
 * resumes. It takes no arguments, so newInstance attaches an empty Bundle.
 */
package app.wallet.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TextItemBinding2
import app.util.lockOrientation
import com.evneren.perdana4d.base.BaseDialogFragment

class PlaceholderFragment : BaseDialogFragment<TextItemBinding2>(){
    
    companion object {
        
        fun newInstance(): PlaceholderFragment {
            val args = Bundle()

            val fragment = PlaceholderFragment()
            fragment.arguments = args
            return fragment
        }
    }
    // region view lifecycle
    
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TextItemBinding2{
        return TextItemBinding2.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }
    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, it is applied again whenever the dialog returns to the
        // foreground.
        lockOrientation(90)
    }

    // endregion
}
