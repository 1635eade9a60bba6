/*
 * Shows a saved speed-limit report as a Compose receipt, with one of two layouts picked by the
 * navigation argument that marks the submission as failed. The report is loaded once from the
 * receipt view model. When it arrives, its location drives the shared map-snapping view model: a
 * failed report pins the map centre and sets an error, otherwise a camera move at the snapping
 * zoom level is replayed. The current user's name and email are copied into local LiveData for
 * display, and each exit path clears the snapping state before leaving.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.runtime.livedata.observeAsState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solnoria.R
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.user.model.User
import com.solnoria.user.viewmodels.UserViewModel
import org.koin.android.ext.android.get
import androidx.lifecycle.MutableLiveData

class FragmentSpeedLimitReportReceipt : Fragment() {

    private val vm: SpeedLimitReceiptViewModel by viewModels { get<AppViewModelFactory>() }
    val mapSnappingViewModel: MapSnappingViewModel by viewModels { get<AppViewModelFactory>() }
    private val userViewModel: UserViewModel by viewModels { get<AppViewModelFactory>() }
    /**
     * Only non-null users are written here, so the receipt keeps the last known name and email if
     * currentUser later emits null.
     */
    private val user = MutableLiveData<User>()

    private val receiptArgs: FragmentSpeedLimitReportReceiptArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val reportId = receiptArgs.reportId
        val failed = receiptArgs.failed

        userViewModel.currentUser.observe(viewLifecycleOwner) {
            if (it != null) user.value = it
        }

        // Overrides the default back behaviour by popping to the reports list and keeping that
        // list on the stack, since the inclusive flag is false; the callback is tied to the view
        // lifecycle, so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            mapSnappingViewModel.clearSavedState()
            findNavController().popBackStack(R.id.nav_speed_limit_reports_list, false)
        }

        return ComposeView(requireContext()).also { composeView ->
            composeView.setContent {

                val userState = user.observeAsState()

                // Starts as null, so the failed layout draws without map data and the normal
                // layout draws nothing until the report is loaded; remember keeps the result
                // across recompositions.
                val uiData = remember { mutableStateOf<SpeedLimitReceiptViewModel.ReceiptScreenUi?>(null) }

                // The Unit key starts the load only when this content first enters composition,
                // not on each recomposition.
                LaunchedEffect(Unit) {
                    uiData.value = vm.getReport(reportId)
                }

                // Keyed on the loaded report, so this first runs with null and does nothing, then
                // runs again once the report arrives.
                LaunchedEffect(uiData.value) {
                    val value = uiData.value
                    if (value != null) {
                        if (failed) {
                            mapSnappingViewModel.setCenterPoint(value.location)
                            mapSnappingViewModel.setError()
                        } else {
                            mapSnappingViewModel.onCameraMove(
                                value.location,
                                SelectLocationScreen.MIN_ZOOM_LEVEL_FOR_SNAPPING
                            )
                        }
                    }
                }

                if (failed) {
                    ReceiptScreenFailed(
                        "${userState.value?.name.orEmpty()} ${userState.value?.lastName.orEmpty()}",
                        userState.value?.email ?: "",
                        mapSnappingViewModel.map,
                        {
                            mapSnappingViewModel.clearSavedState()
                            findNavController().popBackStack(R.id.nav_speed_limit_reports_list, false)
                        },
                        {
                            vm.deleteReport(reportId)
                            findNavController().popBackStack(R.id.nav_speed_limit_reports_list, false)
                        }
                    )
                } else {

                    val currentCandidate = mapSnappingViewModel.currentCandidate.observeAsState()

                    // Runs again on each candidate change. The candidate segment heading,
                    // converted to Float, must exactly equal the report's heading to count as
                    // picked. A null candidate matches only when the report or its heading is also
                    // null.
                    LaunchedEffect(currentCandidate.value) {
                        val currentDirection = currentCandidate.value?.projection?.lineSegmentHeading?.toFloat()
                        mapSnappingViewModel.onDirectionPicked(currentDirection == uiData.value?.heading)
                    }

                    // A missing pre-existing speed limit is passed on as 0.0.
                    uiData.value?.let { data ->
                        ReceiptScreen(
                            data.selectedSignType,
                            data.preSpeedLimit ?: 0.0,
                            data.preAdvisorySpeedLimit,
                            data.selectedSpeedLimit,
                            "${userState.value?.name.orEmpty()} ${userState.value?.lastName.orEmpty()}",
                            userState.value?.email ?: "",
                            data.isRoadWork,
                            data.comment,
                            mapSnappingViewModel.map,
                            data.roadName,
                            data.postalCode,
                            {
                                // Unlike the other exits, this goes up one destination instead of
                                // popping to the reports list.
                                mapSnappingViewModel.clearSavedState()
                                findNavController().navigateUp()
                            }
                        )
                    }
                }
            }
        }
    }
}
