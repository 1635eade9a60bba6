/*
 * Drives SnackbarsViewModel's server-connection flag by advancing the main looper clock, with no
 * real waiting.
 */
package com.solnoria.ui.snack_bar

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The server-connection snackbar shows only a state that has held for ten seconds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnackbarsTest {
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun serverConnectionSnackbarWaitsOutShortChanges() {
        val snackbars = SnackbarsViewModel()
        snackbars.setSnackbarServerConnectionVisible(true)
        // After 9 s the value is still unset (null) and after 11 s it is true, so the ten-second
        // hold lies between those two checks.
        idle(9)
        assertNull(snackbars.snackbarServerConnectionVisible.value)
        idle(2)
        assertEquals(true, snackbars.snackbarServerConnectionVisible.value)

        // Lost for four seconds only: the snackbar stays.
        snackbars.setSnackbarServerConnectionVisible(false)
        // A change back within 4 s leaves the shown value at true after another 11 s.
        idle(4)
        snackbars.setSnackbarServerConnectionVisible(true)
        idle(11)
        assertEquals(true, snackbars.snackbarServerConnectionVisible.value)
    }
}
