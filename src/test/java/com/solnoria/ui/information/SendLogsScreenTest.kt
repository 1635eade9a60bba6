/*
 * Renders SendLogsScreen through the shared show helper, with callbacks that record what they
 * receive. It taps the toggle and then the manual upload entry by their visible labels. It then
 * checks for one reported toggle value, one upload call, and the thank-you text on screen.
 */
package com.solnoria.ui.information

import android.app.Application
import com.solnoria.R
import com.solnoria.ui.show
import com.solnoria.ui.tap
import com.solnoria.ui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The automatic toggle reports its new state; a manual upload is sent once, then the entry thanks and locks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendLogsScreenTest {
    @Test
    fun toggleReportsTheNewStateAndManualUploadSendsOnce() {
        val app = RuntimeEnvironment.getApplication()
        val automatic = mutableListOf<Boolean>()
        var uploads = 0
        // The fifth argument records each value it is given, the sixth does nothing, and the
        // seventh counts calls, so one tap of each entry should yield [true] and 1.
        val screen = show { SendLogsScreen("abc123", "6.5.1", "1a2b3c4d", false, { automatic += it }, {}, { uploads++ }) }

        screen.tap(app.getString(R.string.send_automatically))
        screen.tap(app.getString(R.string.button_manual_logfile))

        assertEquals(listOf(true), automatic)
        assertEquals(1, uploads)
        assertTrue(app.getString(R.string.thank_you) in screen.texts())
    }
}
