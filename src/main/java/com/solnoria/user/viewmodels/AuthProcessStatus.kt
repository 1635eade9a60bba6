package com.solnoria.user.viewmodels

/**
 * Only two states exist, so a when over this type needs no else branch.
 */
sealed class AuthProcessStatus {
    data object Processing : AuthProcessStatus()
    data object Uninitialized : AuthProcessStatus()
}
