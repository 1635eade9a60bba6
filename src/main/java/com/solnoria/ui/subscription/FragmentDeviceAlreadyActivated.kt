/*
 * Hosts a Compose screen inside a fragment and routes both its single continue action and the
 * system back press to one exit navigation out of the subscription flow. While the fragment is
 * started, the tab bar of ActivityMain is hidden, and it is shown again on stop. Screen-view and
 * orientation tracking calls are forwarded to the shared Tracker object.
 */
package com.solnoria.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.map.MapboxMapController
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import java.time.Clock

class FragmentDeviceAlreadyActivated : Fragment(), ScreenViewTracker {
    /**
     * Each ScreenViewTracker override forwards its arguments unchanged to Tracker, so this
     * fragment keeps no tracking state of its own.
     */
    override fun startPhoneOrientationObserver(
        orientation: Int,
        fragment: Fragment,
        clock: Clock
    ) {
        tracker.startPhoneOrientationObserver(orientation, fragment, clock)
    }

    override fun startScreenViewObserver(
        screenViewName: String,
        fragment: Fragment,
        clock: Clock,
        platformType: MapboxMapController.PlatformType
    ) {
        tracker.startScreenViewObserver(screenViewName, fragment, clock, platformType)
    }

    override fun startScreenViewObserver(
        screenViewName: String,
        lifecycle: Lifecycle,
        clock: Clock,
        platformType: MapboxMapController.PlatformType
    ) {
        tracker.startScreenViewObserver(screenViewName, lifecycle, clock, platformType)
    }

    private val tracker = Tracker

    /**
     * Uses the generated exitSubFlow action, so back does not pop to the previous screen in the
     * flow but leaves the flow entirely.
     */
    private fun closeSubscriptionFlow() {
        val navController = findNavController()
        val directions = FragmentDeviceAlreadyActivatedDirections.exitSubFlow()
        navController.navigate(directions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor()
        // Tied to viewLifecycleOwner so the callback is removed with the view; created enabled, it
        // replaces default back handling while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closeSubscriptionFlow()
                }
            }
        )
        return ComposeView(requireContext()).apply {
            setContent {
                DesignSystemTheme {
                    DeviceAlreadyActivatedScreen(
                        onContinue = { closeSubscriptionFlow() }
                    )
                }
            }
        }
    }

    /**
     * The as? cast turns this into a no-op under any host other than ActivityMain, and onStop
     * undoes it.
     */
    override fun onStart() {
        (activity as? ActivityMain)?.hideTabBar()
        super.onStart()
    }

    override fun onStop() {
        (activity as? ActivityMain)?.showTabBar()
        super.onStop()
    }
}
