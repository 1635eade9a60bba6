/*
 * Pairs a device model id with its language id.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

class SolnoriaDeviceVariants(val modelId: Int, val languageId: LanguageId)
