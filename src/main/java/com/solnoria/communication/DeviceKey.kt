/*
 * Serializable description of a device key; every field has a default (empty list, empty string or
 * false), so absent properties still decode.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class DeviceKey(
    val validForDeviceTypes: List<String> = listOf(),
    val activationCode: String = "",
    val isFloatingKey: Boolean = false,
    val isKeyVacant: Boolean = false,
    val displayName: String = "",

    val deviceSerialNumber: String = "",
    val subscriptionId: String = ""
)
