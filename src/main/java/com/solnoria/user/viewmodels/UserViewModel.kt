package com.solnoria.user.viewmodels

import android.content.Context
import android.net.Uri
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
import com.solnoria.logging.Logger
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.UsecaseResult
import com.solnoria.ui.main.ToastInfo
import com.solnoria.ui.main.ToastViewModel
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.ui.usermanagment.TokenRefreshHandler
import com.solnoria.ui.usermanagment.TokenRefreshRequest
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
import unnamed.AccountSnapshot
import unnamed.ActivityContext
import unnamed.BrowseIntent
import unnamed.MessageFormatter
import unnamed.ri4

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
) : ViewModel(), ToastViewModel, Cleanable {

  // null until the first user result has been mapped to a logged-in state
  val loginState: StateFlow<Boolean?> = userRepo.currentUserObservable
      .asFlow()
      .map {result -> if (result !is UserResult.Result) false else AccountSnapshot.fetch()?.session != null }
      .stateIn(viewModelScope, SharingStarted.Eagerly, null)

  private val _currentUser = MutableLiveData<User?>()
  val currentUser: LiveData<User?>
    get() = _currentUser

  private var currentUserDisposable: Disposable

  private val _currentAuthProcessStatus: MutableLiveData<AuthProcessStatus> = MutableLiveData()
  val currentAuthProcessStatus: LiveData<AuthProcessStatus> = _currentAuthProcessStatus
  val defaultBrowseIntent: BrowseIntent = MessageFormatter(2).build()

  internal val _shouldShowAddGoogleToAccount: MutableLiveData<Boolean>
  val shouldShowAddGoogleToAccount: LiveData<Boolean>

  init {
    // This is read before _currentUser is assigned below, and the subscription overwrites the flag
    // whenever a Result arrives.
    _shouldShowAddGoogleToAccount = MutableLiveData(currentUser.value?.externalIdentityProviders?.contains("Google") != true)
    shouldShowAddGoogleToAccount = _shouldShowAddGoogleToAccount

    // Seeds the LiveData synchronously so observers have a user before the observable emits
    // anything.
    _currentUser.value = userRepo.getCurrentUser()
    currentUserDisposable = subscribeToCurrentUser(userRepo.currentUserObservable)
  }

  private fun subscribeToCurrentUser(userObservable: Observable<UserResult>): Disposable {
    return userObservable
      .subscribe {
        when(it) {
          // NoResult clears the user but leaves the Google prompt flag at its last value.
          UserResult.NoResult -> _currentUser.value = null
          is UserResult.Result -> {
            // The match is an exact, case-sensitive "Google" entry in the provider list.
            _shouldShowAddGoogleToAccount.value = !it.user.externalIdentityProviders.contains("Google")
            _currentUser.value = it.user
          }
        }
        // Runs after every emission, including NoResult.
        solnoriaBrazeService.linkUserToBrazeIfNecessary()
      }
  }

  fun logout(userAction : Boolean) {
    logger.information(TAG, "Performing logout")
    viewModelScope.launch {
      logoutUseCase(userAction = userAction)
    }
  }

  fun addGoogleToAccount(context: Context) {
    val credentialClient = CredentialManager.create(context)
    // With no current user this becomes the string "null", which is still hashed.
    val userId = (currentUser.value?.id).toString()
    // SHA-256 hex digest of the user id, sent as the nonce of the Google ID request
    val nonce = MessageDigest.getInstance("SHA-256")
      .digest(userId.toByteArray())
      .joinToString("") { "%02x".format(it) }

    val serverClientId = context.getString(R.string.google_client_id)

    // Throws IllegalArgumentException on the caller's thread before any credential request is
    // launched.
    require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }

    val googleIdOption = ri4(serverClientId, nonce)
    val request = GetCredentialRequest(listOf(googleIdOption))

    viewModelScope.launch {
      try {
        val result = credentialClient.getCredential(
          context = context,
          request = request
        )
        val credential = result.credential
        val googleIdCredential = GoogleIdTokenCredential.createFrom(credential.data)

        when (val response = linkUserWithExternalIdentityProviderUseCase(googleIdCredential.idToken)) {
          is UsecaseResult.Success -> {
            when (response.value) {
              LinkUserWithIdentityProviderResult.UNKNOWN_ERROR -> {
                logger.information(TAG, "LinkUserWithIdentityProviderResponse: Undefined")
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

                // Hides the prompt at once instead of waiting for the refreshed user to arrive
                // through the subscription.
                _shouldShowAddGoogleToAccount.value = false

                // Refreshes entitlement data along with the token; no authentication process is
                // ended here.
                tokenRefreshHandler.invoke(
                  request = TokenRefreshRequest(
                    refreshEntitlementData = true,
                    endAuthenticationProcess = null
                  )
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
            logger.information(TAG, "LinkUserWithIdentityProviderResponse: failure")
            showToast()

            setToastType(SnackbarType.ERROR)
            setToastTitle(R.string.error_toast_unknown_error_title)
            setToastSubtitle(R.string.error_toast_unknown_error_description)
          }
        }
      } catch (e: GetCredentialException) {
        if (e is GetCredentialCancellationException)
          logger.information(TAG, "User cancelled Google login flow")
        else
          logger.error(TAG, "Exception during sign in with Google: $e")
      }
    }
  }

  fun launchEditPage(activity: ActivityContext) {
    defaultBrowseIntent.open(activity, Uri.parse("https://club.example/account/profile"))
  }

  /**
   * This is the only place the currentUser subscription is disposed.
   */
  override fun cleanup() {
    currentUserDisposable.dispose()
  }

  fun resetAuthProcessProgress() {
    // postValue lets this be called from any thread; observers see the change on the main thread.
    _currentAuthProcessStatus.postValue(AuthProcessStatus.Uninitialized)
  }

  fun dismissAddGoogleToAccount() {
    // Only persists the dismissal; shouldShowAddGoogleToAccount keeps its value.
    preferences.userHasDismissedAddGoogleToAccount = true
  }

  fun refreshFeatures() {
    viewModelScope.launch {
      refreshUserFeatureInfoUseCase()
    }
  }

  @Suppress("SameParameterValue")
  suspend fun awaitLoginStateKnown(timeoutMs: Long = 10_000): Boolean? =
    withTimeoutOrNull(timeoutMs) {
      loginState.filterNotNull().first()
    }

  suspend fun awaitFeatureInfo(timeoutMs: Long = 10_000): Boolean =
    withTimeoutOrNull(timeoutMs) {
      // LiveData.asFlow emits the current value first, so this completes at once if featureInfo is
      // already set.
      currentUser.asFlow()
        .filter { it?.featureInfo != null }
        .first()
      true
    } ?: false

  @Suppress("SameParameterValue")
  suspend fun refreshFeaturesAndAwait(timeoutMs: Long): Boolean {
    // The refresh is launched without being awaited. Completion is detected only through
    // currentUser, so a featureInfo that was already present returns true before the refresh
    // finishes.
    refreshFeatures()
    return awaitFeatureInfo(timeoutMs)
  }

  override fun dismissToast() = toastViewModel.dismissToast()
  override fun showToast() = toastViewModel.showToast()
  override fun getToastValues(): ToastInfo = toastViewModel.toastValues
  override fun setToastType(type: SnackbarType) = toastViewModel.setToastType(type)
  override fun setToastTitle(titleResId: Int) = toastViewModel.setToastTitle(titleResId)
  override fun setToastSubtitle(subtitleResId: Int) = toastViewModel.setToastSubtitle(subtitleResId)

  suspend fun updateAfterTokenResponse() {
    // With no snapshot, record or userId, creation is skipped, but the two calls below still run
    // in order.
    AccountSnapshot.fetch()?.record?.userId?.let { userRepo.create(it) }
    refreshUserFeatureInfoUseCase.invoke()
    getSubscriptionOptionsUseCase.invokeAsync(null)
  }
  companion object {
    internal const val TAG = "AppUserViewModel"
  }
}
