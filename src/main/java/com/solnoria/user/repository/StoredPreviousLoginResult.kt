/*
 * Represents either no stored previous login or a wrapped StoredPreviousLogin value.
 */
package com.solnoria.user.repository

import com.solnoria.user.model.StoredPreviousLogin

sealed class StoredPreviousLoginResult {
    object NoResult : StoredPreviousLoginResult()
    data class Result(val storedPreviousLogin: StoredPreviousLogin) : StoredPreviousLoginResult()
}
