/*
 * Base fragment that inflates a subclass's view binding and maps a view model's state and message
 * streams onto shared loading, empty, fail and no-internet layouts, a loading dialog, dialogs and
 * toasts. The subclass supplies inflateBinding, and onViewCreated looks up the optional shared
 * layouts by id. The subclass then calls observeViewModel, which subscribes every stream into
 * disposeBag. View states pass through applyViewState to the show*IfActive helpers, which run on
 * the UI thread, swap layouts and block or restore touch on the window. Retry and refresh events
 * reach subclasses through the trigger subjects; outside test builds, retry waits for the remote
 * config callback.
 */
package com.evneren.perdana4d.base

import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppContextHolder
import core.AppInfo
import app.core.AppPreferences
import app.core.AppUtils
import app.core.BluetoothPrinter
import app.core.IntentEventBus
import app.core.LocaleManager
import app.core.ResourceHelper
import app.feature.articles.AppVersionFragment
import app.util.LifecycleAutoDispose
import app.util.createSubject
import app.util.disposeWith
import app.util.logError
import app.util.setThrottledClick
import app.util.setVisible
import app.util.show
import app.util.showCommonDialog
import app.util.showFragment
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.evneren.perdana4d.R
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.perdana4d.server.response.AppVersionCover
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    /**
     * Held as nullable so the view can be released in onDestroyView; the binding getter below
     * fails with a NullPointerException when it is read outside the view's lifetime.
     */
    private var viewBinding: T? = null

    /**
     * Kept so that at most one loading dialog is shown; dismissLoadingDialog resets it to null.
     */
    private var loadingDialog: LoadingDialog? = null

    private val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    /**
     * Assigned only when onCreate finds the host activity attached and not finishing; otherwise it
     * stays uninitialized, and reading it, as copyText does for its toast, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var packageContext: Context
    /**
     * Every subscription made through subscribeTo and every throttled retry click is registered
     * here.
     */
    protected lateinit var disposeBag: LifecycleAutoDispose

    /**
     * These are PublishSubjects, so an emission made before anyone subscribes is not replayed.
     * Within this class, retryTrigger is fed by the retry button and refreshTrigger by
     * swipe-to-refresh; startTrigger, reloadTrigger and resumeTrigger are never emitted here.
     */
    protected val startTrigger: PublishSubject<Unit> = createSubject()
    protected val retryTrigger: PublishSubject<Unit> = createSubject()
    protected val reloadTrigger: PublishSubject<Unit> = createSubject()
    protected val refreshTrigger: PublishSubject<Unit> = createSubject()

    protected val resumeTrigger: PublishSubject<Unit> = createSubject()

    protected fun checkAppVersion(appVersionCover: AppVersionCover) {
        // Compares this build's version name with the versions reported by the server
        val versionCompare = appUtils.compareVersions("1.8.1", appVersionCover.latestVer ?: "")
        // Uses the same comparison against forceUpdateVer; a null version from the server is
        // passed as an empty string.
        val isForceUpdate = appUtils.compareVersions("1.8.1", appVersionCover.forceUpdateVer ?: "") > 0
        // A positive comparison opens AppVersionFragment as a child fragment with the force flag;
        // any other result broadcasts APP_UP_TO_DATE on the event bus instead.
        if (versionCompare > 0) {
            val appVersionFragment = AppVersionFragment.newInstance(isForceUpdate, appVersionCover)
            appVersionFragment.showFragment(childFragmentManager)
        } else {
            eventBus.emit("APP_UP_TO_DATE")
        }
    }

    protected fun copyText(label: String?, text: String?) {
        val clipboard = requireActivity().getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        // Puts the text on the system clipboard as a plain-text clip under the given label, then
        // confirms with a short toast.
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(packageContext, getString(R.string.copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Inflates the [T] view binding for this fragment.
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /** The bound view, valid only between `onCreateView()` and `onDestroyView()`. */
    protected val binding: T get() = viewBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any subscription can be made, so a subclass must call super.onCreate
        // before subscribing through subscribeTo.
        this.disposeBag = LifecycleAutoDispose(this, Lifecycle.Event.ON_DESTROY)
        if (activity != null && !requireActivity().isFinishing) {
            packageContext = requireContext()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding has to be stored before root is read, because the binding getter
        // dereferences the stored value with !!.
        viewBinding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops view subscriptions before the views are released, so late emissions
        // cannot reach a null binding.
        disposeBag.dispose()
        viewBinding = null
        if (loadingDialog != null && loadingDialog?.isAdded == true) {
            // Uses dismissAllowingStateLoss because the view can be destroyed after the fragment's
            // state has been saved.
            loadingDialog?.dismissAllowingStateLoss()
        }
        // Clears the window-wide touch block in case the view goes away while a loading state is
        // still active.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private var isServiceReady = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViewById returns null when the inflated layout lacks an id, so all these fields are
        // nullable and each use is null-safe; a screen without the shared state layouts still
        // works.
        contentLayout = view.findViewById(R.id.contentLayout)
        loadingLayout = view.findViewById(R.id.loadingLayout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        failLayout = view.findViewById(R.id.failLayout)
        retryButton = view.findViewById(R.id.retryButton)
        noInternetLayout = view.findViewById(R.id.noInternetLayout)
        actionButton = view.findViewById(R.id.actionButton)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        // Each pull emits refreshTrigger; the spinner stops when applyViewState receives a
        // SUCCESS, EMPTY, FAIL or NO_INTERNET state.
        swipeRefresh?.setOnRefreshListener { refreshTrigger.onNext(Unit) }

        isServiceReady = googleApiAvailability.isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS &&
            !appUtils.isTestBuild()
    }

    /**
     * Call after onViewCreated, because the handlers use the layout fields found there and the
     * disposeBag created in onCreate.
     */
    protected fun observeViewModel(viewModel: BaseViewModel) = with(viewModel) {

        viewModel.viewState.subscribeTo { applyViewState(it) }
        viewModel.errorMessage.subscribeTo { postMessageDialogIfActive(it) }
        viewModel.errorMessageId.subscribeTo { postResMessageDialogIfActive(it) }
        viewModel.dialogMessage.subscribeTo { postDialogMessageIfActive(it) }
        viewModel.successMessage.subscribeTo { postToastIfActive(it) }
        viewModel.successMessageId.subscribeTo { postToastResIfActive(it) }

    }

    protected fun <T : Any> Observable<T>.subscribeTo(consumer: Consumer<T>) {
        // Errors go to ErrorLogger, so a failing stream is logged instead of raising
        // OnErrorNotImplementedException; under Rx rules, that subscription still ends after the
        // error.
        disposeWith(subscribe(consumer, ErrorLogger), disposeBag)
    }

    // The screens also call it with the source as the first argument.
    protected fun <T : Any> observe(source: Observable<T>, consumer: Consumer<T>) = source.subscribeTo(consumer)
    protected fun <T : Any> observeStream(source: Observable<T>, consumer: Consumer<T>) = source.subscribeTo(consumer)

    private object ErrorLogger: Consumer<Throwable> {
        override fun accept(it: Throwable) {
            it.logError()
        }
    }

    /**
     * DISPLAY_LOADING puts the blocking dialog over the current content, while LOADING switches to
     * the inline loading layout. The other listed states first stop the refresh spinner, and null
     * or unlisted states are ignored.
     */
    private fun applyViewState(loadingState: LoadState?) = when (loadingState) {
        LoadState.DISPLAY_LOADING -> showLoadingDialogIfActive()
        LoadState.LOADING -> showLoadingStateIfActive()
        LoadState.SUCCESS -> {
            swipeRefresh?.isRefreshing = false
            showSuccessStateIfActive()
        }
        LoadState.EMPTY -> {
            swipeRefresh?.isRefreshing = false
            showEmptyStateIfActive()
        }
        LoadState.FAIL -> {
            swipeRefresh?.isRefreshing = false
            showFailStateIfActive()
        }
        LoadState.NO_INTERNET -> {
            swipeRefresh?.isRefreshing = false
            showNoInternetStateIfActive()
        }
        else -> Unit
    }

    /**
     * Expects a non-null string resource id; a null value fails at the !! operator.
     */
    private fun postToastResIfActive(message: Int?) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread{
            showToastOnUiThread(getString(message!!))
        }
    }

    private fun postMessageDialogIfActive(message: String?) {
        // A null message fails at the !! operator, and an empty message is skipped without a
        // dialog.
        if (message!!.isEmpty()) return
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread{
            showCommonDialog(
                childFragmentManager,
                CommonDialogModel(
                    "", message, getString(R.string.ok),"",
                    null, isCancelable = true))
        }
    }

    private fun postResMessageDialogIfActive(message: Int?) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread{
            showCommonDialog(
                childFragmentManager,
                CommonDialogModel(
                    "", getString(message!!), getString(R.string.ok),"",
                    null, isCancelable = true))
        }
    }

    private fun postDialogMessageIfActive(message: DialogMessageModel) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread{
            showCommonDialog(
                childFragmentManager,
                CommonDialogModel("", getString(message.id, message.param), getString(R.string.ok),"",
                    null, isCancelable = true))
        }
    }

    private fun postToastIfActive(message: String?) {
        // A null message fails at the !! operator, and an empty message shows no toast.
        if (message!!.isEmpty()) return
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread{
            showToastOnUiThread(message)
        }
    }

    private var loadingLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var failLayout: LinearLayout? = null
    private var noInternetLayout: LinearLayout? = null
    private var contentLayout: RelativeLayout? = null
    private var retryButton: MaterialButton? = null
    private var actionButton: MaterialButton? = null
    private var swipeRefresh: LottieAnimatorSwipeRefreshLayout? = null


    /**
     * When this runs on the main thread, runOnUiThread executes the block at once, so its
     * exceptions reach this catch; a block posted from another thread throws outside it.
     */
    private fun showSuccessStateIfActive() { try {
        if (activity != null) {
            requireActivity().runOnUiThread {
                dismissLoadingDialog()
                swipeRefresh?.isRefreshing = false
                contentLayout?.setVisible()
                setTouchEnabled(true)
            }
        }
    } catch (e: Exception) {
        e.message.logError()
    } }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showEmptyStateIfActive() { try {
        if (activity != null) {
            requireActivity().runOnUiThread {
                showOnlyLayout(emptyLayout)
                setTouchEnabled(true)
            }
        }
    } catch (e: Exception) {
        e.message.logError()
    } }

    private fun showFailStateIfActive() { try {
        if (activity != null) {
            requireActivity().runOnUiThread {
                showOnlyLayout(failLayout)
                // The listener is set again on each fail state, and fail and no-internet share
                // this single retry button.
                retryButton?.setThrottledClick(disposeBag) {
                    emitAfterRemoteConfig(retryTrigger)
                }
                setTouchEnabled(true)
            }
        }
    } catch (e: Exception) {
        e.message.logError()
    } }

    private fun showNoInternetStateIfActive() { try {
        if (activity != null) {
            requireActivity().runOnUiThread {
                    showOnlyLayout(noInternetLayout)
                    retryButton?.setThrottledClick(disposeBag) {
                        emitAfterRemoteConfig(retryTrigger)
                    }
                setTouchEnabled(true)
            }
        }
    } catch (e: Exception) {
        e.message.logError()
    } }

    private fun showLoadingDialogIfActive() { try {
        if (activity != null) {
            requireActivity().runOnUiThread {
                // showNow adds the dialog synchronously, so isAdded is already true on the next
                // call and a second dialog is not stacked.
                if (loadingDialog?.isAdded == true) return@runOnUiThread
                loadingDialog = LoadingDialog.newInstance()
                loadingDialog?.showNow(childFragmentManager, LoadingDialog::class.simpleName)
                setTouchEnabled(false)
            }
        }
    } catch (e: Exception) {
        e.message.logError()
    } }

    private fun showLoadingStateIfActive() { try {
        if (activity != null) {
            requireActivity().runOnUiThread {
                showOnlyLayout(loadingLayout)
                setTouchEnabled(false)
            }
        }
    } catch (e: Exception) {
        e.message.logError()
    } }

    /** Emits to [trigger] right away when [AppUtils.isTestBuild], otherwise from the remote config callback. */
    private fun emitAfterRemoteConfig(trigger: PublishSubject<Unit>) {
        // Test builds emit at once; other builds emit only when the application's remote config
        // callback fires.
        if (appUtils.isTestBuild()) {
            trigger.onNext(Unit)
        } else {
            (requireActivity().application as BaseApplication).subscribeRemoteConfig {
                trigger.onNext(Unit)
            }
        }
    }

    private fun showOnlyLayout(targetLayout: LinearLayout?) {
        // Dismisses the dialog first, keeps contentLayout shown, then handles the state layouts,
        // so the target layout is the last one changed.
        dismissLoadingDialog()
        contentLayout?.show()
        val layouts = listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout)
        for (item in layouts) {
            item?.setVisible()
        }
        targetLayout?.show()
    }

    /**
     * FLAG_NOT_TOUCHABLE applies to the whole activity window, not only this fragment. It stays
     * set until a SUCCESS, EMPTY, FAIL or NO_INTERNET state or onDestroyView clears it.
     */
    private fun setTouchEnabled(enabled: Boolean) {
        if (!enabled) {
            // setFlags with the same value and mask sets only FLAG_NOT_TOUCHABLE and leaves other
            // window flags as they are.
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            )
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    protected fun showToastOnUiThread(message: String?) {
        if (message.isNullOrEmpty()) return
        try {
            // Posts to the main looper from any thread; the activity is checked again inside,
            // because the fragment may detach before the post runs, and a null or empty message is
            // dropped earlier.
            Handler(Looper.getMainLooper()).post {
                val hostActivity = activity ?: return@post
                Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Koin's inject is lazy, so each dependency is resolved on first access rather than when the
     * fragment is built.
     */
    protected val appPreferences: AppPreferences by inject()
    protected val appUtils: AppUtils by inject()
    protected val eventBus: IntentEventBus by inject()
    protected val resourceHelper: ResourceHelper by inject()
    protected val appInfo: AppInfo by inject()
    private val bluetoothPrinter: BluetoothPrinter by inject()
    private val localeManager: LocaleManager by inject()
    private val appContextHolder: AppContextHolder by inject()

    /**
     * Same as subscribeTo, with the source given as an argument; observe and observeStream do the
     * same.
     */
    protected fun <T : Any> subscribe(source: Observable<T>, consumer: Consumer<T>) = source.subscribeTo(consumer)
}
