package com.solnoria.user

/**
 * Backed token named fields IDs that will be received with the Login request to Backend
 */
object SolnoriaClaims {

    /**
     * Standard OpenID Connect claim names; "auth_time" is when the user last authenticated, hence
     * LAST_LOGIN_DATE.
     */
    internal const val EMAIL = "email"
    internal const val NAME = "given_name"
    internal const val LAST_NAME = "family_name"
    internal const val LOCALE = "locale"
    internal const val GENDER = "gender"
    internal const val BIRTH_DATE = "birthdate"
    internal const val LAST_LOGIN_DATE = "auth_time"

    /**
     * Custom claim used for the user's features.
     */
    internal const val FEATURES = "app_features"

    /**
     * Custom claim used for the user's currently active activation codes.
     */
    internal const val ACTIVATION_CODES = "activation_codes"

}
