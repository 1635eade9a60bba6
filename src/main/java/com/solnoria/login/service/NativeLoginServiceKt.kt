package com.solnoria.login.service

import unnamed.AuthConfig
import unnamed.Logger4
import unnamed.ResponseRecord

/**
 * Returns null when the ID token, refresh token or scope is absent, so a partial response never
 * becomes an entity.
 */
fun ResponseRecord.toEntity(): TokenRequestResponseEntity? {
    val idToken = this.idToken ?: return null
    val refreshToken = this.refreshToken ?: return null
    val scope = this.scope ?: return null

    return TokenRequestResponseEntity(
        idToken = idToken,
        accessToken = accessToken,
        refreshToken = refreshToken,
        expiresIn = expiresIn.toLong(),
        tokenType = tokenType,
        scope = scope,
    )
}

fun TokenRequestResponseEntity.toOktaToken(): ResponseRecord? =
    ResponseRecord(
        idToken,
        tokenType,
        expiresIn.toInt(),
        accessToken,
        scope,
        refreshToken,
        idToken,
        null,
        null,
        AuthConfig.instance ?: Logger4.throwIllegalState(
            "Attempted to use OidcConfiguration.default without setting it"
        ),
    )
