package app.base

import io.reactivex.rxjava3.core.Observable as h_2
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.util.logDebug
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.StateFactory.addToDisposeBag
import app.util.ValidateUtils
import com.evneren.perdana4d.base.DialogMessageModel
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.errortracker.RootResponse
import com.evneren.perdana4d.util.ValidateModel
import network.ErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel(application: Application) : AndroidViewModel(application),
    KoinComponent {

    /**
     * Screen tag passed along with every call made through [request]
     */
    abstract val screenTag: String

    private val service: ErrorHandler by inject()

    /**
     * Paging starts at page 1 with 20 items per page.
     */
    protected val pageSize = StateFactory.createState(20)
    protected val isFirstPage = StateFactory.createState(true)
    protected val currentPage = StateFactory.createState(1)

    protected val selectedIndex = StateFactory.createState(0)
    protected val showEmpty = StateFactory.createState(false)

    protected val disposeBag = StateFactory.createState<LifecycleAutoDispose>()

    protected val spinnerEvent = StateFactory.createEvent<SpinnerModel>()

    // Shared refresh + retry events used across ViewModels
    protected val refreshEvent = StateFactory.createEvent<Unit>()

    protected val retryEvent = StateFactory.createEvent<Unit>()

    // Page state management for consistent UI state handling
    val viewState = StateFactory.createState<LoadState>()
    val errorMessage = StateFactory.createState<String>()
    val errorMessageId = StateFactory.createState<Int>()

    // Dialog message
    val dialogMessage = StateFactory.createState<DialogMessageModel>()

    // Success message for user-friendly success feedback
    val successMessage = StateFactory.createState<String>()
    val successMessageId = StateFactory.createState<Int>()

    /**
     * Execute API request with automatic error handling
     * @param onSuccess Callback executed on successful response
     * @param onError Callback executed when error occurs
     * @param showSuccessMessage Whether to show success message from API response
     * @param uniqueTag Tag passed along with the request
     */
    fun <T : Any> h_2<T>.request(
        onSuccess: (T) -> Unit,
        onError: (ErrorInfo) -> Unit,
        showSuccessMessage: Boolean = false,
        uniqueTag: String,
    ) {
        service.subscribeSafely(
            this@request,
            onSuccess = { response ->
                // A RootResponse continues to onSuccess only with code 1000 or without a code;
                // any other code is already reported by handleRootResponse()
                if (response is RootResponse) {
                    val handled = handleRootResponse(response, showSuccessMessage)
                    // A response without a code still reaches onSuccess, but any message it
                    // carries has already been written to errorMessage by handleRootResponse().
                    if (handled || response.code == null) {
                        onSuccess(response)
                    }
                } else {
                    onSuccess(response)
                }
            },
            onError = onError,
            uniqueTag = uniqueTag,
            screenName = screenTag,
        ).addToDisposeBag(disposeBag.value)
    }

    private fun handleRootResponse(response: RootResponse?, showSuccessMessage: Boolean): Boolean {
        // A null response or one with any code other than 1000 counts as not successful. In that
        // case a null message leaves the view state untouched.
        val isSuccess = response?.code == SUCCESS_CODE
        if (isSuccess) {
            viewState.onNext(LoadState.SUCCESS)
            if (showSuccessMessage) {
                // Writes an empty string when the success response has no message.
                successMessage.onNext(response.message ?: "")
            }
            return true
        }
        response?.message?.let(::applyMessageState)
        return false
    }

    // Sets the view state to EMPTY or SUCCESS depending on the list and page
    protected fun <T> checkListState(
        list: ArrayList<T>?,
    ): Boolean {
        // A null list counts as empty. An empty later page still yields SUCCESS and true, so
        // earlier pages stay on screen. Only an empty first page gives EMPTY.
        if (list.isNullOrEmpty() && isFirstPage.value == true) {
            viewState.onNext(LoadState.EMPTY)
            return false
        } else {
            viewState.onNext(LoadState.SUCCESS)
            return true
        }
    }

    // Helper method to update a list with new items
    // with handling for first page vs subsequent pages
    protected fun <T> ArrayList<T>.updateList(
        oriList: BehaviorSubject<ArrayList<T>>,
        loaderList: BehaviorSubject<ArrayList<T>>,
        currentList: BehaviorSubject<ArrayList<T>>,
    ) {
        if (isFirstPage.value == true) {
            // For first page, replace the entire list
            oriList.onNext(this)
            currentList.onNext(this)
            // Later calls append instead of replacing until isFirstPage is set back to true.
            isFirstPage.onNext(false)
        } else {
            // For subsequent pages, add items to the loader (temporary) list, then add into current list

            // First, set the new items in the loader list
            loaderList.onNext(this)
            // Then update the main list by adding these items, if currentList is null, setup a new instance of it
            val updatedList = currentList.value
            updatedList?.addAll(this)
            currentList.onNext(updatedList ?: ArrayList())
        }
    }

    protected fun <T : Any> h_2<T>.subscribeSimple(consumer: Consumer<T>) {
        this@subscribeSimple.hide().subscribe(consumer, ErrorLogger)
            .addToDisposeBag(disposeBag.value)
    }

    protected fun <T : Any> h_2<T>.subscribeObserveMain(
        consumer: Consumer<T>,
    ) {
        this@subscribeObserveMain.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                consumer,
                SubscribeErrorLogger,
            ).addToDisposeBag(disposeBag.value)
    }

    // The view models also call these with the source as the first argument.
    @JvmName("subscribeObserveMainOf") protected fun <T : Any> subscribeObserveMain(source: h_2<T>, consumer: Consumer<T>) = source.subscribeObserveMain(consumer)
    protected fun <T : Any> subscribeTo(source: h_2<T>, consumer: Consumer<T>) = source.subscribeObserveMain(consumer)
    protected fun <T : Any> subscribeToMainObservable(source: h_2<T>, consumer: Consumer<T>) = source.subscribeObserveMain(consumer)
    @JvmName("subscribeSimpleOf") protected fun <T : Any> subscribeSimple(source: h_2<T>, consumer: Consumer<T>) = source.subscribeSimple(consumer)
    protected fun <T : Any> subscribeToObservable(source: h_2<T>, consumer: Consumer<T>) = source.subscribeSimple(consumer)
    @JvmName("subscribeIoObserveMainOf") protected fun <T : Any> subscribeIoObserveMain(source: h_2<T>, consumer: Consumer<T>) = source.subscribeIoObserveMain(consumer)

    protected fun <T : Any> h_2<T>.subscribeIoObserveMain(
        consumer: Consumer<T>,
    ) {
        this@subscribeIoObserveMain.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                consumer,
                ObserveErrorLogger,
            ).addToDisposeBag(disposeBag.value)
    }

    /**
     * The three loggers behave identically. Each logs the throwable under the "error :" label.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            logDebug(it, "error :")
        }
    }

    private object ObserveErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            logDebug(it, "error :")
        }
    }

    private object SubscribeErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            logDebug(it, "error :")
        }
    }

    /**
     * Generic error handling utility for common error scenarios
     * @param errorInfo The error information from the server
     * @param showGeneralError Whether to show general field errors
     */
    protected fun handleError(
        errorInfo: ErrorInfo?,
        showGeneralError: Boolean = true,
    ): Boolean {
        // Handle structured error responses
        errorInfo?.error?.let { errors ->
            viewState.onNext(LoadState.SUCCESS)
            // Only the first general error is shown. The method returns true whenever a structured
            // error is present, even if no message was set.
            if (!errors.general.isNullOrEmpty() && showGeneralError) {
                errorMessage.onNext(errorInfo.error?.general?.firstOrNull().orEmpty())
            }
            return true
        }

        // Code 502 is shown as NO_INTERNET and returns false.
        if (errorInfo?.code == SERVER_ERROR) {
            viewState.onNext(LoadState.NO_INTERNET)
            errorInfo.errorMessage?.let { errorMessage.onNext(it) }
            errorInfo.errorMessageId?.let { errorMessageId.onNext(it) }
            return false
        }

        // Always set the simple error message if provided
        // UI flow screen would decide how to utilise it (show dialog / inline / toast)
        errorInfo?.let(::applyErrorState)

        return false
    }

    protected fun applyErrorState(errorInfo: ErrorInfo?) {
        // A failure arriving while the state is DISPLAY_LOADING ends in SUCCESS rather than FAIL.
        // Every other state becomes FAIL.
        if (viewState.value == LoadState.DISPLAY_LOADING) {
            viewState.onNext(LoadState.SUCCESS)
        } else {
            viewState.onNext(LoadState.FAIL)
        }
        errorInfo?.errorMessage?.let { errorMessage.onNext(it) }
        errorInfo?.errorMessageId?.let { errorMessageId.onNext(it) }
    }

    private fun applyMessageState(message: String?) {
        if (viewState.value == LoadState.DISPLAY_LOADING) {
            viewState.onNext(LoadState.SUCCESS)
        } else {
            viewState.onNext(LoadState.FAIL)
        }
        message?.let { errorMessage.onNext(it) }
    }

    protected fun BehaviorSubject<ValidateModel>.emitValidation(errors: ArrayList<String>?) {
        // A null or empty list emits nothing. Otherwise only the first error is passed on, marked
        // invalid.
        errors?.takeIf { it.isNotEmpty() }?.let { validationErrors ->
            onNext(ValidateUtils.toValidateModel(false, validationErrors.firstOrNull()))
        }
    }

    /**
     * Generate a unique tag for requests
     * @return Current time followed by six random letters or digits
     */
    protected fun generateUniqueTag(): String {
        // The pool holds each of the 36 letters and digits six times, 216 in all, so a character
        // may repeat in the suffix, as in "<millis>_a7a2q9". Two tags from the same millisecond
        // differ only by this random suffix.
        return "${System.currentTimeMillis()}_${(1..6).map { ('a'..'z') + ('0'..'9') }.flatten().shuffled().take(6).joinToString("")}"
    }

    companion object {
        /**
         * This is the value handleError() checks against ErrorInfo.code.
         */
        protected const val SERVER_ERROR = 502
        /**
         * This is the value handleRootResponse() checks against RootResponse.code.
         */
        protected const val SUCCESS_CODE = 1000
    }
}
