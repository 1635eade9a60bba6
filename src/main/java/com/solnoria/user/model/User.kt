/*
 * A serializable user record in which id and lastLoggedInDate use custom serializers, and defaults
 * let a User be built or decoded from only some fields.
 */
package com.solnoria.user.model

import com.solnoria.communication.FeatureInfo
import com.solnoria.utility.InstantAsLongSerializer
import com.solnoria.utility.UUIDSerializer
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Defaults are evaluated for each instance: a User with no id gets a new random UUID, and
 * lastLoggedInDate takes the current time, even when decoded input lacks those fields; featureInfo
 * stays null if absent.
 */
@Serializable
data class User(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID = UUID.randomUUID(),
    val email: String = "",
    val name: String = "",
    val lastName: String = "",
    val country: String = "",
    val externalIdentityProviders: List<String> = emptyList(),
    @Serializable(with = InstantAsLongSerializer::class)
    val lastLoggedInDate: Instant = Instant.now(),
    val reportProviderId: Int = 0,
    val featureInfo: FeatureInfo? = null,
)
