/*
 * Signs users in against an identity server through two Retrofit clients and turns every outcome
 * into a result object instead of a stream error. Token requests, by password or by provider ID
 * token, run on the single scheduler and return to the main thread. On success they pass to
 * authorizeUsingTokenRequestResponseEntity, which builds a Token, stores it as the default
 * Credential, saves a backup through SaveCredentialsUseCase and updates UserViewModel inside the
 * coroutine scope. Verification code requests skip that step. Failures of each request kind go
 * through a companion mapper that reads the exception type, the HTTP status and the error field of
 * a 400 body to pick an enum value.
 */
package com.solnoria.login

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.solnoria.DefaultAppDispatchers
import com.solnoria.logging.Logger
import com.solnoria.login.credentialsbackup.SaveCredentialsUseCase
import com.solnoria.login.service.NativeLoginService
import com.solnoria.login.service.TokenRequestResponseEntity
import com.solnoria.login.service.TokenRequestResponseEntityTypeAdapter
import com.solnoria.user.viewmodels.UserViewModel
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlin.time.measureTimedValue
import io.reactivex.rxjava3.core.Observable
import android.content.Context
import com.solnoria.R
import com.okta.authfoundation.client.OidcConfiguration
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.HttpException
import com.okta.authfoundation.credential.Credential
import kotlinx.coroutines.MainCoroutineDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.okta.authfoundation.credential.Token
import retrofit2.Retrofit
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * The default scope uses the immediate variant of the main dispatcher plus a fresh Job, so a
 * coroutine launched from the main thread starts running at once instead of being posted. The
 * context is not kept as a property and is only read while the base URL is built.
 */
@Suppress("KDocUnresolvedReference")
class LoginManager(
    private val userViewModel: UserViewModel,
    private val saveCredentialsUseCase: SaveCredentialsUseCase,
    private val logger: Logger,
    context: Context,
    private val scope: CoroutineScope = CoroutineScope((DefaultAppDispatchers.main as MainCoroutineDispatcher).immediate + Job())
) {
// region Service Setup
    /**
     * The identity server named by the authentication_url and authentication_port resources.
     */
    private val authenticationBaseUrl = "https://" + context.getString(R.string.authentication_url) +
        ":" + context.getString(R.string.authentication_port)

    /**
     * Client with a plain Gson converter, used for the verification code call whose response needs
     * no custom parsing.
     */
    private val retrofit = Retrofit.Builder().apply {
        baseUrl(authenticationBaseUrl)
        converterFactories().add(GsonConverterFactory.create(Gson()))
        // The RxJava3 adapter made by create() runs each call synchronously on the subscribing
        // thread, which is why the public methods choose the thread with subscribeOn.
        callAdapterFactories().add(RxJava3CallAdapterFactory.create())
    }.build()

    private val service = retrofit.create(NativeLoginService::class.java)

    /**
     * Same base URL, but its converter uses TOKEN_REQUEST_GSON, so TokenRequestResponseEntity is
     * parsed by the registered adapter; token calls must go through this client for that adapter
     * to apply.
     */
    private val tokenRequestRetrofit = Retrofit.Builder().apply {
        baseUrl(authenticationBaseUrl)
        converterFactories().add(GsonConverterFactory.create(TOKEN_REQUEST_GSON))
        callAdapterFactories().add(RxJava3CallAdapterFactory.create())
    }.build()

    private val tokenRequestService = tokenRequestRetrofit.create(NativeLoginService::class.java)

    // endregion

    // region Public methods
    fun requestAccessToken(username: String, password: String): Observable<TokenRequestResult> {
        // The request runs on the one-thread single scheduler, so calls made through these methods
        // run one after another. The response moves to the main thread before flatMap, so
        // authorization launches from the thread that the scope's immediate dispatcher expects.
        // onErrorReturn catches failures from both the request and authorization, so subscribers
        // get a TokenRequestResult instead of onError.
        return tokenRequestService
            .requestToken(username = username, password = password)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { response ->
                authorizeUsingTokenRequestResponseEntity(response)
            }
            .onErrorReturn { error ->
                LoginManager.mapRequestAccessTokenError(error)
            }
    }
    /**
     * Optional profile fields are forwarded as they are: country is reduced to its code,
     * marketingOptOut becomes "true" or "false", and a null stays null.
     */
    fun requestAccessTokenFromProviderIdToken(
        idToken: String,
        country: Country?,
        language: String?,
        firstName: String? = null,
        lastName: String? = null,
        marketingOptOut: Boolean? = null
    ): Observable<TokenRequestResult> {
        // Same threading and authorization path as requestAccessToken; errors go through
        // mapProviderIdTokenError, which can also report USER_NOT_FOUND.
        return tokenRequestService
            .requestTokenFromProviderIdToken(
                subjectToken = idToken,
                country = country?.code,
                language = language,
                firstName = firstName,
                lastName = lastName,
                marketingOptOut = marketingOptOut?.toString()
            )
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { response -> authorizeUsingTokenRequestResponseEntity(response) }
            .onErrorReturn { error -> LoginManager.mapProviderIdTokenError(error) }
    }

    /**
     * The service call emits no body, so toSingleDefault turns its completion into a
     * VerificationResult with a null error, and any failure becomes a VerificationResult through
     * mapVerificationCodeError. The Single becomes an Observable so that all three public methods
     * return the same stream type.
     */
    fun requestVerificationCode(email: String, signupInfo: SignupInfo? = null): Observable<VerificationResult> {
        return service.requestVerificationCode(
                email = email,
                firstName = signupInfo?.firstName,
                lastName = signupInfo?.lastName,
                marketingOptOut = signupInfo?.marketingOptOut,
                country = signupInfo?.country,
                language = signupInfo?.language
            )
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .toSingleDefault(VerificationResult(error = null))
            .onErrorReturn { error -> LoginManager.mapVerificationCodeError(error) }
            .toObservable()
    }
    // endregion

    // region Private methods
    private fun authorizeUsingTokenRequestResponseEntity(
        tokenResponseEntity: TokenRequestResponseEntity
    ): Observable<TokenRequestResult> {

        val accessToken = tokenResponseEntity.accessToken

        // An empty access token counts as a failure: nothing is stored and UNKNOWN_ERROR is
        // emitted at once.
        if (accessToken.isEmpty()) {
            return Observable
                .just(TokenRequestResult(error = TokenRequestErrors.UNKNOWN_ERROR))
        }

        // The Completable ends only when subscribeAuthorization completes its emitter, which
        // happens however the coroutine ends. So this emits one result with a null error even when
        // storing or the view model update threw, because those errors are only logged.
        return Completable
            .create { ci -> subscribeAuthorization(this, tokenResponseEntity, ci) }
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Observable.just(TokenRequestResult(error = null)))
    }
    // endregion

    @Suppress("unused")
    data class SignupInfo(
        val firstName: String,
        val lastName: String,
        val country: String,
        val language: String,
        val marketingOptOut: Boolean
    )

    /**
     * The companion mappers pick each value from the exception type and HTTP status.
     */
    @Suppress("unused")
    enum class TokenRequestErrors {
        INVALID_GRANT,
        USER_NOT_FOUND,
        UNKNOWN_ERROR,
        SERVER_ERROR,
        TIMEOUT,
        NO_GOOGLE_ACCOUNT
    }

    enum class VerificationCodeRequestErrors {
        UNKNOWN_ERROR,
        EMAIL_INVALID,
        TIMEOUT,
        SERVER_ERROR
    }

    /**
     * A null error means the token was obtained and the authorization steps ran.
     */
    data class TokenRequestResult(val error: TokenRequestErrors?)

    /**
     * A null error means the server accepted the verification code request.
     */
    data class VerificationResult(val error: VerificationCodeRequestErrors?)

    companion object {
        /**
         * Example: simpleName is "LoginManager", giving "AppLoginLoginManager"; "N/A" is used only
         * when the class has no simple name.
         */
        private val TAG = "AppLogin" + (LoginManager::class.simpleName ?: "N/A")

        /**
         * Registering the adapter makes Gson parse TokenRequestResponseEntity with it instead of
         * its default field mapping.
         */
        val TOKEN_REQUEST_GSON = GsonBuilder()
            .registerTypeAdapter(
                TokenRequestResponseEntity::class.java,
                TokenRequestResponseEntityTypeAdapter()
            )
            .create()


        /**
         * Key of the error string in 400 bodies, read by all three error mappers, not only the
         * verification one.
         */
        private val VERIFICATION_CODE_ERROR_ITEM = "error"
        private const val RESPONSE_CODE_BAD_REQUEST = 400
        private const val RESPONSE_CODE_SERVER_ERROR = 500
        /**
         * These codes are matched with startsWith, so a server value that only begins with the
         * code still matches.
         */
        private const val VERIFICATION_CODE_ERROR_CODE_UNKNOWN_EMAIL = "InvalidEmail"
        private const val TOKEN_REQUEST_ERROR_CODE_INVALID_GRANT = "invalid_grant"
        private const val TOKEN_REQUEST_ERROR_CODE_USER_NOT_FOUND = "user_not_found"

        private fun mapRequestAccessTokenError(error: Throwable): TokenRequestResult {
            return accessTokenErrorResult(error)
        }

        private fun mapProviderIdTokenError(error: Throwable): TokenRequestResult {
            return providerIdTokenErrorResult(error)
        }

        /**
         * Runs in a coroutine on the manager's scope and ends by completing the emitter. The Token
         * is stored as the default Credential before the backup save and before
         * userViewModel.updateAfterTokenResponse(), so the credential is in place by the time the
         * view model is updated.
         */
        private fun subscribeAuthorization(loginManager: LoginManager, tokenResponseEntity: TokenRequestResponseEntity, ci: CompletableEmitter) {
            loginManager.scope.launch {
                try {
                    val idToken = tokenResponseEntity.idToken
                    val tokenType = tokenResponseEntity.tokenType
                    val accessToken = tokenResponseEntity.accessToken
                    val refreshToken = tokenResponseEntity.refreshToken
                    val expiresIn = tokenResponseEntity.expiresIn.toInt()
                    val scopes = tokenResponseEntity.scope

                    val responseRecord = Token(
                        idToken, tokenType, expiresIn, accessToken, scopes, refreshToken, tokenResponseEntity.idToken, null, null, OidcConfiguration.default
                    )
                    Credential.default = Credential.store(responseRecord)

                    // The backup has its own try, so its failure is logged as a warning and the
                    // view model update below still runs; on success the result and the time
                    // measured by measureTimedValue are logged.
                    try {
                        val (result, timeTaken) = measureTimedValue {
                            loginManager.saveCredentialsUseCase(tokenResponseEntity)
                        }
                        loginManager.logger.information(
                            TAG, "Saving credentials result: $result, took $timeTaken"
                        )
                    } catch (e: Exception) {
                        loginManager.logger.warning(
                            TAG, "Saving credentials failed: $e - proceeding"
                        )
                    }

                    loginManager.userViewModel.updateAfterTokenResponse()
                } catch (e: Exception) {
                    // A failure while building or storing the token skips the remaining steps; it
                    // is logged, and the emitter is completed rather than errored.
                    onAuthorizationError(ci, loginManager, e)
                }
            }.invokeOnCompletion {
                // The emitter completes whether or not the coroutine failed
                onAuthorizationError(ci, loginManager, it)
            }
        }

        /**
         * Logs the throwable's message when there is one, falling back to "N/A", then completes
         * the emitter in every case and never calls onError. As a result, the chain in
         * authorizeUsingTokenRequestResponseEntity always goes on to its success result.
         */
        private fun onAuthorizationError(
            ci: CompletableEmitter, loginManager: LoginManager, it: Throwable?
        ) {
            if (it != null) {
                loginManager.logger.warning(
                    TAG, "Got exception when handling authorization with token: ${
                        it.message ?: "N/A"
                    } - proceeding regardless"
                )
            }
            ci.onComplete()
        }

        /**
         * TimeoutException and UnknownHostException both map to TIMEOUT. For an HttpException, 500
         * gives SERVER_ERROR and any status other than 400 or 500, such as 401, gives
         * UNKNOWN_ERROR. Any other exception type also gives UNKNOWN_ERROR.
         */
        private fun accessTokenErrorResult(error: Throwable): TokenRequestResult {
            return TokenRequestResult(
                error = when (error) {
                    is TimeoutException, is UnknownHostException -> TokenRequestErrors.TIMEOUT
                    is HttpException -> {
                        when (error.code()) {
                            RESPONSE_CODE_BAD_REQUEST -> {
                                // errorBody().string() consumes the body, so a response's error
                                // body can only be read once.
                                val errorBody = error.response()?.errorBody()?.string()
                                // A null or non-object body makes runCatching yield null, and the
                                // early return gives UNKNOWN_ERROR. Example:
                                // {"error":"invalid_grant"} gives INVALID_GRANT, while
                                // {"error":"other"} or an object without error gives
                                // UNKNOWN_ERROR.
                                val jsonObject = runCatching { JsonParser.parseString(errorBody).asJsonObject }.getOrNull()
                                    ?: return TokenRequestResult(TokenRequestErrors.UNKNOWN_ERROR)

                                if (jsonObject.has(VERIFICATION_CODE_ERROR_ITEM)) {
                                    val value =
                                        jsonObject.get(VERIFICATION_CODE_ERROR_ITEM).asString
                                    if (value.startsWith(TOKEN_REQUEST_ERROR_CODE_INVALID_GRANT)) {
                                        TokenRequestErrors.INVALID_GRANT
                                    } else {
                                        TokenRequestErrors.UNKNOWN_ERROR
                                    }
                                } else {
                                    TokenRequestErrors.UNKNOWN_ERROR
                                }
                            }
                            RESPONSE_CODE_SERVER_ERROR -> TokenRequestErrors.SERVER_ERROR
                            else -> TokenRequestErrors.UNKNOWN_ERROR
                        }
                    }
                    else -> TokenRequestErrors.UNKNOWN_ERROR
                }
            )
        }

        /**
         * Same as accessTokenErrorResult except in the 400 branch, which checks the error prefix
         * in order. invalid_grant returns INVALID_GRANT at once; otherwise user_not_found gives
         * USER_NOT_FOUND, and anything else gives UNKNOWN_ERROR.
         */
        private fun providerIdTokenErrorResult(error: Throwable): TokenRequestResult {
            return TokenRequestResult(
                error = when (error) {
                    is TimeoutException, is UnknownHostException -> TokenRequestErrors.TIMEOUT
                    is HttpException -> {
                        when (error.code()) {
                            RESPONSE_CODE_BAD_REQUEST -> {
                                val errorBody = error.response()?.errorBody()?.string()
                                val jsonObject = runCatching { JsonParser.parseString(errorBody).asJsonObject }.getOrNull()
                                    ?: return TokenRequestResult(TokenRequestErrors.UNKNOWN_ERROR)

                                if (jsonObject.has(VERIFICATION_CODE_ERROR_ITEM)) {
                                    val value =
                                        jsonObject.get(VERIFICATION_CODE_ERROR_ITEM).asString
                                    if (value.startsWith(TOKEN_REQUEST_ERROR_CODE_INVALID_GRANT)) {
                                        return TokenRequestResult(TokenRequestErrors.INVALID_GRANT)
                                    }
                                }

                                when {
                                    // Reached only when the value did not start with
                                    // invalid_grant. Example: {"error":"user_not_found"} fails the
                                    // first check and matches here.
                                    jsonObject.has(VERIFICATION_CODE_ERROR_ITEM) -> {
                                        val code = jsonObject.get(VERIFICATION_CODE_ERROR_ITEM).asString
                                        when {
                                            code.startsWith(TOKEN_REQUEST_ERROR_CODE_USER_NOT_FOUND) -> TokenRequestErrors.USER_NOT_FOUND
                                            else -> TokenRequestErrors.UNKNOWN_ERROR
                                        }
                                    }
                                    else -> TokenRequestErrors.UNKNOWN_ERROR
                                }
                            }
                            RESPONSE_CODE_SERVER_ERROR -> TokenRequestErrors.SERVER_ERROR
                            else -> TokenRequestErrors.UNKNOWN_ERROR
                        }
                    }
                    else -> TokenRequestErrors.UNKNOWN_ERROR
                }
            )
        }

        private fun mapVerificationCodeError(error: Throwable): VerificationResult {
            return verificationErrorResult(error)
        }

        /**
         * Same exception and status rules as the token mappers, but with
         * VerificationCodeRequestErrors. In a 400 body, an error starting with InvalidEmail gives
         * EMAIL_INVALID, so "InvalidEmailFormat" also matches, and anything else gives
         * UNKNOWN_ERROR.
         */
        private fun verificationErrorResult(error: Throwable): VerificationResult {
            return VerificationResult(
                error = when (error) {
                    is TimeoutException, is UnknownHostException -> VerificationCodeRequestErrors.TIMEOUT
                    is HttpException -> {
                        when (error.code()) {
                            RESPONSE_CODE_BAD_REQUEST -> {
                                val errorBody = error.response()?.errorBody()?.string()
                                val jsonObject = runCatching { JsonParser.parseString(errorBody).asJsonObject }.getOrNull()
                                    ?: return VerificationResult(VerificationCodeRequestErrors.UNKNOWN_ERROR)

                                if (jsonObject.has(VERIFICATION_CODE_ERROR_ITEM)) {
                                    val value =
                                        jsonObject.get(VERIFICATION_CODE_ERROR_ITEM).asString
                                    if (value.startsWith(VERIFICATION_CODE_ERROR_CODE_UNKNOWN_EMAIL)) {
                                        VerificationCodeRequestErrors.EMAIL_INVALID
                                    } else {
                                        VerificationCodeRequestErrors.UNKNOWN_ERROR
                                    }
                                } else {
                                    VerificationCodeRequestErrors.UNKNOWN_ERROR
                                }
                            }
                            RESPONSE_CODE_SERVER_ERROR -> VerificationCodeRequestErrors.SERVER_ERROR
                            else -> VerificationCodeRequestErrors.UNKNOWN_ERROR
                        }
                    }
                    else -> VerificationCodeRequestErrors.UNKNOWN_ERROR
                }
            )
        }
    }
}
