package com.solnoria.communication

import com.solnoria.communication.DeviceConnection.Device

/**
 * Specifics about the way the report has been created.
 * @param name the name of the implementation that provides reports instances
 * @param device the device the report originates from, if any
 */

data class ReportOrigin(val name: String, val device: Device? = null)
