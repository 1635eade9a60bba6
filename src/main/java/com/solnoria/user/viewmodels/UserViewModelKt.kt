/*
 * Builds a post-logout AuthState that keeps the previous state's issuer configuration and last
 * registration response while dropping all tokens.
 */
@file:JvmName("UserViewModelKt")

package com.solnoria.user.viewmodels

import net.openid.appauth.AuthState

internal fun AuthState?.newStateWithRetainedInfoIfAvailable() : AuthState {
    if (this == null) {
        return AuthState()
    }
    val newConfig = authorizationServiceConfiguration
    val newState = newConfig?.let { AuthState(it) } ?: AuthState()
    newState.update(lastRegistrationResponse)
    return newState
}
