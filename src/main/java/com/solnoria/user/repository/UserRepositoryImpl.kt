/*
 * Holds the current user and a previous-login record derived from it. Each is kept in a
 * BehaviorSubject that is seeded from preferences at construction, and every change is written
 * back to preferences before the new value is emitted. create, updateUserFeatureInfo and
 * deleteCurrentUser each take userLock and route through updateAndPropagateUser. When that method
 * receives a non-null user, it also rebuilds the previous-login record. Observers receive the
 * latest value on the Android main thread.
 */
package com.solnoria.user.repository

import com.auth0.android.jwt.JWT
import com.solnoria.communication.FeatureInfo
import com.solnoria.logging.Logger
import com.solnoria.user.model.StoredPreviousLogin
import com.solnoria.user.model.User
import com.solnoria.utility.Preferences
import com.solnoria.utility.SerializersUtils
import com.solnoria.utility.isDebug
import com.solnoria.utility.isTestBuild
import java.time.Instant
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class UserRepositoryImpl(
    private val logger: Logger,
    private val preferences: Preferences,
) : UserRepository {

    /**
     * Serializes the read-modify-write of preferences.user, so a create and a feature update
     * cannot interleave and drop each other's changes.
     */
    private val userLock = ReentrantLock()
    /**
     * Any missing or undecodable stored JSON becomes NoResult, so corrupt preferences never make
     * construction throw.
     */
    private val currentUserSubject =
        BehaviorSubject.createDefault<UserResult>(
            runCatching {
                preferences.user?.let {
                    SerializersUtils.json.decodeFromString(User.serializer(), it)
                }
            }
                .getOrNull()?.let { UserResult.Result(it) } ?: UserResult.NoResult,
        )

    /**
     * replay(1) is connected immediately, so it caches the latest value and hands it to late
     * subscribers. hide() keeps callers from casting back to the subject and emitting into it.
     */
    private val currentUserObservable =
        currentUserSubject
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .also { it.connect() }
            .hide()

    /**
     * Seeded the same way as the user subject, so an undecodable stored record also starts as
     * NoResult.
     */
    private val storedPreviousLoginSubject =
        BehaviorSubject.createDefault<StoredPreviousLoginResult>(
            runCatching {
                preferences.getStoredPreviousLogin()?.let {
                    SerializersUtils.json.decodeFromString(StoredPreviousLogin.serializer(), it)
                }
            }
                .getOrNull()?.let { StoredPreviousLoginResult.Result(it) } ?: StoredPreviousLoginResult.NoResult,
        )

    private val storedPreviousLoginObservable =
        storedPreviousLoginSubject
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .also { it.connect() }
            .hide()

    /**
     * A string claim that is missing becomes an empty string rather than failing. featureInfo is
     * left for the caller to fill in.
     */
    private fun getUserFromIdToken(idToken: String): User {
        val jwt = JWT(idToken)
        val testBuild = isTestBuild()

        // Only test builds dump every claim. app_features is read as a list because asString would
        // not render it.
        if (testBuild) {
            logger.information(TAG, "Claims received from backend: ${jwt.claims.entries.joinToString { (key, value) ->
                if (key == "app_features") {
                    val items = value.asList(String::class.java)
                    "$key: ${items?.joinToString() ?: "N/A"}"
                } else {
                    "$key: ${value.asString() ?: "N/A"}"
                }
            }}")
        }

        // A subject that is not a UUID logs a warning and yields null. A missing subject yields
        // null silently. In both cases the user gets a random UUID below.
        val userIdAsUuid = try {
            jwt.subject?.let { UUID.fromString(it) }
        } catch (_: IllegalArgumentException) {
            logger.warning(TAG, "Could not parse the UUID - falling back to random value")
            null
        }

        // Without an auth_time claim, the current instant is used instead.
        val authTime =
            jwt.getClaim("auth_time").asDate()?.toInstant()
                ?: Instant.now()

        val givenName = jwt.getClaim("given_name").asString() ?: ""
        val familyName = jwt.getClaim("family_name").asString() ?: ""

        val email = jwt.getClaim("email").asString() ?: ""
        val locale = jwt.getClaim("locale").asString() ?: ""

        return User(
            userIdAsUuid ?: UUID.randomUUID(),
            email,
            givenName,
            familyName,
            locale,
            (jwt.getClaim("ext_idp").asString() ?: "")
                .split(","),
            authTime,
            0,
            null,
        ).also {
            if (testBuild) {
                logger.information(TAG, "Extracted User from JWT token: $it")
            }
        }
    }

    /**
     * Preferences are written before the emit. If serialization fails, preferences.user is set to
     * null, yet the in-memory user is still emitted. Passing null leaves the stored previous login
     * untouched.
     */
    private fun updateAndPropagateUser(user: User?) {
        preferences.user =
            runCatching { user?.let { SerializersUtils.json.encodeToString(User.serializer(), it) } }
                .onFailure { e ->
                    logger.warning(TAG, "Could not serialize user: ${e.message}")
                }.getOrNull()

        val userResult = user?.let { UserResult.Result(it) } ?: UserResult.NoResult
        currentUserSubject.onNext(userResult)
        if (userResult is UserResult.Result) {
            updateAndPropagateStoredPreviousLogin()
        }
    }

    /**
     * No exception from parsing the token is caught here, so it propagates to the caller. withLock
     * still releases the lock.
     */
    override fun create(idToken: String) {
        userLock.withLock {
            // Get FeatureInfo from Storage before generating a new User based on the ID token
            val featureInfo: FeatureInfo? =
                runCatching {
                    preferences.user?.let {
                        SerializersUtils.json.decodeFromString(User.serializer(), it)
                    }
                }.getOrNull()?.featureInfo

            val user =
                getUserFromIdToken(idToken)
                    .copy(featureInfo = featureInfo)
            updateAndPropagateUser(user)
        }
    }

    override fun deleteCurrentUser() {
        userLock.withLock {
            updateAndPropagateUser(null)
        }
    }

    /**
     * Reads the subject directly instead of the main-thread observable, so the result reflects the
     * latest onNext at once.
     */
    override fun getCurrentUser(): User? =
        when (val result = currentUserSubject.value) {
            UserResult.NoResult -> null
            is UserResult.Result -> result.user
            null -> null
        }

    override fun getCurrentUserObservable(): Observable<UserResult> =
        currentUserObservable

    override fun getStoredPreviousLogin(): StoredPreviousLogin? =
        when (val result = storedPreviousLoginSubject.value) {
            StoredPreviousLoginResult.NoResult -> null
            is StoredPreviousLoginResult.Result -> result.storedPreviousLogin
            null -> null
        }

    /**
     * Returns null unless given_name, email and ext_idp are all present. Any parsing exception
     * also returns null.
     */
    override fun storedPreviousLoginFromIdToken(idToken: String): StoredPreviousLogin? =
        try {
            val jwt = JWT(idToken)
            val name = jwt.getClaim("given_name").asString() ?: run {
                logger.warning(TAG, "no name - returning")
                return null
            }
            val email = jwt.getClaim("email").asString() ?: run {
                logger.warning(TAG, "no email available - returning")
                return null
            }
            // Unlike getUserFromIdToken, ext_idp is read here as a JSON list, not a
            // comma-separated string.
            val externalIdentityProviders = jwt.getClaim("ext_idp").asList(String::class.java) ?: run {
                logger.warning(TAG, "no identity providers available - returning")
                return null
            }
            StoredPreviousLogin(email = email, name = name, externalIdentityProviders = externalIdentityProviders)
        } catch (loginException: Exception) {
            logger.warning(TAG, "Got exception when attempting to extract info from IdToken: $loginException - returning null")
            null
        }

    /**
     * This method does not take userLock. With no current user, both preferences and the subject
     * are cleared to no record.
     */
    override fun updateAndPropagateStoredPreviousLogin() {
        val user = getCurrentUser()
        val storedPreviousLogin = user?.let {
            StoredPreviousLogin(
                email = it.email,
                name = it.name,
                externalIdentityProviders = it.externalIdentityProviders,
            )
        }
        // If encoding fails, preferences receive null, while the subject below still gets the
        // Result.
        preferences.setStoredPreviousLogin(
            runCatching { storedPreviousLogin?.let { SerializersUtils.json.encodeToString(StoredPreviousLogin.serializer(), it) } }
                .onFailure { e ->
                    logger.warning(TAG, "Could not serialize storedPreviousLogin: ${e.message}")
                }.getOrNull())
        val storedPreviousLoginResult =
            storedPreviousLogin?.let { StoredPreviousLoginResult.Result(it) }
                ?: StoredPreviousLoginResult.NoResult
        storedPreviousLoginSubject.onNext(storedPreviousLoginResult)
    }

    /**
     * The user is read from preferences, not from the subject, so it matches what create last
     * persisted.
     */
    override fun updateUserFeatureInfo(featureInfo: FeatureInfo) {
        userLock.withLock {
            runCatching {
                preferences.user?.let {
                    SerializersUtils.json.decodeFromString(User.serializer(), it)
                }
            }.fold(
                onSuccess = { user ->
                    if (user == null) {
                        logger.warning(TAG, "User object not available - not updating user features")
                    } else {
                        // Null activationKeys count as no features, which selects the "no
                        // features" message.
                        val featureKeys = featureInfo.activationKeys?.featureKeys ?: emptySet()
                        val message =
                            if (featureKeys.isEmpty()) {
                                "User features updated - user has no features"
                            } else {
                                "User features updated - ${featureKeys.joinToString()}"
                            }

                        logger.information(TAG, message)

                        if (isDebug()) {
                            logger.debug(TAG, "Updated: $featureInfo")
                        }
                        // Going through updateAndPropagateUser also rebuilds the previous-login
                        // record.
                        updateAndPropagateUser(user.copy(featureInfo = featureInfo))
                    }
                },
                onFailure = { e ->
                    logger.warning(TAG, "Could not deserialize user from preferences: ${e.message}")
                },
            )
        }
    }

}
