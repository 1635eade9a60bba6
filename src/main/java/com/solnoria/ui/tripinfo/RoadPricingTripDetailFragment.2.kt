package com.solnoria.ui.tripinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class RoadPricingTripDetailFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val composeView = ComposeView(requireContext())
        // Without a tripFileName argument the view is returned with no content set.
        val tripFileName = arguments?.getString("tripFileName") ?: return composeView
        composeView.setContent {
            // getExternalFilesDir returns null when external storage is unavailable, and the !!
            // then throws.
            val filesDir = requireContext().getExternalFilesDir(null)!!
            RoadPricingTripDetailScreen(filesDir, tripFileName)
        }
        return composeView
    }
}
