/*
 * Unchecked exception for a failed token refresh, carrying an auth error code and cause.
 */
package com.solnoria.ui.usermanagment

internal class TokenRefreshException(val authErrorCode: Int, cause: Throwable) : RuntimeException(cause)
