/*
 * Holds the sign-in screen's state: the email (stored only after it passes validation), the
 * six-character one-time code and the first and last names, with validation failures exposed as
 * string resource ids. It turns email-and-code login, Google sign-in and Apple sign-in into
 * Observables of LoginManager.TokenRequestResult. Each error result from LoginManager is logged
 * and mapped to a toast title, subtitle and type through the ToastViewModel methods, which forward
 * to the injected instance. The Google and Apple flows store the provider id token after the
 * backend answers, and signupWithApple and signupWithGoogle reuse it, so one of those sign-ins has
 * to run first. A separate coroutine restores saved credentials and clears
 * isWaitingForRestoreSignal when it ends.
 */
package com.solnoria.login

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import androidx.fragment.app.FragmentManager
import com.solnoria.R
import com.solnoria.components.SnackbarType
import com.solnoria.logging.Logger
import com.solnoria.login.credentialsbackup.FetchSavedCredentialsUseCase
import com.solnoria.login.service.TokenRequestResponseEntity
import com.solnoria.ui.main.ToastInfo
import com.solnoria.ui.main.ToastViewModel
import com.solnoria.user.repository.UserRepository
import com.solnoria.stubs.applesignin.AuthenticationAttempt
import java.security.MessageDigest
import java.util.UUID
import kotlin.time.measureTimedValue
import io.reactivex.rxjava3.core.Observable
import com.solnoria.stubs.applesignin.AppleResponseType
import com.solnoria.stubs.applesignin.AppleScope
import com.solnoria.stubs.applesignin.AppleSignInParams
import com.solnoria.stubs.applesignin.AuthCancelled
import com.solnoria.stubs.applesignin.AuthFailure
import com.solnoria.stubs.applesignin.AuthSuccess
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.solnoria.stubs.applesignin.LoginResponse
import androidx.credentials.exceptions.NoCredentialException
import io.reactivex.rxjava3.core.ObservableEmitter
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.schedulers.Schedulers
import com.solnoria.stubs.applesignin.SignInWebViewDialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.kotlin.plusAssign
import androidx.lifecycle.viewModelScope

/**
 * Implements ToastViewModel by forwarding every toast member to the injected toastViewModel, so
 * toasts raised here land on that shared instance.
 */
class SignInViewModel(
    private val loginManager: LoginManager,
    private val userRepository: UserRepository,
    private val logger: Logger,
    private val toastViewModel: ToastViewModel,
    private val fetch: FetchSavedCredentialsUseCase,
) : ViewModel(), ToastViewModel {
    /**
     * Written after the backend answers a Google or Apple sign-in, even when that answer carries
     * an error, and read by both signup methods; it stays null if no such answer ever arrived.
     */
    private var _providerIdToken: String? = null

    /**
     * Assigned only when the restore fetch returns a non-null entity; read it after
     * isWaitingForRestoreSignal has turned false, because before that it may still be unset.
     */
    var restoredTokenFromBlockStorage: TokenRequestResponseEntity? = null
        private set

    /**
     * Receives a value only through setInput, and only when validation reports no error, so a
     * rejected input leaves the previous email in place.
     */
    private val _email: MutableLiveData<String?> = MutableLiveData()
    val email: LiveData<String?>
        get() = _email

    /**
     * Has no public getter; setOtp writes it and login reads it.
     */
    private val _otp: MutableLiveData<String?> = MutableLiveData()

    /**
     * Holds the string resource id of the latest validation failure, or null when the last input
     * was accepted.
     */
    private val _inputError: MutableLiveData<Int?> = MutableLiveData()
    val inputError: LiveData<Int?>
        get() = _inputError

    /**
     * First and last names are sent only by signupWithApple; signupWithGoogle does not pass them.
     */
    private val _firstName: MutableLiveData<String?> = MutableLiveData()
    val firstName: LiveData<String?>
        get() = _firstName

    private val _lastName: MutableLiveData<String?> = MutableLiveData()
    val lastName: LiveData<String?>
        get() = _lastName

    /**
     * Collects the inner backend subscriptions started by the Google and Apple flows so that
     * onCleared can dispose them.
     */
    private val compositeDisposable = CompositeDisposable()

    @Volatile
    var isWaitingForRestoreSignal: Boolean = true
        private set

    private fun emailValidationString(email: String):Int{
        if (!email.contains("@")) {
            return R.string.email_validation_email_no_at_sign
        }
        // Exactly one "@" gives two parts, so a size of 2 also guarantees the indices 0 and 1
        // below exist.
        val emailParts = email.split("@")
        return if (emailParts.size != 2) {
            R.string.email_validation_email_more_than_one_at_sign
        } else {
            val localPart = emailParts[0]
            val domainPart = emailParts[1]

            if (localPart.isEmpty()) {
                R.string.email_validation_email_local_part_empty
            } else if (domainPart.isEmpty()) {
                R.string.email_validation_email_domain_part_empty
            } else if (!domainPart.contains(".")) {
                R.string.email_validation_email_domain_part_no_dot
            } else if (domainPart.startsWith(".")) {
                R.string.email_validation_email_domain_part_starts_with_dot
            } else if (domainPart.split(".").any { it.isEmpty() }) {
                R.string.email_validation_email_domain_part_consecutive_dots
            } else if (!email.matches(Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$"))) {
                R.string.email_validation_email_invalid_characters
            } else{
                R.string.invalid_email_format
            }
        }
    }

    /**
     * Each branch calls showToast first and then sets title, subtitle and type on the shared toast
     * state. Used by requestVerificationCode and showVerificationCodeError.
     */
    private fun parseVerificationCodeRequestErrorsForErrorToasts(error: LoginManager.VerificationCodeRequestErrors) {
        when (error) {
            LoginManager.VerificationCodeRequestErrors.SERVER_ERROR -> {
                showToast()
                setToastTitle(R.string.error_toast_server_error_title)
                setToastSubtitle(R.string.error_toast_server_error_description)
                setToastType(SnackbarType.ERROR)
            }

            LoginManager.VerificationCodeRequestErrors.TIMEOUT -> {
                showToast()
                setToastTitle(R.string.error_toast_timeout_title)
                setToastSubtitle(R.string.error_toast_timeout_description)
                setToastType(SnackbarType.ERROR)
            }

            LoginManager.VerificationCodeRequestErrors.UNKNOWN_ERROR -> {
                showToast()
                setToastTitle(R.string.error_toast_unknown_error_title)
                setToastSubtitle(R.string.error_toast_unknown_error_description)
                setToastType(SnackbarType.ERROR)
            }

            LoginManager.VerificationCodeRequestErrors.EMAIL_INVALID -> {
                showToast()
                setToastTitle(R.string.error_toast_invalid_email_title)
                setToastSubtitle(R.string.error_toast_invalid_email_description)
                setToastType(SnackbarType.ERROR)
            }
        }
    }

    /**
     * Shared by login, both sign-in flows and both signup methods. Every branch except
     * USER_NOT_FOUND raises an error toast.
     */
    private fun parseTokenRequestErrorsForErrorToasts(error: LoginManager.TokenRequestErrors) {
        when (error) {
            LoginManager.TokenRequestErrors.NO_GOOGLE_ACCOUNT -> {
                showToast()
                setToastType(SnackbarType.ERROR)
                setToastTitle(R.string.no_google_account_error_header)
                setToastSubtitle(R.string.no_google_account_error_text)
            }

            LoginManager.TokenRequestErrors.INVALID_GRANT -> {
                showToast()
                setToastType(SnackbarType.ERROR)
                setToastTitle(R.string.error_toast_invalid_activation_code_title)
                setToastSubtitle(R.string.error_toast_invalid_activation_code_description)
            }

            LoginManager.TokenRequestErrors.SERVER_ERROR -> {
                showToast()
                setToastType(SnackbarType.ERROR)
                setToastTitle(R.string.error_toast_server_error_title)
                setToastSubtitle(R.string.error_toast_server_error_description)
            }

            LoginManager.TokenRequestErrors.TIMEOUT -> {
                showToast()
                setToastType(SnackbarType.ERROR)
                setToastTitle(R.string.error_toast_timeout_title)
                setToastSubtitle(R.string.error_toast_timeout_description)
            }

            LoginManager.TokenRequestErrors.UNKNOWN_ERROR -> {
                showToast()
                setToastType(SnackbarType.ERROR)
                setToastTitle(R.string.error_toast_unknown_error_title)
                setToastSubtitle(R.string.error_toast_unknown_error_description)
            }

            LoginManager.TokenRequestErrors.USER_NOT_FOUND -> {
                // not needed to show any error/toast
            }
        }
    }

    /**
     * The checks run in order: blank input, a leading dot, then the platform email pattern, and
     * only a pattern failure asks emailValidationString for a detailed reason. setValue has to run
     * on the main thread.
     */
    private fun validateInput(input: String) =
        _inputError.setValue(when {
            input.isBlank() -> R.string.email_validation_email_empty
            input.startsWith(".")-> R.string.email_validation_email_first_character_invalid
            !Patterns.EMAIL_ADDRESS.matcher(input).matches() -> emailValidationString(input)
            else -> null
        })

    /**
     * All toast members forward directly to the injected toastViewModel.
     */
    override val toastValues: ToastInfo
        get() = toastViewModel.toastValues
    override fun setToastTitle(titleResId: Int) = toastViewModel.setToastTitle(titleResId)
    override fun setToastSubtitle(subtitleResId: Int) =
        toastViewModel.setToastSubtitle(subtitleResId)

    override fun setToastType(type: SnackbarType) = toastViewModel.setToastType(type)
    override fun showToast() = toastViewModel.showToast()
    override fun dismissToast() = toastViewModel.dismissToast()

    /**
     * Call this once at screen start. Callers wait on isWaitingForRestoreSignal and then read
     * restoredTokenFromBlockStorage.
     */
    fun initializeRestoreFromBlockStorage() {
        // When a user already exists, the flag is cleared synchronously and no coroutine starts.
        if (userRepository.getCurrentUser() != null) {
            logger.information(TAG, "user already exists - dropping attempt to restore credentials from block store")
            isWaitingForRestoreSignal = false
            return
        }
        logger.information(TAG, "initializing credential restoration process")
        // Runs on viewModelScope, so clearing the ViewModel cancels the fetch; the completion
        // handler below still runs in that case.
        viewModelScope.launch {
            // only the fetch itself is guarded; a failure aborts the whole restoration
            val (tokenEntity, duration) = measureTimedValue {
                // measureTimedValue is inline, so return@launch inside this catch leaves the
                // coroutine directly and skips the duration log below.
                try {
                    fetch.invoke()
                } catch (e: Exception) {
                    logger.warning(
                        TAG,
                        "couldn't fetch token from storage: ${e.message ?: "N/A"} - aborting"
                    )
                    return@launch
                }
            }
            logger.information(
                TAG,
                "fetched token from block storage, took $duration",
            )
            // A null entity means nothing was stored for this device, and
            // restoredTokenFromBlockStorage stays null.
            if (tokenEntity == null) {
                logger.information(
                    TAG,
                    "Token was null - user not eligible for restoring credentials from block store"
                )
                return@launch
            }
            restoredTokenFromBlockStorage = tokenEntity
        }.invokeOnCompletion {
            this.isWaitingForRestoreSignal = false
        }
    }

    /**
     * Needs both a validated email and a six-character code. If either is missing, it returns a
     * single UNKNOWN_ERROR result at once, without a toast. For example, after only
     * setOtp("12345"), which is ignored, the code is still null.
     */
    fun login(): Observable<LoginManager.TokenRequestResult> {
        return email.value?.let { email ->
            _otp.value?.let { otp ->
                loginManager.requestAccessToken(email, otp)
                    .subscribeOn(Schedulers.io())
                    .doOnNext { result ->
                        result.error?.let { error ->
                            logger.error(TAG, "Error logging in: $error")
                            // Runs on every emitted result, so an error result both logs and
                            // raises a toast before subscribers see it.
                            parseTokenRequestErrorsForErrorToasts(error)
                        }
                    }
            }
        } ?: Observable.just(
            LoginManager.TokenRequestResult(
                LoginManager.TokenRequestErrors.UNKNOWN_ERROR
            )
        )
    }

    /**
     * Disposing the collected inner subscriptions means the Google and Apple emitters receive
     * nothing more after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Without a validated email, it returns an immediate UNKNOWN_ERROR result and raises no toast.
     */
    fun requestVerificationCode(): Observable<LoginManager.VerificationResult> {
        return (email.value?.let { email ->
            loginManager
                .requestVerificationCode(email)
                .subscribeOn(Schedulers.io())
                .doOnNext { result ->
                    result.error?.let { error ->
                        logger.error(TAG, "Error logging in: $error")
                        parseVerificationCodeRequestErrorsForErrorToasts(error)
                    }
                }
        } ?: Observable.just(
            LoginManager.VerificationResult(
                LoginManager.VerificationCodeRequestErrors.UNKNOWN_ERROR
            )
        ))
    }

    fun setFirstName(firstName: String) = _firstName.setValue(firstName)

    /**
     * Validation runs first, and the email is stored only if _inputError came back null. For
     * example, after a valid address, setInput("") shows the empty-email error but email keeps the
     * earlier address.
     */
    fun setInput(input: String) {
        (validateInput(input))
        if (_inputError.value == null) {
            _email.setValue(input)
        }
    }

    fun setLastName(lastName: String) = _lastName.setValue(lastName)

    /**
     * Only the length is checked: any six characters are stored, and any other length is ignored,
     * keeping the previous code.
     */
    fun setOtp(otp: String) {
        if (otp.length == 6) {
            _otp.setValue(otp)
        }
    }

    /**
     * Lets the screen raise the same verification-code toasts for errors it handles itself.
     */
    fun showVerificationCodeError(error: LoginManager.VerificationCodeRequestErrors) {
        parseVerificationCodeRequestErrorsForErrorToasts(error)
    }

    /**
     * Each subscription opens the Apple web sign-in dialog again. The returned Observable emits
     * only after AuthSuccess and never completes, and a cancel or failure makes it emit nothing.
     */
    fun signInWithApple(
        childFragmentManager: FragmentManager,
        context: Context,
        fragmentId: Int
    ): Observable<LoginManager.TokenRequestResult> {
        // Reads client id and redirect URL from string resources through the application context.
        val applicationContext = context.applicationContext
        val clientId = applicationContext.getString(R.string.apple_login_client_id)
        val redirectUri = applicationContext.getString(R.string.apple_login_redirect_url)
        val responseType = AppleResponseType.ALL.rawValue
        val scope = AppleScope.ALL.rawValue

        val params = AppleSignInParams(clientId, redirectUri, scope, responseType)

        // Tag for identifying the dialog fragment
        val dialogFragmentTag = "SignInWithAppleButton-$fragmentId-SignInWebViewDialogFragment"
        // The create block runs on the io scheduler because of subscribeOn below, and its only
        // route to the emitter is through onAppleSignInResult.
        return Observable.create<LoginManager.TokenRequestResult> { emitter ->
            launchAppleSignInFlow(childFragmentManager, dialogFragmentTag, params) { result ->
                onAppleSignInResult(emitter, result)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds the credential request eagerly. Each subscription then launches a coroutine that
     * shows the Google account picker and forwards the backend's answer to the emitter. The
     * Observable never completes.
     */
    fun signInWithGoogle(
        context: Context,
        country: Country? = null,
        language: String? = null
    ): Observable<LoginManager.TokenRequestResult> {
        val internalContext = context.applicationContext

        // Captured by the create lambda and set to null once a credential has been parsed. A
        // failed getCredential keeps it, so a later subscription can try again.
        var internalCredentialManager: CredentialManager? = CredentialManager.create(internalContext)

        // With no current user, userId is null and its toString() is the four characters "null",
        // so that text is what gets hashed.
        val userId = userRepository.getCurrentUser()?.id
        val bytes = userId.toString().toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        // Formats each of SHA-256's 32 digest bytes as two lowercase hex digits, giving a
        // 64-character nonce.
        val hashedNonce = digest.fold("", { str, it -> str + "%02x".format(it) })

        // Reads the client id from the login module's R class. require throws
        // IllegalArgumentException from signInWithGoogle itself, before any Observable is
        // returned.
        val internalServerClientId = context.getString(com.solnoria.login.R.string.google_client_id)
        require(internalServerClientId.isNotEmpty()) { "serverClientId should not be empty" }

        val googleIdOption = GetGoogleIdOption.Builder()
            .setServerClientId(internalServerClientId)
            .setNonce(hashedNonce)
            .build()

        val request = GetCredentialRequest(
            listOf(
                googleIdOption
            )
        )

        // viewModelScope runs on the main dispatcher, and the coroutine is cancelled when the
        // ViewModel is cleared.
        return Observable.create<LoginManager.TokenRequestResult> { emitter ->
            viewModelScope.launch {
                // the credential manager is used only once; later subscriptions do nothing
                val credentialManager = internalCredentialManager ?: return@launch
                try {
                    // Suspends while the system credential UI is shown. It uses the caller's
                    // context rather than the application context.
                    val response = credentialManager.getCredential(context, request)
                    val googleIdTokenCredential =
                        GoogleIdTokenCredential.createFrom(response.credential.data)
                    internalCredentialManager = null
                    // Adding the inner subscription to compositeDisposable lets onCleared stop it.
                    compositeDisposable += loginManager.requestAccessTokenFromProviderIdToken(
                        idToken = googleIdTokenCredential.idToken,
                        country = country,
                        language = language
                    ).subscribe(
                        { result ->
                            val error = result.error
                            // Stored before the error check, so signupWithGoogle can reuse the
                            // token even when the backend reported an error such as
                            // USER_NOT_FOUND.
                            _providerIdToken = googleIdTokenCredential.idToken
                            if (error != null) {
                                logger.error(TAG, "Error logging in: $error")
                                parseTokenRequestErrorsForErrorToasts(error)
                            }
                            emitter.onNext(result)
                        },
                        { error ->
                            emitter.onError(error)
                        }
                    )
                } catch (e: GetCredentialException) {
                    // Every credential failure is turned into an emitted result rather than an
                    // onError, and only the NoCredential and generic cases also raise a toast.
                    when (e) {
                        is GetCredentialCancellationException -> {
                            logger.information(TAG, "User cancelled Google login flow")
                            // Cancellation by the user is reported as UNKNOWN_ERROR with no toast.
                            emitter.onNext(
                                LoginManager.TokenRequestResult(LoginManager.TokenRequestErrors.UNKNOWN_ERROR)
                            )
                        }

                        is NoCredentialException -> {
                            logger.information(TAG, "No Google account available on device")
                            val error = LoginManager.TokenRequestErrors.NO_GOOGLE_ACCOUNT
                            emitter.onNext(LoginManager.TokenRequestResult(error))
                            parseTokenRequestErrorsForErrorToasts(error)
                        }

                        else -> {
                            logger.error(TAG, "Exception during sign in with Google: $e")
                            val error = LoginManager.TokenRequestErrors.UNKNOWN_ERROR
                            emitter.onNext(LoginManager.TokenRequestResult(error))
                            parseTokenRequestErrorsForErrorToasts(error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the stored Apple token with the names entered on screen. Without a token, it returns
     * an UNKNOWN_ERROR result and raises no toast. doOnError raises an unknown-error toast, but
     * the error still reaches the subscriber.
     */
    fun signupWithApple(
        country: Country?,
        language: String?,
        marketingOptOut: Boolean?
    ): Observable<LoginManager.TokenRequestResult>? {
        val idToken = _providerIdToken
        if (idToken == null) {
            return Observable.just(
                LoginManager.TokenRequestResult(
                    error = LoginManager.TokenRequestErrors.UNKNOWN_ERROR
                )
            )
        }
        return loginManager.requestAccessTokenFromProviderIdToken(
            idToken = idToken,
            country = country,
            language = language,
            firstName = firstName.value,
            lastName = lastName.value,
            marketingOptOut = marketingOptOut
        ).subscribeOn(Schedulers.io())
            .doOnNext { result ->
                result.error?.let { error ->
                    logger.error(TAG, "Error logging in: $error")
                    parseTokenRequestErrorsForErrorToasts(error)
                }
            }
            .doOnError { error ->
                parseTokenRequestErrorsForErrorToasts(LoginManager.TokenRequestErrors.UNKNOWN_ERROR)
            }
    }

    /**
     * Without a stored token, it raises a Google-specific toast before returning UNKNOWN_ERROR.
     * Unlike signupWithApple, it has no doOnError toast.
     */
    fun signupWithGoogle(
        country: Country?,
        language: String?,
        marketingOptOut: Boolean?
    ): Observable<LoginManager.TokenRequestResult>? {
        val idToken = _providerIdToken
        if (idToken == null) {
            showToast()
            setToastType(SnackbarType.ERROR)
            setToastTitle(R.string.error_toast_google_title)
            setToastSubtitle(R.string.error_toast_google_description)

            return Observable.just(
                LoginManager.TokenRequestResult(
                    error = LoginManager.TokenRequestErrors.UNKNOWN_ERROR
                )
            )
        }
        return loginManager.requestAccessTokenFromProviderIdToken(
                idToken = idToken,
                country = country,
                language = language,
                marketingOptOut = marketingOptOut
            )
            .subscribeOn(Schedulers.io())
            .doOnNext { result ->
                result.error?.let { error ->
                    logger.error(TAG, "Error logging in: $error")
                    parseTokenRequestErrorsForErrorToasts(error)
                }
            }
    }

    /**
     * After any existing dialog with this tag has been rebound, a new dialog is still built and
     * shown under the same tag.
     */
    private fun launchAppleSignInFlow(
        childFragmentManager: FragmentManager,
        tag: String,
        params: AppleSignInParams,
        eventListener: (LoginResponse) -> Unit
    ) {
        // if a fragment with the identifier for this button instance already exists we grab the ref
        // and set the new scope's on result function to it, effectively replacing the onResult function
        // that was set when the fragment was first started
        val existingFragment = childFragmentManager.findFragmentByTag(tag)

        if (existingFragment is SignInWebViewDialogFragment) {
            existingFragment.listener = eventListener
        }

        // A fresh random state is created per attempt and sent both as the "state" query parameter
        // and inside the AuthenticationAttempt.
        val state = UUID.randomUUID().toString()
        val builder = Uri.parse("https://appleid.apple.com/auth/authorize").buildUpon()
        builder.appendQueryParameter("client_id", params.clientId)
        builder.appendQueryParameter("redirect_uri", params.redirectUri)
        builder.appendQueryParameter("response_type", params.responseType)
        builder.appendQueryParameter("scope", params.scope)
        // With the form_post response mode, Apple delivers the authorization result as a form POST
        // to the redirect URI instead of in the URL.
        builder.appendQueryParameter("response_mode", "form_post")
        builder.appendQueryParameter("state", state)

        val authenticationAttempt = AuthenticationAttempt(builder.build().toString(), params.redirectUri, state)
        val webViewDialogFragment = SignInWebViewDialogFragment()

        val bundle = Bundle()
        // The attempt is passed to the dialog as a Parcelable argument under the
        // "authenticationAttempt" key.
        bundle.putParcelable("authenticationAttempt", authenticationAttempt)
        webViewDialogFragment.arguments = bundle
        webViewDialogFragment.listener = eventListener
        webViewDialogFragment.show(childFragmentManager, tag)
    }

    // callback for the apple sign in result: a successful token is passed down to our backend
    // and the backend's answer is emitted downstream
    private fun onAppleSignInResult(emitter: ObservableEmitter<LoginManager.TokenRequestResult>, result: LoginResponse) {
        // Only AuthSuccess reaches the emitter. AuthCancelled and AuthFailure emit nothing, so
        // subscribers keep waiting.
        when (result) {
            // in case of a successful token fetch pass the result down to the main login backend function
            is AuthSuccess -> {
                // The backend exchange is tracked in compositeDisposable and is disposed together
                // with the other inner subscriptions in onCleared.
                compositeDisposable += loginManager.requestAccessTokenFromProviderIdToken(
                    idToken = result.idToken,
                    country = null,
                    language = null
                ).subscribe(
                    { tokenResult ->
                        val error = tokenResult.error
                        // Stored regardless of the result's error, so signupWithApple can reuse
                        // the token after a USER_NOT_FOUND answer.
                        _providerIdToken = result.idToken
                        if (error != null) {
                            logger.error(TAG, "Error logging in: $error")
                            this@SignInViewModel.parseTokenRequestErrorsForErrorToasts(error)
                        }
                        emitter.onNext(tokenResult)
                    },
                    { error ->
                        emitter.onError(error)
                    }
                )
            }
            is AuthCancelled -> {
                // user cancelled the login flow by themselves - show nothing
            }
            is AuthFailure -> {
                // Calls toastViewModel directly, which reaches the same shared toast state as the
                // forwarding methods.
                this@SignInViewModel.toastViewModel.showToast()
                this@SignInViewModel.toastViewModel.setToastType(SnackbarType.ERROR)
                this@SignInViewModel.toastViewModel.setToastTitle(R.string.error_toast_apple_title)
                this@SignInViewModel.toastViewModel.setToastSubtitle(R.string.error_toast_apple_description)
            }
        }
    }

    companion object {
        /**
         * Resolves to "SolnoriaLoginSignInViewModel", or "SolnoriaLoginN/A" when the class has no simple
         * name.
         */
        private val TAG = "SolnoriaLogin" + (SignInViewModel::class.simpleName ?: "N/A")
    }
}
