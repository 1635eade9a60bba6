/*
 * Shows a Compose direction-selection screen as one step of the speed limit report navigation
 * flow. Its view model is shared with the other fragments in that flow, and the screen reads the
 * map and current candidate from it. The screen also gets callbacks to go on to sign type
 * selection, go back, or delete the draft.
 */
package com.solnoria.speedlimitreporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class FragmentSpeedLimitReportSelectDirection : Fragment() {

    /**
     * Scoped to the report flow's nav graph, so every fragment in that graph gets the same
     * instance, built by the Koin-provided factory.
     */
    private val mapSnappingViewModel by navGraphViewModels<MapSnappingViewModel>(R.id.nav_speed_limit_report_flow) {
        get<AppViewModelFactory>()
    }

    private val logger: Logger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val onBackClicked: () -> Unit = {
            findNavController().navigateUp()
        }
        updateThemeAndColor()
        val view = ComposeView(requireContext())
        view.setContent {
            val selectDirectionScreen = SelectDirectionScreen(mapSnappingViewModel)
            val map = mapSnappingViewModel.map
            // Keyed on the view so recompositions reuse one lambda instead of creating a new one.
            val onSelectSignTypeClicked = remember(view) {
                {
                    view.findNavController().navigateWithAnim(FragmentSpeedLimitReportSelectDirectionDirections.navigateToSelectSignTypeDest())
                }
            }
            val candidate = mapSnappingViewModel.currentCandidate.value
            val onDeleteDraftClicked: () -> Unit = remember(this@FragmentSpeedLimitReportSelectDirection, view) {
                {
                    mapSnappingViewModel.deleteDraftReport()
                    // With inclusive false, the reports list destination stays and only the
                    // entries above it are removed.
                    view.findNavController().popBackStack(R.id.nav_speed_limit_reports_list, inclusive = false)
                }
            }
            selectDirectionScreen.SelectDirection(
                map,
                onSelectSignTypeClicked,
                onBackClicked,
                candidate,
                onDeleteDraftClicked,
            )
        }
        return view
    }
}
