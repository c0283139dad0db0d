/*
 * Gives Activities that extend it a shared base: before the context is attached it rescales screen
 * density and font size from stored preferences, and in onCreate it applies the locale and ties Rx
 * subscriptions to a disposeBag that is disposed at destroy. Subclasses call bindContent to set
 * their view, edge-to-edge insets, the optional state layouts and the toolbar, then bindViewModel
 * to route a BaseViewModel's view state, error, dialog and success streams into a loading dialog,
 * layout switching, touch blocking, dialogs and toasts. Retry and pull-to-refresh reach subclasses
 * as Unit emissions on PublishSubjects. Status-update pushes on the intent event bus are shown as
 * a colored message, but only while the screen is resumed.
 */
package com.evneren.perdana4d.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.perdana4d.server.response.AppVersionCover
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.button.MaterialButton
import enums.NotificationType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import app.core.AffiliateLinkHandler
import app.core.AppContextHolder
import manager.AppNavigator
import app.core.AppPreferences
import app.core.AppUtils
import app.core.BluetoothPrinter
import app.core.IntentEventBus
import app.core.LocaleManager
import app.core.ResourceHelper
import app.promo.MessageFragment
import org.koin.android.ext.android.inject
import app.feature.articles.AppVersionFragment
import app.util.LifecycleAutoDispose
import app.util.addTo
import app.util.clicks
import app.util.createEvent
import app.util.fcmSubject
import app.util.getObject
import app.util.hideKeyboard
import app.util.logError
import app.util.setVisible
import app.util.show
import app.util.showCommonDialog
import app.base.BaseViewModel
import app.base.LoadState
import viewmodel.PermissionRequest

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Read by setupToolbar during bindContent, so it must already hold its value when a subclass
     * calls bindContent.
     */
    protected abstract val toolbarTitle: String
    protected abstract val showBackButton: Boolean

    /**
     * Koin resolves these lazily on first access; appPreferences is first read in
     * attachBaseContext, before onCreate has run.
     */
    protected val appPreferences: AppPreferences by inject()
    protected val appUtils: AppUtils by inject()
    protected val intentEventBus: IntentEventBus by inject()
    private val appContextHolder: AppContextHolder by inject()
    protected val resourceHelper: ResourceHelper by inject()
    protected val bluetoothPrinter: BluetoothPrinter by inject()
    protected val localeManager: LocaleManager by inject()
    protected val appNavigator: AppNavigator by inject()

    protected val affiliateLinkHandler: AffiliateLinkHandler by inject()

    /**
     * This and the state views below stay null until bindContent finds them, and stay null when
     * the layout lacks the matching id; every use goes through ?. so a missing view is skipped.
     */
    private var swipeRefresh: LottieAnimatorSwipeRefreshLayout? = null

    private var loadingLayout: RelativeLayout? = null
    private var contentLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var failLayout: LinearLayout? = null
    private var noInternetLayout: LinearLayout? = null

    private var retryButton: MaterialButton? = null
    private var actionButton: MaterialButton? = null

    protected lateinit var packageContext: Context

    /**
     * Replaced in onResume once it has been disposed, so subclasses must read the property each
     * time rather than keep a reference to it.
     */
    protected lateinit var disposeBag: LifecycleAutoDispose

    /**
     * Starts true, so bus events delivered between onCreate and the first onResume are still
     * handled.
     */
    private var isResumed: Boolean = true

    private var permissionRequest: PermissionRequest? = null

    private var menu: Menu? = null

    /**
     * Holds the dialog shown for DISPLAY_LOADING; reset to null when dismissed so the next show
     * builds a fresh instance.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    // Events
    private val startEvent = createEvent<Unit>()
    /**
     * Each getter returns the same subject instance as its private field, so subclasses can
     * subscribe to it and can also call onNext on it; within this class only retryEvent and
     * refreshEvent are emitted.
     */
    protected val startEventSubject: PublishSubject<Unit>
        get() = startEvent
    private val retryEvent = createEvent<Unit>()
    protected val retryEventSubject: PublishSubject<Unit>
        get() = retryEvent
    private val reloadEvent = createEvent<Unit>()
    protected val reloadEventSubject: PublishSubject<Unit>
        get() = reloadEvent
    private val refreshEvent = createEvent<Unit>()
    protected val refreshEventSubject: PublishSubject<Unit>
        get() = refreshEvent
    private val cancelEvent = createEvent<Unit>()
    protected val cancelEventSubject: PublishSubject<Unit>
        get() = cancelEvent
    private val resumeEvent = createEvent<Unit>()
    protected val resumeEventSubject: PublishSubject<Unit>
        get() = resumeEvent
    private val googleApiAvailability = GoogleApiAvailability.getInstance()

    private var playServicesAvailable: Boolean = false

    override fun attachBaseContext(newBase: Context) {
        val configuration =
            newBase.resources.configuration.apply {
                // The stable device density is scaled by the stored factor and truncated, e.g. 420
                // × 1.1 gives 462 dpi and 420 × 0.9 gives 378 dpi.
                densityDpi =
                    (DisplayMetrics.DENSITY_DEVICE_STABLE * appPreferences.displayMetrics).toInt()
                fontScale = appPreferences.fontSize
            }
        // The Activity's resources come from this derived context, so the density and font scale
        // apply to every view it inflates.
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        packageContext = this

        // Must be assigned before any subscribeMain call, since addTo(disposeBag) would otherwise
        // touch an uninitialized lateinit and throw.
        disposeBag = LifecycleAutoDispose(this, Lifecycle.Event.ON_DESTROY)

        localeManager.applyLocale(this)

        // Forced to false on test builds even when Play services report SUCCESS.
        playServicesAvailable =
            (googleApiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) &&
                    !appUtils.isTestBuild()

        // Added to disposeBag, so the bus subscription ends at ON_DESTROY or at the dispose call
        // in onDestroy.
        intentEventBus.events.subscribeMain(::onFcmStatusUpdate)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription added through subscribeMain, subscribeIoObserveMain and the
        // retry button clicks.
        disposeBag.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up button hides the keyboard, closes the screen and returns true, so no
            // MENU_ACTION_TRIGGER is emitted for it.
            android.R.id.home -> {
                hideKeyboard()
                finish()
                return true
            }
        }
        // Any other item is broadcast with its id under the "INT" extra, so listeners on the bus
        // can react to toolbar actions, and then the item still goes to the superclass.
        intentEventBus.emit("MENU_ACTION_TRIGGER") {
            putExtra("INT", item.itemId)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true

        // A new bag lets later subscriptions register again; subscriptions held by the disposed
        // bag, including the bus subscription from onCreate, are not restored.
        when {
            disposeBag.isDisposed -> {
                disposeBag = LifecycleAutoDispose(this, Lifecycle.Event.ON_DESTROY)
            }

            else -> null
        }
    }

    override fun onStop() {
        // An exception from hideKeyboard or from super.onStop is only logged and never rethrown.
        try {
            hideKeyboard()
            super.onStop()
        } catch (e: Exception) {
            e.message.logError()
        }
    }

    private fun onFcmStatusUpdate(
        pair: Pair<String, Intent?>
    ) {
        val (event, intent) = pair
        // While paused, events are dropped and not queued, so a push received in the background is
        // never shown afterwards.
        if (!isResumed) return

        if (event == "BO_STATUS_UPDATE") {
            val fcmMessage = fcmSubject<FCMMessage>()
            // The intent's FCMMessage is pushed into the subject first; when the intent has none,
            // the title, body and type come from whatever value the subject already holds, and a
            // null value yields null text and the primary color.
            intent?.getObject<FCMMessage>()?.let { fcmMessage.onNext(it) }
            // Approved deposits or withdrawals map to sea_green and rejected ones to tomato; any
            // other type, or null, maps to primary_color.
            val colorRes =
                when (fcmMessage.value?.type) {
                    NotificationType.DEPOSIT_APPROVED.value -> R.color.sea_green

                    NotificationType.DEPOSIT_REJECTED.value -> R.color.tomato

                    NotificationType.WITHDRAWAL_APPROVED.value -> R.color.sea_green

                    NotificationType.WITHDRAWAL_REJECTED.value -> R.color.tomato

                    else -> R.color.primary_color
                }
            MessageFragment.newInstance(
                fcmMessage.value?.title,
                fcmMessage.value?.body,
                colorRes,
            ).also { it.show(supportFragmentManager) }
        }
    }

    /**
     * subscribeMain applies no scheduler, so these streams may arrive on any thread; each handler
     * below therefore moves its UI work onto the main thread with runOnUiThread. Call it after
     * bindContent, or the state layouts are still null and layout changes do nothing.
     */
    protected fun bindViewModel(viewModel: BaseViewModel) {
        viewModel.viewState.subscribeMain { applyViewState(it) }
        viewModel.errorMessage.subscribeMain { showStringDialog(it) }
        viewModel.errorMessageId.subscribeMain { showResIdDialog(it) }
        viewModel.dialogMessage.subscribeMain { showDialogMessageDialog(it) }
        viewModel.successMessage.subscribeMain { postToastIfActive(it) }
        viewModel.successMessageId.subscribeMain { postToastResIfActive(it) }
    }

    protected fun showPermissionRationale(
        message1: String,
        message2: String,
        permission: Array<String>,
    ) {
        // Joins the please_allow text with both caller strings, separated by spaces.
        val message = "${getString(R.string.please_allow)} $message1 $message2"
        // The dialog cannot be dismissed by tapping outside it: the positive button requests the
        // permissions again and the negative button finishes the Activity.
        supportFragmentManager.showCommonDialog(
            CommonDialogModel(
                title = getString(R.string.please_allow),
                subTitle = message,
                positiveButtonLabel = getString(R.string.grant_permission),
                positiveCallback = { onPermissionPositive(permission) },
                negativeCallback = { onPermissionNegative() },
                isCancelable = false,
            ),
        )
    }

    private fun onRefresh() {
        refreshEvent.onNext(Unit)
    }

    /**
     * Returns without requesting while permissionRequest is non-null; results arrive in
     * onRequestPermissionsResult with request code 1.
     */
    protected fun requestPermissions(permissionList: Array<String>) {
        if (permissionRequest != null) return
        ActivityCompat.requestPermissions(this@BaseActivity, permissionList, 1)
    }

    protected fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        try {
            // Posting to the main looper lets callers on any thread show the toast, which appears
            // on a later loop pass rather than at once.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * setContentView must come first, because every findViewById below searches the content view
     * just set.
     */
    protected fun bindContent(binding: ViewBinding) {
        setContentView(binding.root)

        // region --- Edge-to-edge with dark system bar style ---
        val lightStatusBarColor = resourceHelper.getColor(R.color.white)
        // Both bar styles use white as their scrim color.
        enableEdgeToEdge(
            statusBarStyle =
                SystemBarStyle.dark(
                    scrim = lightStatusBarColor,
                ),
            navigationBarStyle =
                SystemBarStyle.dark(
                    scrim = lightStatusBarColor,
                ),
        )
        // endregion

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyWindowInsets(binding, view, windowInsets)
        }

        loadingLayout = findViewById(R.id.loadingView)
        contentLayout = findViewById(R.id.contentLayout)
        emptyLayout = findViewById(R.id.emptyView)
        failLayout = findViewById(R.id.failedView)
        noInternetLayout = findViewById(R.id.noInternetView)

        retryButton = findViewById(R.id.tryAgainButton)
        actionButton = findViewById(R.id.actionButton)

        swipeRefresh = findViewById(R.id.swipeRefresh)
        // A pull gesture emits on refreshEventSubject; the spinner is stopped again by the
        // SUCCESS, EMPTY, FAIL and NO_INTERNET states.
        swipeRefresh?.setOnRefreshListener { this@BaseActivity.onRefresh() }

        // Runs last, so the toolbar is looked up in the finished content view.
        setupToolbar()
    }

    /**
     * Pads the root by the system bar insets, and at the bottom by the larger of the navigation
     * bar and the keyboard, keeping content above both.
     */
    private fun applyWindowInsets(
        binding: ViewBinding,
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

        // The view's original padding is cached under the root id so insets are not added twice
        val initialPadding =
            v.getTag(binding.root.id) as? Rect
                ?: Rect(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom)
                    .also { v.setTag(binding.root.id, it) }

        // With a cached bottom padding of 16, a 48 px navigation bar and no keyboard the bottom
        // becomes 16 + 48 = 64; with a 300 px keyboard open it becomes 16 + max(48, 300) = 316.
        v.setPadding(
            initialPadding.left + systemBars.left,
            initialPadding.top + systemBars.top,
            initialPadding.right + systemBars.right,
            initialPadding.bottom + systemBars.bottom.coerceAtLeast(ime.bottom),
        )

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    protected fun copyToClipboard(label: String?, text: String?) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        // The confirmation toast is shown whatever label or text was copied, null included.
        showToast(getString(R.string.copied))
    }

    /**
     * Non-cancelable: Settings opens this app's system details page, and Cancel finishes the
     * Activity.
     */
    protected fun showPermissionDeniedDialog(message: String) {
        val dialogMessage = "${getString(R.string.please_allow)} $message ${getString(R.string.permission_denied_message)} ${getString(R.string.app_name)}"
        supportFragmentManager.showCommonDialog(
            CommonDialogModel(
                title = getString(R.string.please_allow),
                subTitle = dialogMessage,
                positiveButtonLabel = getString(R.string.settings),
                negativeButtonLabel = getString(R.string.cancel),
                positiveCallback = { openAppSettings() },
                negativeCallback = { finish() },
                isCancelable = false,
            ),
        )
    }

    private fun openAppSettings() {
        // This action string is the platform's application details settings screen, and the
        // package URI selects this app's entry.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    protected fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Does nothing when the layout has no view with the toolbar id; otherwise the toolbar becomes
     * the action bar, showing the Up arrow when showBackButton is true.
     */
    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)?.let { tb ->
            tb.title = toolbarTitle
            setSupportActionBar(tb)
            supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton)
        }
    }

    /**
     * Null versions from the server become empty strings before they are compared with the
     * built-in "1.8.1".
     */
    protected fun checkAppVersion(appVersionCover: AppVersionCover) {
        val latestVerCompare = appUtils.compareVersions("1.8.1", appVersionCover.latestVer.orEmpty())
        val forceVerCompare = appUtils.compareVersions("1.8.1", appVersionCover.forceUpdateVer.orEmpty())

        // isForce only affects the dialog that is shown; it is ignored when the latest-version
        // comparison is not positive.
        val isForce = forceVerCompare > 0
        // A positive comparison against latestVer opens AppVersionFragment; a zero or negative
        // result emits APP_UP_TO_DATE on the bus instead.
        when {
            latestVerCompare > 0 -> {
                AppVersionFragment.newInstance(isForce, appVersionCover).show(supportFragmentManager)
            }

            else -> {
                intentEventBus.emit("APP_UP_TO_DATE")
            }
        }
    }

    /**
     * No scheduler is applied, so the consumer runs on the emitting thread. An error is logged and
     * ends the subscription.
     */
    // The screens also call it with the source as the first argument.
    protected fun <T : Any> observe(source: Observable<T>, consumer: Consumer<T>) = source.subscribeMain(consumer)
    /**
     * Behaves exactly like observe.
     */
    protected fun <T : Any> baseConsumer(source: Observable<T>, consumer: Consumer<T>) = source.subscribeMain(consumer)

    /**
     * Errors are passed as their message to logError, and the disposable goes into the current
     * disposeBag.
     */
    protected fun <T : Any> Observable<T>.subscribeMain(consumer: Consumer<T>) {
        subscribe(consumer) {
            it.message.logError()
        }.addTo(disposeBag)
    }

    /**
     * Subscribes on the IO scheduler and delivers results on the main thread; unlike
     * subscribeMain, it logs the whole throwable rather than just its message.
     */
    protected fun <T : Any> Observable<T>.subscribeIoObserveMain(consumer: Consumer<T>) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                consumer,
            ) {
                it.logError()
            }.addTo(disposeBag)
    }

    private fun onPermissionPositive(permissionList: Array<String>) = requestPermissions(permissionList)

    private fun onPermissionNegative() = finish()

    /**
     * Null or empty messages are ignored; otherwise the dialog is built on the UI thread, since
     * the stream may emit from a background thread.
     */
    private fun showStringDialog(message: String?) {
        if (message.isNullOrEmpty()) return
        runOnUiThread { showStringDialogNow(message) }
    }

    /**
     * Builds a cancelable dialog with only an OK label set as the positive button and the message
     * as its subtitle.
     */
    private fun showStringDialogNow(message: String) {
        val title = ""
        val positiveLabel = getString(R.string.ok)
        val negativeLabel = ""

        val model =
            CommonDialogModel(
                title = title,
                subTitle = message,
                positiveButtonLabel = positiveLabel,
                negativeButtonLabel = negativeLabel,
                isCancelable = true,
            )
        supportFragmentManager.showCommonDialog(model)
    }

    private fun showResIdDialog(messageRes: Int?) {
        if (messageRes == null) return
        runOnUiThread { showResIdDialogNow(messageRes) }
    }

    private fun showResIdDialogNow(messageRes: Int) {
        val title = ""
        // The resource id is resolved with getString on the UI thread, so it must name a string
        // resource.
        val message = getString(messageRes)
        val positiveLabel = getString(R.string.ok)
        val negativeLabel = ""

        val model =
            CommonDialogModel(
                title = title,
                subTitle = message,
                positiveButtonLabel = positiveLabel,
                negativeButtonLabel = negativeLabel,
                isCancelable = true,
            )
        supportFragmentManager.showCommonDialog(model)
    }

    private fun showDialogMessageDialog(dialogMessage: DialogMessageModel) {
        runOnUiThread { showDialogMessageDialogNow(dialogMessage) }
    }

    private fun showDialogMessageDialogNow(dialogMessage: DialogMessageModel) {
        val title = ""
        // The resource is formatted with param and param2 as its first two format arguments.
        val message = getString(dialogMessage.id, dialogMessage.param, dialogMessage.param2)
        val positiveLabel = getString(R.string.ok)
        val negativeLabel = ""

        val isCancelable = true

        val model =
            CommonDialogModel(
                title = title,
                subTitle = message,
                positiveButtonLabel = positiveLabel,
                negativeButtonLabel = negativeLabel,
                isCancelable = isCancelable,
            )
        supportFragmentManager.showCommonDialog(model)
    }

    private fun postToastIfActive(msg: String?) {
        if (msg.isNullOrEmpty()) return
        // showToast posts once more to the main looper, so the toast appears a loop pass after
        // this runnable runs.
        runOnUiThread { showToast(msg) }
    }

    private fun postToastResIfActive(msgRes: Int?) {
        if (msgRes == null) return
        runOnUiThread { showToast(getString(msgRes)) }
    }

    /**
     * Null, and any state not listed here, changes nothing. DISPLAY_LOADING and LOADING block
     * touch input; each of the other four states lifts that block again.
     */
    private fun applyViewState(loadState: LoadState?) {
        when (loadState) {
            LoadState.DISPLAY_LOADING -> {
                showLoadingDialogIfActive()
            }
            LoadState.LOADING -> {
                showLoadingStateIfActive()
            }
            LoadState.SUCCESS -> {
                showSuccessStateIfActive()
            }
            LoadState.EMPTY -> {
                showEmptyStateIfActive()
            }
            LoadState.FAIL -> {
                showFailStateIfActive()
            }
            LoadState.NO_INTERNET -> {
                showNoInternetStateIfActive()
            }

            else -> {}
        }
    }

    // region --- Default Behavior Helpers ---

    private fun showLoadingDialogIfActive() {
        // runOnUiThread runs the action at once when already on the main thread, so its exceptions
        // are caught here; when called from another thread the action is posted, and exceptions
        // thrown later are not caught.
        try {
            runOnUiThread { showLoadingDialog() }
        } catch (e: Exception) {
            e.message.logError()
        }
    }

    private fun showLoadingDialog() {
        // Skips a second dialog while one is already added to the fragment manager.
        if (loadingDialog?.isAdded == true) return
        loadingDialog =
            LoadingDialogFragment.newInstance().also {
                it.show(supportFragmentManager)
            }
        // Touch stays blocked until a SUCCESS, EMPTY, FAIL or NO_INTERNET state clears the flag.
        setTouchEnabled(enabled = false)
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the reference makes the isAdded guard in showLoadingDialog pass for the next
        // request.
        loadingDialog = null
    }

    private fun showLoadingStateIfActive() {
        try {
            runOnUiThread {
                applyLoadingState()
            }
        } catch (e: Exception) {
            e.message.logError()
        }
    }

    private fun applyLoadingState() {
        // showOnlyLayout also dismisses any loading dialog, so going from DISPLAY_LOADING to
        // LOADING swaps the dialog for the layout while touch stays blocked.
        showOnlyLayout(contentLayout)
        setTouchEnabled(enabled = false)
    }

    private fun showSuccessStateIfActive() {
        try {
            runOnUiThread {
                applySuccessState()
            }
        } catch (e: Exception) {
            e.message.logError()
        }
    }

    private fun applySuccessState() {
        // Ends both loading forms, the dialog and the pull-to-refresh spinner, before touch is
        // enabled again.
        dismissLoadingDialog()
        swipeRefresh?.isRefreshing = false
        loadingLayout?.setVisible()
        setTouchEnabled(enabled = true)
    }

    private fun showEmptyStateIfActive() {
        try {
            runOnUiThread {
                applyEmptyState()
            }
        } catch (e: Exception) {
            e.message.logError()
        }
    }

    private fun applyEmptyState() {
        swipeRefresh?.isRefreshing = false
        showOnlyLayout(emptyLayout)
        setTouchEnabled(enabled = true)
    }

    private fun showFailStateIfActive() {
        try {
            runOnUiThread {
                applyFailState()
            }
        } catch (e: Exception) {
            e.message.logError()
        }
    }

    private fun applyFailState() {
        swipeRefresh?.isRefreshing = false
        showOnlyLayout(failLayout)
        // Each pass through this state attaches a click handler to the shared tryAgainButton, and
        // the handler is kept in disposeBag.
        retryButton?.clicks(disposeBag) { onRetryClick() }
        setTouchEnabled(enabled = true)
    }

    /**
     * Subclasses see the retry as an emission on retryEventSubject, which may come later if the
     * remote config is still pending.
     */
    private fun onRetryClick() {
        awaitRemoteConfig(retryEvent)
    }

    private fun showNoInternetStateIfActive() {
        try {
            runOnUiThread {
                applyNoInternetState()
            }
        } catch (e: Exception) {
            e.message.logError()
        }
    }

    /**
     * Uses the same tryAgainButton as the fail state, and its retry also emits on retryEvent.
     */
    private fun applyNoInternetState() {
        swipeRefresh?.isRefreshing = false
        showOnlyLayout(noInternetLayout)
        retryButton?.clicks(disposeBag) { onNoInternetRetryClick() }
        setTouchEnabled(enabled = true)
    }

    /**
     * Goes the same way as onRetryClick, so subclasses cannot tell a no-internet retry from a fail
     * retry.
     */
    private fun onNoInternetRetryClick() {
        awaitRemoteConfig(retryEvent)
    }

    /**
     * Toggles touch interception. When [enabled] is false the entire touch dispatch
     * for the Activity is blocked; when true it is restored.
     */
    private fun setTouchEnabled(enabled: Boolean) {
        // FLAG_NOT_TOUCHABLE is passed as both value and mask, so only that one window flag is
        // changed.
        if (!enabled) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    // Utility: ensure the target layout is visible and all other state‑specific layouts are hidden
    private fun showOnlyLayout(targetLayout: LinearLayout?) {
        // Any loading dialog is dismissed first, so a layout-based state never sits under a
        // dialog.
        dismissLoadingDialog()
        loadingLayout?.show()
        listOf(contentLayout, emptyLayout, failLayout, noInternetLayout).forEach { layout ->
            layout?.setVisible()
        }
        targetLayout?.show()
    }

    /**
     * Emits on [event] right away when [AppUtils.isTestBuild] is set, otherwise once the
     * application's remote config has been delivered.
     */
    private fun awaitRemoteConfig(event: PublishSubject<Unit>) {
        // Test builds skip the wait and emit synchronously on the calling thread.
        if (appUtils.isTestBuild()) {
            event.onNext(Unit)
            return
        }
        (application as BaseApplication).subscribeRemoteConfig {
            event.onNext(Unit)
        }
    }

    // endregion
}
