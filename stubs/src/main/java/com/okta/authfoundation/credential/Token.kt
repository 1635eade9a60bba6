// Stand-in for Okta auth-foundation (not served): Token, called members only.
package com.okta.authfoundation.credential

import com.okta.authfoundation.client.OidcConfiguration

data class Token(
    val id: String,
    val tokenType: String,
    val expiresIn: Int,
    val accessToken: String,
    val scope: String?,
    val refreshToken: String?,
    val idToken: String?,
    val deviceSecret: String?,
    val issuedTokenType: String?,
    val oidcConfiguration: OidcConfiguration,
    /** Epoch seconds the token was issued. */
    val issuedAt: Long = System.currentTimeMillis() / 1000,
)
