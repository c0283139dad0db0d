/*
 * Turns a BaseViewModel's load state and message streams into on-screen feedback for view-binding
 * dialog fragments. bindViewModel subscribes each stream through bindSubscription, so every
 * subscription goes into disposeBag and ends in onDestroy. Each handler moves to the UI thread.
 * Load states switch between message layouts found by id, a child LoadingDialog, and a touch block
 * set on the host activity's window. Retry buttons in the fail and no-internet layouts feed
 * retryTrigger, and swipe refresh feeds refreshTrigger. The binding exists only between
 * onCreateView and onDestroyView, and onDestroyView also lifts any touch block left behind.
 */
package com.evneren.perdana4d.base

import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.core.Observable as h_2
import io.reactivex.rxjava3.functions.Consumer
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.base.BaseViewModel
import app.base.LoadState
import core.ApiService
import app.core.AppPreferences
import app.core.AppUtils
import app.core.BluetoothPrinter
import app.core.IntentEventBus
import app.core.LocaleManager
import app.core.ResourceHelper
import app.util.LifecycleAutoDispose
import app.util.addToDisposeBag
import app.util.createEventSubject
import app.util.logError
import app.util.setDialogWidth
import app.util.setThrottledClick
import app.util.setVisible
import app.util.showCommonDialog
import app.util.showView
import com.evneren.perdana4d.R
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.button.MaterialButton
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * Base class for the app's dialog fragments. Holds the view binding, the injected repositories,
 * the shared event subjects and the rendering of a view model's load state
 * (loading, empty, fail, no internet) and messages. Subscriptions made through
 * [bindSubscription] are disposed in [onDestroy].
 */
abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    /**
     * Set only in onCreate when an activity is attached and not finishing; otherwise it stays
     * uninitialized, and reading it throws UninitializedPropertyAccessException.
     */
    protected lateinit var packageContext: Context
    protected lateinit var disposeBag: LifecycleAutoDispose

    private var _binding: T? = null
    /**
     * The non-null accessor throws if used before onCreateView or after onDestroyView; code that
     * may run outside that window should use bindingOrNull.
     */
    protected val binding: T get() = _binding!!
    protected val bindingOrNull: T? get() = _binding
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Holds at most one loading dialog; showLoadingState reuses it while it is added, and every
     * path that dismisses it also nulls it.
     */
    private var loadingDialog: LoadingDialog? = null
    private var isServiceReady: Boolean = false

    /** Layouts revealed by [showMessageLayout] — null in subclasses that don't use them. */
    private var swipeRefresh: LottieAnimatorSwipeRefreshLayout? = null
    private var loadingLayout: RelativeLayout? = null
    private var contentLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var failLayout: LinearLayout? = null
    private var noInternetLayout: LinearLayout? = null
    private var retryButton: MaterialButton? = null
    private var actionButton: MaterialButton? = null

    protected val sessionRepository: AppPreferences by inject<AppPreferences>()
    protected val connectivityChecker: AppUtils by inject<AppUtils>()
    protected val userRepository: IntentEventBus by inject<IntentEventBus>()
    protected val appRepository: ResourceHelper by inject<ResourceHelper>()
    private val apiService: ApiService by inject<ApiService>()
    private val remoteConfigRepository: BluetoothPrinter by inject<BluetoothPrinter>()
    private val preferenceStore: LocaleManager by inject<LocaleManager>()

    /**
     * startTrigger and retryTrigger are protected so subclasses can subscribe to them;
     * retryTrigger emits from awaitRemoteConfig after a retry click.
     */
    protected val startTrigger = createEventSubject<Unit>()
    private val reloadTrigger = createEventSubject<Unit>()
    private val refreshTrigger = createEventSubject<Unit>()
    private val resumeTrigger = createEventSubject<Unit>()
    protected val retryTrigger = createEventSubject<Unit>()

    private val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bag is tied to ON_DESTROY and is also disposed explicitly in onDestroy, so
        // subscriptions never outlive the fragment.
        disposeBag = LifecycleAutoDispose(this, Lifecycle.Event.ON_DESTROY)
        if (activity != null && !requireActivity().isFinishing) {
            packageContext = requireContext()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window.requestFeature must come before the dialog's content view is set, and
        // DialogFragment sets it from the view returned here, so both window calls happen before
        // inflation returns.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        disposeBag.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The loading dialog is a child fragment, so it is dismissed only while still added to
        // avoid acting on a detached fragment.
        loadingDialog?.takeIf { it.isAdded }?.dismiss()
        // setTouchEnabled(false) puts FLAG_NOT_TOUCHABLE on the host activity's window, so it is
        // cleared here in case the view is torn down mid-load and the activity would stay
        // untouchable.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so the width call runs again each time the dialog becomes
        // visible.
        setDialogWidth(90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup yields null when the subclass layout lacks that id, and every later use goes
        // through a safe call, so layouts without these views still work.
        loadingLayout = view.findViewById(R.id.loadingLayout)
        contentLayout = view.findViewById(R.id.contentLayout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        failLayout = view.findViewById(R.id.failLayout)
        retryButton = view.findViewById(R.id.retryButton)
        noInternetLayout = view.findViewById(R.id.noInternetLayout)
        actionButton = view.findViewById(R.id.actionButton)

        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        // Swipe-to-refresh only emits on refreshTrigger; the spinner is stopped later when a
        // non-loading state arrives.
        swipeRefresh?.setOnRefreshListener { refreshTrigger.onNext(Unit) }

        // 0 means Google Play services are available
        isServiceReady = googleApiAvailability.isGooglePlayServicesAvailable(requireContext()) == 0 &&
            !connectivityChecker.isTestBuild()
    }

    //region List of Common Actions
    /** Emits on [pulse] at once for test builds, otherwise after the remote config has been loaded. */
    private fun awaitRemoteConfig(pulse: PublishSubject<Unit>) {
        // Test builds skip the remote config wait, so a retry there emits immediately.
        val isTestBuild = connectivityChecker.isTestBuild()
        if (isTestBuild) {
            pulse.onNext(Unit)
            return
        }
        // Assumes the application class is BaseApplication; any other class throws
        // ClassCastException here.
        val app = requireActivity().application as BaseApplication
        app.subscribeRemoteConfig { _ ->
            pulse.onNext(Unit)
        }
    }

    protected fun showToast(msg: String?) {
        // Null and empty messages are dropped before anything is posted.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            try {
                // Posting to the main looper lets callers on any thread use this. The activity is
                // read again inside the post because the fragment may detach before it runs.
                val handler = Handler(Looper.getMainLooper())
                handler.post { activity?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() } }
            } catch (e: Exception) { }
        }
    }
    //endregion

    /** Subscribes [consumer] to [observable], logs its errors and adds the subscription to
     *  `disposeBag`. */
    protected fun <V : Any> bindSubscription(observable: h_2<V>, consumer: Consumer<V>) {
        // ErrorLogConsumer is passed as onError so stream errors are logged instead of reaching
        // RxJava's global handler. An exception thrown by the consumer also ends that one
        // subscription through onError.
        addToDisposeBag(
            observable.subscribe(consumer, ErrorLogConsumer),
            disposeBag
        )
    }

    // The dialogs also call it under these names.
    protected fun <V : Any> observe(observable: h_2<V>, consumer: Consumer<V>) = bindSubscription(observable, consumer)
    protected fun <V : Any> subscribeTo(observable: h_2<V>, consumer: Consumer<V>) = bindSubscription(observable, consumer)
    protected fun <V : Any> observeStream(observable: h_2<V>, consumer: Consumer<V>) = bindSubscription(observable, consumer)

    /** Subscribes the view model's load state, error and success messages to their default
     *  render handlers. */
    protected fun bindViewModel(viewModel: BaseViewModel) {
        // Each call adds six new subscriptions, so calling it twice for one view model runs every
        // handler twice.
        bindSubscription(viewModel.viewState) { loadState ->
            if (loadState == null) return@bindSubscription
            postShowMessageLayoutIfActive(loadState)
        }
        bindSubscription(viewModel.errorMessage) { msg -> postShowMsgDialogIfActive(msg) }
        bindSubscription(viewModel.errorMessageId) { resId -> postShowResMsgDialogIfActive(resId) }
        bindSubscription(viewModel.dialogMessage) { dialogMessage ->
            postShowDialogMsgDialogIfActive(dialogMessage)
        }
        bindSubscription(viewModel.successMessage) { msg -> postShowToastIfActive(msg) }
        bindSubscription(viewModel.successMessageId) { resId -> postShowToastResIfActive(resId) }
    }

    //region Internal Post Actions
    private fun postShowToastIfActive(msg: String) {
        // An empty success message shows nothing; requireActivity throws if detached, and that
        // ends this subscription through ErrorLogConsumer.
        if (msg.isEmpty()) return
        if (!requireActivity().isFinishing) requireActivity().runOnUiThread { showToast(msg) }
    }

    private fun postShowToastResIfActive(@StringRes id: Int) {
        if (!requireActivity().isFinishing) {
            requireActivity().runOnUiThread {
                showToast(getString(id))
            }
        }
    }

    /**
     * LOADING only shows contentLayout and blocks touch, while DISPLAY_LOADING opens the loading
     * dialog. Every other listed state stops the swipe spinner first; null and unlisted states are
     * ignored.
     */
    private fun postShowMessageLayoutIfActive(state: LoadState?) {
        when (state) {
            LoadState.LOADING -> showBlockingStateIfActive()
            LoadState.NO_INTERNET -> {
                swipeRefresh?.setRefreshing(false)
                showNoInternetStateIfActive()
            }
            LoadState.FAIL -> {
                swipeRefresh?.setRefreshing(false)
                showFailStateIfActive()
            }
            LoadState.EMPTY -> {
                swipeRefresh?.setRefreshing(false)
                showEmptyStateIfActive()
            }
            LoadState.DISPLAY_LOADING -> {
                showLoadingStateIfActive()
            }
            LoadState.SUCCESS -> {
                swipeRefresh?.setRefreshing(false)
                showSuccessStateIfActive()
            }
            else -> {}
        }
    }

    private fun postShowMsgDialogIfActive(msg: String?) {
        // Empty texts are skipped. Non-empty ones open a common dialog with only an OK button and
        // no title, which the user can cancel.
        if (msg!!.isEmpty()) return
        if (!requireActivity().isFinishing) requireActivity().runOnUiThread {
            val commonDialogModel = CommonDialogModel(
                title = "",
                subTitle = msg,
                positiveButtonLabel = getString(R.string.ok),
                negativeButtonLabel = "",
                null,
                isCancelable = true
            )
            showCommonDialog(childFragmentManager, commonDialogModel)
        }
    }

    private fun postShowResMsgDialogIfActive(@StringRes id: Int) {
        if (!requireActivity().isFinishing) requireActivity().runOnUiThread {
            val commonDialogModel = CommonDialogModel(
                title = "",
                subTitle = getString(id),
                positiveButtonLabel = getString(R.string.ok),
                negativeButtonLabel = "",
                null,
                isCancelable = true
            )
            showCommonDialog(childFragmentManager, commonDialogModel)
        }
    }

    private fun postShowDialogMsgDialogIfActive(dialogMessage: DialogMessageModel) {
        if (!requireActivity().isFinishing) requireActivity().runOnUiThread {
            val commonDialogModel = CommonDialogModel(
                title = "",
                subTitle = getString(dialogMessage.id, dialogMessage.param),
                positiveButtonLabel = getString(R.string.ok),
                negativeButtonLabel = "",
                null,
                isCancelable = true
            )
            showCommonDialog(childFragmentManager, commonDialogModel)
        }
    }

    private fun showLoadingStateIfActive() {
        try {
            // The null check and try guard against the fragment detaching between the stream
            // emitting and the UI work, which would make requireActivity throw.
            if (activity == null) return
            requireActivity().runOnUiThread { showLoadingState() }
        } catch (e: Exception) {
            e.message.logError("error from BaseDialogFragment :")
        }
    }

    private fun showBlockingStateIfActive() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread {
                // Unlike DISPLAY_LOADING, this path shows no dialog; it only switches layouts and
                // blocks touch until another state re-enables it.
                showMessageLayout(contentLayout)
                setTouchEnabled(false)
            }
        } catch (e: Exception) {
            e.message.logError("error from BaseDialogFragment :")
        }
    }

    private fun showSuccessStateIfActive() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread {
                // Success dismisses and forgets the loading dialog and restores touch, undoing
                // both loading paths.
                loadingDialog?.dismiss()
                loadingDialog = null
                swipeRefresh?.setRefreshing(false)
                loadingLayout?.setVisible()
                setTouchEnabled(true)
            }
        } catch (e: Exception) {
            e.message.logError("error from BaseDialogFragment :")
        }
    }

    private fun showEmptyStateIfActive() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showEmptyState() }
        } catch (e: Exception) {
            e.message.logError("error from BaseDialogFragment :")
        }
    }

    private fun showFailStateIfActive() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showFailState() }
        } catch (e: Exception) {
            e.message.logError()
        }
    }

    /** Swaps the full-screen layout in place of the rest. */
    private fun showMessageLayout(layoutToShow: LinearLayout?) {
        // Dismissing and nulling the dialog here means a later DISPLAY_LOADING creates a fresh one
        // rather than returning early.
        loadingDialog?.dismiss()
        loadingDialog = null
        loadingLayout?.let { showView(it) }
        listOf(contentLayout, emptyLayout, failLayout, noInternetLayout).forEach {
            it?.setVisible()
        }
        // layoutToShow is handled after the four-layout loop, so showView is the last call applied
        // to it even though it is also in that list.
        layoutToShow?.let { showView(it) }
    }

    private fun showEmptyState() {
        showMessageLayout(emptyLayout)
        setTouchEnabled(true)
    }

    private fun showFailState() {
        showMessageLayout(failLayout)
        retryButton?.let {
            // The retry listener is set again each time the fail state is shown, using disposeBag
            // so it ends with the fragment.
            it.setThrottledClick(disposeBag) { view -> onFailRetryClick(view) }
        }
        setTouchEnabled(true)
    }
    private fun onFailRetryClick(view: View) {
        awaitRemoteConfig(retryTrigger)
    }

    private fun showLoadingState() {
        val existingLoadingDialog = this.loadingDialog
        // showNow commits synchronously, so isAdded is already true after the first call, and
        // repeated DISPLAY_LOADING states do not stack dialogs.
        if (existingLoadingDialog != null && existingLoadingDialog.isAdded) return
        this.loadingDialog = LoadingDialog.newInstance()
        this.loadingDialog?.showNow(childFragmentManager, LoadingDialog::class.simpleName)
        setTouchEnabled(false)
    }

    private fun showNoInternetStateIfActive() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showNoInternetState() }
        } catch (e: Exception) {
            e.message.logError()
        }
    }

    private fun showNoInternetState() {
        showMessageLayout(noInternetLayout)
        retryButton?.let {
            // The no-internet and fail layouts share the same retryButton, so whichever state was
            // shown last sets its click handler; both handlers emit on retryTrigger.
            it.setThrottledClick(disposeBag) { view -> onNoInternetRetryClick(view) }
        }
        setTouchEnabled(true)
    }

    private fun onNoInternetRetryClick(view: View) {
        awaitRemoteConfig(retryTrigger)
    }

    /**
     * The flag is set on the host activity's window, not the dialog's. It is cleared by any
     * non-loading state and by onDestroyView.
     */
    private fun setTouchEnabled(isEnabled: Boolean) {
        if (!isEnabled) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
    //endregion

    private object ErrorLogConsumer : Consumer<Throwable> {
        /**
         * One stateless instance is shared by every subscription in every subclass.
         */
        override fun accept(throwable: Throwable) {
            throwable.logError("error from BaseDialogFragment :")
        }
    }

    /**
     * Only closes the dialog; touch blocked by DISPLAY_LOADING stays blocked until a state that
     * calls setTouchEnabled(true) arrives or the view is destroyed.
     */
    protected fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
