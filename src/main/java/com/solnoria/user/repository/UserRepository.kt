package com.solnoria.user.repository

import com.solnoria.communication.FeatureInfo
import com.solnoria.user.model.StoredPreviousLogin
import com.solnoria.user.model.User
import io.reactivex.rxjava3.core.Observable

/**
 * Keeps the current user and a summary of the last login. In UserRepositoryImpl, deleteCurrentUser
 * leaves the stored previous login as it was, so that summary outlives the deleted user.
 */
interface UserRepository {

    /**
     * Get current [User] if it is defined.
     */
    fun getCurrentUser(): User?

    /**
     * Get [Observable] of current [User].
     */
    fun getCurrentUserObservable(): Observable<UserResult>

    /**
     * Create a new [User] based on the given ID token.
     */
    fun create(idToken: String)

    /**
     * Return current [StoredPreviousLogin] if one is defined.
     */
    fun getStoredPreviousLogin(): StoredPreviousLogin?

    /**
     * Update [User.featureInfo].
     */
    fun updateUserFeatureInfo(featureInfo: FeatureInfo)

    /**
     * Returns [StoredPreviousLogin] derived from the given IdToken.
     */
    fun storedPreviousLoginFromIdToken(idToken: String): StoredPreviousLogin?

    /**
     * Updates stored previous login with the one based on the [getCurrentUser].
     */
    fun updateAndPropagateStoredPreviousLogin()

    /**
     * Delete the current user.
     * Clears user info from in-memory cache and preferences.
     */
    fun deleteCurrentUser()
}
