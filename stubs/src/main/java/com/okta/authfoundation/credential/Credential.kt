// Stand-in for Okta auth-foundation (not served): Credential and its store, called members only.
// Credentials are kept in memory; refreshToken posts the refresh grant to the token endpoint.
package com.okta.authfoundation.credential

import com.google.gson.JsonParser
import com.okta.authfoundation.client.OAuth2ClientResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class Credential private constructor(token: Token) {
    var token: Token = token
        private set

    val id: String get() = token.id

    suspend fun delete() {
        synchronized(stored) { stored.remove(this) }
        if (default === this) default = null
    }

    /**
     * Unlike Okta's client, which finds the token endpoint through OIDC discovery, this stub posts
     * straight to the endpoint built from the issuer.
     */
    suspend fun refreshToken(): OAuth2ClientResult<Token> = withContext(Dispatchers.IO) {
        val refresh = token.refreshToken ?: return@withContext OAuth2ClientResult.Error(IllegalStateException("No refresh token"))
        val config = token.oidcConfiguration
        try {
            val body = FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("client_id", config.clientId)
                .add("refresh_token", refresh)
                .build()
            client.newCall(Request.Builder().url(config.tokenEndpoint).post(body).build()).execute().use { response ->
                val text = response.body.string()
                if (!response.isSuccessful) {
                    return@withContext OAuth2ClientResult.Error(IllegalStateException("Token refresh failed: ${response.code}"))
                }
                val json = JsonParser.parseString(text).asJsonObject
                fun opt(name: String) = json.get(name)?.takeUnless { it.isJsonNull }?.asString
                // Fields missing from the reply keep the old token's values, so a reply without
                // refresh_token keeps the current one.
                token = token.copy(
                    tokenType = opt("token_type") ?: token.tokenType,
                    expiresIn = json.get("expires_in")?.asInt ?: token.expiresIn,
                    accessToken = opt("access_token") ?: token.accessToken,
                    scope = opt("scope") ?: token.scope,
                    refreshToken = opt("refresh_token") ?: refresh,
                    idToken = opt("id_token") ?: token.idToken,
                    issuedAt = System.currentTimeMillis() / 1000,
                )
                OAuth2ClientResult.Success(token)
            }
        } catch (e: Exception) {
            OAuth2ClientResult.Error(e)
        }
    }

    companion object {
        private val client = OkHttpClient()
        private val stored = mutableListOf<Credential>()

        @Volatile
        var default: Credential? = null

        suspend fun store(token: Token): Credential =
            Credential(token).also { synchronized(stored) { stored.add(it) } }

        suspend fun find(where: (Token) -> Boolean): List<Credential> =
            synchronized(stored) { stored.filter { where(it.token) } }
    }
}
