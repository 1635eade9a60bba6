/*
 * Lets the user pick the default home screen during onboarding, stores the choice in Preferences,
 * and swaps the selection markers and preview images to match. The binding is created in
 * onCreateView and dropped in onDestroyView. The click handlers and image view fields are set up
 * in onViewCreated, so they only work while the view exists. Pressing continue clears two
 * onboarding flags, logs the settings analytics, navigates to the main flow and finishes the
 * hosting activity.
 */
package com.solnoria.ui.launch

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.data.AppSettingsAnalyticsStatistics
import com.solnoria.databinding.FragmentSelectHomeScreenBinding
import com.solnoria.logging.Logger
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay.HomeScreen
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.getKoin

class FragmentSelectHomeScreen: Fragment(R.layout.fragment_select_home_screen) {

    private var _binding: FragmentSelectHomeScreenBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; every read here happens in
     * onViewCreated or in click handlers registered there.
     */
    private val binding get() = _binding!!

    /**
     * These lateinit fields are assigned at the end of onViewCreated. selectDefaultHomeScreen
     * reads the example views, but it is only reached from click listeners, which cannot fire
     * before that assignment.
     */
    private lateinit var mapScreenImageView: AppCompatImageView
    private lateinit var blackScreenImageView: AppCompatImageView
    private lateinit var mapScreenImageViewExample: AppCompatImageView
    private lateinit var blackScreenImageViewExample: AppCompatImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSelectHomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flags are cleared first, then the analytics are logged, then the app navigates and
        // finishes the activity that hosts this fragment, so the onboarding activity does not stay
        // behind the main flow.
        binding.buttonContinue.setOnSingleClickListener {
            // Set logic for first time set up to false after user clicks continue button
            (requireContext().applicationContext as Application).getKoin().get<Preferences>().apply {
                setShowSelectHomeScreen(false)
                setOnboardingFirstTimeSetup(false)
            }
            // The analytics object is built at click time from Koin-resolved Preferences, Logger
            // and UserRepository, and it is logged immediately.
            AppSettingsAnalyticsStatistics(getKoin().get<Preferences>(),
                getKoin().get<Logger>(), view.context, getKoin().get<UserRepository>()).log()
            findNavController().navigate(FragmentSelectHomeScreenDirections.navigateToMainFlowDest())
            requireActivity().finish()
        }
        binding.imageViewMapScreen.setOnClickListener {
            selectDefaultHomeScreen(HomeScreen.Map)
        }
        mapScreenImageView = binding.imageViewMapScreen
        binding.imageViewBlackScreen.setOnClickListener {
            selectDefaultHomeScreen(HomeScreen.Black)
        }
        blackScreenImageView = binding.imageViewBlackScreen
        mapScreenImageViewExample = binding.imageViewMapScreenExample
        blackScreenImageViewExample = binding.imageViewBlackScreenExample
    }

    /**
     * Saves the choice, then marks the chosen option with a visible marker and a full preview
     * while the other option gets a dimmed preview. For example, tapping black sets selectedBlack
     * VISIBLE, sets selectedMap INVISIBLE, and shows black_screen_full beside map_screen_dimmed.
     * Any value other than Black takes the map branch. INVISIBLE keeps the hidden marker's layout
     * space, so the layout does not shift when toggling.
     */
    private fun selectDefaultHomeScreen(homeScreen: HomeScreen) {
        (requireContext().applicationContext as Application).getKoin().get<Preferences>().defaultHomeScreen = homeScreen
        if (homeScreen == HomeScreen.Black) {
            binding.selectedMap.visibility = View.INVISIBLE
            binding.selectedBlack.visibility = View.VISIBLE
            blackScreenImageViewExample.setImageResource(R.drawable.black_screen_full)
            mapScreenImageViewExample.setImageResource(R.drawable.map_screen_dimmed)
        } else {
            binding.selectedMap.visibility = View.VISIBLE
            binding.selectedBlack.visibility = View.INVISIBLE
            mapScreenImageViewExample.setImageResource(R.drawable.map_screen_full)
            blackScreenImageViewExample.setImageResource(R.drawable.black_screen_dimmed)
        }
    }

}
