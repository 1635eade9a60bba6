/*
 * Shows the last step of the speed limit report flow as a Compose screen, where the user sends,
 * deletes or backs out of the current report. The signed-in user is copied from UserViewModel's
 * LiveData into a StateFlow that the screen reads. The report and map come from a
 * MapSnappingViewModel shared across the report flow's nav graph. Sending flags the reports list
 * as reached from the flow and submits. It then either clears saved state and leaves the flow, or
 * shows a timeout snackbar through the toast view model.
 */
package com.solnoria.speedlimitreporting

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.runtime.livedata.observeAsState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.components.SnackbarType
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.user.model.User
import com.solnoria.user.viewmodels.UserViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class FragmentSpeedLimitReportConfirmReport : Fragment() {
    /**
     * Starts null, and only non-null users from currentUser are written, so a later null keeps the
     * last user shown.
     */
    private val user = MutableStateFlow<User?>(null)
    private val viewModel: UserViewModel by viewModels { get<AppViewModelFactory>() }
    /**
     * Scoped to nav_speed_limit_report_flow, so the other screens in the flow share the same draft
     * report and map.
     */
    private val mapSnappingViewModel: MapSnappingViewModel by navGraphViewModels(R.id.nav_speed_limit_report_flow) {
        get<AppViewModelFactory>()
    }
    /**
     * Read again on each access, so it is null whenever no report is current.
     */
    private val reportId get() = mapSnappingViewModel.currentReport?.id

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.currentUser.observe(viewLifecycleOwner) {
            if (it != null) {
                user.value = it
            }
        }
        // Created once per onCreateView, outside setContent, and set true only while submit is
        // running.
        val isSendingReport = mutableStateOf(false)

        val view = ComposeView(requireContext())
        view.setContent {
            val scope = rememberCoroutineScope()
            SpeedLimitConfirmReportScreen(
                mapSnappingViewModel, user, reportId
            ).ConfirmReport(
                mapContent = mapSnappingViewModel.map,
                onSendReport = {
                    // Tell the reports list that it is reached from the report flow
                    view.findNavController().getBackStackEntry(R.id.nav_speed_limit_reports_list)
                        .savedStateHandle["fromFlow"] = true
                    scope.launch {
                        isSendingReport.value = true
                        // Any exception from submit becomes null, so a throw, false or null all go
                        // to the error branch.
                        val success = runCatching { mapSnappingViewModel.submit() }.getOrNull()
                        isSendingReport.value = false
                        if (success == true) {
                            // Saved state is cleared before leaving the flow, so a new report does
                            // not start from this draft.
                            mapSnappingViewModel.clearSavedState()
                            view.findNavController().popBackStack(R.id.nav_speed_limit_report_flow, true)
                        } else {
                            // Title and subtitle are set before showToast; the snackbar below
                            // reads its message from toastTitle and its action label from
                            // toastSubtitle.
                            viewModel.toastViewModel.setToastTitle(R.string.error_toast_timeout_title)
                            viewModel.toastViewModel.setToastSubtitle(R.string.error_toast_timeout_description)
                            viewModel.toastViewModel.showToast()
                        }
                    }
                },
                onBack = {
                    view.findNavController().navigateUp()
                },
                isSendingReport = isSendingReport.value,
                isSnackbarVisible = viewModel.toastViewModel.toastValues.showToast.observeAsState(initial = false).value == true,
                snackbarType = viewModel.toastViewModel.toastValues.snackbarType.observeAsState(initial = SnackbarType.ERROR).value ?: SnackbarType.ERROR,
                snackbarMessage = getString(viewModel.toastViewModel.toastValues.toastTitle.observeAsState().value ?: R.string.error_toast_timeout_title),
                snackbarActionLabel = getString(viewModel.toastViewModel.toastValues.toastSubtitle.observeAsState().value ?: R.string.error_toast_timeout_description),
                onSnackbarActionTapped = { viewModel.toastViewModel.dismissToast() },
                onDeleteReport = {
                    mapSnappingViewModel.deleteDraftReport()
                    view.findNavController().popBackStack(R.id.nav_speed_limit_reports_list, false)
                }
            )
        }
        return view
    }

    /**
     * Clears the shared flow state again on destroy, which also covers leaving this screen without
     * sending.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapSnappingViewModel.clearSavedState()
    }
}
