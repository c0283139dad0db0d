package com.evneren.perdana4d.base

import android.app.Application
import com.evneren.perdana4d.server.remote_config.RemoteConfigModel
import com.google.gson.Gson
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The application: reads the remote-config settings shipped in assets/remote_config.json and tells the splash screens
 * when the start-up work is done.
 */
class BaseApplication : Application() {

    private val remoteConfig: BehaviorSubject<RemoteConfigModel> = BehaviorSubject.create()

    override fun onCreate() {
        super.onCreate()
        val model = assets.open(REMOTE_CONFIG_FILE).reader().use { Gson().fromJson(it, RemoteConfigModel::class.java) }
        remoteConfig.onNext(model)
        initSignal.onNext(Unit)
        splashMessageSubject.onNext(Unit)
    }

    /** Runs [callback] once the remote config is there (at once when it already is). */
    fun subscribeRemoteConfig(callback: (RemoteConfigModel?) -> Unit) {
        remoteConfig.take(1).subscribe { callback(it) }
    }

    companion object {
        const val REMOTE_CONFIG_FILE = "remote_config.json"

        /** Fires when the application has finished its start-up work. */
        val initSignal: BehaviorSubject<Unit> = BehaviorSubject.create()

        /** Asks the launcher splash to start loading. */
        val splashMessageSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    }
}
