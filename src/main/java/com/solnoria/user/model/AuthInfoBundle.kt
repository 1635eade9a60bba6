/*
 * Groups the issuer URI, the login and logout redirect URIs and the client ID into one immutable
 * value.
 */
package com.solnoria.user.model

import android.net.Uri

data class AuthInfoBundle(
    val issuerUri: Uri,
    val loginRedirectUri: Uri,
    val logoutRedirectUri: Uri,
    val clientId: String,
)
