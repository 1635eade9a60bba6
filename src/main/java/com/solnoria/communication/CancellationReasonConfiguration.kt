/*
 * Links a cancellation reason to allowPhone and allowComment flags, both false unless given.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class CancellationReasonConfiguration(
    val cancellationReason: CancellationReason,
    val allowPhone: Boolean = false,
    val allowComment: Boolean = false
)
