/*
 * A serializable record of a previous login; every field has an empty default, so input that lacks
 * a field still decodes.
 */
package com.solnoria.user.model

import kotlinx.serialization.Serializable

@Serializable
data class StoredPreviousLogin(
    val email: String = "",
    val name: String = "",
    val externalIdentityProviders: List<String> = emptyList(),
)
