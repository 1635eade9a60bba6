/*
 * Mutable diagnostic record; startTime defaults to Instant.now() at construction, the strings
 * default to empty, and obdReads starts as a new empty list.
 */
package com.solnoria.communication

import java.time.Instant

public data class CarDiagnosticData(
    public var deviceSerialNumber: String = "",
    public var vin: String = "",
    public var startTime: Instant = Instant.now(),
    public var protocolUsed: String = "",
    public val obdReads: MutableList<ObdRead> = ArrayList(),
    public var deviceReads: DeviceReads = DeviceReads()
)
