package com.solnoria.start

import android.content.Context
import android.os.Looper
import com.google.gson.GsonBuilder
import com.okta.authfoundation.credential.Credential
import com.solnoria.R
import com.solnoria.login.service.NativeLoginService
import com.solnoria.login.service.TokenRequestResponseEntity
import com.solnoria.login.service.TokenRequestResponseEntityTypeAdapter
import com.solnoria.login.service.toOktaToken
import com.solnoria.stubs.signin.SignInStandIn
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A user's tokens from the sign-in stand-in as the e-mail log-in asks for them through the app's NativeLoginService:
 * a code mailed to [email], then the token for that code.
 */
fun mailedCodeTokens(context: Context, signIn: SignInStandIn, email: String = "driver@example.com"): TokenRequestResponseEntity {
    val service = Retrofit.Builder()
        .baseUrl("https://" + context.getString(R.string.authentication_url) + ":" + context.getString(R.string.authentication_port))
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapter(TokenRequestResponseEntity::class.java, TokenRequestResponseEntityTypeAdapter()).create()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build().create(NativeLoginService::class.java)
    service.requestVerificationCode(email = email).blockingAwait()
    return service.requestToken(username = email, password = signIn.codeSentTo(email)).blockingFirst()
}

/** Signs a user in with the mailed code, as the e-mail log-in does, and keeps the tokens as the app's credential. */
fun signInWithMailedCode(context: Context, signIn: SignInStandIn): TokenRequestResponseEntity {
    val tokens = mailedCodeTokens(context, signIn)
    runBlocking { Credential.default = Credential.store(tokens.toOktaToken()!!) }
    return tokens
}

/** Idles the main looper, with real time passing for the app's other threads, until [condition] holds (at most 30 s). */
fun idleUntil(condition: () -> Boolean) {
    repeat(300) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }
}

/** Starts a stand-in on its configured port once that port is free (other builds on this machine may hold it for a while). */
fun <T> whenPortFree(start: () -> T): T {
    repeat(600) {
        try {
            return start()
        } catch (e: Exception) {
            if (generateSequence<Throwable>(e) { it.cause }.none { it is java.net.BindException }) throw e
            Thread.sleep(500)
        }
    }
    return start()
}
