/*
 * A dialog with play and demo buttons for an EventProduct passed in the arguments under "OBJECT".
 * onCreate puts it into state, and onViewCreated wires the buttons only if state holds a value.
 * Both buttons open BaseWebViewActivity with a BaseWebViewModel titled by the capitalised product
 * name, play with url and demo with demoUrl, then dismiss. Play also requires a non-empty access
 * token; without one it emits "NAVIGATE_LOGIN" and leaves the dialog open.
 */
package app.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TwoButtonBinding
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.base.BaseWebViewActivity
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.server.response.EventProduct
import app.util.capitalize
import app.util.click
import app.util.accept
import app.util.createStateSubject
import app.util.getParcelableCompat
import app.util.lockOrientation
import app.util.toActivity

class EventProductFragment : BaseDialogFragment<TwoButtonBinding>() {

    companion object {
        fun newInstance(eventProduct: EventProduct): EventProductFragment {
            return EventProductFragment().apply {
                // Uses the same "OBJECT" key that onCreate reads back.
                arguments = Bundle().apply { putParcelable("OBJECT", eventProduct) }
            }
        }
    }

    private val state = createStateSubject<EventProduct>()

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): TwoButtonBinding {
        return TwoButtonBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelableCompat<EventProduct>("OBJECT")?.let {
            state.accept(it)
        }
    }

    override fun onResume() {
        super.onResume()
        lockOrientation(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the argument, neither button gets a click handler.
        state.value?.let { data ->
            binding.playButton.click(disposeBag) {
                // Playing for real needs a logged-in user; otherwise go to login
                val token = sessionRepository.userInfo?.accessToken
                // Example: a null userInfo, a null token or an empty token all take the login
                // branch.
                if (!token.isNullOrEmpty()) {
                    toActivity(BaseWebViewActivity::class) {
                        putExtra(
                            "OBJECT",
                            BaseWebViewModel(
                                title = data.product?.capitalize(),
                                url = data.url,
                            ),
                        )
                    }
                    dismiss()
                }
                else{
                    // The dialog is not dismissed here, so it is still open after the login
                    // navigation is requested.
                    userRepository.emit("NAVIGATE_LOGIN")
                }
            }
            // No token check here, so the demo opens whether or not the user is logged in.
            binding.demoButton.click(disposeBag) {
                toActivity(BaseWebViewActivity::class) {
                    putExtra(
                        "OBJECT",
                        BaseWebViewModel(
                            title = state.value?.product?.capitalize(),
                            url = state.value?.demoUrl,
                        ),
                    )
                }
                dismiss()
            }
        }
    }
}
