/*
 * Uploads one ErrorLog per call as a JSON POST to log.php under the configured endpoint and
 * reports the outcome through a Boolean callback. init must run before sendErrorLog, which
 * otherwise logs and returns null without calling the callback. Each send builds a fresh Retrofit
 * service and OkHttp client, adds Basic authorization and body logging, and runs on the RxJava io
 * scheduler. It retries only an HTTP 520, once, after 30 seconds, then maps a parsed response to
 * true and any final error to false.
 */
package com.evneren.errortracker

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.core.Observable as h_2
import io.reactivex.rxjava3.core.ObservableSource
import retrofit2.Retrofit
import retrofit2.HttpException
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import retrofit2.http.POST
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object NetworkManager {
    lateinit var apiEndpoint: String
    lateinit var credential: String
    private var showLog = false

    private var initialized = false

    fun init(config: TrackerConfig) {
        apiEndpoint = config.apiEndpoint
        credential = config.credential
        showLog = config.showLog
        initialized = true
        DebugLog.log("NetworkManager is initialized", showLog = showLog)
    }

    /**
     * The returned Disposable can cancel the request in flight and any pending retry; ErrorManager
     * ignores it and relies on the callback.
     */
    fun sendErrorLog(param: ErrorLog, onStatus: (Boolean) -> Unit): io.reactivex.rxjava3.disposables.Disposable? {
        if (initialized.not()) {
            DebugLog.log("NetworkManager is not initialized. Call init() first.")
            return null
        }


        return sendLog(param)
            .retryWhen(RetryWhenHandler)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(SuccessConsumer(onStatus), ErrorConsumer(onStatus))
    }

    private fun sendLog(log: ErrorLog): h_2<RootResponse> {
        val service = createService(ErrorLogService::class.java)
        return service.postLog(log)
    }

    private fun createService(
        serviceInterfaceClass: Class<ErrorLogService>,
        timeout: Long = 60
    ): ErrorLogService {
        val retrofit = Retrofit.Builder()
            .baseUrl("${apiEndpoint}/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(createHttpClient(timeout))
            .build()

        return retrofit.create(serviceInterfaceClass)
    }

    private fun createHttpClient(timeout: Long): OkHttpClient {
        return OkHttpClient().newBuilder().apply {
            // Interceptors run in the order they are added, so the logging interceptor sees the
            // auth headers and must redact Authorization.
            addInterceptor { token -> addAuthHeaders(token) }
            addInterceptor(createLoggingInterceptor())
            // OkHttp itself does not retry connection failures; RetryWhenHandler is the only
            // retry.
            retryOnConnectionFailure(false)
            connectTimeout(timeout, TimeUnit.SECONDS)
            writeTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)
        }.build()
    }

    private fun addAuthHeaders(chain: Interceptor.Chain): okhttp3.Response {
        val original = chain.request()
        val request = original.newBuilder()
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Accept", "application/json")
            .addHeader("Authorization", "Basic $credential")
            .method(original.method, original.body)
            .build()
        return chain.proceed(request)
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor { logMessage(it) }.apply {
            level = HttpLoggingInterceptor.Level.BODY
            // Keep the Basic credential out of the logged headers
            redactHeader("Authorization")
        }
    }

    private fun logMessage(message: String) {
        try {
            // Only lines that look like JSON are pretty-printed; if parsing throws, the raw line
            // is logged unchanged.
            if (message.startsWith("{") || message.startsWith("[")) {
                val prettyPrintJson = GsonBuilder().setPrettyPrinting().create()
                    .toJson(JsonParser.parseString(message))
                DebugLog.log(prettyPrintJson, tag = "okhttp")
            } else {
                DebugLog.log(message, tag = "okhttp")
            }
        } catch (m: Exception) {
            DebugLog.log(message, tag = "okhttp")
        }
    }

    interface ErrorLogService {
        @POST("log.php")
        fun postLog(@retrofit2.http.Body request: ErrorLog): h_2<RootResponse>
    }

    private class SuccessConsumer(private val onStatus: (Boolean) -> Unit) :
        Consumer<RootResponse> {
        /**
         * Any response the converter can parse counts as success; its code and message fields are
         * not checked.
         */
        override fun accept(it: RootResponse) {
            onStatus(true)
        }
    }

    private class ErrorConsumer(private val onStatus: (Boolean) -> Unit) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.handleError(onStatus)
        }
    }

    /**
     * Decides whether a failed POST is resubscribed. Each error is paired with a count from
     * range(0, 2), and a paired value starts a 30-second timer whose emission resubscribes. Trace:
     * the first error is HTTP 520 with count 0, so the request repeats after 30 seconds. If that
     * attempt also fails, count 1 makes RetryPredicate throw, and the error reaches ErrorConsumer.
     * Any other first error is thrown at once, with no delay.
     */
    private object RetryWhenHandler : Function<h_2<Throwable>, ObservableSource<*>> {
        override fun apply(errors: h_2<Throwable>): ObservableSource<*> {
            return errors.zipWith(h_2.range(0, 2), RetryPredicate)
                .flatMap(RetryDelay)
        }

        private object RetryPredicate : BiFunction<Throwable, Int, Int> {
            override fun apply(error: Throwable, retryCount: Int): Int {
                return when {
                    retryCount > 0 -> throw error
                    error is HttpException -> {
                        if (error.code() == 520) retryCount
                        else throw error
                    }

                    else -> throw error
                }
            }
        }

        private object RetryDelay : Function<Int, ObservableSource<out Long>> {
            override fun apply(it: Int): ObservableSource<out Long> =
                h_2.timer(30L, TimeUnit.SECONDS)
        }
    }

    /**
     * Logs the failure and always reports false. For an HTTP error it first tries to read the
     * error body as a RootResponse to log its code and message. When the body is absent or not in
     * that shape, the exception path logs the HTTP status code and reason phrase instead.
     */
    private fun Throwable.handleError(function: (Boolean) -> Unit) {
        DebugLog.log(this.message, showLog = showLog)
        when (this) {
            is HttpException -> {
                // string() consumes the error body, so it can be read only once, here.
                val errorBody = response()?.errorBody()?.string()
                try {
                    val behaviour = Gson().fromJson(errorBody, RootResponse::class.java)
                    val code = behaviour.code
                    val message = behaviour.message
                    DebugLog.log("HTTP error occurred: $code - $message", showLog = showLog)
                } catch (e: Exception) {
                    DebugLog.log("HTTP error occurred: ${code()} - ${message()}", showLog = showLog)
                }
                function(false)
            }

            else -> {
                DebugLog.log("Unknown error occurred: ${this.message}", showLog = showLog)
                function(false)
            }
        }
    }
}
