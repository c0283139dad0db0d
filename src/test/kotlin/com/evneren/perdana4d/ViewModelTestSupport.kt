package com.evneren.perdana4d

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.core.AppPreferences
import app.util.LifecycleAutoDispose
import com.evneren.perdana4d.server.remote_config.ApiVersion
import com.evneren.perdana4d.server.remote_config.Domain
import com.evneren.perdana4d.server.remote_config.Protocols
import com.evneren.perdana4d.server.remote_config.RemoteConfigModel
import io.reactivex.rxjava3.subjects.PublishSubject
import network.ApiClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.net.InetAddress

/** A test base with a server on 127.0.0.1 that the API client points at, and the preferences of the app's Koin. */
abstract class MockServerTestBase : RobolectricTestBase() {
    protected val server = MockWebServer()
    protected lateinit var prefs: AppPreferences

    @Before
    fun startServer() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        ApiClient.applyRemoteConfig(RemoteConfigModel(ApiVersion("v1"), Domain("127.0.0.1:${server.port}/"), Protocols("http://"), null))
        prefs = GlobalContext.get().get()
    }

    @After
    fun stopServer() = server.shutdown()
}

/** A started lifecycle for the view models' dispose bags. */
fun startedLifecycle(): LifecycleAutoDispose {
    val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }
    owner.registry.currentState = Lifecycle.State.STARTED
    return LifecycleAutoDispose(owner)
}

/**
 * An implementation of a view model's input interface: every stream is a PublishSubject kept by its
 * getter name, every LifecycleAutoDispose member is [lifecycle].
 */
class Inputs<T>(type: Class<T>, lifecycle: LifecycleAutoDispose = startedLifecycle()) {
    private val subjects = mutableMapOf<String, PublishSubject<Any>>()
    @Suppress("UNCHECKED_CAST")
    val proxy: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        when {
            method.declaringClass == Any::class.java -> when (method.name) {
                "equals" -> self === args?.get(0)
                "hashCode" -> System.identityHashCode(self)
                else -> type.simpleName
            }
            method.returnType == LifecycleAutoDispose::class.java -> lifecycle
            else -> subjects.getOrPut(method.name) { PublishSubject.create() }
        }
    } as T

    /**
     * Emits [value] on the stream read by the getter [name] (e.g. "getBigClick") and runs the main looper, so each
     * event is handled before the next one (a stream observed on the main thread drains all its queued events at once).
     */
    fun fire(name: String, value: Any = Unit) {
        subjects.getValue(name).onNext(value)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
