/*
 * Mutable holder for minimum and maximum voltage and temperature readings, all starting at zero.
 */
package com.solnoria.communication

data class DeviceReads(var minVolt: Int = 0, var maxVolt: Int = 0, var minTemp: Int = 0, var maxTemp: Int = 0)
