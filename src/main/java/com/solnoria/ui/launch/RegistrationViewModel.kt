package com.solnoria.ui.launch

import com.solnoria.logging.Logger
import com.solnoria.user.viewmodels.UserViewModel
import androidx.lifecycle.ViewModel as BaseMapHolder
import unnamed.StringBuilders

class RegistrationViewModel(
    private val logger: Logger,
    private val userViewModel: UserViewModel,
) : BaseMapHolder() {

    /**
     * Runs when this holder is cleared. Dropping the auth progress here means a half-finished auth
     * process does not outlive onboarding.
     */
    public override fun onCleared() {
        logger.debugW(
            TAG,
            "User closed the app or moved on from onboarding - clearing auth process progress",
        )

        resetAuthProcessProgress()
    }

    /**
     * Clears the auth process progress held by the `UserViewModel`.
     */
    fun resetAuthProcessProgress() {
        userViewModel.resetAuthProcessProgress()
    }

    companion object {
        private val TAG = StringBuilders.concat("SolnoriaApp", RegistrationViewModel::class.simpleName)
    }
}
