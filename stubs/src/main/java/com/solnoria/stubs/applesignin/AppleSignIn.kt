// Stand-in for the Sign in with Apple web-flow library the log-in screens use (not served; the served
// willowtree signinwithapplebutton 0.3 returns no ID token and keeps AuthenticationAttempt internal):
// the called members only.
package com.solnoria.stubs.applesignin

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class AppleSignInParams(val clientId: String, val redirectUri: String, val scope: String, val responseType: String)

enum class AppleResponseType(val rawValue: String) { CODE("code"), ID_TOKEN("id_token"), ALL("code id_token") }

enum class AppleScope(val rawValue: String) { NAME("name"), EMAIL("email"), ALL("name email") }

data class AuthUser(val firstName: String?, val lastName: String?, val email: String?)

sealed class LoginResponse

/** One authorization request: the page to show, the redirect it ends on and the state it carries. */
@Parcelize
data class AuthenticationAttempt(val authenticationUri: String, val redirectUri: String, val state: String) : Parcelable

data class AuthSuccess(val authorizationCode: String, val idToken: String, val user: AuthUser?) : LoginResponse()

data class AuthFailure(val error: Throwable) : LoginResponse()

data object AuthCancelled : LoginResponse()

/**
 * Shows the authorization page of the attempt in the "authenticationAttempt" argument and reports
 * the redirect to its redirect URI (code and id_token parameters) to [listener]; closing the dialog
 * reports [AuthCancelled].
 */
class SignInWebViewDialogFragment : DialogFragment() {
    var listener: ((LoginResponse) -> Unit)? = null

    @Suppress("DEPRECATION")
    private val attempt: AuthenticationAttempt?
        get() = arguments?.getParcelable("authenticationAttempt")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onUrl(request.url)
        }
        attempt?.let { webView.loadUrl(it.authenticationUri) }
        return webView
    }

    /** True when [url] is the redirect this attempt waits for; its answer then goes to the listener. */
    fun onUrl(url: Uri): Boolean {
        val attempt = attempt ?: return false
        if (!url.toString().startsWith(attempt.redirectUri)) return false
        val code = url.getQueryParameter("code")
        val idToken = url.getQueryParameter("id_token")
        val result = when {
            url.getQueryParameter("state") != attempt.state -> AuthFailure(IllegalStateException("State mismatch"))
            code == null || idToken == null -> AuthFailure(IllegalStateException(url.getQueryParameter("error") ?: "No token"))
            else -> AuthSuccess(code, idToken, null)
        }
        deliver(result)
        return true
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        deliver(AuthCancelled)
    }

    private fun deliver(result: LoginResponse) {
        val callback = listener ?: return
        listener = null
        callback(result)
        if (isAdded) dismissAllowingStateLoss()
    }
}
