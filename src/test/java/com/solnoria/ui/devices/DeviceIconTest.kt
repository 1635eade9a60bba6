package com.solnoria.ui.devices

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.design_system.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The device list shows a lock for a connected device that is not activated, and a DFU-mode device as its own model. */
class DeviceIconTest {
    @Test
    fun iconFollowsActivationAndModel() {
        val connected = PeripheralState.Connected(activated = true)
        assertEquals(R.drawable.lock_bold, getDeviceIconResourceByDeviceType(PeripheralState.Connected(activated = false), DeviceType.SolnoriaDrive))
        assertEquals(R.drawable.drive_icon, getDeviceIconResourceByDeviceType(connected, DeviceType.SolnoriaDrive))
        assertEquals(
            getDeviceIconResourceByDeviceType(connected, DeviceType.SolnoriaEvija),
            getDeviceIconResourceByDeviceType(PeripheralState.Disconnected, DeviceType.SolnoriaEvijaDfu),
        )
    }
}
