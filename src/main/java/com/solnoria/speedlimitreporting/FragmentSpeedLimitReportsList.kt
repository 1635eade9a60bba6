/*
 * Hosts a Compose screen in a fragment and feeds it a pair of sent and incomplete report groups
 * from the view model's report flow. The view model is built through a factory fetched from Koin.
 * onCreateView applies the theme and returns a ComposeView. That view watches the back stack
 * entry's saved state for a "fromFlow" flag, logs each new batch of reports and passes the screen
 * callbacks that lead either to navigation or to the view model. A tapped report's status picks
 * its destination.
 */
package com.solnoria.speedlimitreporting

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solnoria.ext.ctx
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Shows the list of already ongoing and past speed limit reports.
 * Will allow the user to continue any unfinished reports and will show the user the progress of
 * all the reports.
 */
class FragmentSpeedLimitReportsList : Fragment() {

    private val logger: Logger by inject()

    /**
     * Created lazily on first access, so the Koin lookup in provideViewModelFactory runs only when
     * vm is first read.
     */
    private val vm: SpeedLimitReportsListViewModel by viewModels(
        factoryProducer = {
            provideViewModelFactory()
        }
    )

    private fun provideViewModelFactory(): ViewModelProvider.Factory {
        return get<AppViewModelFactory>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        updateThemeAndColor()

        return ComposeView(requireContext()).apply {
            setContent {

                // Set once a previous destination reports "fromFlow" through the saved state handle
                val showCleanupCompleteMessage = remember { mutableStateOf(false) }

                // A screen reached from here can set this flag on the saved state handle before
                // popping back. Observation is tied to viewLifecycleOwner, so it ends with the
                // view. A false value leaves the state untouched, so once true it stays true.
                findNavController().currentBackStackEntry?.savedStateHandle
                    ?.getLiveData<Boolean>("fromFlow")
                    ?.observe(viewLifecycleOwner) { cleanupPerformed ->
                        if (cleanupPerformed) {
                            showCleanupCompleteMessage.value = true
                        }
                    }

                // first holds the sent report groups and second the incomplete ones. Only the
                // first group of each is sized in the log.
                val reports by vm.reportFlow.collectAsState()
                // Keyed on reports, so a line is logged for each new emission. With no incomplete
                // groups, firstOrNull gives null and the line reads "incomplete: null".
                LaunchedEffect(reports) {
                    logger.information(
                        TAG,
                        "Reports received: Sent: ${
                            reports.first.firstOrNull()?.list?.size
                        }, incomplete: ${
                            reports.second.firstOrNull()?.list?.size
                        }"
                    )
                }

                // The screen takes incompleteReports before sentReports, so swapping the
                // destructured names or the arguments would show each list in the other's place.
                val (sentReports, incompleteReports) = reports
                SpeedLimitReportsListScreen(
                    ::navigateBack,
                    ::navigateToSelectLocation,
                    ::onReportClicked,
                    ::deleteUnfinishedReports,
                    incompleteReports,
                    sentReports,
                    use24HourFormat = DateFormat.is24HourFormat(ctx),
                    showDeleteAll = showCleanupCompleteMessage.value
                )
            }
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Passes a null id, while onReportClicked passes the id of an incomplete report to this same
     * destination.
     */
    private fun navigateToSelectLocation() {
        findNavController().navigate(
            FragmentSpeedLimitReportsListDirections.navigateToSelectLocationDest(null)
        )
    }

    private fun onReportClicked(uiReportListItem: SpeedLimitReportsListViewModel.UiSpeedLimitReport) {
        // INCOMPLETE reopens location selection for that report. FAILED opens the receipt with
        // true, and every other status opens it with false.
        when (uiReportListItem.status) {
            SpeedLimitReportsListViewModel.UiSpeedLimitReport.Status.INCOMPLETE -> {
                findNavController().navigate(
                    FragmentSpeedLimitReportsListDirections.navigateToSelectLocationDest(
                        uiReportListItem.id
                    )
                )
            }
            SpeedLimitReportsListViewModel.UiSpeedLimitReport.Status.FAILED -> {
                findNavController().navigate(
                    FragmentSpeedLimitReportsListDirections.navigateToReportReceiptDest(
                        uiReportListItem.id, true
                    )
                )
            }
            else -> {
                findNavController().navigate(
                    FragmentSpeedLimitReportsListDirections.navigateToReportReceiptDest(
                        uiReportListItem.id, false
                    )
                )
            }
        }
    }

    private fun deleteUnfinishedReports() {
        // Only forwards to the view model. The list refreshes only if reportFlow emits again.
        vm.deleteAllUnfinishedReports()
    }

    companion object {
        /**
         * Gives "SolnoriaAppFragmentSpeedLimitReportsList".
         */
        val TAG = "SolnoriaApp" + FragmentSpeedLimitReportsList::class.simpleName
    }
}
