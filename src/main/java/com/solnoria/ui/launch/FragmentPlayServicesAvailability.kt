/*
 * Gates onboarding on the state reported by PlayServicesManager. Each time the fragment starts, it
 * moves straight on to the auto-start screen if no user action is needed. Otherwise it stays on
 * screen, and its button opens the Google Play update dialog.
 */
package com.solnoria.ui.launch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentPlayServicesAvailabilityBinding
import com.solnoria.ext.ctx
import com.solnoria.utility.PlayServicesManager
import com.solnoria.utility.setOnSingleClickListener

class FragmentPlayServicesAvailability :
    Fragment(R.layout.fragment_play_services_availability) {

    companion object {
        const val PLAY_SERVICES_AVAILABILITY_REQUEST_CODE = 990
    }

    private fun isUserActionRequired(): Boolean =
        PlayServicesManager.playServicesRequiresUserAction(ctx)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentPlayServicesAvailabilityBinding.bind(view).apply {
            buttonGoogleApiClient.setOnSingleClickListener {
                findNavController().navigate(
                    FragmentPlayServicesAvailabilityDirections.navigateToGooglePlayUpdateDialogDest()
                )
            }
        }
    }

    /**
     * The check runs in onStart rather than onViewCreated, so it repeats every time the fragment
     * becomes visible again. An example is coming back from the update dialog or another app after
     * Play services was fixed.
     */
    override fun onStart() {
        super.onStart()

        if (isUserActionRequired().not()) {
            // Continue onboarding flow
            findNavController().navigate(
                FragmentPlayServicesAvailabilityDirections.navigateToAutoStartDest()
            )
        }
    }
}
