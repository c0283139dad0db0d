package com.evneren.perdana4d.base

import android.app.Application
import android.content.Intent
import app.base.coreModule
import app.base.dataModule
import app.base.factoryModule
import app.base.serviceModule
import app.core.AppPreferences
import com.appsflyer.AppsFlyerLib
import com.evneren.errortracker.ErrorManager
import com.evneren.perdana4d.R
import com.evneren.perdana4d.module.main.ui.activity.StartupErrorActivity
import com.evneren.errortracker.TrackerConfig
import com.evneren.perdana4d.server.remote_config.RemoteConfigModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.gson.Gson
import io.branch.referral.Branch
import io.reactivex.rxjava3.subjects.BehaviorSubject
import network.ApiClient
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The application: starts Koin, reads the remote-config settings shipped in assets/remote_config.json, points the API
 * client and the error tracker at them, and tells the splash screens when the start-up work is done. When the settings
 * cannot be read or parsed, it opens the start-up error screen instead.
 */
class BaseApplication : Application() {

    private val remoteConfig: BehaviorSubject<RemoteConfigModel> = BehaviorSubject.create()
    private val appPreferences: AppPreferences by inject()

    /** A session is held when the stored user has an access token. */
    val isLogin: Boolean
        get() = !appPreferences.userInfo?.accessToken.isNullOrBlank()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BaseApplication)
            modules(coreModule, dataModule, serviceModule, factoryModule)
        }
        Fresco.initialize(this)
        // AppsFlyer is initialised only (no start(): nothing goes out); Branch reads its key from the manifest.
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), null, this)
        Branch.getAutoInstance(this)
        val model = runCatching { assets.open(REMOTE_CONFIG_FILE).reader().use { Gson().fromJson(it, RemoteConfigModel::class.java)!! } }
            .getOrElse {
                // Without its remote config the app cannot go on: the start-up error screen offers a retry instead.
                startActivity(Intent(this, StartupErrorActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
        ApiClient.applyRemoteConfig(model)
        ErrorManager.init(
            this,
            TrackerConfig(
                packageId = packageName,
                appVersion = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty(),
                apiEndpoint = model.errorLog?.endpoint.orEmpty(),
                credential = model.errorLog?.credential.orEmpty(),
                showLog = false,
            )
        )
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
