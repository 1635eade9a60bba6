package com.solnoria.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solnoria.R
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.stubs.signin.SignInStandIn
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android would, with the stand-ins as its hosts: `mvn -B test -Dtest=StartApp`.
 * The Application is the manifest's, App (named here, since robolectric.properties gives the other tests a
 * plain Application); the launcher activity is looked up
 * by the name the manifest gives it. Prints which screen shows and saves a screenshot under
 * target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.solnoria.app_phone.App::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        GatewayStandIn.start(app.getString(R.string.gateway_port).toInt()).use {
            SignInStandIn.start(app.getString(R.string.authentication_port).toInt()).use {
                println("Application: ${app.javaClass.name}")
                val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
                @Suppress("UNCHECKED_CAST")
                var activity: Activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
                // The splash screen waits before it routes on.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                // An activity the launcher starts (e.g. ActivityMain) is brought up the same way.
                var next: Intent? = shadowOf(app).nextStartedActivity
                while (next?.component != null) {
                    @Suppress("UNCHECKED_CAST")
                    activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                    next = shadowOf(app).nextStartedActivity
                }
                println("Screen: ${activity.javaClass.name}${fragmentsOf(activity)}")
                println("Screenshot: ${screenshot(activity.window.decorView)}")
            }
        }
    }

    private fun fragmentsOf(activity: Activity): String {
        if (activity !is FragmentActivity) return ""
        fun visible(fragments: List<Fragment>): List<String> = fragments.filter { it.isVisible }
            .flatMap { listOf(it.javaClass.name) + visible(it.childFragmentManager.fragments) }
        return visible(activity.supportFragmentManager.fragments).joinToString(prefix = " > ", separator = " > ")
    }

    private fun screenshot(view: View): File {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/screen.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }
}
