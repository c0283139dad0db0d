/*
 * Runs the app from its splash activity under Robolectric against a local backend, then follows up
 * to three further started activities. For each screen it prints the visible text and saves a 1080
 * by 1920 PNG. The backend port is read from the bundled remote_config.json, so the app and the
 * backend agree on it. After each screen, waitForNext runs the main looper until an activity start
 * is recorded or ten seconds pass, and idle then lets the new screen settle for one second before
 * show reads it. The backend and Koin are stopped in the finally block, even when a step throws or
 * no next screen comes.
 */
package com.evneren.perdana4d.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evneren.perdana4d.backend.StandInBackend
import com.evneren.perdana4d.module.authenticate.ui.activity.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import com.evneren.perdana4d.AppTestRunner
import com.evneren.perdana4d.backend.AppsFlyerStandIn
import com.evneren.perdana4d.backend.StandInFacebook
import com.evneren.perdana4d.backend.StandInFcmTokenService
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): runs the application and its launcher activity under Robolectric against the
 * stand-in backend on the port that src/main/assets/remote_config.json names, and prints what each screen shows as
 * the app moves on, saving a PNG of each under target/screens/. Not a test: surefire runs it only when asked by name.
 */
@RunWith(AppTestRunner::class)
@Config(
    shadows = [StandInFacebook::class, StandInFcmTokenService::class, AppsFlyerStandIn::class],
    instrumentedPackages = ["com.facebook.GraphRequest", "com.appsflyer.internal.AFb1vSDK"],
)
/**
 * Native graphics mode lets root.draw in show render real pixels into the bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val port = Regex("127\\.0\\.0\\.1:(\\d+)").find(app.assets.open("remote_config.json").reader().readText())!!.groupValues[1]
        val backend = StandInBackend().start(port.toInt())
        // Granted up front, so any check for the notification permission finds it granted.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        try {
            var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            show(activity)
            repeat(3) {
                // When no start is recorded in time, return leaves start() from inside the inline
                // repeat, and the finally block still runs.
                val next = waitForNext() ?: return
                // The activity is built from the recorded intent itself, so its extras reach the
                // new screen. The cast assumes the started component is an Activity.
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                idle(1_000)
                show(activity)
            }
        } finally {
            backend.stop()
            stopKoin()
        }
    }

    /**
     * Polls every 10 ms: it runs pending main-looper work, then takes the next recorded activity
     * start. It returns null after 10 seconds.
     */
    private fun waitForNext(): Intent? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun idle(ms: Long) {
        val deadline = System.currentTimeMillis() + ms
        // Keeps running the main looper for the whole period, so work posted later by the new
        // screen is handled before show reads it.
        while (System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("=== ${activity.javaClass.simpleName} ===")
        texts(root).forEach { println("  $it") }
        // Measuring, drawing or writing the file can throw here. runCatching drops such a failure,
        // so the text printed above still stands and the run goes on.
        runCatching {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            // The file is named after the activity's simple name, so a second visit to the same
            // screen overwrites the earlier picture.
            val file = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (picture: ${file.path})")
        }
    }

    /**
     * Collects non-blank texts depth-first in child order. A view that is INVISIBLE or GONE leaves
     * out its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
