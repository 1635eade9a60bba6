package com.solnoria.user

/**
 * Claim name holding the user's activation codes.
 */
private const val activationCodes = SolnoriaClaims.ACTIVATION_CODES

/**
 * Claim name holding the user's features.
 */
private const val appFeatures = SolnoriaClaims.FEATURES
