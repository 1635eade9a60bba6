@file:JvmName("ParkingAlarmStateProviderKt")

package com.solnoria.ui.parkingwidget

import java.time.Duration
import unnamed.MessageFormatter2

internal val TAG = MessageFormatter2.buildTag("SolnoriaApp", ParkingAlarmStateProviderImpl::class.simpleName)
internal val ALARMTICKTAG = "$TAG alarmtick"

/**
 * Sets the timer spacing, the alarm lead, the clearing delay (×4) and the validity margin.
 */
val PARKING_ALARM_TICK_INTERVAL: Duration = Duration.ofMinutes(15)
