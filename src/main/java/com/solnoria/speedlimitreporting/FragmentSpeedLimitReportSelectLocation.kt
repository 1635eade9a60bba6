/*
 * Hosts the location-picking step of the speed limit report flow as a Compose screen inside a
 * Fragment. onCreateView reads the last known location from Preferences, then wraps everything in
 * a ComposeView whose content is built by renderScreen. renderScreen gives SelectLocationScreen
 * the map, plus callbacks that lead back into this fragment's navigation methods. The
 * MapSnappingViewModel is scoped to the flow's nav graph, so any state it holds, such as the
 * selecting-location flag or the draft report, persists across the flow's fragments.
 */
package com.solnoria.speedlimitreporting

import android.app.Application
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.solnoria.NavSpeedLimitReportFlowArgs
import com.solnoria.R
import com.solnoria.ext.navigateWithAnim
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class FragmentSpeedLimitReportSelectLocation : Fragment() {
    // Shared with the other steps of the report flow through the flow's nav graph.
    private val mapSnappingViewModel: MapSnappingViewModel by navGraphViewModels(R.id.nav_speed_limit_report_flow) {
        createMapSnappingViewModel()
    }

    private val fragmentArgs: NavSpeedLimitReportFlowArgs by navArgs()
    /**
     * Read from the navigation arguments on every access and may be null;
     * navigateToFailedReportOrUp picks its destination on that null check.
     */
    private val reportId: String?
        get() = fragmentArgs.reportId

    val logger: Logger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val navigateUp = { navigateUp() }
        // Preferences is resolved through Koin on the application context, so the location comes
        // from app-wide storage rather than from this fragment.
        val preferences = (requireContext().applicationContext as Application).get<Preferences>()
        val lastKnownLocation: Location = preferences.lastKnownLocation

        // The ComposeView itself is passed into renderScreen so the navigation callbacks can look
        // up the NavController from it.
        val view = ComposeView(requireContext())
        view.setContent {
            renderScreen(
                logger = logger,
                lastKnownLocation = lastKnownLocation,
                reportId = reportId,
                view = view,
                mapSnappingViewModel = mapSnappingViewModel,
                navigateUp = navigateUp
            )
        }
        return view
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun navigateToFinalStep(view: ComposeView, withSignType: Boolean) {
        // The flag is cleared before leaving because the nav-graph-scoped view model outlives this
        // fragment within the flow.
        mapSnappingViewModel.setSelectingLocation(false)
        // True leads to the sign type step; false leads to the direction step.
        if (withSignType) {
            view.findNavController().navigateWithAnim(FragmentSpeedLimitReportSelectLocationDirections.navigateToSelectSignTypeDest())
        } else {
            view.findNavController().navigateWithAnim(FragmentSpeedLimitReportSelectLocationDirections.navigateToSelectDirectionDest())
        }
    }

    private fun navigateToFailedReportOrUp(view: ComposeView) {
        // A local copy lets the null check smart-cast, which a custom getter property does not
        // allow.
        val reportIdNotNull = reportId
        if (reportIdNotNull != null) {
            view.findNavController().navigateWithAnim(
                FragmentSpeedLimitReportSelectLocationDirections.navigateToFailedReportDest(
                    reportIdNotNull, true
                )
            )
        } else {
            view.findNavController().navigateUp()
        }
    }

    private fun createMapSnappingViewModel(): ViewModelProvider.Factory {
        return get<AppViewModelFactory>()
    }

    private fun discardDraftAndExit(view: ComposeView) {
        mapSnappingViewModel.deleteDraftReport()
        // Passing false pops down to the reports list but keeps that list on the back stack.
        view.findNavController().popBackStack(R.id.nav_speed_limit_reports_list, false)
    }

    @Composable
    private fun renderScreen(
        logger: Logger,
        lastKnownLocation: Location,
        reportId: String?,
        view: ComposeView,
        mapSnappingViewModel: MapSnappingViewModel,
        navigateUp: () -> Unit,
    ) {
        // Created in the composable body, so a fresh SelectLocationScreen is built each time
        // renderScreen recomposes.
        val screen = SelectLocationScreen(
            logger = logger,
            lastKnownLocation = lastKnownLocation,
            reportId = reportId,
            mapSnappingViewModel = mapSnappingViewModel
        )

        val map = mapSnappingViewModel.map
        val nextStepListener = { withSignType: Boolean ->
            navigateToFinalStep(view, withSignType)
        }
        val toggleSatelliteListener: () -> Unit = { mapSnappingViewModel.toggleSatellite() }
        val failedReport = { navigateToFailedReportOrUp(view) }
        val discardDraftAndExit = { discardDraftAndExit(view) }

        screen.SelectLocation(
            map,
            nextStepListener,
            toggleSatelliteListener,
            navigateUp,
            failedReport,
            discardDraftAndExit
        )
    }
}
