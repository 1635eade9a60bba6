/*
 * Holds the signed-in user's state for the UI and runs the account flows that change it: log-in
 * through the identity server's pages, logout, linking a Google account and refreshing feature
 * info. Every emission of the repository's user observable updates currentUser and the
 * Google-prompt flag. The same stream, as a flow, yields loginState, which depends on whether the
 * default credential holds a token. The AppAuth log-in runs login, then
 * handleAuthorizationResponse with the activity result, then onTokenResponse, which stores the
 * credential and rebuilds the user. currentAuthProcessStatus reports each stage, and cleanup ends
 * the user subscription.
 */
package com.solnoria.user.viewmodels

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.solnoria.LogoutUseCase
import com.solnoria.R
import com.solnoria.braze.SolnoriaBrazeService
import com.solnoria.communication.LinkUserWithIdentityProviderResult
import com.solnoria.components.SnackbarType
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.login.service.TokenRequestResponseEntity
import com.solnoria.login.service.toOktaToken
import com.solnoria.user.SolnoriaAuthScopes
import com.solnoria.user.model.AuthInfoBundle
import com.solnoria.user.repository.AuthRepository
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.UsecaseResult
import com.solnoria.ui.main.ToastInfo
import com.solnoria.ui.main.ToastViewModel
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.ui.usermanagment.TokenRefreshHandler
import com.solnoria.ui.usermanagment.TokenRefreshRequest
import com.solnoria.ui.usermanagment.TokenRefreshResult
import com.solnoria.user.LinkUserWithExternalIdentityProviderUseCase
import com.solnoria.user.model.User
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.repository.UserResult
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.security.MessageDigest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withTimeoutOrNull
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.okta.authfoundation.credential.Credential

/**
 * Toast members are forwarded to the injected toastViewModel. authRepo, authInfoBundle,
 * errorReporter and the Context for authService come from Koin and are resolved on first use, not
 * at construction.
 */
class UserViewModel(
    private val userRepo: UserRepository,
    internal val logger: Logger,
    private val preferences: Preferences,
    private val logoutUseCase: LogoutUseCase,
    val toastViewModel: ToastViewModel,
    internal val linkUserWithExternalIdentityProviderUseCase: LinkUserWithExternalIdentityProviderUseCase,
    private val solnoriaBrazeService: SolnoriaBrazeService,
    private val refreshUserFeatureInfoUseCase: RefreshUserFeatureInfoUseCase,
    private val getSubscriptionOptionsUseCase: GetSubscriptionOptionsUseCase,
    internal val tokenRefreshHandler: TokenRefreshHandler
) : ViewModel(), ToastViewModel, Cleanable, KoinComponent {

  // null until the first user result has been mapped to a logged-in state
  val loginState: StateFlow<Boolean?> = userRepo.getCurrentUserObservable()
      .asFlow()
      .map {result -> if (result !is UserResult.Result) false else Credential.default?.token != null }
      .stateIn(viewModelScope, SharingStarted.Eagerly, null)

  /**
   * Set to null when the repository reports NoResult, so observers can treat null as signed out.
   */
  private val _currentUser = MutableLiveData<User?>()
  val currentUser: LiveData<User?>
    get() = _currentUser

  /**
   * Assigned in init and disposed only by cleanup, so the repository subscription stays live until
   * then.
   */
  private var currentUserDisposable: Disposable

  /**
   * Goes to Processing during log-in, then to Uninitialized on success or Error on failure;
   * resetAuthProcessProgress returns it to Uninitialized.
   */
  private val _currentAuthProcessStatus: MutableLiveData<AuthProcessStatus> = MutableLiveData()
  val currentAuthProcessStatus: LiveData<AuthProcessStatus> = _currentAuthProcessStatus
  /**
   * Built once and reused by launchEditPage on every call.
   */
  val defaultBrowseIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()

  /**
   * True means the add-Google prompt should show. It turns false when the user's providers contain
   * "Google" or a link succeeds.
   */
  internal val _shouldShowAddGoogleToAccount: MutableLiveData<Boolean>
  val shouldShowAddGoogleToAccount: LiveData<Boolean>

  init {
    _shouldShowAddGoogleToAccount = MutableLiveData(currentUser.value?.externalIdentityProviders?.contains("Google") != true)
    shouldShowAddGoogleToAccount = _shouldShowAddGoogleToAccount

    // Seeds the user synchronously, so currentUser has a value before the observable's first
    // emission.
    _currentUser.value = userRepo.getCurrentUser()
    currentUserDisposable = subscribeToCurrentUser(userRepo.getCurrentUserObservable())
  }

  /**
   * Uses LiveData.setValue, so the observable must emit on the main thread. The returned
   * Disposable is the only handle that stops it.
   */
  private fun subscribeToCurrentUser(userObservable: Observable<UserResult>): Disposable {
    return userObservable
      .subscribe {
        when(it) {
          UserResult.NoResult -> _currentUser.value = null
          is UserResult.Result -> {
            // The flag is set before the user, so observers of currentUser already see the
            // matching flag value.
            _shouldShowAddGoogleToAccount.value = !it.user.externalIdentityProviders.contains("Google")
            _currentUser.value = it.user
          }
        }
        // Runs on every emission, NoResult included; the service decides whether linking is
        // needed.
        solnoriaBrazeService.linkUserToBrazeIfNecessary()
      }
  }

  /**
   * Returns at once, because the use case runs in viewModelScope; clearing the ViewModel first
   * cancels it.
   */
  fun logout(userAction : Boolean) {
    logger.information(TAG, "Performing logout")
    viewModelScope.launch {
      logoutUseCase(userAction = userAction)
    }
  }

  fun addGoogleToAccount(context: Context) {
    val credentialClient = CredentialManager.create(context)
    // Each digest byte becomes two lowercase hex digits, so byte 0x0A becomes "0a" and the 32-byte
    // SHA-256 result becomes a 64-character nonce.
    val userId = (currentUser.value?.id).toString()
    // SHA-256 hex digest of the user id, sent as the nonce of the Google ID request
    val nonce = MessageDigest.getInstance("SHA-256")
      .digest(userId.toByteArray())
      .joinToString("") { "%02x".format(it) }

    val serverClientId = context.getString(R.string.google_client_id)

    // Throws IllegalArgumentException on the caller's thread before any coroutine starts.
    require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }

    val googleIdOption = GetGoogleIdOption.Builder()
      .setServerClientId(serverClientId)
      .setNonce(nonce)
      .build()
    val request = GetCredentialRequest(listOf(googleIdOption))

    viewModelScope.launch {
      try {
        // Suspends while the system credential UI is shown. A cancelled or unmatched request
        // surfaces as a GetCredentialException, caught below.
        val result = credentialClient.getCredential(
          context = context,
          request = request
        )
        val credential = result.credential
        // Parses the returned data bundle as a Google ID token credential; only its idToken goes
        // to the link use case.
        val googleIdCredential = GoogleIdTokenCredential.createFrom(credential.data)

        // Success carries one of three link results; Timeout and Failure share the generic error
        // toast.
        when (val response = linkUserWithExternalIdentityProviderUseCase(googleIdCredential.idToken)) {
          is UsecaseResult.Success -> {
            when (response.value) {
              LinkUserWithIdentityProviderResult.UNKNOWN_ERROR -> {
                logger.information(TAG, "LinkUserWithIdentityProviderResponse: Undefined")
                // Each branch logs, shows the toast, and fills it with a type, title and subtitle
                // from string resources.
                showToast()

                setToastType(SnackbarType.ERROR)
                setToastTitle(R.string.error_toast_unknown_error_title)
                setToastSubtitle(R.string.error_toast_unknown_error_description)
              }

              LinkUserWithIdentityProviderResult.OK -> {
                logger.information(TAG, "LinkUserWithIdentityProviderResponse: Went fine")
                showToast()

                setToastType(SnackbarType.SUCCESS)
                setToastTitle(R.string.success_account_connected)
                setToastSubtitle(R.string.success_account_connected_description_google)

                // Hides the prompt at once, without waiting for the refreshed user to list Google.
                _shouldShowAddGoogleToAccount.value = false

                // Forces a new token, so the linked provider shows in its claims, and makes the
                // user again from them.
                tokenRefreshHandler.invoke(
                  request = TokenRefreshRequest(shouldForce = true) {
                    // Only a successful refresh rebuilds the user; after any other result the
                    // current user stays as it is.
                    if (it is TokenRefreshResult.Success) Credential.default?.token?.idToken?.let(userRepo::create)
                  }
                )
              }

              LinkUserWithIdentityProviderResult.GOOGLE_ACCOUNT_ALREADY_LINKED -> {
                logger.information(TAG, "LinkUserWithIdentityProviderResponse: Already linked")
                showToast()

                setToastType(SnackbarType.ERROR)
                setToastTitle(R.string.error_toast_already_connected)
                setToastSubtitle(R.string.error_toast_already_connected_description_google)
              }
            }
          }

          is UsecaseResult.Timeout,
          is UsecaseResult.Failure -> {
            // Both outcomes produce the same log line and unknown-error toast.
            logger.information(TAG, "LinkUserWithIdentityProviderResponse: failure")
            showToast()

            setToastType(SnackbarType.ERROR)
            setToastTitle(R.string.error_toast_unknown_error_title)
            setToastSubtitle(R.string.error_toast_unknown_error_description)
          }
        }
      } catch (e: GetCredentialException) {
        // Cancellation is logged at information level and other credential errors as errors;
        // neither case shows a toast.
        if (e is GetCredentialCancellationException)
          logger.information(TAG, "User cancelled Google login flow")
        else
          logger.error(TAG, "Exception during sign in with Google: $e")
      }
    }
  }

  fun launchEditPage(activity: Context) {
    // Opens the account profile page in a Custom Tab, using the given Context to launch it.
    defaultBrowseIntent.launchUrl(activity, Uri.parse("https://club.example/account/profile"))
  }

  override fun cleanup() {
    // After this, repository emissions no longer update currentUser or the Google flag.
    currentUserDisposable.dispose()
  }

  fun resetAuthProcessProgress() {
    // postValue lets this run on any thread; observers get the change later on the main thread.
    _currentAuthProcessStatus.postValue(AuthProcessStatus.Uninitialized)
  }

  fun dismissAddGoogleToAccount() {
    // Only persists the choice; shouldShowAddGoogleToAccount keeps its value.
    preferences.userHasDismissedAddGoogleToAccount = true
  }

  fun refreshFeatures() {
    viewModelScope.launch {
      // The refresh is not awaited here; refreshFeaturesAndAwait waits for its effect on
      // currentUser.
      refreshUserFeatureInfoUseCase()
    }
  }

  @Suppress("SameParameterValue")
  suspend fun awaitLoginStateKnown(timeoutMs: Long = 10_000): Boolean? =
    withTimeoutOrNull(timeoutMs) {
      // Returns the first non-null state, true or false, or null when the timeout passes first.
      loginState.filterNotNull().first()
    }

  suspend fun awaitFeatureInfo(timeoutMs: Long = 10_000): Boolean =
    withTimeoutOrNull(timeoutMs) {
      // LiveData.asFlow begins with the current value, so a user who already has featureInfo
      // returns true at once. A timeout returns false.
      currentUser.asFlow()
        .filter { it?.featureInfo != null }
        .first()
      true
    } ?: false

  @Suppress("SameParameterValue")
  suspend fun refreshFeaturesAndAwait(timeoutMs: Long): Boolean {
    // Success is judged only by a user with featureInfo appearing within the timeout, not by the
    // refresh call itself.
    refreshFeatures()
    return awaitFeatureInfo(timeoutMs)
  }

  override fun dismissToast() = toastViewModel.dismissToast()
  override fun showToast() = toastViewModel.showToast()
  override val toastValues: ToastInfo
    get() = toastViewModel.toastValues
  override fun setToastType(type: SnackbarType) = toastViewModel.setToastType(type)
  override fun setToastTitle(titleResId: Int) = toastViewModel.setToastTitle(titleResId)
  override fun setToastSubtitle(subtitleResId: Int) = toastViewModel.setToastSubtitle(subtitleResId)

  suspend fun updateAfterTokenResponse() {
    // Rebuilds the user from the default credential's id token. Without a credential or id token
    // this step is skipped, and both refreshes still run.
    Credential.default?.token?.idToken?.let { userRepo.create(it) }
    refreshUserFeatureInfoUseCase.invoke()
    getSubscriptionOptionsUseCase.invokeAsync(null)
  }

  // region Log-in through the identity server's pages (AppAuth), as onboarding starts it

  private val authRepo: AuthRepository by inject()
  private val authInfoBundle: AuthInfoBundle by inject()
  private val errorReporter: ErrorReporter by inject()
  /**
   * Built from the Koin Context on first use, so it exists only once an AppAuth flow runs.
   */
  private val authService: AuthorizationService by lazy { AuthorizationService(get<Context>()) }

  /**
   * The current [AuthState] of the user; an empty state when none is stored.
   */
  private val currentState: AuthState
    get() = authRepo.currentAuth ?: AuthState()

  /**
   * False when logged out, and also while loginState is still null.
   */
  val isLoggedIn: Boolean
    get() = loginState.value == true

  /**
   * Drops the initial null, so observers receive only a settled true or false.
   */
  fun getLoginState(): LiveData<Boolean> = loginState.filterNotNull().asLiveData()

  fun login(activity: AppCompatActivity, shouldRegister: Boolean = false) {
    logger.information(TAG, "Performing login")
    // Set before discovery, so observers see progress during the network fetch.
    _currentAuthProcessStatus.value = AuthProcessStatus.Processing
    // Discovery runs asynchronously; its callback either continues to authorizeWith or sets Error.
    AuthorizationServiceConfiguration.fetchFromIssuer(authInfoBundle.issuerUri) { config, ex ->
      if (config != null && ex == null) {
        authorizeWith(config, activity, shouldRegister)
      } else {
        // Any discovery error ends the process, so observers stop waiting.
        logger.error(TAG, "Auth service discovery failed: $ex - not logging in")
        _currentAuthProcessStatus.value = AuthProcessStatus.Error(R.string.unknown_error)
      }
    }
  }

  /**
   * Builds an authorization-code request with prompt=login and the OpenID scopes plus the app's
   * scopes; offline_access asks for a refresh token. When shouldRegister is true,
   * acr_values=register_account is added.
   */
  private fun authorizeWith(authConfig: AuthorizationServiceConfiguration, activity: AppCompatActivity, shouldRegister: Boolean) {
    val request = AuthorizationRequest.Builder(
      authConfig, authInfoBundle.clientId, ResponseTypeValues.CODE, authInfoBundle.loginRedirectUri
    )
      .setAdditionalParameters(if (shouldRegister) mapOf("acr_values" to "register_account") else null)
      .setPrompt(AuthorizationRequest.Prompt.LOGIN)
      .setScopes(AuthorizationRequest.Scope.OPENID, AuthorizationRequest.Scope.PROFILE, AuthorizationRequest.Scope.OFFLINE_ACCESS, AuthorizationRequest.Scope.EMAIL,
        SolnoriaAuthScopes.FEATURES, SolnoriaAuthScopes.ACTIVATION_CODES, SolnoriaAuthScopes.APP_GATEWAY)
      .build()
    try {
      // The result comes back to the activity's onActivityResult under RC_AUTH;
      // handleAuthorizationResponse takes that result intent.
      activity.startActivityForResult(authService.getAuthorizationRequestIntent(request), RC_AUTH)
    } catch (e: Exception) {
      // A missing browser gets its own message; every failure is reported.
      logger.warning(TAG, "Error while logging in: ${e.message} - alerting user and reporting")
      _currentAuthProcessStatus.value = if (e is ActivityNotFoundException) {
        AuthProcessStatus.Error(R.string.no_supported_browsers_available)
      } else {
        AuthProcessStatus.Error()
      }
      errorReporter.reportError(e)
    }
  }

  fun handleAuthorizationResponse(intent: Intent?) {
    if (intent == null) {
      logger.warning(TAG, "Authorization response intent received from activity is null - exiting")
      return
    }
    val authResponse = AuthorizationResponse.fromIntent(intent)
    val authException = AuthorizationException.fromIntent(intent)
    // The AuthState is updated and stored before the check, so a failed response is recorded too.
    // currentState yields a fresh empty state when none is stored.
    authRepo.upsert(currentState.also { it.update(authResponse, authException) })
    // A missing response with no exception also counts as an error.
    if (authException != null || authResponse == null) {
      logger.warning(TAG, "There was an error in the authorization response: ${authException?.message}")
      _currentAuthProcessStatus.value = AuthProcessStatus.Error()
    } else {
      // Exchanges the authorization code for tokens.
      authService.performTokenRequest(authResponse.createTokenExchangeRequest(), ::onTokenResponse)
    }
  }

  /**
   * AppAuth calls this with a response or an exception; both are folded into the stored AuthState
   * before any credential is built.
   */
  private fun onTokenResponse(response: TokenResponse?, ex: AuthorizationException?) {
    if (ex != null) {
      logger.error(TAG, "Token exchange failed: type=${ex.type}, code=${ex.code}, error=${ex.error}, errorDescription=${ex.errorDescription}")
    }
    authRepo.upsert(currentState.also { it.update(response, ex) })
    // The expiry becomes seconds from now: an expiration time 3,600,000 ms ahead gives 3600, and a
    // missing one gives 0. Missing tokens become empty strings and the type defaults to "Bearer".
    val token = response?.let {
      TokenRequestResponseEntity(
        it.idToken ?: "", it.accessToken ?: "", it.refreshToken ?: "",
        ((it.accessTokenExpirationTime ?: System.currentTimeMillis()) - System.currentTimeMillis()) / 1000,
        it.tokenType ?: "Bearer", it.scope ?: ""
      ).toOktaToken()
    }
    // Runs in viewModelScope because updateAfterTokenResponse suspends and the status must change
    // only after it.
    viewModelScope.launch {
      // The tokens are kept as the default credential, as the e-mail log-in keeps its own.
      if (token != null && ex == null) {
        Credential.default = Credential.store(token)
        updateAfterTokenResponse()
      }
      // Uninitialized marks success. It is also set when there is neither a response nor an
      // exception, in which case nothing is stored.
      _currentAuthProcessStatus.value = if (ex != null) AuthProcessStatus.Error() else AuthProcessStatus.Uninitialized
    }
  }

  fun handleEndSessionResponse(intent: Intent?) {
    // Status is reset and local logout always runs, even if the end-session response failed.
    _currentAuthProcessStatus.value = AuthProcessStatus.Uninitialized
    // Any error is only logged and does not change what follows.
    intent?.let { AuthorizationException.fromIntent(it) }?.let {
      logger.warning(TAG, "There was an error in the EndSession response: ${it.message}")
    }
    // Replaces the stored AuthState with one derived from the current state before the local
    // logout runs.
    authRepo.upsert(currentState.newStateWithRetainedInfoIfAvailable())
    logout(userAction = true)
  }

  // endregion

  companion object {
    /**
     * Tag passed to every logger call in this class.
     */
    internal const val TAG = "AppUserViewModel"

    /** Request codes that let onActivityResult tell authorization from end-session results. */
    const val RC_AUTH = 44404

    const val RC_END_SESSION = 44405
  }
}
