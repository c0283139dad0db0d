package com.evneren.perdana4d

import android.os.Looper
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import com.evneren.perdana4d.backend.StandInFacebook
import com.evneren.perdana4d.backend.StandInFcmTokenService
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Robolectric builds a new Application for every test while Koin's GlobalContext lives on in the sandbox:
 * every test stops Koin afterwards.
 * The manifest's content providers start with the app ([AppTestRunner]); the Facebook SDK and Firebase they start talk
 * to stand-ins.
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [StandInFacebook::class, StandInFcmTokenService::class], instrumentedPackages = ["com.facebook.GraphRequest"])
abstract class RobolectricTestBase {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    /** Runs the paused main looper until [done] holds (work posted from background threads), at most [timeoutMs]. */
    protected fun idleMainUntil(timeoutMs: Long = 60_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }
}
