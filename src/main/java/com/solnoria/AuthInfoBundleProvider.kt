/*
 * Builds the fixed authentication settings for the auth gateway, ignoring both the scope and the
 * parameters.
 */
package com.solnoria

import android.net.Uri
import com.solnoria.user.model.AuthInfoBundle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthInfoBundleProvider : Function2<Scope, ParametersHolder, AuthInfoBundle> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): AuthInfoBundle {
        val authGatewayBaseUrl = Uri.parse("https://auth-gateway.service.example")
        // The login and logout redirect URIs share the app's custom scheme and differ only in
        // their first path segment; the bundle takes them in that order, after the base URL.
        val appAuthLoginRedirectUri =
            Uri.parse("com.solnoria.saphelinkandroid:/loginredirect/auth-gateway.service.example")
        val appAuthLogoutRedirectUri =
            Uri.parse("com.solnoria.saphelinkandroid:/logoutredirect/auth-gateway.service.example")
        val platformName = "android"

        return AuthInfoBundle(
            authGatewayBaseUrl, appAuthLoginRedirectUri, appAuthLogoutRedirectUri, platformName
        )
    }
}
