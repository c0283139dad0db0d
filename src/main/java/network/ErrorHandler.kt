/*
 * Runs an Rx request off the main thread and turns each failure into an ErrorInfo for the caller,
 * as well as an error report. Errors are sorted by exception type. HTTP failures are then sorted
 * again by status code, where validation bodies are parsed as JSON. Session expiry and maintenance
 * do not reach the caller's onError: session expiry clears the stored preferences and restarts at
 * the splash screen, and maintenance opens the maintenance screen. Reports carry the URL, method,
 * params and response stored in ErrorManager.requestInfos under the request's tag, and they are
 * skipped in test builds.
 */
package network

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.constant.ErrorCode
import app.core.AppPreferences
import app.core.AppUtils
import app.util.logDebug
import app.util.ternary
import com.evneren.errortracker.ErrorManager
import com.evneren.errortracker.ErrorModel
import com.evneren.errortracker.RequestInfo
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.perdana4d.module.main.ui.activity.MaintenanceActivity
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.ErrorResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Centralized error handling utility class
 * Handles different types of network errors and provides user-friendly responses
 */
class ErrorHandler(
    private val context: Context,
    private val sessionManager: AppPreferences,
    private val deviceManager: AppUtils
) {

    /**
     * The network call runs on the IO scheduler, and both callbacks run on the main thread, so
     * onSuccess and onError may touch the UI.
     */
    fun <T : Any> subscribeSafely(
        observable: Observable<T>,
        onSuccess: (T) -> Unit,
        onError: (ErrorInfo) -> Unit,
        uniqueTag: String,
        screenName: String
    ): Disposable {
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                onSuccess,
                { throwable ->
                    dispatchError(throwable, onError, screenName, uniqueTag)
                })
    }


    /**
     * Dispatches errors to appropriate handlers
     *
     * @param throwable The error that occurred
     * @param onError Error callback
     * @param screenName Name of the screen where error occurred
     */
    private fun dispatchError(
        throwable: Throwable,
        onError: (ErrorInfo) -> Unit,
        screenName: String,
        uniqueTag: String
    ) {
        // The lookup is made under the map's own lock. If nothing is stored under uniqueTag,
        // requestInfo is null and the reports get empty URL, method and params.
        val requestInfo = synchronized(ErrorManager.requestInfos) { ErrorManager.requestInfos[uniqueTag] }
        throwable.message.logDebug(tag = "okhttp")
        // Branch order matters: SocketTimeoutException is a subclass of IOException, so it must be
        // tested first, or timeouts would be reported as having no internet.
        when (throwable) {
            is HttpException -> handleHttpError(throwable, onError, screenName, requestInfo)
            is SocketTimeoutException -> {
                // In the non-HTTP branches the caller is told first and the report is sent
                // afterwards, through also.
                onError(
                    ErrorInfo(
                        errorCode = ErrorCode.TIME_OUT.code,
                        messageResId = R.string.please_try_again_later
                    )
                ).also {
                    // Report time out error
                    reportError(
                        errorCode = ErrorCode.TIME_OUT.code.toString(),
                        errorMessage = "Time out error",
                        screenName = screenName,
                        requestInfo = requestInfo
                    )
                }

            }

            is IOException -> {
                onError(
                    ErrorInfo(
                        errorCode = ErrorCode.NO_INTERNET.code,
                        messageResId = R.string.no_internet_connection_please_check_your_wi_fi_or_mobile_data
                    )
                ).also {
                    // Report network error
                    reportError(
                        errorCode = ErrorCode.NO_INTERNET.code.toString(),
                        errorMessage = "Network error",
                        screenName = screenName,
                        requestInfo = requestInfo
                    )
                }
            }
            // Handle possible JSON parsing related exceptions in one branch
            is JsonParseException,
            is JsonSyntaxException,
            is IllegalStateException,
            is NumberFormatException -> {
                // IllegalStateException and NumberFormatException land here whatever threw them,
                // so any such error from inside the stream is shown as a parsing error.
                onError(
                    ErrorInfo(
                        errorCode = ErrorCode.PARSING.code,
                        message = "parsing error"
                    )
                ).also {
                    reportError(
                        errorCode = ErrorCode.PARSING.code.toString(),
                        errorMessage = throwable.message ?: "",
                        screenName = screenName,
                        requestInfo = requestInfo
                    )
                }
            }
            else -> {
                // Any other throwable passes its raw message through, which may be null.
                onError(
                    ErrorInfo(
                        errorCode = ErrorCode.UNKNOWN.code,
                        message = throwable.message
                    )
                ).also {
                    // Report unknown error
                    reportError(
                        errorCode = ErrorCode.UNKNOWN.code.toString(),
                        errorMessage = throwable.message ?: "",
                        screenName = screenName,
                        requestInfo = requestInfo
                    )
                }
            }
        }
    }

    private fun reportError(
        errorCode: String,
        errorMessage: String,
        responseBody: String? = null,
        screenName: String,
        requestInfo: RequestInfo?
    ) {
        // Only non-test builds send reports. A given responseBody takes priority over the stored
        // response, and both fall back to an empty string.
        if (!deviceManager.isTestBuild())
            ErrorManager.logError(
                ErrorModel(
                    apiUrl = requestInfo?.url ?: "",
                    apiMethod = requestInfo?.method ?: "",
                    apiParam = requestInfo?.param ?: "",
                    errorCode = errorCode,
                    errorMessage = errorMessage,
                    errorResponse = responseBody ?: requestInfo?.response ?: "",
                    screenName = screenName,
                )
            )
    }

    private fun handleHttpError(
        httpException: HttpException,
        onError: (ErrorInfo) -> Unit,
        screenName: String,
        requestInfo: RequestInfo?,
    ) {
        // string() consumes the error body, so it is read once here and passed on. A missing
        // response gives a null body and status 0, which reaches the else branch.
        val errorBody = httpException.response()?.errorBody()?.string()
        val statusCode = httpException.response()?.code() ?: 0

        when (statusCode) {
            ErrorCode.VALIDATE.code -> {
                onError(parseValidationError(errorBody, screenName, requestInfo))
            }

            // These two codes leave onError uncalled and send no report, so the caller's error UI
            // never runs for them.
            ErrorCode.SESSION_EXPIRED.code -> handleSessionExpired()
            ErrorCode.MAINTENANCE.code -> openMaintenanceScreen()
            else -> {
                // Unlike the non-HTTP branches, an unmatched status is reported before onError is
                // called, with the status code as the error code and the raw body attached.
                reportError(
                    errorCode = statusCode.toString(),
                    errorMessage = httpException.message(),
                    responseBody = errorBody ?: "",
                    screenName = screenName,
                    requestInfo = requestInfo
                )
                onError(
                    ErrorInfo(
                        errorCode = statusCode,
                        message = httpException.message
                    )
                )
            }
        }
    }


    private fun parseValidationError(
        errorBody: String?,
        screenName: String,
        requestInfo: RequestInfo?,
    ): ErrorInfo {
        return try {
            // Gson returns null for a null or empty body, so the following property access throws
            // and the catch branch handles it, just as it handles malformed JSON.
            val errorResponse = Gson().fromJson(errorBody, ErrorResponse::class.java)
            reportError(
                errorCode = ErrorCode.VALIDATE.code.toString(),
                errorMessage = errorResponse.message.toString(),
                responseBody = errorBody ?: "",
                screenName = screenName,
                requestInfo = requestInfo
            )
            // On success the server's message and its error payload reach the caller with no error
            // code set.
            ErrorInfo(message = errorResponse.message, errorBody = errorResponse.error)
        } catch (e: Exception) {

            // Even a well-formed 422-style response that cannot be parsed is reported as a PARSING
            // error, not as VALIDATE.
            reportError(
                errorCode = ErrorCode.PARSING.code.toString(),
                errorMessage = e.message.toString(),
                responseBody = errorBody ?: "",
                screenName = screenName,
                requestInfo = requestInfo
            )

            // Makes a second, looser attempt to get a top-level "message" string. Invalid JSON, a
            // missing field and a blank value all give null.
            val message = runCatching { JSONObject(errorBody ?: "").optString("message") }.getOrNull().takeIf { !it.isNullOrBlank() }

            // Both candidates carry the PARSING code; the second pairs a generic retry string
            // resource with the message recovered above.
            val info = ternary(
                false,
                ErrorInfo(message = e.message, errorCode = ErrorCode.PARSING.code),
                ErrorInfo(messageResId = R.string.please_try_again, errorCode = ErrorCode.PARSING.code, message = message)
            )
            info
        }
    }

    // Handle session expiration
    private fun handleSessionExpired() {
        // Stored preferences are cleared before the splash screen starts, so it comes up with no
        // user token.
        sessionManager.clearAll()

        val intent = Intent(context, CustomSplashScreenActivity::class.java).apply {
            // NEW_TASK is required when starting an activity from a non-activity context, and
            // CLEAR_TASK removes the existing back stack, so Back cannot return to signed-in
            // screens.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
        Toast.makeText(context, context.getString(R.string.session_expired), Toast.LENGTH_LONG)
            .show()
    }

    // Handle maintenance mode
    private fun openMaintenanceScreen() {
        // Uses the same flags as session expiry, so the maintenance screen replaces the whole
        // task.
        val intent = Intent(context, MaintenanceActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

}
