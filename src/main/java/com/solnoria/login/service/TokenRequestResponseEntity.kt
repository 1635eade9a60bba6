package com.solnoria.login.service

import com.google.gson.annotations.SerializedName

/**
 * Follows the OpenId Connect Token Response result.
 * This object contains the tokens required for Authentication.
 */
data class TokenRequestResponseEntity
    /**
     * Keys match the token response JSON; expiresIn is held as Long and all fields are non-null.
     */
    constructor(
        @SerializedName("id_token")
        val idToken: String,
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("refresh_token")
        val refreshToken: String,
        @SerializedName("expires_in")
        val expiresIn: Long,
        @SerializedName("token_type")
        val tokenType: String,
        @SerializedName("scope")
        val scope: String,
    )
