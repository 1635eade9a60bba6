/*
 * Current-user state: either no user or a wrapped User.
 */
package com.solnoria.user.repository

import com.solnoria.user.model.User

sealed class UserResult {
    object NoResult : UserResult()
    data class Result(val user: User) : UserResult()
}
