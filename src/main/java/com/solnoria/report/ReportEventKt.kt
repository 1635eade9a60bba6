/*
 * Maps a report source to a ReportOrigin named after the source; only the Device variant also
 * passes its model, serial, boot loader and firmware strings on as a connection Device.
 */
@file:JvmName("ReportEventKt")

package com.solnoria.report

import com.solnoria.communication.DeviceConnection.Device
import com.solnoria.communication.ReportOrigin

/**
 * This when expression lists every ReportSource subclass without an else, so a new subclass fails
 * to compile until it is mapped here.
 */
fun ReportEvent.ReportSource.toReportOrigin(): ReportOrigin = when (this) {
    is ReportEvent.ReportSource.Device -> ReportOrigin(
        name,
        Device(
            firmwareVersion = firmwareVersion,
            bootLoaderVersion = bootLoaderVersion,
            modelNumber = modelNumber,
            serialNumber = serialNumber
        )
    )
    is ReportEvent.ReportSource.Unknown,
    is ReportEvent.ReportSource.SystemGenerated,
    is ReportEvent.ReportSource.Phone,
    is ReportEvent.ReportSource.CarRadio -> ReportOrigin(name)
}
