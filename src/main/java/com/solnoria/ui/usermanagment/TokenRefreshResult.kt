/*
 * Outcome of a token refresh: an access token, or failure by cancellation or unrecoverable error.
 */
package com.solnoria.ui.usermanagment

sealed class TokenRefreshResult {
    data class Success(val accessToken: String) : TokenRefreshResult()
    sealed class Failure : TokenRefreshResult() {
        data object Cancelled : Failure()
        data object UnrecoverableError : Failure()
    }
}
