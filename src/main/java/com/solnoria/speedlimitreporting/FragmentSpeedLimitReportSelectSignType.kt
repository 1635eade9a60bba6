/*
 * Shows the sign-type step of the speed limit report flow as a Compose screen inside a fragment.
 * The screen gets the shared MapSnappingViewModel, its map and three callbacks. The callbacks
 * continue to the zone-type step, go back one destination, or delete the draft report and return
 * to the reports list.
 */
package com.solnoria.speedlimitreporting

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
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class FragmentSpeedLimitReportSelectSignType : Fragment() {

    /**
     * Scoped to the nav_speed_limit_report_flow graph, so fragments of that graph that request it
     * this way share one instance and its draft; the Koin factory builds it on first use.
     */
    private val mapSnappingViewModel: MapSnappingViewModel by navGraphViewModels(R.id.nav_speed_limit_report_flow) {
        getKoin().get<ViewModelProvider.Factory>(AppViewModelFactory::class)
    }

    private val logger by inject<Logger>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Pops only the top destination, whereas discarding pops everything above the reports
        // list.
        val onBack: () -> Unit = { findNavController().popBackStack() }

        updateThemeAndColor()

        return ComposeView(requireContext()).apply {
            setContent {
                renderSelectSignType(onBack)
            }
        }
    }

    @Composable
    private fun ComposeView.renderSelectSignType(onBack: () -> Unit) {
        SelectSignTypeScreen(mapSnappingViewModel).SelectSignType(
            mapSnappingViewModel.map,
            { navigateToSelectZoneType() },
            onBack,
            { discardDraftAndShowList() },
        )
    }

    private fun ComposeView.navigateToSelectZoneType() {
        val i = FragmentSpeedLimitReportSelectSignTypeDirections.navigateToSelectZoneTypeDest()
        this.findNavController().navigateWithAnim(i)
    }

    private fun ComposeView.discardDraftAndShowList() {
        mapSnappingViewModel.deleteDraftReport()
        // With inclusive set to false the reports list stays on the back stack and becomes the
        // visible destination.
        findNavController().popBackStack(R.id.nav_speed_limit_reports_list, false)
    }
}
