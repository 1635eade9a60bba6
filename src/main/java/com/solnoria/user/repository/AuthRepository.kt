package com.solnoria.user.repository

import net.openid.appauth.AuthState

/**
 * Interface handling the credentials for the current user.
 */
interface AuthRepository {

    /**
     * Gets the current [AuthState] containing the currently logged-in user.
     */
    val currentAuth: AuthState?

    /**
     * Overwrites or inserts a new [AuthState], replacing any state for the previous user.
     */
    fun upsert(authState: AuthState?)

    /**
     * Deletes the currently logged-in user.
     */
    fun deleteCurrent()

}
