package com.solnoria

/**
 * Internal log tag for the package. BackgroundService's own companion TAG shadows it there.
 */
internal const val TAG = "SolnoriaAppAuthTokenManagerImpl"
