/*
 * Defines the fifteen-minute tick shared by alarm timing and validation.
 */
@file:JvmName("ParkingAlarmStateProviderKt")

package com.solnoria.ui.parkingwidget

import java.time.Duration


val PARKING_ALARM_TICK_INTERVAL: Duration = Duration.ofMinutes(15)
