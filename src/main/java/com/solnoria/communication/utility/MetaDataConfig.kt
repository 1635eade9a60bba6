/*
 * Carries the values sent as request headers. The installation id, serial number and model number
 * are delegated to the given providers, so each read asks the provider again and may return null.
 */
package com.solnoria.communication.utility

import kotlin.properties.ReadOnlyProperty

@Suppress("ConstructorParameterNaming")
class MetaDataConfig(
    val appVersion: String,
    val osVersion: String,
    appInstallationIdProvider: ReadOnlyProperty<Any?, String?>,
    currentDeviceSerialNumberProvider: ReadOnlyProperty<Any?, String?>,
    currentDeviceModelProvider: ReadOnlyProperty<Any?, String?>
) {
    val appInstallationId: String? by appInstallationIdProvider
    val currentDeviceSerialNumber: String? by currentDeviceSerialNumberProvider

    val currentDeviceModelNumber: String? by currentDeviceModelProvider
    /**
     * Fixed value, sent as the client platform header on every call.
     */
    val clientPlatform = "Android"
}
