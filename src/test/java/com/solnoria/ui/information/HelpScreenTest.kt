/*
 * Renders HelpScreen with the show helper and checks its entries by the texts they show. A screen
 * with a blank phone is checked for the absence of the call entry. A second screen, with a number,
 * has each entry tapped in turn, while the callbacks record their order in one shared list.
 */
package com.solnoria.ui.information

import android.app.Application
import com.solnoria.R
import com.solnoria.ui.show
import com.solnoria.ui.tap
import com.solnoria.ui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The help screen offers chat, call (only with a support number), help centre, terms and send logs, each reaching its action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun callOnlyWithASupportNumberAndEveryEntryReachesItsAction() {
        val tapped = mutableListOf<String>()
        // Each call composes a fresh activity. After the phone, the first lambda records nothing
        // and the rest record chat, centre, call, terms and logs.
        fun screen(phone: String?) = show {
            HelpScreen("info", "footer", null, phone, {}, { tapped += "chat" }, { tapped += "centre" },
                { tapped += "call" }, { tapped += "terms" }, { tapped += "logs" })
        }
        val call = app.getString(R.string.support_call_us)
        assertFalse(call in screen(" ").texts())

        val help = screen("+45 70 20 20 20")
        listOf(call, app.getString(R.string.chat_with_us), app.getString(R.string.help_center),
            app.getString(R.string.terms_and_privacy), app.getString(R.string.send_logs_button)).forEach(help::tap)
        // The expected order is the tap order, call first, which shows that each text reaches its
        // own callback and not a shared one.
        assertEquals(listOf("call", "chat", "centre", "terms", "logs"), tapped)
    }
}
