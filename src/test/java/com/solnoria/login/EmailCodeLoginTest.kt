package com.solnoria.login

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.solnoria.R
import com.solnoria.login.service.NativeLoginService
import com.solnoria.login.service.TokenRequestResponseEntity
import com.solnoria.login.service.TokenRequestResponseEntityTypeAdapter
import com.solnoria.stubs.signin.SignInStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The e-mail log-in's token side: the e-mail code log-in through the app's NativeLoginService, built as LoginManager builds it (the
 * identity server from the authentication_url/authentication_port resources), against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailCodeLoginTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var signIn: SignInStandIn

    @Before
    fun start() {
        signIn = SignInStandIn.start(context.getString(R.string.authentication_port).toInt())
    }

    @After
    fun stop() = signIn.close()

    /**
     * Adds the converter and call adapter straight into the builder's lists. Gson parses the
     * bodies, and RxJava3 makes each call return a stream the test can block on.
     */
    private fun service(gson: Gson): NativeLoginService = Retrofit.Builder().apply {
        baseUrl("https://" + context.getString(R.string.authentication_url) + ":" + context.getString(R.string.authentication_port))
        converterFactories().add(GsonConverterFactory.create(gson))
        callAdapterFactories().add(RxJava3CallAdapterFactory.create())
    }.build().create(NativeLoginService::class.java)

    private val loginService by lazy { service(Gson()) }
    private val tokenService by lazy {
        // Token responses need the registered adapter to map the server's JSON onto
        // TokenRequestResponseEntity.
        service(GsonBuilder().registerTypeAdapter(TokenRequestResponseEntity::class.java, TokenRequestResponseEntityTypeAdapter()).create())
    }

    /**
     * If the call succeeds, the AssertionError is not an HttpException, so it escapes the catch
     * and fails the test.
     */
    private fun errorOf(call: () -> Unit): Pair<Int, String> = try {
        call()
        throw AssertionError("the call succeeded")
    } catch (e: HttpException) {
        // Reads the error body as a JSON object and returns its "error" field, paired with the
        // HTTP status.
        e.code() to JsonParser.parseString(e.response()?.errorBody()?.string()).asJsonObject.get("error").asString
    }

    @Test
    fun mailedCodeIsExchangedForTokensOnce() {
        loginService.requestVerificationCode(email = "driver@example.com").blockingAwait()
        val code = signIn.codeSentTo("driver@example.com")
        assertTrue(code.matches(Regex("\\d{6}")))

        val tokens = tokenService.requestToken(username = "driver@example.com", password = code).blockingFirst()

        assertEquals("driver@example.com", signIn.accessTokens[tokens.accessToken])
        assertEquals("Bearer", tokens.tokenType)
        assertEquals(3600L, tokens.expiresIn)
        // Three dot-separated parts is the shape of a JWT.
        assertTrue(tokens.refreshToken.isNotEmpty() && tokens.idToken.split('.').size == 3)
        // The code is spent: LoginManager maps this answer to INVALID_GRANT.
        assertEquals(400 to "invalid_grant", errorOf {
            tokenService.requestToken(username = "driver@example.com", password = code).blockingFirst()
        })
    }
}
