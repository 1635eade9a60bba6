package com.solnoria.ui.activatedevice

import android.app.Application
import com.solnoria.communication.ActivateDeviceResult
import com.solnoria.subscription.signedInGateway
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A device is activated only with a code the backend issued; a made-up code activates nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivateDeviceTest {
    @Test
    fun unknownCodeActivatesNothing() = signedInGateway { manager, _ ->
        val result = manager.activateDevice("MADE-UP-CODE", "0100", "SN-1", "1.0", "1.0")

        assertEquals(ActivateDeviceResult.FAILED, result)
    }
}
