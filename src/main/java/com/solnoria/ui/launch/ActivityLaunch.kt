package com.solnoria.ui.launch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import com.solnoria.R
import com.solnoria.ui.AppViewModelFactory
import org.koin.android.ext.android.getKoin

class ActivityLaunch : AppCompatActivity() {

    /**
     * The factory comes from Koin's root scope, not an activity scope.
     */
    private val registrationViewModel: RegistrationViewModel by viewModels {
        getKoin().scopeRegistry.rootScope.get<AppViewModelFactory>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are ignored. data may be null and is passed on
        // unchanged.
        if (requestCode == 44404) {
            registrationViewModel.handleAuthorizationResponse(data)
        }
        if (requestCode == 44405) {
            registrationViewModel.handleEndSessionResponse(data)
        }
    }
}
