/*
 * Passes when the user view model's current login state is true, and blocks with NotLoggedIn
 * otherwise.
 */
package com.solnoria.auto.session.prerequisites.login

import com.solnoria.auto.session.prerequisites.Prerequisite
import com.solnoria.auto.session.prerequisites.PrerequisiteResult
import com.solnoria.auto.session.prerequisites.Reason
import com.solnoria.user.viewmodels.UserViewModel

internal class LoginPrerequisite(
    private val userViewModel: UserViewModel,
) : Prerequisite {
    override suspend fun evaluate(): PrerequisiteResult {
        val isLoggedIn = userViewModel.loginState.value
        // The comparison is == true, so a null login state blocks the same way false does; only
        // true yields OK.
        return if (isLoggedIn == true) {
            PrerequisiteResult.OK
        } else {
            PrerequisiteResult.Block(Reason.NotLoggedIn)
        }
    }
}
