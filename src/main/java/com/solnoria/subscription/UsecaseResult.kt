/*
 * Outcome of a use case: a value, a failure reason, or a timeout.
 */
package com.solnoria.subscription

sealed class UsecaseResult<out T> {
    data class Success<T>(val value: T) : UsecaseResult<T>()
    data class Failure(val reason: String) : UsecaseResult<Nothing>()
    data object Timeout : UsecaseResult<Nothing>()
}
