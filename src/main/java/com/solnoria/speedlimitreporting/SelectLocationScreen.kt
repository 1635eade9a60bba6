/*
 * Lets the user pick the road location for a speed-limit report on a map, and then either confirm
 * that location or continue from it. The constructor prepares the shared MapSnappingViewModel
 * first: it clears any picked direction, then either loads a draft report or moves the camera to
 * the last known location at the snapping zoom. SelectLocation then reads the view model's
 * LiveData, including the center point, the snapped road candidate, the road name, postal code and
 * the loading and error flags. It throttles street-name lookups while the map moves. It switches
 * between a summary of an already chosen location and a selection panel. Both continue buttons
 * pick the heading automatically for one-way roads before calling onContinue. The help sheet puts
 * the view model into demo mode and resets it when the sheet is dismissed.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.runtime.livedata.observeAsState
import android.app.Application
import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.solnoria.R
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SpeedLimitSign
import com.solnoria.components.SpeedSignTypes
import com.solnoria.data.SolnoriaGeocoder
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.location.point
import com.solnoria.logging.Logger
import com.solnoria.ui.PhoneUtils
import com.solnoria.utility.Preferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The init block seeds the view model as soon as the screen object is constructed, so
 * SelectLocation always starts from the state this block leaves behind.
 */
class SelectLocationScreen(
    private val logger: Logger,
    lastKnownLocation: Location,
    private val reportId: String?,
    val mapSnappingViewModel: MapSnappingViewModel
) {

    /**
     * resetDirectionPick runs first so that a direction picked earlier on the shared view model
     * does not carry over into this selection.
     */
    init {
        mapSnappingViewModel.resetDirectionPick()
        // A draft is loaded only for an existing report whose view model has no center point yet.
        // When a center point already exists, even for a report, the else branch moves the camera
        // to the last known location instead.
        if (reportId != null && mapSnappingViewModel.centerPoint.value == null) {
            mapSnappingViewModel.setDraftReport(reportId)
        } else {
            val stableLocation = lastKnownLocation.point
            // The zoom passed here is MIN_ZOOM_LEVEL_FOR_SNAPPING, which is 17.5 on low-end phones
            // and 16.0 otherwise.
            mapSnappingViewModel.onCameraMove(stableLocation, MIN_ZOOM_LEVEL_FOR_SNAPPING)
        }
    }

    /**
     * onContinue receives true only when the candidate road is one-way, in which case the heading
     * has already been set on the view model and the direction is marked as picked.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SelectLocation(
        map: @Composable () -> Unit,
        onContinue: (Boolean) -> Unit,
        onGlobeClick: () -> Unit,
        onBack: () -> Unit,
        onDismissError: () -> Unit,
        onDeleteReport: () -> Unit
    ) {
        val context = LocalContext.current
        // skipPartiallyExpanded makes the help sheet open fully or stay hidden, with no half-open
        // stop in between.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val coroutineScope = rememberCoroutineScope()
        // launchHelpSheet is only a request flag; the LaunchedEffect keyed on it does the actual
        // opening, and it is cleared again once the sheet has finished hiding.
        var launchHelpSheet by remember { mutableStateOf(false) }
        var showDeleteDialog by remember { mutableStateOf(false) }
        // This flag tracks whether a snapped candidate is present. It is set only by the effect
        // below, which lets the haptic pulse fire once per change from no candidate to some
        // candidate.
        var currentCandidateDetected by remember { mutableStateOf(false) }
        // An existing report starts on the summary of its already chosen location
        var showSelectedLocation by remember { mutableStateOf(reportId != null) }

        // This runs on every recomposition. Selecting stays true until the summary mode is on and
        // a candidate has arrived, so a report whose candidate is still loading keeps the map in
        // selecting mode.
        if (showSelectedLocation && currentCandidateDetected) {
            mapSnappingViewModel.setSelectingLocation(false)
        } else {
            mapSnappingViewModel.setSelectingLocation(true)
        }

        // This geocoder, built from the current context, is handed to updateStreetName by the
        // throttling effect below.
        val geoCoder = SolnoriaGeocoder(LocalContext.current, logger)
        // observeAsState yields null until the LiveData first emits. That is why the flags below
        // are compared with == true and the strings fall back to "".
        val centerPoint = mapSnappingViewModel.centerPoint.observeAsState()
        val zoomLevelTooFar = mapSnappingViewModel.zoomLevelTooFar.observeAsState()
        val currentCandidate = mapSnappingViewModel.currentCandidate.observeAsState()
        val roadName = mapSnappingViewModel.roadName.observeAsState()
        val postalCode = mapSnappingViewModel.postalCode.observeAsState()
        val loadingRoadNetwork = mapSnappingViewModel.loadingRoadNetwork.observeAsState()
        // Starting at 0 makes the gap to the current time huge, so the first lookup never waits.
        var lastUpdateTime by remember { mutableLongStateOf(0L) }
        val hapticFeedback = LocalHapticFeedback.current

        // The key restarts this effect on every candidate change. For example, going from null to
        // A sets the flag and vibrates, A to B does nothing more, and B to null clears the flag so
        // the next candidate vibrates again.
        LaunchedEffect(currentCandidate.value) {
            if (currentCandidate.value == null) {
                currentCandidateDetected = false
            } else if (!currentCandidateDetected) {
                currentCandidateDetected = true
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }

        // The dialog stays composed while the error flag is true. Both the outside tap and the OK
        // button only call onDismissError, so the caller must clear the flag or leave the screen.
        if (mapSnappingViewModel.errorLoadingRoadNetwork.observeAsState().value == true) {
            AlertDialog(
                onDismissRequest = onDismissError,
                confirmButton = {
                    SolnoriaButton(
                        size = SolnoriaButtonSize.MEDIUM,
                        type = SolnoriaButtonType.PRIMARY,
                        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                        text = context.getString(R.string.ok),
                        onClick = onDismissError
                    )
                },
                title = { Text(stringResource(R.string.error_loading_road_network_title)) },
                text = { Text(stringResource(R.string.error_loading_road_network_text)) },
                containerColor = DesignSystemTheme.colors.backgroundGrouped.primary
            )
        }

        // Throttles street name lookups to at most one per 100 ms
        LaunchedEffect(centerPoint.value) {
            // If the last lookup was at 1000 ms and now is 1040 ms, the effect waits 60 ms. A new
            // center point during that wait cancels and restarts the effect, so only the last
            // position of a quick drag gets looked up.
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastUpdateTime < 100L) {
                delay(100L - (currentTimeMillis - lastUpdateTime))
            }
            // The null check comes after the delay, so a center point that became null while
            // waiting triggers no lookup.
            if (centerPoint.value != null) {
                mapSnappingViewModel.updateStreetName(geoCoder)
                // The timestamp is taken after the lookup returns and only when one ran, so the
                // next 100 ms window counts from the end of the last real lookup.
                lastUpdateTime = System.currentTimeMillis()
            }
        }

        // The same overlay lambda is drawn both in the main layout and inside the help sheet, so
        // both show the same crosshair, spinner and tooltip.
        val mapWithOverlay: @Composable () -> Unit = {
            Box(Modifier.fillMaxSize()) {
                map()
                // The tooltip depends only on showSelectedLocation and not on candidate detection,
                // so it appears for an existing report before its candidate has arrived.
                if (showSelectedLocation) {
                    Box(
                        Modifier.align(Alignment.Center).size(250.dp),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        Tooltip(
                            {
                                SpeedLimitSign(
                                    mapSnappingViewModel.currentWaySpeedLimit.value,
                                    Modifier.size(40.dp),
                                    SpeedSignTypes.LIMIT
                                )
                            },
                            roadName.value ?: "",
                            postalCode.value
                        )
                    }
                }
                // The crosshair and the spinner are exclusive. A null loading value counts as not
                // loading, so the crosshair shows before the flag's first emission.
                if (loadingRoadNetwork.value != true) {
                    Icon(
                        painterResource(R.drawable.crosshair_center),
                        "Center",
                        Modifier.size(DesignSystemTheme.icon.l).align(Alignment.Center),
                        tint = DesignSystemTheme.colors.labels.primary
                    )
                }
                if (loadingRoadNetwork.value == true) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(50.dp),
                        color = DesignSystemTheme.colors.labels.tertiary
                    )
                }
            }
        }

        DesignSystemTheme {
            Scaffold { paddingValues ->
                Box(Modifier.fillMaxSize()) {
                    // The map takes the top three quarters of the height, and the bottom panel is
                    // laid over it from the bottom edge.
                    Box(Modifier.fillMaxHeight(0.75f).align(Alignment.TopCenter)) {
                        mapWithOverlay()
                    }
                    Column(Modifier.fillMaxWidth()) {
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            SolnoriaButton(
                                size = SolnoriaButtonSize.MEDIUM,
                                type = SolnoriaButtonType.PRIMARY_INVERTED,
                                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                modifier = Modifier.padding(
                                    start = DesignSystemTheme.spacing.spacing80,
                                    top = paddingValues.calculateTopPadding()
                                ),
                                onClick = onBack,
                                leftIcon = com.solnoria.design_system.R.drawable.arrow_left_bold,
                                shape = SolnoriaButtonShape.CIRCLE
                            )
                            // The delete button appears only for an existing report, and it only
                            // opens the confirmation dialog below.
                            if (reportId != null) {
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.MEDIUM,
                                    type = SolnoriaButtonType.DANGER,
                                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                    modifier = Modifier.padding(
                                        top = paddingValues.calculateTopPadding(),
                                        end = DesignSystemTheme.spacing.spacing80
                                    ),
                                    onClick = { showDeleteDialog = true },
                                    leftIcon = com.solnoria.design_system.R.drawable.trash_bold,
                                    shape = SolnoriaButtonShape.CIRCLE
                                )
                            }
                        }
                    }
                    Box(Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
                        Column {
                            Row(
                                Modifier.padding(DesignSystemTheme.spacing.spacing160).fillMaxWidth(),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The globe button only forwards to onGlobeClick; nothing on this
                                // screen changes with it.
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.MEDIUM,
                                    type = SolnoriaButtonType.PRIMARY_INVERTED,
                                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                    onClick = onGlobeClick,
                                    leftIcon = com.solnoria.design_system.R.drawable.globe_hemisphere_west_bold,
                                    shape = SolnoriaButtonShape.CIRCLE
                                )
                            }
                            Column(
                                Modifier
                                    .background(
                                        DesignSystemTheme.colors.backgroundGrouped.primary,
                                        RoundedCornerShape(
                                            topStart = DesignSystemTheme.radius.xl,
                                            topEnd = DesignSystemTheme.radius.xl
                                        )
                                    )
                                    .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                            ) {
                                Row(
                                    Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Setting the flag inside a coroutine triggers the
                                    // LaunchedEffect keyed on launchHelpSheet, which opens the
                                    // help sheet.
                                    SolnoriaButton(
                                        size = SolnoriaButtonSize.SMALL,
                                        type = SolnoriaButtonType.SECONDARY,
                                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                        onClick = { coroutineScope.launch { launchHelpSheet = true } },
                                        leftIcon = com.solnoria.design_system.R.drawable.question_mark_bold,
                                        shape = SolnoriaButtonShape.CIRCLE
                                    )
                                    // The title reads "location" only in summary mode with a
                                    // detected candidate, which is the same condition that picks
                                    // the bottom branch below.
                                    Text(
                                        text = context.getString(
                                            if (showSelectedLocation && currentCandidateDetected) R.string.location
                                            else R.string.select_location
                                        ),
                                        color = DesignSystemTheme.colors.labels.primary,
                                        textAlign = TextAlign.Center,
                                        style = DesignSystemTheme.typography.captionL
                                    )
                                    // This spacer sits opposite the help button, so the
                                    // SpaceBetween arrangement keeps the title between the two.
                                    Spacer(Modifier.size(40.dp))
                                }
                                // In summary mode the panel offers Edit and Confirm. Otherwise it
                                // shows a status item and Continue.
                                if (showSelectedLocation && currentCandidateDetected) {
                                    // Both buttons are enabled by the center point alone, not by
                                    // the candidate, so they can be pressed while the candidate is
                                    // null.
                                    SolnoriaButton(
                                        size = SolnoriaButtonSize.LARGE,
                                        type = SolnoriaButtonType.SECONDARY,
                                        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                                        modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing160),
                                        text = context.getString(R.string.edit_location),
                                        onClick = {
                                            showSelectedLocation = false
                                            mapSnappingViewModel.resetDirectionPick()
                                            mapSnappingViewModel.setSelectingLocation(true)
                                        },
                                        state = if (centerPoint.value != null) SolnoriaButtonState.ENABLED else SolnoriaButtonState.DISABLED
                                    )
                                    SolnoriaButton(
                                        size = SolnoriaButtonSize.LARGE,
                                        type = SolnoriaButtonType.PRIMARY,
                                        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                                        modifier = Modifier.padding(
                                            top = DesignSystemTheme.spacing.spacing80,
                                            bottom = paddingValues.calculateBottomPadding()
                                        ),
                                        text = context.getString(R.string.confirm_location),
                                        onClick = {
                                            // One-way roads have only one possible direction, so it is picked right away
                                            if (currentCandidate.value?.way?.isOneWay == true) {
                                                // The heading is the snapped segment's
                                                // lineSegmentHeading. It is set before
                                                // onDirectionPicked so the pick uses this heading.
                                                mapSnappingViewModel.setSelectedHeading(
                                                    currentCandidate.value?.projection?.lineSegmentHeading
                                                )
                                                mapSnappingViewModel.onDirectionPicked(true)
                                            }
                                            onContinue(currentCandidate.value?.way?.isOneWay == true)
                                        },
                                        state = if (centerPoint.value != null) SolnoriaButtonState.ENABLED else SolnoriaButtonState.DISABLED
                                    )
                                } else {
                                    // The status item follows a fixed priority: a too-far zoom
                                    // wins over a missing candidate, which wins over showing the
                                    // road name and postal code.
                                    if (zoomLevelTooFar.value == true) {
                                        MenuItem(
                                            title = stringResource(R.string.too_far_away),
                                            modifier = Modifier
                                                .padding(vertical = DesignSystemTheme.spacing.spacing120)
                                                .clip(RoundedCornerShape(DesignSystemTheme.radius.m)),
                                            subtitle = stringResource(R.string.zoom_in_to_select_road),
                                            leading = { Icon(Icons.Default.Warning, contentDescription = null) },
                                            backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                        )
                                    } else if (currentCandidate.value == null) {
                                        MenuItem(
                                            title = context.getString(R.string.speed_limit_reporting_place_marker_on_road),
                                            modifier = Modifier
                                                .padding(vertical = DesignSystemTheme.spacing.spacing120)
                                                .clip(RoundedCornerShape(DesignSystemTheme.radius.m)),
                                            subtitle = context.getString(R.string.speed_limit_reporting_move_marker_closer_to_road),
                                            leading = { Icon(Icons.Default.Info, contentDescription = null) },
                                            backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                        )
                                    } else {
                                        MenuItem(
                                            title = roadName.value ?: "",
                                            modifier = Modifier
                                                .padding(vertical = DesignSystemTheme.spacing.spacing120)
                                                .clip(RoundedCornerShape(DesignSystemTheme.radius.m)),
                                            subtitle = postalCode.value ?: "",
                                            leading = { Icon(Icons.Default.Place, contentDescription = null) },
                                            backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                        )
                                    }
                                    // Continue repeats Confirm's one-way handling. It is likewise
                                    // enabled by the center point alone, even when no candidate
                                    // has snapped.
                                    SolnoriaButton(
                                        size = SolnoriaButtonSize.LARGE,
                                        type = SolnoriaButtonType.PRIMARY,
                                        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                                        modifier = Modifier.padding(
                                            top = DesignSystemTheme.spacing.spacing160,
                                            bottom = paddingValues.calculateBottomPadding()
                                        ),
                                        text = context.getString(R.string._continue),
                                        onClick = {
                                            // One-way roads have only one possible direction, so it is picked right away
                                            if (currentCandidate.value?.way?.isOneWay == true) {
                                                mapSnappingViewModel.setSelectedHeading(
                                                    currentCandidate.value?.projection?.lineSegmentHeading
                                                )
                                                mapSnappingViewModel.onDirectionPicked(true)
                                            }
                                            onContinue(currentCandidate.value?.way?.isOneWay == true)
                                        },
                                        state = if (centerPoint.value != null) SolnoriaButtonState.ENABLED else SolnoriaButtonState.DISABLED
                                    )
                                }
                            }
                        }
                        // Preferences is fetched from Koin through the Application. The tip keeps
                        // showing until the help sheet has been opened once, because opening it
                        // sets this preference to false.
                        if ((LocalContext.current.applicationContext as Application).get<Preferences>()
                                .showHelpTipInSpeedLimitReporting
                        ) {
                            HelpTip()
                        }
                    }
                    if (showDeleteDialog) {
                        Dialog(onDismissRequest = { showDeleteDialog = false }) {
                            // Dismissing hides the dialog, while confirming calls only
                            // onDeleteReport and leaves showDeleteDialog set.
                            DeleteReportDialog({ showDeleteDialog = false }, { onDeleteReport() })
                        }
                    }
                    // showHelpSheet keeps the sheet composed, which must already be true when
                    // sheetState.show() runs, and it stays true until hiding completes.
                    var showHelpSheet by remember { mutableStateOf(false) }
                    LaunchedEffect(launchHelpSheet) {
                        if (launchHelpSheet) {
                            // Demo mode is switched on before the sheet appears, so the overlaid
                            // map inside the sheet already shows the demo state.
                            mapSnappingViewModel.setDemoMode()
                            showHelpSheet = true
                            // show() suspends until the open animation ends, so the tip preference
                            // is cleared only after the sheet has actually opened.
                            sheetState.show()
                            (context.applicationContext as Application).get<Preferences>()
                                .showHelpTipInSpeedLimitReporting = false
                        }
                    }
                    if (showHelpSheet) {
                        HelpSheet(
                            mapWithOverlay,
                            context.getString(R.string.location),
                            context.getString(R.string.speed_limit_reporting_help_sheet_location_subtext),
                            context.getString(R.string.speed_limit_reporting_help_sheet_location_imagetext),
                            {
                                // The view model leaves demo mode before the hide animation
                                // starts, and it also changes the map on the screen underneath.
                                mapSnappingViewModel.resetFromDemoMode()
                                // The flags are cleared only when hiding completes, so the sheet
                                // stays composed during its closing animation. Resetting
                                // launchHelpSheet to false lets the next tap change the key and
                                // open the sheet again.
                                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                                    launchHelpSheet = false
                                    showHelpSheet = false
                                }
                            },
                            sheetState
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This value is computed once, when the companion is initialized, so it does not change
         * for the life of the process: 17.5 on low-end phones and 16.0 on others.
         */
        val MIN_ZOOM_LEVEL_FOR_SNAPPING = if (PhoneUtils.isLowEnd) 17.5 else 16.0
    }
}
