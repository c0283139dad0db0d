/*
 * Hosts a web page in a bottom sheet whose height is a fraction of the screen, and links that page
 * to the daily check-in ViewModel. newInstance packs the page model and the fraction into
 * arguments, and onCreate reads them back. onViewCreated binds the ViewModel, adds a scheme to the
 * URL if it lacks one, and only then configures and loads the WebView. The page reports success
 * through a JavaScript bridge that emits on closeStream, which the ViewModel receives as its
 * onClaim input. The show listener set in onCreateDialog sizes and locks the sheet, and
 * onDestroyView tears the WebView down.
 */
package app.promo

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.binding.BottomDialogBinding
import app.home.ClaimDailyCheckInViewModel
import app.home.ClaimDailyCheckInViewModel.ClaimDailyCheckInInputs
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.hideView
import app.util.setVisible
import app.util.showView
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseBottomSheetFragment
import com.evneren.perdana4d.base.BottomDialogWebViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.core.Observable as h_2
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomDialogFragment : BaseBottomSheetFragment<BottomDialogBinding>() {

    /* :: Object & Property :: */

    companion object {
        /**
         * The fraction is a Double stored under the key "INT". onCreate reads it back with
         * getDouble under the same key.
         */
        fun newInstance(model: BottomDialogWebViewModel, heightFraction: Double) =
            BottomDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("OBJECT", model)
                    putDouble("INT", heightFraction)
                }
            }
    }

    /**
     * Read once in onCreate. Its url may be rewritten in onViewCreated before it is loaded.
     */
    private var webViewModel: BottomDialogWebViewModel? = null
    private val viewModel: ClaimDailyCheckInViewModel by viewModel()
    /**
     * The default of 1.0 applies only when there are no arguments. If arguments exist without an
     * "INT" entry, getDouble returns 0.0.
     */
    private var heightFraction = 1.0

    /* :: Output Streams :: */

    private val closeStream = StateFactory.create<Unit>()

    /* :: Lifecycle Methods :: */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Style 0 is STYLE_NORMAL, so only the theme is changed here.
        setStyle(0, R.style.AppTheme)

        arguments?.run {
            webViewModel = if (Build.VERSION.SDK_INT >= 33) {
                getParcelable("OBJECT", BottomDialogWebViewModel::class.java)
            } else {
                getParcelable<Parcelable>("OBJECT") as? BottomDialogWebViewModel
            }
            heightFraction = getDouble("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before setupWebView, so closeStream is already bound as the ViewModel's onClaim
        // input when the page can first call the bridge.
        initViews()

        if (webViewModel?.url!!.startsWith("http://").not()
            && webViewModel?.url!!.startsWith("https://").not()
        ) webViewModel?.url = "https://" + webViewModel?.url

        setupWebView()

        binding.apply {
            // Shown only when showCheckBox is true; a null value counts as false.
            checkBox.setVisible(webViewModel?.showCheckBox == true)
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckChanged(buttonView, isChecked)
            }

            // Rapid repeat taps are throttled, and the subscription is tied to disposeBag.
            StateFactory.throttleClick(closeImageView, disposeBag) { onCloseClicked(it) }
        }
    }

    override fun onDestroyView() {
        // The WebView is unregistered, emptied and destroyed before super.onDestroyView runs,
        // while binding still reaches it.
        val webView = binding.webView
        webView.removeJavascriptInterface("jsInterface")
        webView.removeAllViews()
        webView.destroy()
        super.onDestroyView()
    }

    /* :: Setup Methods :: */

    private fun initViews() {
        // Order: the base class's observation of the ViewModel, then binding the inputs, then
        // requesting the check-in and claim outputs.
        observeViewModel(viewModel)
        observeViewModel()
        observeEvents()
        loadData()
    }

    // :: WEBVIEW

    private fun setupWebView() {
        val webView = binding.webView

        webView.settings.apply {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true
        }

        webView.apply {
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            webChromeClient = ProgressChromeClient()
            webViewClient = UrlOverrideClient()
            // A null url loads an empty string.
            loadUrl(webViewModel?.url.orEmpty())
            // Bridge the page calls when the check-in succeeds
            addJavascriptInterface(object {
                // Page script calls jsInterface.checkInSuccess. WebView runs such methods on its
                // own background thread, not the main thread, and only a true argument emits on
                // closeStream.
                @JavascriptInterface
                fun checkInSuccess(isSuccess: Boolean) {
                    if (isSuccess) closeStream.onNext(Unit)
                }
            }, "jsInterface")
        }
    }

    // Sizes the bottom sheet to a fraction of the screen height
    private fun expandBottomSheet(it: DialogInterface) {
        // The cast holds because onCreateDialog returns a BottomSheetDialog.
        val dialog = it as BottomSheetDialog

        // If the sheet container is not found, the sheet keeps its default size and behaviour.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheet.layoutParams?.run {
                // Worked example: a fraction of 0.9 on a 2000 px screen gives a 1800 px sheet.
                val dialogHeight = (getScreenHeight() * heightFraction).toInt()
                height = dialogHeight
            }
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Expanded and not draggable, so the sheet cannot be swiped to collapse. Closing is
            // left to the close button and the dialog's own dismissal.
            behavior.isDraggable = false
        }
    }

    /* :: Bind ViewModel Methods :: */

    private fun observeViewModel() = viewModel.bindInputs(object : ClaimDailyCheckInInputs {
        // Hands the fragment's disposeBag to the ViewModel for its subscriptions.
        override val session: LifecycleAutoDispose get() {
            return disposeBag
        }

        override val onIgnoredEvent: h_2<Unit> get() {
            return retrySubject
        }

        // Each check-in success reported by the page becomes a claim request.
        override val onClaim: h_2<Unit> get() {
            return closeStream
        }
    })

    private fun loadData() = viewModel.apply {
        getClaimOutputs()
    }

    private fun observeEvents() = viewModel.apply {
        getCheckInOutputs()
    }

    /* :: Private Functions :: */

    private fun getScreenHeight(): Int {
        // Measures the full display height in pixels. The context is cast to an Activity and must
        // be non-null.
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

        return displayMetrics.heightPixels
    }

    /* :: Actions :: */

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The checked state is written straight through, so unchecking stores false.
        pagesProvider.isShownDailyCheckIn = isChecked
    }

    /* :: Override Functions :: */

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ) = BottomDialogBinding.inflate(inflater, parent, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing runs each time the dialog is shown, through expandBottomSheet.
        dialog.setOnShowListener {
            expandBottomSheet(it)
        }
        return dialog
    }

    /* :: Inner Class :: */

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val binding = this@BottomDialogFragment.binding
            // At 100 the bar is hidden. Below 100 it is shown if needed and its progress is set to
            // the value, so 40 shows 40.
            if (newProgress >= 100) {
                binding.progressBar.hideView()
                return
            }
            if (binding.progressBar.visibility != View.VISIBLE) {
                binding.progressBar.showView()
            }
            binding.progressBar.progress = newProgress
        }
    }

    // Lets non-network links open in an installed app that can handle them
    private inner class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // http and https URLs return false, so the WebView keeps navigating to them itself.
            if (URLUtil.isNetworkUrl(url)) {
                return false
            }

            var isOpen = false
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val resInfo = requireActivity().packageManager.queryIntentActivities(intent, 0)
                // The intent is started only when at least one installed activity can handle it.
                if (resInfo.size > 0) {
                    startActivity(intent)
                    isOpen = true
                }
            } catch (_: ActivityNotFoundException) {
            }

            // true marks the link as handled. false lets the WebView try it, which happens when no
            // app matched or the launch threw.
            return isOpen
        }
    }
}
