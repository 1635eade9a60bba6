package com.solnoria.user

/**
 * List of the Solnoria-specific scopes needed for OpenID authentication.
 */
object SolnoriaAuthScopes {
    /**
     * Scope for the app gateway.
     */
    const val APP_GATEWAY = "app_gateway"

    /**
     * Scope used for the [SolnoriaClaims.FEATURES] claim.
     */
    const val FEATURES = "app_features"

    /**
     * Scope used for the [SolnoriaClaims.ACTIVATION_CODES] claim.
     */
    const val ACTIVATION_CODES = "activation_codes"
}
