/*
 * Shows a Compose screen for choosing a speed limit zone type and turns its continue, back and
 * delete callbacks into navigation. The MapSnappingViewModel is scoped to the
 * nav_speed_limit_report_flow graph, so fragments in that graph share one instance and its draft
 * report; a factory fetched from Koin builds it. Continue moves on to the speed limit step, back
 * pops one entry, and delete discards the draft before returning to the reports list.
 */
package com.solnoria.speedlimitreporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

/**
 * Speed limit zone type selection step of the speed limit report flow.
 */
class FragmentSpeedLimitReportZoneSelection : Fragment() {

    /**
     * Graph scoping keeps the draft alive while the user moves between steps of the flow, and
     * clears it once that graph leaves the back stack.
     */
    private val mapSnappingViewModel: MapSnappingViewModel by navGraphViewModels(R.id.nav_speed_limit_report_flow) {
        provideAppViewModelFactory()
    }

    private val logger: Logger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor()
        return ComposeView(requireContext()).apply {
            setContent {
                // The map content shown here comes from the same shared view model, so later steps
                // see the same map state.
                SelectZoneTypeScreen(mapSnappingViewModel).SelectZoneType(
                    mapContent = mapSnappingViewModel.map,
                    onContinue = {
                        val action = FragmentSpeedLimitReportZoneSelectionDirections
                            .navigateToSelectSpeedLimitDest()
                        findNavController().navigateWithAnim(action)
                    },
                    onBack = { navigateBack() },
                    onDelete = {
                        mapSnappingViewModel.deleteDraftReport()
                        findNavController().popBackStack(R.id.nav_speed_limit_reports_list, false)
                    }
                )
            }
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun provideAppViewModelFactory(): ViewModelProvider.Factory = getKoin().get<AppViewModelFactory>()
}
