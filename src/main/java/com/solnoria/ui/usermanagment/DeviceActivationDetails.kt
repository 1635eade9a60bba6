/*
 * Picks, from a device's activation keys, the ones valid for its model, using the model number
 * reduced by an extractor. Keys are split into floating and non-floating. It exposes the first
 * matching floating key, the first vacant, unsubscribed-vacant and occupied non-floating keys, and
 * all subscribed non-floating keys. Every value is computed once at construction.
 */
package com.solnoria.ui.usermanagment

import com.solnoria.communication.DeviceKey
import com.solnoria.communication.FeatureInfo

internal class DeviceActivationDetails(
    deviceFeatureInfo: FeatureInfo,
    modelNumber: String,
    modelNumberExtractor: (String) -> String = MODEL_NUMBER_EXTRACTOR
) {

    private val modelNumberPart = modelNumberExtractor(modelNumber)
    /**
     * A missing key set yields an empty list, so every exposed value is then null or empty.
     */
    private val allKeys = deviceFeatureInfo.activationKeys?.deviceKeys.orEmpty()
    /**
     * Partition keeps the original order, so every "first" below means first in the device's list.
     */
    private val partitionedKeys = allKeys.partition { it.isFloatingKey }
    private val floatingKeys = partitionedKeys.first
    private val nonFloatingKeys = partitionedKeys.second

    private val floatingKey = floatingKeys
        .firstOrNull { modelNumberPart in it.validForDeviceTypes }

    val allUserManageableLicences = nonFloatingKeys
        .filter { it.subscriptionId.isNotEmpty() && (modelNumberPart in it.validForDeviceTypes) }

    val firstFloatingCode = floatingKey?.toKeyWithSubscription()

    /**
     * Unlike firstVacantCode, this also requires an empty subscription id, and always reports a
     * null subscription.
     */
    val firstVacantCodeWithoutSubscription = nonFloatingKeys
        .firstOrNull {
            it.isKeyVacant &&
                    it.subscriptionId.isEmpty() &&
                    modelNumberPart in it.validForDeviceTypes
        }?.let {
            DeviceKeyWithSubscription(activationCode = it.activationCode, subscriptionId = null)
        }

    /**
     * May return a key that already carries a subscription.
     */
    val firstVacantCode = nonFloatingKeys
        .firstOrNull {
            it.isKeyVacant &&
                    modelNumberPart in it.validForDeviceTypes
        }?.toKeyWithSubscription()

    val firstNonVacantCode = nonFloatingKeys
        .firstOrNull {
            !it.isKeyVacant &&
                    modelNumberPart in it.validForDeviceTypes
        }?.toKeyWithSubscription()

    /**
     * An empty subscription id becomes null, so callers only need a null check.
     */
    private fun DeviceKey.toKeyWithSubscription() = DeviceKeyWithSubscription(
        activationCode = activationCode,
        subscriptionId = subscriptionId.takeIf { it.isNotEmpty() }
    )

    companion object {
        // Keeps the first two dash-separated parts, each parsed as an integer;
        // falls back to the unchanged input when a part is not numeric.
        val MODEL_NUMBER_EXTRACTOR: (String) -> String = { deviceName ->
            try {
                // For example, "007-12-4" gives "7-12", and "15" stays "15".
                deviceName.split("-")
                    .take(2)
                    .joinToString("-") { it.toInt().toString() }
            } catch (e: Exception) {
                deviceName
            }
        }
    }
}
