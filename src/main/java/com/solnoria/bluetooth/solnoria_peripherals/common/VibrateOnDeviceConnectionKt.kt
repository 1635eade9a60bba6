@file:JvmName("VibrateOnDeviceConnectionKt")

package com.solnoria.bluetooth.solnoria_peripherals.common

import unnamed.MessageFormatter2

/**
 * Internal top-level value, so it is visible across the module, not only to this class.
 */
internal val TAG = MessageFormatter2.joinTag("SolnoriaApp", VibrateOnDeviceConnection::class.simpleName)
