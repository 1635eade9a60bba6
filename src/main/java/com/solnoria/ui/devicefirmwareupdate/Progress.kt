/*
 * Pairs a status message with the firmware update state it describes.
 */
package com.solnoria.ui.devicefirmwareupdate

import com.solnoria.bluetooth.FirmwareUpdateProcessState

internal data class Progress(
    val text: String,
    val state: FirmwareUpdateProcessState
)
