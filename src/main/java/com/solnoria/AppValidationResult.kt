/*
 * Possible outcomes of validating the app, from unknown through expiring.
 */
package com.solnoria

enum class AppValidationResult {
    UNKNOWN,
    NOT_SUPPORTED,
    INVALID,
    VALID,
    EXPIRING
}
