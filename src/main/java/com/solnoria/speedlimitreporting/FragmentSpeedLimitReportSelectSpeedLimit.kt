/*
 * Shows the speed-limit step of the report flow as a Compose screen. It follows the same pattern
 * as the sign-type fragment: the screen works on the graph-scoped MapSnappingViewModel and its
 * map. Its callbacks lead forward to the confirm-report step, back one destination, or to
 * discarding the draft and returning to the reports list.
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

class FragmentSpeedLimitReportSelectSpeedLimit : Fragment() {

    /**
     * Resolves the same graph-scoped instance as the other fragments of
     * nav_speed_limit_report_flow, so the values chosen in earlier steps are still present here.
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
        // Back leaves the draft untouched and only pops this destination.
        val onBack: () -> Unit = { findNavController().popBackStack() }

        updateThemeAndColor()

        return ComposeView(requireContext()).apply {
            setContent {
                renderSelectSpeedLimit(onBack)
            }
        }
    }

    @Composable
    private fun ComposeView.renderSelectSpeedLimit(onBack: () -> Unit) {
        SelectSpeedLimitScreen(mapSnappingViewModel).SelectSpeedLimit(
            mapSnappingViewModel.map,
            { navigateToConfirmReport() },
            onBack,
            { discardDraftAndShowList() },
        )
    }

    private fun ComposeView.navigateToConfirmReport() {
        // Generated Safe Args direction for the action from this destination to the confirm-report
        // step.
        val i = FragmentSpeedLimitReportSelectSpeedLimitDirections.navigateToConfirmReportDest()
        this.findNavController().navigateWithAnim(i)
    }

    private fun ComposeView.discardDraftAndShowList() {
        // The draft is deleted before the pop, while this destination and the flow graph are still
        // on the back stack.
        mapSnappingViewModel.deleteDraftReport()
        findNavController().popBackStack(R.id.nav_speed_limit_reports_list, false)
    }
}
