/*
 * Shows the first-start welcome screen through view binding. Its continue button records in
 * Preferences that the screen need not be shown again, then navigates to the Play Services
 * availability destination. The binding exists only between onCreateView and onDestroyView.
 */
package com.solnoria.ui.launch

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentWelcomeBinding
import com.solnoria.utility.Preferences
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.getKoin

/**
 * The welcome fragment shown on first app start
 */
class FragmentWelcome : Fragment(R.layout.fragment_welcome) {

    private var _binding: FragmentWelcomeBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and the old view
        // hierarchy is not kept reachable.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttonContinue.setOnSingleClickListener {
            // Store in the preferences that the user has seen the welcome screen (this screen) at
            // least once
            (requireContext().applicationContext as Application).getKoin().get<Preferences>()
                .setShowFragmentWelcome(false)

            // Navigate to the next screen
            val action = FragmentWelcomeDirections.globalNavigateToPlayServicesAvailabilityDest()
            findNavController().navigate(action)
        }
    }
}
