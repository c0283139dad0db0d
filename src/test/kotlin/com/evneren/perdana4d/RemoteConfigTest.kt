package com.evneren.perdana4d

import com.evneren.perdana4d.server.remote_config.RemoteConfigModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class RemoteConfigTest : RobolectricTestBase() {
    @Test
    fun parsesRemoteConfig() {
        val m = Gson().fromJson("""{"domain":{"normal":"127.0.0.1:8000/"}}""", RemoteConfigModel::class.java)
        assertEquals("127.0.0.1:8000/", m.domain?.normal)
    }
}
