/*
 * Builds Retrofit services whose HTTP calls all pass through one chain of OkHttp interceptors.
 * createService reads the current base URL and API version from two BehaviorSubjects, and
 * applyRemoteConfig overwrites them. A service keeps the address it was built with, so only
 * services created after a config update use the new one. Each request goes through the tag-based
 * request logger, then the header interceptor, then the HTTP logging interceptor. The header
 * interceptor reads the token, language and currency from AppPreferences when the request is sent.
 */
package network

import app.core.AppPreferences
import app.util.StateFactory
import app.util.logDebug
import app.util.ternary
import com.evneren.errortracker.RequestLogInterceptor
import com.evneren.perdana4d.common.model.Num
import com.evneren.perdana4d.common.model.NumAdapter
import com.evneren.perdana4d.server.remote_config.RemoteConfigModel
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.subjects.BehaviorSubject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient : KoinComponent {

    /**
     * Resolved from Koin on every request, so Koin must be started before the first request is
     * sent, and a restarted Koin is picked up.
     */
    private val sessionManager: AppPreferences get() = get()

    /**
     * Host prefix for every service; it has to end in a slash, because createService appends
     * "api/" straight after it.
     */
    private val baseUrl: BehaviorSubject<String> = StateFactory.create("https://api-host.example/")
    /**
     * Version path segment; with both initial values, createService builds a base URL of the host
     * followed by "api/v1.0.0/", and the trailing slash is what Retrofit needs.
     */
    private val apiVersion: BehaviorSubject<String> = StateFactory.create("v1.0.0")

    // Header Keys
    private object HeaderKeys {
        const val AUTHORIZATION = "Authorization"
        const val CONTENT_TYPE = "Content-Type"
        const val ACCEPT = "Accept"
        const val LANG = "lang"
        const val CUR = "cur"
    }

    // Content Types
    private object ContentTypes {
        const val FORM_URL_ENCODED = "application/x-www-form-urlencoded"
        const val JSON = "application/json"
    }

    /**
     * Creates a configured Retrofit service instance.
     */
    fun <T> createService(serviceClass: Class<T>, uniqueTag: String, timeoutInSecond: Long = 60): T =
        Retrofit.Builder()
            .baseUrl("${baseUrl.value}api/${apiVersion.value}/")
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(Num::class.java, NumAdapter())
                        .serializeNulls()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        .setLenient()
                        .create()
                )
            )
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(createHttpClient(uniqueTag, timeoutInSecond))
            .build()
            .create(serviceClass)

    /**
     * The new base URL is protocol followed by domain, with nothing inserted between them, so the
     * config values must supply the separator and the trailing slash themselves.
     */
    fun applyRemoteConfig(model: RemoteConfigModel) {
        model.logDebug("model:")

        baseUrl.onNext("${model.protocols?.normal}${model.domain?.normal}")
        apiVersion.onNext(model.apiVersion?.normal.toString())
    }

    /**
     * The private property with a custom getter already compiles to a JVM method named
     * getSessionManager, so this function needs another JVM name to avoid a signature clash.
     */
    @JvmName("sessionManagerOf")
    private fun getSessionManager(): AppPreferences {
        return sessionManager
    }

    /**
     * Application interceptors run in the order they are added, so RequestLogInterceptor sees the
     * request before the auth headers are set, while the logging interceptor sees the final
     * headers. One timeout value is applied to connect, write and read.
     */
    private fun createHttpClient(uniqueTag: String, timeoutInSecond: Long): OkHttpClient {
        return OkHttpClient().newBuilder()
            .addInterceptor { chain ->
                chain.proceed(chain.request())
            }
            .addInterceptor(RequestLogInterceptor(uniqueTag))
            .addInterceptor(createAuthInterceptor()) // Add auth tokens
            .addInterceptor(createLoggingInterceptor())
            .connectTimeout(timeoutInSecond, TimeUnit.SECONDS)
            .writeTimeout(timeoutInSecond, TimeUnit.SECONDS)
            .readTimeout(timeoutInSecond, TimeUnit.SECONDS)
            .build()
    }


    private fun createAuthInterceptor(): Interceptor {
        return Interceptor { chain ->
            addAuthHeaders(chain)
        }
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            val bodyLevel = HttpLoggingInterceptor.Level.BODY
            val noneLevel = HttpLoggingInterceptor.Level.NONE
            level = ternary(false, bodyLevel, noneLevel)
        }
    }

    /**
     * Runs for every request, so a token or language change takes effect on the next call without
     * rebuilding the service.
     */
    private fun addAuthHeaders(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()

        // A missing user or token becomes an empty string, which the blank check below treats as
        // signed out.
        val accessToken = getSessionManager().userInfo?.accessToken ?: ""

        // header() replaces any value the service method set, so every request is sent with these
        // Content-Type and Accept values.
        newRequest.header(HeaderKeys.CONTENT_TYPE, ContentTypes.FORM_URL_ENCODED)
        newRequest.header(HeaderKeys.ACCEPT, ContentTypes.JSON)

        if (accessToken.isNotBlank()) {
            newRequest.header(HeaderKeys.AUTHORIZATION, "Bearer $accessToken")
        }
        newRequest.header(HeaderKeys.LANG, getSessionManager().language)
        newRequest.header(HeaderKeys.CUR, getSessionManager().currency)

        // Carries the original method and body over to the rebuilt request, so only the headers
        // differ.
        newRequest.method(request.method, request.body)
        return chain.proceed(newRequest.build())
    }

}
