/*
 * Converts between the library Token and the app's TokenRequestResponseEntity.
 */
package com.solnoria.login.service

import com.okta.authfoundation.client.OidcConfiguration
import com.okta.authfoundation.credential.Token

/**
 * Returns null when the ID token, refresh token or scope is missing, because the entity requires
 * all three; expiresIn widens from Int to Long.
 */
fun Token.toEntity(): TokenRequestResponseEntity? {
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

/**
 * Builds the Token from positional arguments, and toInt cuts expiresIn down to an Int.
 */
fun TokenRequestResponseEntity.toOktaToken(): Token? =
    Token(
        idToken,
        tokenType,
        expiresIn.toInt(),
        accessToken,
        scope,
        refreshToken,
        idToken,
        null,
        null,
        OidcConfiguration.default,
    )
