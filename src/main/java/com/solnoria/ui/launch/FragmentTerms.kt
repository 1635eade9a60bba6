/*
 * Shows the terms-acceptance screen. The two link texts are made tappable. The continue button
 * stays disabled and dimmed until the terms checkbox is ticked. Tapping continue saves a
 * preference that turns this screen off, then navigates to the Play Services availability
 * destination.
 */
package com.solnoria.ui.launch

import android.app.Application
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

private const val TAG = "FragmentTerms"

class FragmentTerms : Fragment(R.layout.fragment_terms) {
    companion object {
        private const val TERMS_URL = "https://terms.example/%s/vilkaar-og-betingelser/"
    }

    private val logger: Logger by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LinkMovementMethod makes link spans in the text respond to taps; without it the links
        // would show but not open.
        requireView().findViewById<TextView>(R.id.terms_and_conditions_link).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.privacy_policy_link).movementMethod =
            LinkMovementMethod.getInstance()

        val buttonContinue = requireView().findViewById<Button>(R.id.button_continue)
        // Starts disabled at 0.4 alpha to match the unchecked checkbox; the listener below keeps
        // the two in step.
        buttonContinue.isEnabled = false
        buttonContinue.alpha = 0.4f
        // Clears the show-terms preference before navigating. Preferences is looked up in the
        // application-level Koin container when the button is clicked, not injected as a field.
        buttonContinue.setOnSingleClickListener {
            (requireContext().applicationContext as Application).getKoin().get<Preferences>()
                .setShowFragmentTerms(false)
            findNavController()
                .navigate(FragmentTermsDirections.globalNavigateToPlayServicesAvailabilityDest())
        }
        requireView().findViewById<CheckBox>(R.id.check_box_terms)
            .setOnCheckedChangeListener { _, isChecked ->
                buttonContinue.isEnabled = isChecked
                // Full opacity when checked and 0.4 when unchecked, the same dimmed value set at
                // start.
                buttonContinue.alpha = if (isChecked) 1.0f else 0.4f
            }
    }
}
