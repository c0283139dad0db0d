/*
 * Shows a daily check-in page in a WebView inside a dialog, driven by the DailyCheckInModel passed
 * in the fragment arguments. onCreate puts that model into checkInModel. onViewCreated then runs
 * setupView before initialize: setupView reads and normalises the model's URL, and initialize
 * binds the view model's inputs and observes its outputs. Each dailyCheckInData emission
 * configures the WebView, loads the URL and registers a JavaScript bridge whose callback feeds
 * closeSubject, the view model's onClaim input. The dialog closes only when the view model emits
 * claimSuccessEvents, and onDestroyView tears the WebView down.
 */
package app.promo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import binding.DailyCheckInBinding
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.base.DailyCheckInModel
import app.home.DailyCheckInViewModel
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LifecycleAutoDispose
import app.util.clicks
import app.util.accept
import app.util.createStateSubject
import app.util.getParcelableCompat
import app.util.hide
import app.util.lockOrientationRange
import app.util.setVisibleOrGone
import app.util.show

class DailyCheckInFragment : BaseDialogFragment<DailyCheckInBinding>() {

    companion object {
        /**
         * Stores the model under the "OBJECT" key, the same key onCreate reads, so a fragment
         * recreated by the system gets the model back from its saved arguments.
         */
        fun newInstance(model: DailyCheckInModel): DailyCheckInFragment {
            val args = Bundle()
            val fragment = DailyCheckInFragment()
            args.putParcelable("OBJECT", model)
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DailyCheckInBinding.inflate(inflater)

    private val viewModel: DailyCheckInViewModel by viewModel()
    /**
     * These subjects keep their latest value, readable through value as setupView does, and serve
     * as the Observable inputs handed to the view model.
     */
    private val checkInModel = createStateSubject<DailyCheckInModel>()
    private val closeSubject = createStateSubject<Unit>()
    private val checkedSubject = createStateSubject<Boolean>()

    /**
     * Each input is a getter, so its stream is looked up when the view model reads it; onClaimDone
     * reaches through binding, which exists here because bindViewModel is only called from
     * onViewCreated.
     */
    private fun bindViewModel() = viewModel.bindInputs(
        input =
            object : DailyCheckInViewModel.DailyCheckInInputs {
                override val session: LifecycleAutoDispose
                    get() = disposeBag
                override val onIgnoredEvent: Observable<Unit>
                    get() = startTrigger
                // The page's checkInSuccess callback pushes into closeSubject, so a finished
                // check-in reaches the view model as a claim.
                override val onClaim: Observable<Unit>
                    get() = closeSubject
                override val onClaimDone: Observable<Unit>
                    get() = binding.closeLinearLayout.clicks()
                override val onLoad: Observable<DailyCheckInModel>
                    get() = checkInModel
                override val onToggle: Observable<Boolean>
                    get() = checkedSubject
            },
    )

    /**
     * Dismissal waits for the view model's claimSuccessEvents and is not triggered directly by the
     * JavaScript callback.
     */
    private fun observeClose() {
        observe(viewModel.getClaimOutputs().claimSuccessEvents) {
            dismiss()
        }
    }

    private fun observeCheckInState() = binding.run {

        val outputs = viewModel.getCheckInOutputs()
        // Every emission resets the settings and clients and calls loadUrl again, so a second
        // emission reloads the page.
        observe(outputs.dailyCheckInData) { data ->

            webView.apply {
                settings.javaScriptEnabled = true
                settings.loadsImagesAutomatically = true
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                settings.domStorageEnabled = true
                settings.databaseEnabled = true

                setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)

                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // Progress can still be reported after the fragment is detached or its
                        // view torn down; isAdded and bindingOrNull skip the update then instead
                        // of touching a missing binding.
                        if (isAdded && view != null) {
                            bindingOrNull?.run {
                                // Example: progress 45 shows the bar at 45 together with its
                                // layout; progress 100 hides both.
                                if (newProgress >= 100) {
                                    progressBar.hide()
                                    progressLayout.hide()
                                } else {
                                    if (progressBar.visibility != View.VISIBLE)
                                        progressBar.show()
                                    progressBar.progress = newProgress
                                    progressLayout.show()
                                }
                            }
                        }
                    }
                }
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String
                    ): Boolean {
                        // Returning false lets the WebView load http and https URLs itself.
                        if (URLUtil.isNetworkUrl(url)) {
                            return false
                        }

                        // Non-network schemes are handed to an app that can open them
                        return try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            val packageManager = requireActivity().packageManager
                            val info =
                                packageManager.queryIntentActivities(intent, 0)
                            // Example: a tel: link with a matching activity is started, and true
                            // stops the WebView loading it; with no match, or on
                            // ActivityNotFoundException, false leaves it to the WebView.
                            if (info.size > 0) {
                                startActivity(intent)
                                true
                            } else {
                                false
                            }
                        } catch (e: ActivityNotFoundException) {
                            false
                        }
                    }
                }

                // A null URL is loaded as an empty string.
                loadUrl(data.url.orEmpty())
                // Called by the page once the check-in has gone through
                addJavascriptInterface(object {
                    // The annotation makes checkInSuccess callable from page JavaScript as
                    // jsInterface.checkInSuccess(); it runs on a WebView background thread, not
                    // the main thread.
                    @JavascriptInterface
                    fun checkInSuccess() {
                        closeSubject.accept(Unit)
                    }
                }, "jsInterface")
            }
            // A showCheckBox of null or false hides the box.
            checkBox.setVisibleOrGone(data.showCheckBox == true)
        }
        // As the last expression of binding.run, the outputs become the return value of
        // observeCheckInState.
        outputs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing model leave checkInModel empty.
        arguments?.getParcelableCompat<DailyCheckInModel>("OBJECT")?.let {
            checkInModel.accept(it)
        }
    }

    private fun setupView() = binding.run {
        // Prepend https:// when the URL has no scheme
        if(!checkInModel.value?.url!!.startsWith("http://") && !checkInModel.value?.url!!.startsWith("https://")){
            checkInModel.value?.url = "https://${checkInModel.value?.url}"
        }
        // Colour 0 is fully transparent, so the dialog's background shows wherever the page draws
        // nothing.
        webView.setBackgroundColor(0)
        // Each toggle reaches the view model's onToggle input through checkedSubject.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            checkedSubject.accept(isChecked)
        }
    }

    /**
     * The view model's inputs are bound before its outputs are observed.
     */
    private fun initialize() {
        bindViewModel(viewModel)
        bindViewModel()
        observeCheckInState()
        observeClose()
    }

    /**
     * Loading stops and a blank page replaces the content, the bridge and clients are swapped out
     * so old callbacks no longer reach this fragment, and the WebView is detached from its parent
     * before destroy(), which must be the last call on it; super runs after that.
     */
    override fun onDestroyView() = binding.webView.run {
        stopLoading()
        loadUrl("about:blank")
        clearHistory()
        clearCache(true)
        removeJavascriptInterface("jsInterface")
        webChromeClient = WebChromeClient()
        webViewClient = WebViewClient()
        (parent as? ViewGroup)?.removeView(this)
        destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        lockOrientationRange(this, 90, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        initialize()
    }
}
