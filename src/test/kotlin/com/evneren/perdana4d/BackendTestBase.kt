package com.evneren.perdana4d

import android.Manifest
import com.evneren.perdana4d.backend.StandInBackend
import com.evneren.perdana4d.server.remote_config.ApiVersion
import com.evneren.perdana4d.server.remote_config.Domain
import com.evneren.perdana4d.server.remote_config.ErrorLog
import com.evneren.perdana4d.server.remote_config.Protocols
import com.evneren.perdana4d.server.remote_config.RemoteConfigModel
import network.ApiClient
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A test base that runs the stand-in backend on 127.0.0.1 and points the app's API client at it. */
abstract class BackendTestBase : RobolectricTestBase() {
    /**
     * Set anew in startBackend before every test, so it can be read only from inside a test.
     */
    protected lateinit var backend: StandInBackend

    @Before
    fun startBackend() {
        backend = StandInBackend().start()
        ApiClient.applyRemoteConfig(
            RemoteConfigModel(ApiVersion("v1.0.0"), Domain(backend.domain), Protocols("http://"), ErrorLog(null, null))
        )
        // The test application holds no runtime permissions until they are granted, so this one is
        // granted before each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stopBackend() = backend.stop()
}
