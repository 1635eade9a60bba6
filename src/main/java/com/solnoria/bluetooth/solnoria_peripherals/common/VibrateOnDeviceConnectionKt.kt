/*
 * Defines the log tag used by VibrateOnDeviceConnection's warning and information messages.
 */
@file:JvmName("VibrateOnDeviceConnectionKt")

package com.solnoria.bluetooth.solnoria_peripherals.common


internal val TAG = "SolnoriaApp" + VibrateOnDeviceConnection::class.simpleName
