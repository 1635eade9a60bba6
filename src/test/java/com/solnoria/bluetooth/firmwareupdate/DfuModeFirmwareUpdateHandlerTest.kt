/*
 * Drives DfuModeFirmwareUpdateHandler with progress broadcasts sent by hand in the DFU library's
 * format, and checks the states it emits. Broadcasts go out through sendBroadcastSync, so each one
 * is handled before the next line runs. The second test swaps RxJava's computation scheduler for a
 * TestScheduler so it can step through the handler's wait for the device. The @After method resets
 * the plugins so later tests get the real schedulers back.
 */
package com.solnoria.bluetooth.firmwareupdate

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnoria.bluetooth.FirmwareUpdateProcessState
import com.solnoria.start.testLogger
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** A firmware update of a device that restarts in DFU mode, followed through the DFU library's broadcasts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DfuModeFirmwareUpdateHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val logger = testLogger(context)
    private val address = "C0:FF:EE:00:00:13"
    private val disconnected = mutableListOf<String>()
    /**
     * The callback collects each address the handler asks to disconnect; the first test checks
     * that it was called, and only with this test's address.
     */
    private val handler = DfuModeFirmwareUpdateHandler(context, logger) { disconnected += it }

    @After
    fun resetScheduler() = RxJavaPlugins.reset()

    /**
     * Every broadcast carries this test's address and part 1 of 2, so a progress of 40 should read
     * as Ongoing(40, 1, 2).
     */
    private fun progress(value: Int) = LocalBroadcastManager.getInstance(context).sendBroadcastSync(
        Intent(DfuBaseService.BROADCAST_PROGRESS)
            .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, address)
            .putExtra(DfuBaseService.EXTRA_DATA, value)
            .putExtra(DfuBaseService.EXTRA_PART_CURRENT, 1)
            .putExtra(DfuBaseService.EXTRA_PARTS_TOTAL, 2)
    )

    @Test
    fun progressDisconnectAndCompletionReachTheState() {
        val states = handler.firmwareUpdateProcessState.test()

        handler.initiateAndWaitForDfuDevice()
        progress(40)
        progress(DfuBaseService.PROGRESS_DISCONNECTING)
        progress(DfuBaseService.PROGRESS_COMPLETED)
        // The listener is gone once the update has ended: later broadcasts change nothing.
        progress(80)

        val values = states.values()
        assertEquals(FirmwareUpdateProcessState.Uninitialized, values[0])
        assertEquals(FirmwareUpdateProcessState.Initializing, values[1])
        assertEquals(FirmwareUpdateProcessState.Ongoing(40, 1, 2), values[2])
        assertEquals(FirmwareUpdateProcessState.Completed.Success(0), values.last())
        // There are four values because the disconnecting broadcast adds no state of its own, and
        // the 80 sent after completion adds none either.
        assertEquals(4, values.size)
        // The device is let go of while it disconnects, so it does not stay in DFU mode.
        assertTrue(disconnected.isNotEmpty())
        assertTrue(disconnected.all { it == address })
    }

    @Test
    fun aDeviceThatNeverAnswersIsAbortedAfterTwoMinutes() {
        val time = TestScheduler()
        // This is set before initiateAndWaitForDfuDevice, so the wait that call starts runs on
        // this virtual clock and not in real time.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val states = handler.firmwareUpdateProcessState.test()

        handler.initiateAndWaitForDfuDevice()
        time.advanceTimeBy(119, TimeUnit.SECONDS)
        assertEquals(FirmwareUpdateProcessState.Initializing, states.values().last())
        // The 120th second is the first point at which the state turns from Initializing to
        // Aborted.
        time.advanceTimeBy(1, TimeUnit.SECONDS)

        assertEquals(FirmwareUpdateProcessState.Completed.Aborted(0), states.values().last())
    }
}
