package com.solnoria.user.repository

import com.solnoria.utility.Preferences

import net.openid.appauth.AuthState

/**
 * Stores the credentials for the current user in the [Preferences].
 */
class AuthRepositoryImpl(
    private val preferences: Preferences
) : AuthRepository {

    /**
     * Gets the current [AuthState] containing the currently logged-in user.
     */
    override val currentAuth: AuthState?
        get() = preferences.getAuthState()

    /**
     * Overwrites or inserts a new [AuthState], replacing any state for the previous user.
     */
    override fun upsert(authState: AuthState?) {
        // Passing null clears the stored state, the same as deleteCurrent.
        preferences.setAuthState(authState)
    }

    /**
     * Deletes the currently logged-in user.
     */
    override fun deleteCurrent() {
        // Deleting means storing a null state; there is no separate removal path.
        preferences.setAuthState(null)
    }

}
