package com.solnoria.ui.launch

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.solnoria.logging.Logger
import com.solnoria.user.viewmodels.AuthProcessStatus
import com.solnoria.user.viewmodels.UserViewModel
import androidx.lifecycle.ViewModel

class RegistrationViewModel(
    private val logger: Logger,
    private val userViewModel: UserViewModel,
) : ViewModel() {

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
     * The progress of the log-in started here, as the `UserViewModel` reports it.
     */
    val currentAuthProcessStatus: LiveData<AuthProcessStatus>
        get() = userViewModel.currentAuthProcessStatus

    /**
     * True once a user is logged in.
     */
    val loginState: LiveData<Boolean>
        get() = userViewModel.getLoginState()

    /**
     * Starts the log-in in the browser; with [shouldRegister] the identity server opens on account
     * creation. The answer comes back to [activity]'s onActivityResult.
     */
    fun login(activity: AppCompatActivity, shouldRegister: Boolean = false) {
        userViewModel.login(activity, shouldRegister)
    }

    fun handleAuthorizationResponse(intent: Intent?) {
        userViewModel.handleAuthorizationResponse(intent)
    }

    fun handleEndSessionResponse(intent: Intent?) {
        userViewModel.handleEndSessionResponse(intent)
    }

    /**
     * Clears the auth process progress held by the `UserViewModel`.
     */
    fun resetAuthProcessProgress() {
        userViewModel.resetAuthProcessProgress()
    }

    companion object {
        private val TAG = "SolnoriaApp" + RegistrationViewModel::class.simpleName
    }
}
