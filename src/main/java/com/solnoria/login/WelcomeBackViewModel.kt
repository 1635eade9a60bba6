/*
 * Drives a returning-user sign-in screen, choosing between restoring a session from a block store
 * token and signing in again with Google, Apple or an emailed code. The user's name, email and
 * provider come from a stored previous login, or are read from the restored token's id token when
 * only that token exists. Progress and failures go out through one state flow, and the screen
 * clears it after handling each value. Restoration stores the token as an Okta credential,
 * refreshes it, makes it the default and creates the user. If any step after storing fails, the
 * stored credential is deleted again.
 */
package com.solnoria.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.R
import com.solnoria.logging.Logger
import com.solnoria.login.credentialsbackup.ClearSavedCredentialsUseCase
import com.solnoria.login.service.TokenRequestResponseEntity
import com.solnoria.login.service.toOktaToken
import com.solnoria.login.ui.RecoverLoginOption
import com.solnoria.user.model.StoredPreviousLogin
import com.solnoria.user.repository.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.okta.authfoundation.client.OAuth2ClientResult
import com.okta.authfoundation.credential.Credential
import com.okta.authfoundation.credential.Token
import kotlin.time.measureTimedValue

/**
 * Google sign-in and verification-code requests both run through the shared sign-in view model.
 */
class WelcomeBackViewModel(
    private val userRepository: UserRepository,
    private val signInViewModel: SignInViewModel,
    private val clearSavedCredentials: ClearSavedCredentialsUseCase,
    private val logger: Logger,
) : ViewModel() {
    companion object {
        /**
         * Yields "SolnoriaLoginWelcomeBackViewModel", with the literal as fallback when the simple
         * name is unavailable.
         */
        private val TAG = "SolnoriaLogin" + (WelcomeBackViewModel::class.simpleName ?: "WelcomeBackViewModel")
    }

    /**
     * Read from the repository once, on first access, and kept from then on.
     */
    private val previousStoredLogin: StoredPreviousLogin? by lazy {
        userRepository.getStoredPreviousLogin()
    }

    /**
     * Must be set through setBlockStoreRestoredToken before anything reads the lazy properties
     * below, because they never see later writes.
     */
    private var blockStoreRestoredToken: TokenRequestResponseEntity? = null

    /**
     * Freezes whatever token was set at the first read; a null captured here stays null for the
     * view model's lifetime.
     */
    private val blockStoreTokenRequestResponseEntity: TokenRequestResponseEntity? by lazy {
        blockStoreRestoredToken
    }

    /**
     * With a restored token and no previous login, name and email are parsed from the token's id
     * token. When a previous login exists it wins, even if a token was also restored.
     */
    private val storedInfo: StoredPreviousLogin? by lazy {
        if (blockStoreTokenRequestResponseEntity != null && previousStoredLogin == null) {
            userRepository.storedPreviousLoginFromIdToken(blockStoreTokenRequestResponseEntity?.idToken.orEmpty())
        } else {
            previousStoredLogin
        }
    }

    /**
     * Each state carries optional status and description texts for the screen; a null in the flow
     * means there is nothing to show.
     */
    sealed class OperationResult {
        abstract val status: String?
        abstract val description: String?

        data class Loading(
            override val status: String? = null,
            override val description: String? = null
        ) : OperationResult()

        data class Failure(
            override val status: String,
            override val description: String
        ) : OperationResult()

        /**
         * Empty texts, because this state only tells the screen to fall back and carries no
         * message to display.
         */
        data object WelcomeBackFailedOrCancelled : OperationResult() {
            override val description = ""
            override val status = ""

            override fun toString(): String {
                return "WelcomeBackFailedOrCancelled"
            }
        }
    }

    private val _operationResult: MutableStateFlow<OperationResult?> = MutableStateFlow(null)
    val operationResult = _operationResult.asStateFlow()

    private var disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Replaces the current value outright, whatever it was.
     */
    private fun setOperationResult(value: OperationResult?) = _operationResult.update { value }

    private fun setFailed(context: Context) {
        setOperationResult(
            OperationResult.Failure(
                context.getString(R.string.unknown_error),
                context.getString(R.string.unknown_error_contact_support)
            )
        )
    }

    private fun setWelcomeBackFailedOrCancelled() {
        setOperationResult(OperationResult.WelcomeBackFailedOrCancelled)
    }

    /**
     * The screen calls this after reacting to a result, and the success paths here call it too, so
     * the same value is not handled twice.
     */
    fun consumeOperationResult() {
        setOperationResult(null)
    }

    fun setBlockStoreRestoredToken(blockStoreRestoredToken: TokenRequestResponseEntity?) {
        this.blockStoreRestoredToken = blockStoreRestoredToken
    }

    /**
     * Sets Loading, then takes exactly one path. Block store restoration runs when a restored
     * token exists without a previous login; otherwise the path follows the provider from
     * getRecoveredLoginOption.
     */
    fun signIn(
        context: Context,
        loginWithAppleOnClick: () -> Unit,
        finishLoginFlow: () -> Unit,
        navigateToSignupDetails: () -> Unit,
        navigateToOtp: () -> Unit,
    ) {
        setOperationResult(OperationResult.Loading())
        // Same condition that makes storedInfo come from the id token, so restoration runs exactly
        // when there is no previous login to reuse.
        val shouldRestoreIfPossible =
            blockStoreTokenRequestResponseEntity != null && previousStoredLogin == null
        logger.information(
            TAG,
            "SignIn called - should restore from block store = $shouldRestoreIfPossible"
        )

        if (shouldRestoreIfPossible) {
            viewModelScope.launch { restoreFromBlockStore(finishLoginFlow) }
            // Returning here keeps provider-based sign-in from starting alongside the restoration.
            return
        }

        if (getRecoveredLoginOption() == RecoverLoginOption.GOOGLE) {
            // Observed on the main thread because the callbacks navigate and write the state flow
            // read by the UI.
            disposable.add(signInViewModel.signInWithGoogle(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result.error) {
                        null -> {
                            consumeOperationResult()
                            finishLoginFlow()
                        }

                        // A Google account with no matching user goes to sign-up details instead
                        // of being reported as a failure.
                        LoginManager.TokenRequestErrors.USER_NOT_FOUND -> {
                            consumeOperationResult()
                            navigateToSignupDetails()
                        }

                        else -> setFailed(context)
                    }
                })
        } else if (getRecoveredLoginOption() == RecoverLoginOption.APPLE) {
            // Apple sign-in is handed to the caller; this method sets no result for it.
            loginWithAppleOnClick()
        } else {
            // Without a stored email no verification code is requested.
            getUserEmail()?.let { email ->
                signInViewModel.setInput(email)
                disposable.add(
                    signInViewModel.requestVerificationCode()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // An error inside the returned result and an error signalled by
                                // the stream end in the same generic failure.
                                when (it.error) {
                                    null -> {
                                        consumeOperationResult()
                                        // Dismisses any toast shown by the sign-in view model
                                        // before moving to code entry.
                                        signInViewModel.dismissToast()
                                        navigateToOtp()
                                    }
                                    else -> setFailed(context)
                                }
                            },
                            {
                                setFailed(context)
                            }
                        )
                )
            }
        }
    }

    // Deletes any stored credentials matching the same id before storing the new token.
    private suspend fun storeToken(tokenId: String, oktaToken: Token): Credential {
        logger.information(TAG, "Attempting to store token with id: $tokenId")
        // Matches on each stored token's id; the caller passes the restored id token string as
        // tokenId.
        val similarTokens: List<Credential> = Credential.find { entry: Token -> entry.id == tokenId }
        if (similarTokens.isNotEmpty()) {
            logger.information(
                TAG,
                "${similarTokens.size} credentials with same ID already exist - deleting all before storing to avoid conflict..."
            )
            // Deleting before storing keeps the new credential from coexisting with entries of the
            // same id.
            similarTokens.forEach { token ->
                token.delete()
                logger.information(TAG, "successfully deleted ${token.id}")
            }
        }
        return Credential.store(oktaToken)
    }

    /**
     * Any failure ends in WelcomeBackFailedOrCancelled, while success only calls finishLoginFlow.
     */
    private suspend fun restoreFromBlockStore(finishLoginFlow: () -> Unit) {
        val oktaToken = blockStoreTokenRequestResponseEntity?.toOktaToken()

        // A null conversion stops here, before anything is stored, so there is nothing to clean
        // up.
        if (oktaToken == null) {
            logger.information(TAG, "Token from blockstore was null - aborting restoration")
            return setWelcomeBackFailedOrCancelled()
        }

        // The return inside the inline lambda leaves restoreFromBlockStore itself, so a storing
        // exception skips the refresh entirely. measureTimedValue only adds the duration for the
        // log.
        val storedToken = measureTimedValue {
            try {
                storeToken(blockStoreTokenRequestResponseEntity?.idToken.orEmpty(), oktaToken)
            } catch (e: Exception) {
                logger.warning(TAG, "Exception when storing token $e - aborting restoration")
                return setWelcomeBackFailedOrCancelled()
            }
        }.also { (_, timeSpent) ->
            logger.information(
                TAG,
                "Successfully stored token, took $timeSpent - refreshing..."
            )
        }.value

        // The stored credential is kept only when the refresh succeeds and returns an id token;
        // every other outcome deletes it.
        when (val refreshResult = storedToken.refreshToken()) {
            is OAuth2ClientResult.Success -> refreshResult.result.idToken.let { idToken ->
                if (idToken == null) {
                    // Without an id token no user can be created, so the credential just stored is
                    // removed.
                    logger.information(
                        TAG,
                        "IdToken is missing from refreshed token - aborting restoration"
                    )
                    measureTimedValue {
                        storedToken.delete()
                    }.also { (_, timeSpent) ->
                        logger.information(
                            TAG,
                            "- deletion took $timeSpent"
                        )
                    }
                    return setWelcomeBackFailedOrCancelled()
                }
                logger.information(
                    TAG,
                    "Token refreshed successfully - performing last steps: setting default credentials and creating user based on idToken"
                )
                try {
                    // The default is set before the user is created, which is why the catch below
                    // resets it to null.
                    Credential.default = storedToken
                    // The user is created from the refreshed id token, not the restored one.
                    userRepository.create(idToken)
                } catch (e: Exception) {
                    logger.warning(
                        TAG,
                        "Exception when attempting to set default token and extracting user from idToken: $e - aborting restoration"
                    )
                    // This undoes the Credential.default = storedToken call from the try block before the
                    // entry is deleted, since the failure may come from userRepository.create
                    // after that call succeeded.
                    Credential.default = null
                    measureTimedValue {
                        storedToken.delete()
                    }.also { (_, timeSpent) ->
                        logger.information(
                            TAG,
                            "- deletion took $timeSpent"
                        )
                    }
                    return setWelcomeBackFailedOrCancelled()
                }
                logger.information(TAG, "restoration successful - finishing flow")
                finishLoginFlow()
            }

            is OAuth2ClientResult.Error -> {
                // A failed refresh means the restored token cannot be used, so its credential is
                // deleted and the screen falls back.
                logger.warning(
                    TAG,
                    "Error when trying to refresh token - deleting previously stored token and dropping restoration from block store entirely"
                )
                measureTimedValue {
                    storedToken.delete()
                }.also { (_, timeSpent) ->
                    logger.information(
                        TAG,
                        "- deletion took $timeSpent"
                    )
                }
                setWelcomeBackFailedOrCancelled()
            }
        }
    }

    /**
     * Sets Loading, clears saved credentials on the IO dispatcher, and reports
     * WelcomeBackFailedOrCancelled once that job ends.
     */
    fun cancelWelcomeBack() {
        setOperationResult(OperationResult.Loading())
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    measureTimedValue {
                        // The use case's return value is logged as the success flag.
                        clearSavedCredentials()
                    }.also { (success, timeSpent) ->
                        logger.information(
                            TAG,
                            "Credentials in blockstore cleared = $success, took $timeSpent"
                        )
                    }
                } catch (e: Exception) {
                    // Exceptions are only logged, so a failed clear does not propagate out of the
                    // coroutine.
                    logger.warning(
                        TAG,
                        "Exception when attempting to clear credentials from blockstore: $e"
                    )
                }
            }
        }.invokeOnCompletion {
            // Runs on normal completion and also when the job is cancelled, for example when the
            // view model is cleared.
            setWelcomeBackFailedOrCancelled()
        }
    }

    /**
     * Null when no stored login could be determined.
     */
    fun getUserName(): String? {
        return storedInfo?.name
    }

    fun getUserEmail(): String? {
        return storedInfo?.email
    }

    /**
     * Google is checked first, so stored info naming both Google and Apple resolves to GOOGLE.
     * Missing stored info or a missing provider value gives EMAIL.
     */
    fun getRecoveredLoginOption(): RecoverLoginOption {
        if (storedInfo?.externalIdentityProviders?.contains("Google") == true) {
            return RecoverLoginOption.GOOGLE
        }
        if (storedInfo?.externalIdentityProviders?.contains("Apple") == true) {
            return RecoverLoginOption.APPLE
        }
        return RecoverLoginOption.EMAIL
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending Google and verification-code subscriptions so their callbacks do not
        // run after the screen is gone.
        disposable.dispose()
    }
}
