// Stand-in for Okta auth-foundation (com.okta.kotlin:auth-foundation, not served): OidcConfiguration, called members only.
package com.okta.authfoundation.client

/**
 * The identity server a token belongs to; its token endpoint is `<issuer>/connect/token`.
 */
class OidcConfiguration(
    val clientId: String = "android",
    val defaultScope: String = "openid profile email offline_access",
    val issuer: String = "",
) {
    val tokenEndpoint: String get() = issuer.trimEnd('/') + "/connect/token"

    companion object {
        private var configured: OidcConfiguration? = null

        var default: OidcConfiguration
            get() = configured ?: throw IllegalStateException("Attempted to use OidcConfiguration.default without setting it")
            set(value) { configured = value }
    }
}
