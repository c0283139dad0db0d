/*
 * Provides a base for bottom-sheet dialogs that inflate a view binding, subscribe to a
 * BaseViewModel's streams and switch among loading, empty, fail and no-internet layouts found by
 * fixed ids. A subclass supplies createBinding and calls observeViewModel after onCreate. From
 * there, viewState goes to handleViewState, error streams open dialogs and success streams show
 * toasts. UI changes are posted to the activity's UI thread, and loading states make the activity
 * window untouchable until a later state clears the flag. Retry buttons and pull-to-refresh emit
 * retrySubject, which subclasses observe to reload.
 */
package com.evneren.perdana4d.base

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
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import app.core.AppPreferences
import app.core.AppUtils
import app.core.BluetoothPrinter
import core.CacheManager
import app.core.IntentEventBus
import app.core.LocaleManager
import app.core.ResourceHelper
import org.koin.android.ext.android.inject
import app.util.LifecycleAutoDispose
import app.util.addTo
import app.util.createEventSubject
import app.util.logDebug
import app.util.setVisible
import app.util.show
import app.util.showCommonDialog
import app.util.throttleClick
import app.base.BaseViewModel
import app.base.LoadState

abstract class BaseBottomSheetFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: T? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    protected val binding get() = _binding!!

    protected val pagesProvider: AppPreferences by inject()
    protected val sessionManager: AppUtils by inject()
    private val dataProvider: IntentEventBus by inject()
    protected val networkHelper: ResourceHelper by inject()
    private val cacheManager: CacheManager by inject()
    private val settingsStore: BluetoothPrinter by inject()
    private val analyticsTracker: LocaleManager by inject()

    /**
     * Created in onCreate, so subscribeTo and the retry click handlers fail with an
     * uninitialized-property error if used before that point.
     */
    protected lateinit var disposeBag: LifecycleAutoDispose
    protected lateinit var fragmentContext: Context
    /**
     * Emitted by pull-to-refresh directly and by the retry button through fetchRemoteConfig;
     * subclasses subscribe to it to reload data.
     */
    protected val retrySubject = createEventSubject<Unit>()
    private val loadSubject = createEventSubject<Unit>()
    private val errorSubject = createEventSubject<Unit>()
    private var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null
    private var loadingOverlay: RelativeLayout? = null
    private var loadingLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var failLayout: LinearLayout? = null
    private var noInternetLayout: LinearLayout? = null
    private var retryButton: MaterialButton? = null
    private var actionButton: MaterialButton? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Used for successMessageId: a null id or a finishing activity shows nothing, otherwise the
     * resource string is shown as a toast.
     */
    private fun showErrorResMessage(resId: Int?) {
        (resId ?: return).let {
            if (requireActivity().isFinishing) {
                return
            }
            requireActivity().runOnUiThread {
                showToast(getString(it))
            }
        }
    }

    private fun showDialogMessage(message: String) {
        // The parameter is non-null, so the emptiness check is what filters out blank error
        // messages.
        val cleanMessage = message
        if (cleanMessage.isNullOrEmpty()) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        requireActivity().runOnUiThread {
            // Only the message and the close label come from the input; the other model fields are
            // fixed, so every error dialog shares the same single close action.
            showCommonDialog(
                fragmentManager = childFragmentManager,
                commonDialogModel = CommonDialogModel(
                    "",
                    cleanMessage,
                    getString(R.string.close),
                    "",
                    null,
                    null,
                    null,
                    true
                )
            )
        }
    }

    private fun showDialogResMessage(resId: Int?) {
        (resId ?: return).let {
            if (requireActivity().isFinishing) {
                return
            }
            requireActivity().runOnUiThread {
                showCommonDialog(
                    fragmentManager = childFragmentManager,
                    commonDialogModel = CommonDialogModel(
                        "",
                        getString(it),
                        getString(R.string.close),
                        "",
                        null,
                        null,
                        null,
                        true
                    )
                )
            }
        }
    }

    /**
     * Formats the resource id with its single param, so a model with id X and param "5" shows X's
     * text with "5" substituted.
     */
    private fun showDialogModel(dialogModel: DialogMessageModel?) {
        (dialogModel ?: return).let {
            if (requireActivity().isFinishing) {
                return
            }
            requireActivity().runOnUiThread {
                showCommonDialog(
                    fragmentManager = childFragmentManager,
                    commonDialogModel = CommonDialogModel(
                        "",
                        getString(it.id, it.param),
                        getString(R.string.close),
                        "",
                        null,
                        null,
                        null,
                        true
                    )
                )
            }
        }
    }

    /**
     * Null, empty text or a finishing activity all result in no toast.
     */
    private fun showMessageString(message: String?) {
        (message ?: return).let {
            if (it.isEmpty()) {
                return
            }
            if (requireActivity().isFinishing) {
                return
            }
            requireActivity().runOnUiThread {
                showToast(it)
            }
        }
    }

    /**
     * The activity check runs before requireActivity, which would otherwise throw once the
     * fragment is detached; other exceptions are only logged.
     */
    private fun showContent() {
        try {
            if (activity == null) {
                return
            }
            requireActivity().runOnUiThread {
                dismissLoadingDialog()
                swipeRefreshLayout?.isRefreshing = false
                loadingOverlay?.setVisible()
                setTouchBlocked(false)
            }
        } catch (e: Exception) {
            logDebug(e.message, "error from BaseBottomSheetDialogFragment :")
        }
    }

    /**
     * Nulling the reference lets showLoadingDialog create a fresh dialog next time instead of
     * reusing a dismissed one.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showEmptyState() {
        try {
            if (activity == null) {
                return
            }
            requireActivity().runOnUiThread {
                showOnlyLayout(emptyLayout)
                setTouchBlocked(false)
            }
        } catch (e: Exception) {
            logDebug(e.message, "error from BaseBottomSheetDialogFragment :")
        }
    }

    private fun showFailState() {
        try {
            if (activity == null) {
                return
            }
            requireActivity().runOnUiThread {
                // The fail and no-internet states wire the same retryButton, since only one
                // retryButton id is looked up in onViewCreated.
                showOnlyLayout(failLayout)
                // Retry goes through fetchRemoteConfig, so retrySubject fires only after remote
                // config has been subscribed, or at once in test builds.
                retryButton?.throttleClick(disposeBag) {
                    fetchRemoteConfig(retrySubject)
                }
                setTouchBlocked(false)
            }
        } catch (e: Exception) {
            logDebug(e.message)
        }
    }

    private fun showNoInternetState() {
        try {
            if (activity == null) {
                return
            }
            requireActivity().runOnUiThread {
                showOnlyLayout(noInternetLayout)
                retryButton?.throttleClick(disposeBag) {
                    fetchRemoteConfig(retrySubject)
                }
                setTouchBlocked(false)
            }
        } catch (e: Exception) {
            logDebug(e.message)
        }
    }

    private fun showLoadingLayout() {
        try {
            if (activity == null) {
                return
            }
            requireActivity().runOnUiThread {
                showOnlyLayout(loadingLayout)
                setTouchBlocked(true)
            }
        } catch (e: Exception) {
            logDebug(e.message, "error from BaseBottomSheetDialogFragment :")
        }
    }

    private fun showLoadingDialog() {
        try {
            if (activity == null) {
                return
            }
            requireActivity().runOnUiThread {
                // showNow commits at once, so isAdded is already true for a second call and
                // duplicate loading dialogs are not stacked.
                if (loadingDialog?.isAdded == true) {
                    return@runOnUiThread
                }

                loadingDialog = LoadingDialog.newInstance()
                loadingDialog?.showNow(childFragmentManager, LoadingDialog::class.simpleName)
                setTouchBlocked(true)
            }
        } catch (e: Exception) {
            logDebug(e.message, "error from BaseBottomSheetDialogFragment :")
        }
    }

    /**
     * Every state change goes through here, so entering any layout state also removes a loading
     * dialog left from DISPLAY_LOADING.
     */
    private fun showOnlyLayout(visibleLayout: LinearLayout?) {
        dismissLoadingDialog()
        loadingOverlay?.show()

        // All four layouts are reset first so that only the chosen one is made visible; a null
        // argument leaves none shown.
        listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout).forEach { layout ->
            layout?.setVisible()
        }

        visibleLayout?.show()
    }

    /**
     * In test builds the subject fires synchronously; otherwise it fires only when the
     * subscribeRemoteConfig callback runs.
     */
    private fun fetchRemoteConfig(triggeredBy: io.reactivex.rxjava3.subjects.PublishSubject<Unit>) {
        if (sessionManager.isTestBuild()) {
            triggeredBy.onNext(Unit)
            return
        }

        (requireActivity().application as BaseApplication).subscribeRemoteConfig {
            triggeredBy.onNext(Unit)
        }
    }

    /**
     * Terminal states stop the pull-to-refresh spinner before switching layout; null or any other
     * state leaves the screen unchanged.
     */
    private fun handleViewState(viewState: LoadState?) {
        when (viewState) {
            // LOADING swaps in the inline loading layout, while DISPLAY_LOADING keeps the current
            // layout and places a LoadingDialog over it; both block touches.
            LoadState.LOADING -> showLoadingLayout()
            LoadState.DISPLAY_LOADING -> showLoadingDialog()
            LoadState.SUCCESS -> {
                swipeRefreshLayout?.isRefreshing = false
                showContent()
            }

            LoadState.EMPTY -> {
                swipeRefreshLayout?.isRefreshing = false
                showEmptyState()
            }

            LoadState.FAIL -> {
                swipeRefreshLayout?.isRefreshing = false
                showFailState()
            }

            LoadState.NO_INTERNET -> {
                swipeRefreshLayout?.isRefreshing = false
                showNoInternetState()
            }

            else -> {}
        }
    }

    /**
     * Posting to the main looper lets callers use this from any thread; activity is read when the
     * post runs, because the fragment may have detached in between.
     */
    protected fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return

        try {
            Handler(Looper.getMainLooper()).post {
                android.widget.Toast.makeText(
                    activity ?: return@post,
                    message,
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * True only when Play Services reports SUCCESS and the build is not a test build.
     */
    private var isPlayServicesAvailable = false

    private val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): T

    /**
     * Stream errors are logged rather than passed to RxJava's global error handler, and each
     * subscription is added to disposeBag so it ends with the fragment.
     */
    protected fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeTo(consumer: io.reactivex.rxjava3.functions.Consumer<T>) {
        subscribe(consumer) { logDebug(it, "error from BaseBottomSheetDialogFragment :") }.addTo(disposeBag)
    }

    /**
     * Call once per view model after onCreate; calling it again adds a second set of
     * subscriptions, and each message would then be shown twice.
     */
    protected fun observeViewModel(viewModel: BaseViewModel) {
        with(viewModel) {
            viewState.subscribeTo { handleViewState(it) }
            errorMessage.subscribeTo { message: String -> showDialogMessage(message) }
            errorMessageId.subscribeTo { resId: Int? -> showDialogResMessage(resId) }
            dialogMessage.subscribeTo { dialogModel: DialogMessageModel? ->
                showDialogModel(
                    dialogModel
                )
            }
            successMessage.subscribeTo { message: String -> showMessageString(message) }
            successMessageId.subscribeTo { resId: Int? -> showErrorResMessage(resId) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bag is tied to ON_DESTROY, and onDestroy also disposes it explicitly before super
        // runs.
        disposeBag = LifecycleAutoDispose(this, Lifecycle.Event.ON_DESTROY)
        // When the activity is missing or finishing, fragmentContext stays uninitialized and
        // reading it throws.
        if (activity != null && !requireActivity().isFinishing) {
            fragmentContext = requireContext()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        disposeBag.dispose()
        super.onDestroy()
    }

    /**
     * Clearing FLAG_NOT_TOUCHABLE here keeps a loading state from leaving the host activity's
     * window untouchable after this sheet's view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        loadingDialog?.let {
            if (it.isAdded) {
                loadingDialog?.dismiss()
            }
        }
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each id is optional: when a subclass layout lacks one, the field stays null and the
        // matching state calls do nothing through safe calls.
        loadingOverlay = view.findViewById(R.id.UIWaiting)
        loadingLayout = view.findViewById(R.id.layoutLoading)
        emptyLayout = view.findViewById(R.id.layoutEmpty)
        failLayout = view.findViewById(R.id.layoutFail)
        retryButton = view.findViewById(R.id.retryButton)
        noInternetLayout = view.findViewById(R.id.layoutNoInternet)
        actionButton = view.findViewById(R.id.actionButton)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        // Pull-to-refresh only emits retrySubject; the layout state changes when the next view
        // state arrives.
        swipeRefreshLayout?.setOnRefreshListener {
            retrySubject.onNext(Unit)
        }

        isPlayServicesAvailable =
            googleApiAvailability.isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS &&
                !sessionManager.isTestBuild()
    }

    /**
     * Acts on the host activity's window, not on the sheet's own dialog window, so the flag must
     * be cleared before the user can touch the activity again.
     */
    private fun setTouchBlocked(block: Boolean) {
        if (block) {
            // Prevent user from touching the screen
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            // Allow user to touch the screen again
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
