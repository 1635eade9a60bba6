package com.solnoria.report

import com.solnoria.communication.ReportEventDetectionInfo
import com.solnoria.communication.ReportEventDetectionState
import com.solnoria.geospatial.types.GpsLocation
import unnamed.MessageFormatter2
import java.util.Locale

private val TAG = MessageFormatter2.format("TrafficApp", ReportSender::class.simpleName)

/**
 * Null unless the state is CONFIRMABLE, so a non-null value always means the time spent in a
 * confirmable state.
 */
internal val ReportEventDetectionInfo.confirmableDuration: Double?
    get() =
        when (this.detectionState) {
            ReportEventDetectionState.CONFIRMABLE -> this.durationInState
            else -> null
        }

// Speed is converted from m/s to km/h
internal fun GpsLocation.getLogLine(): String =
    String.format(
        Locale.ENGLISH, "%9.6f, %9.6f %3.2f km/t %5.1f dir, %4.0f location acc",
        this.y,
        this.x,
        this.speed * 3.6,
        this.heading,
        this.accuracy
    )
