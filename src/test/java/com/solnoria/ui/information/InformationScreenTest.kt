/*
 * Hosts FragmentInformation in a bare FragmentActivity, clicks its send-log button, and checks
 * three things: that the click starts a service with the named class, that the button is disabled,
 * and that the button now shows the thank-you text. Services queued while the screen is set up are
 * drained first, so only what the click starts is checked. Koin is stopped after each test so the
 * next test's application can start it again.
 */
package com.solnoria.ui.information

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.solnoria.R
import com.solnoria.app_phone.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The legacy information screen sends the log file once on request and then thanks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class InformationScreenTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun manualLogSendStartsTheLogServiceOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentInformation()).commitNow()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedService takes one queued intent per call, so this loop empties the queue.
        // Without it, the assertion below could read a service started during setup rather than by
        // the click.
        while (app.nextStartedService != null) Unit

        val send = activity.findViewById<Button>(R.id.button_send_logfile)
        send.performClick()

        // The click must have queued exactly this component as the next started service.
        assertEquals("com.solnoria.LogIntentService", app.nextStartedService?.component?.className)
        assertFalse(send.isEnabled)
        assertEquals(activity.getString(R.string.thank_you), send.text)
    }
}
