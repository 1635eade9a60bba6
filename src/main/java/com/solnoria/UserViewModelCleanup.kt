/*
 * Calls cleanup on a UserViewModel only when it implements Cleanable; any other implementation is
 * left untouched.
 */
package com.solnoria

import com.solnoria.user.viewmodels.Cleanable
import com.solnoria.user.viewmodels.UserViewModel

internal object UserViewModelCleanup : (UserViewModel) -> Unit {
    override fun invoke(userViewModel: UserViewModel) {
        (userViewModel as? Cleanable)?.cleanup()
    }
}
