/*
 * Enumerates four login options: email, Google, Apple and a stored access token.
 */
package com.solnoria.login.ui

enum class RecoverLoginOption {
    EMAIL,
    GOOGLE,
    APPLE,
    STORED_ACCESS_TOKEN,
}
