package com.solnoria.user.viewmodels

import androidx.annotation.StringRes

/**
 * Three states exist, so a when over this type needs no else branch.
 */
sealed class AuthProcessStatus {
    data object Processing : AuthProcessStatus()
    data object Uninitialized : AuthProcessStatus()

    /**
     * The log-in failed; [messageOrNull] is the message to show, or null to show none.
     */
    data class Error(@StringRes val messageOrNull: Int? = null) : AuthProcessStatus()
}
