// Stand-in for Okta auth-foundation (not served): OAuth2ClientResult, called members only.
package com.okta.authfoundation.client

sealed class OAuth2ClientResult<T> {
    class Success<T>(val result: T) : OAuth2ClientResult<T>()
    class Error<T>(val exception: Exception) : OAuth2ClientResult<T>()
}
