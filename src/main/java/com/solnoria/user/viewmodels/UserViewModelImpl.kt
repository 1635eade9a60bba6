/*
 * Drives OpenID login and logout through AppAuth in a browser tab and mirrors the outcome into
 * LiveData for observers. login fetches the issuer configuration and then launches the
 * authorization intent; the host activity hands the result to handleAuthorizationResponse, which
 * stores the updated AuthState and exchanges the code for tokens, whose callback stores the tokens
 * and creates the user. logout either launches an end-session intent, which finishes in
 * handleEndSessionResponse, or logs out locally; both paths end in performLogout. The process
 * status moves from Processing to Error or Uninitialized, while a subscription to the stored user
 * stream keeps the current user and the login flag in sync.
 */
package com.solnoria.user.viewmodels

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.solnoria.LogoutUseCase
import com.solnoria.R
import com.solnoria.Scopes
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.ui.usermanagment.TokenRefreshHandler
import com.solnoria.user.SolnoriaAuthScopes
import com.solnoria.user.model.AuthInfoBundle
import com.solnoria.user.model.User
import com.solnoria.user.repository.AuthRepository
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.repository.UserResult
import com.solnoria.utility.Preferences

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.RegistrationResponse
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * View model granting control over user activity
 */
class UserViewModelImpl(
    private val authRepo: AuthRepository,
    private val userRepo: UserRepository,
    private val authInfoBundle: AuthInfoBundle,
    private val logger: Logger,
    private val preferences: Preferences,
    private val logoutUseCase: LogoutUseCase,
    private val isDataAvailable: () -> Boolean,
    private val authServiceProvider: () -> AuthorizationService,
    private val errorReporter: ErrorReporter
): UserViewModel, Cleanable, KoinComponent {

    /**
     * Assigned in init and disposed in cleanup; it holds the only subscription to the repository's
     * user stream.
     */
    private var currentUserDisposable: Disposable

    // The service is obtained from the provider once, on first access
    private val authService: AuthorizationService by lazy { authServiceProvider() }

    /**
     * Seeded from the stored ID token at construction; after that only the user stream changes it,
     * to true on a user result and false on no result.
     */
    private val _loginState = MutableLiveData<Boolean>(isLoggedIn())
    private val _currentUser = MutableLiveData<User>()
    /**
     * Holds no value until a login or logout starts; resetAuthProcessProgress posts Uninitialized
     * to clear it.
     */
    private val _currentAuthProcessStatus = MutableLiveData<AuthProcessStatus>()

    override val currentAuthProcessStatus: LiveData<AuthProcessStatus> = _currentAuthProcessStatus

    /**
     * Built during construction, so creating the view model also forces the lazy authService. The
     * same tab intent is reused for login, end-session and the profile edit page, and the URIs
     * given to the builder are pages the tab may be asked to load.
     */
    private val defaultBrowseIntent : CustomTabsIntent = authService
        .createCustomTabsIntentBuilder(
            Uri.parse("https://auth-gateway.company.example"),
            Uri.parse("https://club.company.example/account/profile"),
            Uri.parse("https://club.company.example/subscription"),
            Uri.parse("https://club.company.example/account/subscription")
        )
        .build()

    /**
     * The user is set synchronously first, so observers have a value before the stream emits
     * anything.
     */
    init {
        _currentUser.value = userRepo.currentUser

        // Subscribe to them so that we make sure the values can stay in sync with the
        // data set in our persistent storage
        currentUserDisposable = subscribeToCurrentUser(userObservable = userRepo.currentUserObservable)
    }

    /**
     * The current [AuthState] of the user.
     */
    private val currentState: AuthState?
        get() = if (authRepo.currentAuth != null) authRepo.currentAuth else AuthState()

    /**
     * With nothing stored, currentState is a fresh AuthState that has no token response, so this
     * returns false.
     */
    override fun isLoggedIn(): Boolean {
        return currentState?.lastTokenResponse?.idToken != null

    }

    override fun getLoginState(): LiveData<Boolean> {
        return _loginState
    }

    override fun getCurrentUser(): LiveData<User> {
        return _currentUser
    }

    override fun getDefaultBrowseIntent(): CustomTabsIntent {
        return defaultBrowseIntent
    }

    /**
     * Both fields are written with setValue, so the stream must emit on the main thread, or
     * LiveData throws.
     */
    private fun subscribeToCurrentUser(userObservable: Observable<UserResult>): Disposable {
        return userObservable.subscribe { userRes: UserResult ->
            when (userRes) {
                UserResult.NoResult -> {
                    _currentUser.value = null
                    _loginState.value = false
                }
                is UserResult.Result -> {
                    _currentUser.value = userRes.user
                    _loginState.value = true
                }
            }
        }
    }

    /**
     * postValue lets callers on any thread clear the status; the change reaches observers on the
     * main thread.
     */
    override fun resetAuthProcessProgress() {
        _currentAuthProcessStatus.postValue(AuthProcessStatus.Uninitialized)
    }

    override fun launchEditPage(activity: AppCompatActivity) {
        getDefaultBrowseIntent().launchUrl(activity, Uri.parse("https://club.company.example/account/profile"))
    }

    /**
     * persistUser is set before anything else so the token refresh handler keeps the user once
     * tokens arrive. The status turns Processing synchronously, and discovery then finishes
     * asynchronously.
     */
    override fun login(activity: AppCompatActivity, shouldRegister: Boolean) {
        logger.information(TAG, "Performing login")

        // Mark the user to be persisted by the token refresh handler
        getTokenRefreshHandler().persistUser = true

        // Mark the authorization process as in progress
        _currentAuthProcessStatus.value = AuthProcessStatus.Processing
        discoverConfiguration { authServiceDiscovery: AuthorizationServiceConfiguration? ->
            if (authServiceDiscovery != null) {
                authorizeWith(authConfig = authServiceDiscovery, activity = activity, shouldRegister = shouldRegister)
            } else {
                // A discovery failure reaches here as null and ends the process with the
                // unknown_error message.
                this.logger.error(TAG, "Auth discovery was null - not logging in")
                _currentAuthProcessStatus.value = AuthProcessStatus.Error(R.string.unknown_error)
            }
        }
    }

    private fun authorizeWith(authConfig: AuthorizationServiceConfiguration, activity: AppCompatActivity, shouldRegister: Boolean) {
        val initialRequest = AuthorizationRequest.Builder(
            authConfig,
            authInfoBundle.clientId,
            ResponseTypeValues.CODE,
            authInfoBundle.loginRedirectUri
        )
        // When registering, acr_values=register_account is added to the request; otherwise no
        // extra parameters are sent. Prompt LOGIN asks the server to show its login page even if a
        // session exists, and the three app scopes are requested alongside the standard ones.
        initialRequest
            .setAdditionalParameters(if (shouldRegister) {
                additionalParametersForRegistration
            } else {
                null
            })
            .setPrompt(AuthorizationRequest.Prompt.LOGIN)
            .setScopes(AuthorizationRequest.Scope.OPENID, AuthorizationRequest.Scope.PROFILE, AuthorizationRequest.Scope.OFFLINE_ACCESS, AuthorizationRequest.Scope.EMAIL,
                SolnoriaAuthScopes.FEATURES, SolnoriaAuthScopes.ACTIVATION_CODES, SolnoriaAuthScopes.APP_GATEWAY)
        // A failure to launch is turned into an Error status by handleLoginException instead of
        // being thrown to the caller.
        try {
            activity.startActivityForResult(
                this.authService.getAuthorizationRequestIntent(
                    initialRequest.build(), defaultBrowseIntent
                ),
                RC_AUTH
            )
        } catch (e: Exception) {
            handleLoginException(e)
        }
    }

    /**
     * ActivityNotFoundException means no installed app can open the authorization intent, so the
     * user gets the browser-specific message; any other exception gets the default error. Every
     * exception is passed to the error reporter.
     */
    private fun handleLoginException(e: Exception) {
        if (e is ActivityNotFoundException) {
            logger.warning(TAG, "No compatible browser found on phone - alerting user and reporting to crashlytics")
            _currentAuthProcessStatus.setValue(AuthProcessStatus.Error(R.string.no_supported_browsers_available))
        } else {
            logger.warning(
                TAG, "Unknown error occurred while logging in: ${e.message}" +
                        " - alerting user and reporting to crashlytics"
            )
            _currentAuthProcessStatus.setValue(AuthProcessStatus.Error())
        }
        errorReporter.reportError(e)
    }

    override fun logout(activity: AppCompatActivity?) {
        // Cleared first, so the refresh handler stops keeping the user whichever logout path runs.
        getTokenRefreshHandler().persistUser = false

        // Performing logout via a dedicated request if we have all the needed data ready
        val currentIdToken = currentState?.idToken
        val currentConfig = currentState?.authorizationServiceConfiguration
        // The end-session request needs a stored ID token, a stored configuration, isDataAvailable
        // returning true and an activity; if any is missing, only local data is cleared.
        if (currentIdToken != null && currentConfig != null && isDataAvailable() && activity != null) {
            logger.information(TAG, "Performing logout with a request to the backend")
            _currentAuthProcessStatus.value = AuthProcessStatus.Processing
            val logoutReuest = EndSessionRequest.Builder(currentConfig)
                .setIdTokenHint(currentIdToken)
                .setPostLogoutRedirectUri(authInfoBundle.logoutRedirectUri)
                .build()
            try {
                activity.startActivityForResult(
                    authService.getEndSessionRequestIntent(logoutReuest, defaultBrowseIntent),
                    RC_END_SESSION
                )
            } catch (e: ActivityNotFoundException) {
                // With no browser, the status is reset and the logout falls back to local only.
                logger.warning(TAG, "No compatible browser found on phone - performing local logout")
                _currentAuthProcessStatus.value = AuthProcessStatus.Uninitialized
                performLogout()
            }
        } else {
            logger.information(TAG, "Performing logout without contacting the backend")
            performLogout()
        }
    }

    override fun updateAfterAuthorization(
        response: AuthorizationResponse?, ex: AuthorizationException?
    ) {
        // currentState never yields null because its getter falls back to a new AuthState; the
        // updated state is written back so later reads see it.
        val currentState = this.currentState!!
        currentState.update(response, ex)
        authRepo.upsert(currentState)
    }

    override fun updateAfterTokenReponse(
        response: TokenResponse?, ex: AuthorizationException?
    ) {
        // The status is set before the state is updated: a failed exchange gives Error, while a
        // success clears the status.
        _currentAuthProcessStatus.value =
            if (ex != null) {
                logger.error(
                    TAG,
                    "Token exchange failed:" +
                            " type=" + ex.type +
                            ", code=" + ex.code +
                            ", error=" + ex.error +
                            ", errorDescription=" + ex.errorDescription +
                            ", cause=" + ex.cause?.message
                )
                AuthProcessStatus.Error()
            } else {
                AuthProcessStatus.Uninitialized
            }

        // Applies the response or the exception to the state and stores the result.
        authRepo.upsert(currentState?.also { it.update(response, ex) })
        // currentState is read again from the repository, so the new ID token is visible here only
        // because the previous line stored it; no user is created if the stored state holds no ID
        // token.
        currentState?.idToken?.let { userRepo.create(it) }

        KoinJavaComponent.get(RefreshUserFeatureInfoUseCase::class.java).invoke(null)
    }

    override fun updateAfterRegistration(response: RegistrationResponse?, ex: AuthorizationException?) {
        // A registration error is only logged; the state is still updated with the response and
        // stored.
        if (ex != null) {
            logger.warning(TAG, String.format("There was an error in the registration: %s", ex.message))
        }
        authRepo.upsert(currentState?.also { it.update(response) })
    }

    override fun handleAuthorizationResponse(intent: Intent?) {
        if (intent == null) {
            logger.warning(
                TAG,
                "Authorization response intent received from activity is null - exiting"
            )
            return
        }
        val authResponse = AuthorizationResponse.fromIntent(intent)
        val authException = AuthorizationException.fromIntent(intent)
        // The state is updated and stored even when the intent carries an exception; the code is
        // exchanged for tokens only when there is none.
        updateAfterAuthorization(authResponse, authException)
        if (authException != null) {
            logger.warning(
                TAG,
                String.format("There was an error in the authorization response: %s", authException.message)
            )
            _currentAuthProcessStatus.setValue(AuthProcessStatus.Error())
        } else {
            launchTokenExchangeRequest(authResponse)
        }
    }

    override fun handleEndSessionResponse(intent: Intent?) {
        // The status is cleared first, and performLogout runs whether the intent is null, carries
        // an error or succeeded.
        _currentAuthProcessStatus.setValue(AuthProcessStatus.Uninitialized)
        if (intent != null) {
            val authException = AuthorizationException.fromIntent(intent)
            authException?.let {
                logger.warning(
                    TAG,
                    String.format("There was an error in the EndSession response: %s", authException.message)
                )
            }
        } else {
            logger.warning(TAG, "Intent for EndSession attempt was null - no data extracted from it!")
        }
        performLogout()
    }

    private fun launchTokenExchangeRequest(response: AuthorizationResponse?) {
        if (response == null) {
            logger.warning(TAG, "Response was null - not exchanging code for token")
            return
        }
        // The exchange runs asynchronously, and its result goes to updateAfterTokenReponse.
        authService.performTokenRequest(
            response.createTokenExchangeRequest(), this::updateAfterTokenReponse
        )
    }

    /**
     * The handler is called once, with null if discovery failed and with the fetched configuration
     * otherwise.
     */
    private fun discoverConfiguration(completionHandler: (authServiceDiscovery: AuthorizationServiceConfiguration?) -> Unit) {
        AuthorizationServiceConfiguration.fetchFromIssuer(
            authInfoBundle.issuerUri
        ) { config, ex ->
            if (ex != null) {
                logger.error(TAG, "Auth service discovery failed: ${ex.toString()}")
                completionHandler(null)
                return@fetchFromIssuer
            }
            completionHandler(config)
        }
    }

    // Erases all information about the user from storage
    private fun performLogout() {
        // Retain the registration information from the last authorization
        authRepo.upsert(currentState.newStateWithRetainedInfoIfAvailable())
        // The issuer configuration and last registration response are kept while the tokens are
        // dropped; only after that is the stored user deleted and the logout use case run.
        userRepo.deleteCurrentUser()
        logoutUseCase()
    }

    override fun cleanup() {
        // Disposes the service, so no login or logout may be started after cleanup.
        authService.dispose()
        currentUserDisposable.dispose()
    }

    private fun getTokenRefreshHandler(): TokenRefreshHandler {
        // Resolves the handler from the SERVICE Koin scope, creating that scope if it does not
        // exist yet.
        return getKoin().getOrCreateScope(Scopes.SERVICE.id, named("SERVICE")).get()
    }

    companion object {
        private const val TAG = "SolnoriaAppUserViewModel"

        private const val ADDITIONAL_REGISTER_PARAMETER_KEY = "acr_values"
        private const val ADDITIONAL_REGISTER_PARAMETER_VALUE = "register_account"

        /**
         * Created on first use and shared by all instances, since it sits in the companion object.
         */
        private val additionalParametersForRegistration by lazy {
            mapOf(ADDITIONAL_REGISTER_PARAMETER_KEY to ADDITIONAL_REGISTER_PARAMETER_VALUE)
        }

        /**
         * Request codes passed to startActivityForResult for the authorization and end-session
         * intents; they must differ so the two results can be told apart.
         */
        const val RC_AUTH = 44404

        const val RC_END_SESSION = 44405
    }
}
