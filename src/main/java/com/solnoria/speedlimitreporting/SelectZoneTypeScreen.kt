/*
 * Builds a screen where the reporter decides whether the speed sign being reported is a zone sign.
 * The snapped map with a preview tooltip fills the upper three quarters, and a bottom panel holds
 * a zone toggle and a continue button. The single composable reads road name, postal code, speed
 * values, the current report and the selected sign type from MapSnappingViewModel, keeps its own
 * copy of the sign type and writes every toggle back to the view model. Navigation is left to the
 * onBack, onContinue and onDelete callbacks, while a delete confirmation dialog and a help bottom
 * sheet are driven by local flags. A stored preference decides whether a help tip appears above
 * the panel, and opening the help sheet clears it.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.runtime.livedata.observeAsState
import android.app.Application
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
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
import com.solnoria.components.SpeedLimitSignChange
import com.solnoria.components.SpeedSignTypes
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.Preferences
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import com.solnoria.design_system.R as DesignSystemR

/**
 * Holds only the view model; all UI state lives in the composition of SelectZoneType, so two calls
 * of it on the same instance share the view model but not the dialog, sheet or sign-type state.
 */
class SelectZoneTypeScreen(private val mapSnappingViewModel: MapSnappingViewModel) {

    /**
     * The caller supplies the map composable and the three navigation callbacks; this function
     * never navigates itself. All children are stacked in one Box, so later ones draw on top: the
     * map first, then the top buttons, the bottom panel, and finally the dialog and help sheet.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SelectZoneType(
        mapContent: @Composable () -> Unit,
        onContinue: () -> Unit,
        onBack: () -> Unit,
        onDelete: () -> Unit
    ) {
        // Captured here and reused inside click handlers and coroutines, which run outside
        // composition where LocalContext cannot be read.
        val context = LocalContext.current
        // skipPartiallyExpanded makes show() open the help sheet straight to full height instead
        // of stopping at a half-expanded state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The scope is tied to this composable, so the sheet's show and hide coroutines are
        // cancelled when it leaves the composition.
        val scope = rememberCoroutineScope()
        // These flags decide whether the help sheet and the delete dialog are in the composition
        // at all; remember keeps them across recompositions but not after this composable leaves
        // the composition.
        var showHelpSheet by remember { mutableStateOf(false) }
        var showDeleteReportDialog by remember { mutableStateOf(false) }
        // observeAsState turns the LiveData values into Compose state, so a new road name or
        // postal code recomposes the tooltip; both start as null until the LiveData holds a value.
        val roadName by mapSnappingViewModel.roadName.observeAsState()
        val postalCode by mapSnappingViewModel.postalCode.observeAsState()
        // Read from the view model once, at first composition, and kept locally because remember
        // has no key; later changes to the view model's value do not reach this copy, so the
        // toggle below writes to both to keep them in step. The value may be null, in which case
        // no sign is previewed and the toggle does nothing.
        val selectedSignType = remember { mutableStateOf(mapSnappingViewModel.selectedSignType.value) }

        // Map with a tooltip previewing the sign that is going to be reported
        val mapWithTooltip: @Composable () -> Unit = {
            Box(Modifier.fillMaxSize()) {
                mapContent()
                // The tooltip is pinned to the top edge of a 250 dp square centred on the map,
                // which puts its top 125 dp above the map centre.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(250.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The sign content is chosen by the selected type; the road name falls back to
                    // an empty string, while postalCode is passed through and may be null.
                    Tooltip(
                        {
                            when (selectedSignType.value) {
                                SpeedSignTypes.LIMIT -> {
                                    // A plain limit sign is drawn only when the current way has a
                                    // speed limit; with no limit the tooltip gets empty sign
                                    // content. The !! holds because this branch is only reached
                                    // when the value matched LIMIT.
                                    mapSnappingViewModel.currentWaySpeedLimit.value?.let { speedLimit ->
                                        SpeedLimitSign(
                                            speedLimitMps = speedLimit,
                                            modifier = Modifier.size(40.dp),
                                            type = selectedSignType.value!!
                                        )
                                    }
                                }

                                // Unlike the LIMIT branch, the recommended sign is drawn even when
                                // the candidate way has no advisory speed, with null passed to
                                // SpeedLimitSign.
                                SpeedSignTypes.RECOMMENDED -> {
                                    SpeedLimitSign(
                                        speedLimitMps = mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit,
                                        modifier = Modifier.size(40.dp),
                                        type = selectedSignType.value!!
                                    )
                                }

                                SpeedSignTypes.RECOMMENDED_ZONE -> {
                                    val advisorySpeedLimit =
                                        mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit
                                    // With no advisory speed there is nothing to show a change
                                    // between, so a single zone-type sign with a null speed is
                                    // drawn. With a value such as 8.33, the change sign shows 8.33
                                    // as recommended followed by the same 8.33 as recommended
                                    // zone.
                                    if (advisorySpeedLimit == null) {
                                        SpeedLimitSign(
                                            speedLimitMps = mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit,
                                            modifier = Modifier.size(40.dp),
                                            type = selectedSignType.value!!
                                        )
                                    } else {
                                        SpeedLimitSignChange(
                                            currentSpeed = advisorySpeedLimit,
                                            currentSpeedType = SpeedSignTypes.RECOMMENDED,
                                            nextSpeed = advisorySpeedLimit,
                                            nextSpeedType = SpeedSignTypes.RECOMMENDED_ZONE,
                                            height = 40.dp
                                        )
                                    }
                                }

                                // Same pattern as the recommended zone case, but for the legal
                                // limit: the change sign goes from LIMIT to LIMIT_ZONE at the same
                                // speed, and nothing is drawn when the way has no limit.
                                SpeedSignTypes.LIMIT_ZONE -> {
                                    mapSnappingViewModel.currentWaySpeedLimit.value?.let { speedLimit ->
                                        SpeedLimitSignChange(
                                            currentSpeed = speedLimit,
                                            currentSpeedType = SpeedSignTypes.LIMIT,
                                            nextSpeed = speedLimit,
                                            nextSpeedType = SpeedSignTypes.LIMIT_ZONE,
                                            height = 40.dp
                                        )
                                    }
                                }

                                // No type is selected, so the tooltip gets empty sign content.
                                null -> {}
                            }
                        },
                        roadName ?: "",
                        postalCode
                    )
                }
            }
        }

        DesignSystemTheme {
            Scaffold { paddingValues ->
                Box(Modifier.fillMaxSize()) {
                    // The map takes the top 75 percent of the height; the bottom panel is aligned
                    // to the bottom and overlaps the map when it is taller than the remaining
                    // quarter.
                    Box(
                        Modifier
                            .fillMaxHeight(0.75f)
                            .align(Alignment.TopCenter)
                    ) {
                        mapWithTooltip()
                    }
                    // Floating top bar over the map; both buttons get the scaffold's top padding
                    // so they sit below the top inset.
                    Column(Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The back button is always shown and calls onBack directly.
                            SolnoriaButton(
                                size = SolnoriaButtonSize.MEDIUM,
                                type = SolnoriaButtonType.PRIMARY_INVERTED,
                                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                modifier = Modifier.padding(
                                    start = DesignSystemTheme.spacing.spacing80,
                                    top = paddingValues.calculateTopPadding()
                                ),
                                onClick = onBack,
                                leftIcon = DesignSystemR.drawable.arrow_left_bold,
                                shape = SolnoriaButtonShape.CIRCLE
                            )
                            // Only an already existing report can be deleted
                            if (mapSnappingViewModel.currentReport != null) {
                                // Only opens the confirmation dialog; onDelete is not called from
                                // here.
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.MEDIUM,
                                    type = SolnoriaButtonType.DANGER,
                                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                    modifier = Modifier.padding(
                                        top = paddingValues.calculateTopPadding(),
                                        end = DesignSystemTheme.spacing.spacing80
                                    ),
                                    onClick = { showDeleteReportDialog = true },
                                    leftIcon = DesignSystemR.drawable.trash_bold,
                                    shape = SolnoriaButtonShape.CIRCLE
                                )
                            }
                        }
                    }
                    // The optional help tip is stacked directly above the rounded card, and both
                    // are anchored to the bottom edge.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                    ) {
                        Column {
                            // The flag is read through Koin from the application on each
                            // composition of this block, so the tip disappears once the help
                            // button has set it to false and this part recomposes.
                            if ((LocalContext.current.applicationContext as Application).get<Preferences>()
                                    .showHelpTipInSpeedLimitReporting
                            ) {
                                HelpTip()
                            }
                            // Only the top corners are rounded, so the card looks attached to the
                            // bottom of the screen.
                            Column(
                                Modifier
                                    .background(
                                        DesignSystemTheme.colors.background.primary,
                                        RoundedCornerShape(
                                            topStart = DesignSystemTheme.radius.xl,
                                            topEnd = DesignSystemTheme.radius.xl
                                        )
                                    )
                                    .padding(DesignSystemTheme.spacing.spacing160)
                            ) {
                                // SpaceBetween with three children keeps the question text between
                                // the help button on the left and the 40 dp spacer on the right.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    SolnoriaButton(
                                        size = SolnoriaButtonSize.SMALL,
                                        type = SolnoriaButtonType.SECONDARY,
                                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                        onClick = {
                                            scope.launch {
                                                // The flag is set before show() so the HelpSheet is
                                                // in the composition with sheetState while show()
                                                // animates it open.
                                                showHelpSheet = true
                                                // show() suspends until the open animation ends; if
                                                // the coroutine is cancelled during it, the line
                                                // below is not reached and the tip preference keeps
                                                // its value.
                                                sheetState.show()
                                                // The tip is not needed anymore once the help sheet was opened
                                                (context.applicationContext as Application).get<Preferences>()
                                                    .showHelpTipInSpeedLimitReporting = false
                                            }
                                        },
                                        leftIcon = DesignSystemR.drawable.question_mark_bold,
                                        shape = SolnoriaButtonShape.CIRCLE
                                    )
                                    Text(
                                        text = context.getString(R.string.is_it_a_zone),
                                        color = DesignSystemTheme.colors.labels.primary,
                                        textAlign = TextAlign.Center,
                                        style = DesignSystemTheme.typography.captionL
                                    )
                                    Spacer(Modifier.size(40.dp))
                                }
                                // The toggle is checked for either zone variant, so LIMIT_ZONE and
                                // RECOMMENDED_ZONE both show it on and a null type shows it off.
                                MenuItem(
                                    title = context.getString(R.string.zone_sign),
                                    modifier = Modifier
                                        .padding(top = DesignSystemTheme.spacing.spacing120)
                                        .clip(RoundedCornerShape(DesignSystemTheme.radius.m)),
                                    showToggle = true,
                                    isChecked = selectedSignType.value == SpeedSignTypes.LIMIT_ZONE ||
                                        selectedSignType.value == SpeedSignTypes.RECOMMENDED_ZONE,
                                    onCheckedChange = {
                                        // Switches between the plain sign and its zone variant
                                        when (selectedSignType.value) {
                                            // The new checked value passed in is ignored; each tap
                                            // flips the current type within its family. For
                                            // example, LIMIT becomes LIMIT_ZONE, which turns the
                                            // toggle on and switches the tooltip to the change
                                            // sign. Both the local state and the view model are
                                            // written, so the view model holds the same choice as
                                            // this screen.
                                            SpeedSignTypes.LIMIT -> {
                                                selectedSignType.value = SpeedSignTypes.LIMIT_ZONE
                                                mapSnappingViewModel.setSelectedSignType(SpeedSignTypes.LIMIT_ZONE)
                                            }

                                            SpeedSignTypes.RECOMMENDED -> {
                                                selectedSignType.value = SpeedSignTypes.RECOMMENDED_ZONE
                                                mapSnappingViewModel.setSelectedSignType(SpeedSignTypes.RECOMMENDED_ZONE)
                                            }

                                            SpeedSignTypes.RECOMMENDED_ZONE -> {
                                                selectedSignType.value = SpeedSignTypes.RECOMMENDED
                                                mapSnappingViewModel.setSelectedSignType(SpeedSignTypes.RECOMMENDED)
                                            }

                                            SpeedSignTypes.LIMIT_ZONE -> {
                                                selectedSignType.value = SpeedSignTypes.LIMIT
                                                mapSnappingViewModel.setSelectedSignType(SpeedSignTypes.LIMIT)
                                            }

                                            // With no type selected the tap changes nothing, so
                                            // the toggle stays off.
                                            null -> {}
                                        }
                                    },
                                    backgroundColor = DesignSystemTheme.colors.background.elevated.primary
                                )
                                // Always enabled, including when no sign type is selected; what
                                // happens next is left to onContinue.
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.LARGE,
                                    type = SolnoriaButtonType.PRIMARY,
                                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                                    modifier = Modifier.padding(
                                        top = DesignSystemTheme.spacing.spacing160,
                                        bottom = paddingValues.calculateBottomPadding()
                                    ),
                                    text = context.getString(R.string._continue),
                                    onClick = onContinue,
                                    state = SolnoriaButtonState.ENABLED
                                )
                            }
                        }
                    }
                    // Tapping outside the dialog or pressing back closes it through
                    // onDismissRequest.
                    if (showDeleteReportDialog) {
                        Dialog(onDismissRequest = { showDeleteReportDialog = false }) {
                            // The first callback only closes the dialog; the second calls onDelete
                            // and leaves showDeleteReportDialog unchanged.
                            DeleteReportDialog({ showDeleteReportDialog = false }, { onDelete() })
                        }
                    }
                    // The sheet is composed only while showHelpSheet is true, and it shares
                    // sheetState with the help button and onDismiss, which animate it.
                    if (showHelpSheet) {
                        HelpSheet(
                            icon = {
                                // Explains the plain sign next to its zone variant
                                Row(Modifier.fillMaxWidth()) {
                                    // fillMaxWidth(0.5f) takes half the row, and the second box's
                                    // fillMaxWidth then takes what remains.
                                    Box(
                                        Modifier
                                            .fillMaxWidth(0.5f)
                                            .padding(horizontal = DesignSystemTheme.spacing.spacing80)
                                            .clip(RoundedCornerShape(DesignSystemTheme.radius.m))
                                            .background(DesignSystemTheme.colors.background.elevated.secondary)
                                            .fillMaxHeight()
                                    ) {
                                        Column(
                                            modifier = Modifier
                                                .padding(DesignSystemTheme.spacing.spacing80)
                                                .fillMaxSize(),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // The family of the preview follows the current type.
                                            // LIMIT or LIMIT_ZONE shows the plain limit sign, and
                                            // anything else, including null, shows the recommended
                                            // sign. The sign is skipped when the way has no speed
                                            // limit, leaving only the text.
                                            mapSnappingViewModel.currentWaySpeedLimit.value?.let { speedLimit ->
                                                SpeedLimitSign(
                                                    speedLimitMps = speedLimit,
                                                    modifier = Modifier.size(56.dp),
                                                    type = if (selectedSignType.value == SpeedSignTypes.LIMIT ||
                                                        selectedSignType.value == SpeedSignTypes.LIMIT_ZONE
                                                    ) {
                                                        SpeedSignTypes.LIMIT
                                                    } else {
                                                        SpeedSignTypes.RECOMMENDED
                                                    }
                                                )
                                            }
                                            // The explanation uses the same family test as the
                                            // sign above, so the text always matches the sign
                                            // family shown.
                                            Text(
                                                text = context.getString(
                                                    if (selectedSignType.value == SpeedSignTypes.LIMIT ||
                                                        selectedSignType.value == SpeedSignTypes.LIMIT_ZONE
                                                    ) {
                                                        R.string.zone_sign_help_sheet_non_zone_explain
                                                    } else {
                                                        R.string.zone_sign_help_sheet_recommended_non_zone_explain
                                                    }
                                                ),
                                                modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
                                                color = DesignSystemTheme.colors.labels.secondary,
                                                textAlign = TextAlign.Center,
                                                style = DesignSystemTheme.typography.paragraphXs
                                            )
                                        }
                                    }
                                    // The right half fills what the left box leaves and shows the
                                    // zone variant of the same family.
                                    Box(
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = DesignSystemTheme.spacing.spacing80)
                                            .clip(RoundedCornerShape(DesignSystemTheme.radius.m))
                                            .background(DesignSystemTheme.colors.background.elevated.secondary)
                                            .fillMaxHeight()
                                    ) {
                                        Column(
                                            modifier = Modifier
                                                .padding(DesignSystemTheme.spacing.spacing80)
                                                .fillMaxSize(),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // Mirrors the left half but picks LIMIT_ZONE or
                                            // RECOMMENDED_ZONE; it draws currentWaySpeedLimit in
                                            // both families and draws nothing when that value is
                                            // null.
                                            mapSnappingViewModel.currentWaySpeedLimit.value?.let { speedLimit ->
                                                SpeedLimitSign(
                                                    speedLimitMps = speedLimit,
                                                    modifier = Modifier.size(56.dp),
                                                    type = if (selectedSignType.value == SpeedSignTypes.LIMIT ||
                                                        selectedSignType.value == SpeedSignTypes.LIMIT_ZONE
                                                    ) {
                                                        SpeedSignTypes.LIMIT_ZONE
                                                    } else {
                                                        SpeedSignTypes.RECOMMENDED_ZONE
                                                    }
                                                )
                                            }
                                            Text(
                                                text = context.getString(
                                                    if (selectedSignType.value == SpeedSignTypes.LIMIT ||
                                                        selectedSignType.value == SpeedSignTypes.LIMIT_ZONE
                                                    ) {
                                                        R.string.zone_sign_help_sheet_zone_explain
                                                    } else {
                                                        R.string.zone_sign_help_sheet_recommended_zone_explain
                                                    }
                                                ),
                                                modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
                                                color = DesignSystemTheme.colors.labels.secondary,
                                                textAlign = TextAlign.Center,
                                                style = DesignSystemTheme.typography.paragraphXs
                                            )
                                        }
                                    }
                                }
                            },
                            title = context.getString(R.string.is_it_a_zone),
                            description = context.getString(R.string.zone_sign_help_sheet_sub_text),
                            onDismiss = {
                                scope.launch {
                                    // hide() runs first, and showHelpSheet is cleared only when
                                    // the coroutine completes, so the sheet stays composed for the
                                    // whole close animation.
                                    sheetState.hide()
                                }.invokeOnCompletion {
                                    // invokeOnCompletion also runs when the hide coroutine is
                                    // cancelled, so the flag is cleared in that case as well.
                                    showHelpSheet = false
                                }
                            },
                            sheetState = sheetState
                        )
                    }
                }
            }
        }
    }
}
