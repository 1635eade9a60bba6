/*
 * Lets the user choose a driving direction along a matched road segment for a speed limit report,
 * over a caller-supplied map. A toggle over the map writes the chosen heading into
 * MapSnappingViewModel, and the screen reads it back through observed LiveData. That heading
 * drives the toggle's checked state, the road summary card and whether Continue is enabled. A help
 * sheet shows the same toggle as a demo. A LaunchedEffect keyed on the sheet's visibility clears
 * any pick made during that demo when the sheet closes. Navigation, continuing and deleting are
 * left to the caller's callbacks.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.geospatial.extensions.reverseHeading
import com.solnoria.poi_detector.map_matching.Candidate
import com.solnoria.utility.Preferences
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Holds the view model that every read and write of the selected heading, road name, postal code
 * and current report goes through.
 */
class SelectDirectionScreen(
    val mapSnappingViewModel: MapSnappingViewModel
) {
    /**
     * candidate supplies the segment heading and speed limits and may be null; content is drawn
     * under the toggle both on the screen and inside the help sheet; onDeleteReport runs only from
     * the delete dialog's confirm action.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SelectDirection(
        content: @Composable () -> Unit,
        onContinue: () -> Unit,
        onBack: () -> Unit,
        candidate: Candidate?,
        onDeleteReport: () -> Unit
    ) {
        // Used for string resources and to reach the Application for the Koin-provided
        // Preferences.
        val context = LocalContext.current
        // With skipPartiallyExpanded set, the help sheet has no half-open stop and moves only
        // between hidden and fully expanded.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Coroutines launched here are cancelled when SelectDirection leaves composition, so a
        // pending show or hide animation cannot outlive the screen.
        val scope = rememberCoroutineScope()

        // Both flags survive recomposition; showHelpSheet decides whether HelpSheet is composed at
        // all, separately from sheetState's animation.
        var showHelpSheet by remember { mutableStateOf(false) }
        var showDeleteDialog by remember { mutableStateOf(false) }

        // observeAsState turns the LiveData into Compose state, so changes made by the toggle's
        // setSelectedHeading calls recompose the toggle, card and Continue button.
        val selectedHeading = mapSnappingViewModel.selectedHeading.observeAsState()
        val roadName = mapSnappingViewModel.roadName.observeAsState()
        val postalCode = mapSnappingViewModel.postalCode.observeAsState()

        // The given content with the direction toggle centred on top of it
        val directionToggle: @Composable (MutableState<Boolean>) -> Unit = { showDemo ->
            Box(Modifier.fillMaxSize()) {
                // Drawn first so that the later toggle Box stacks above it.
                content.invoke()
                Box(Modifier.align(Alignment.Center)) {
                    // Read here in composable scope, because the toggle callback runs outside
                    // composition where CompositionLocals cannot be read.
                    val haptic = LocalHapticFeedback.current
                    // The segment heading is passed as width, becoming 0f when candidate,
                    // projection or heading is absent.
                    DirectionToggle(
                        width = candidate?.projection?.lineSegmentHeading?.toFloat() ?: 0.0f,
                        onCheckedChanged = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            if (it) {
                                // Turning on stores the segment's own heading and then reports
                                // true; turning off reports false first and then stores the
                                // reversed heading. These calls keep that order.
                                mapSnappingViewModel.setSelectedHeading(candidate?.projection?.lineSegmentHeading)
                                mapSnappingViewModel.onDirectionPicked(true)
                            } else {
                                mapSnappingViewModel.onDirectionPicked(false)
                                mapSnappingViewModel.setSelectedHeading(
                                    candidate?.projection?.lineSegmentHeading?.reverseHeading
                                )
                            }
                        },
                        // true when heading along the segment, false when reversed, null otherwise
                        checked = when (selectedHeading.value) {
                            // The when branches compare by equality in order, so the first heading
                            // that equals the observed value decides checked.
                            candidate?.projection?.lineSegmentHeading -> true
                            candidate?.projection?.lineSegmentHeading?.reverseHeading -> false
                            else -> null
                        },
                        demo = showDemo
                    )
                }
            }
        }

        // Wraps everything so the DesignSystemTheme spacing, radius, colour and typography tokens
        // used below resolve.
        DesignSystemTheme {
            Scaffold { innerPadding ->
                Box(Modifier.fillMaxSize()) {
                    // Limits the map and toggle to the top 75% of the height, so the toggle is
                    // centred at 37.5%: on an 800 dp tall screen the area is 600 dp and the toggle
                    // sits 300 dp from the top, above the bottom panel.
                    Box(
                        Modifier
                            .fillMaxHeight(0.75f)
                            .align(Alignment.TopCenter)
                    ) {
                        // A fresh remembered state that nothing else in this function holds or
                        // sets, so the on-screen toggle is never driven into demo mode from here.
                        directionToggle(remember { mutableStateOf(false) })
                    }

                    // Top bar laid over the map; SpaceBetween puts back on the left and delete on
                    // the right, both pushed below the Scaffold's top inset.
                    Column(Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            SolnoriaButton(
                                size = SolnoriaButtonSize.MEDIUM,
                                type = SolnoriaButtonType.PRIMARY_INVERTED,
                                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                modifier = Modifier.padding(
                                    start = DesignSystemTheme.spacing.spacing80,
                                    top = innerPadding.calculateTopPadding()
                                ),
                                onClick = onBack,
                                leftIcon = DesignSystemR.drawable.arrow_left_bold,
                                shape = SolnoriaButtonShape.CIRCLE
                            )
                            // The delete button appears only for a report that already has an id;
                            // a new report has nothing to delete.
                            if (mapSnappingViewModel.currentReport?.id != null) {
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.MEDIUM,
                                    type = SolnoriaButtonType.DANGER,
                                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                    modifier = Modifier.padding(
                                        top = innerPadding.calculateTopPadding(),
                                        end = DesignSystemTheme.spacing.spacing80
                                    ),
                                    onClick = { showDeleteDialog = true },
                                    leftIcon = DesignSystemR.drawable.trash_bold,
                                    shape = SolnoriaButtonShape.CIRCLE
                                )
                            }
                        }
                    }

                    // Bottom panel anchored to the bottom edge, stacked above the map area because
                    // it comes later in the Box.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                    ) {
                        Column {
                            // The Preferences flag is read each time this part composes; once the
                            // help button clears it, the tip is left out the next time this part
                            // composes.
                            if ((LocalContext.current.applicationContext as Application).get<Preferences>()
                                    .showHelpTipInSpeedLimitReporting
                            ) {
                                // Placed before the rounded panel, so the tip sits just above it.
                                HelpTip()
                            }
                            // Only the top corners are rounded so the panel reads as a sheet
                            // rising from the bottom edge.
                            Column(
                                Modifier
                                    .background(
                                        DesignSystemTheme.colors.background.primary,
                                        RoundedCornerShape(
                                            topStart = DesignSystemTheme.radius.xl,
                                            topEnd = DesignSystemTheme.radius.xl
                                        )
                                    )
                                    .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                            ) {
                                // Help button on the left, centred title, and a 40 dp spacer on
                                // the right.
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
                                                // The flag is set before show() so HelpSheet is
                                                // already in composition when the sheet starts
                                                // animating open.
                                                showHelpSheet = true
                                                // show() suspends until the animation ends, so the
                                                // tip preference is cleared only after the sheet has
                                                // opened; if the coroutine is cancelled first, the
                                                // preference stays set.
                                                sheetState.show()
                                                (context.applicationContext as Application).get<Preferences>()
                                                    .showHelpTipInSpeedLimitReporting = false
                                            }
                                        },
                                        leftIcon = DesignSystemR.drawable.question_mark_bold,
                                        shape = SolnoriaButtonShape.CIRCLE
                                    )
                                    // Text is loaded from resources through the context rather
                                    // than stringResource.
                                    Text(
                                        text = context.getString(R.string.select_driving_direction),
                                        color = DesignSystemTheme.colors.labels.primary,
                                        textAlign = TextAlign.Center,
                                        style = DesignSystemTheme.typography.captionL
                                    )
                                    // Balances the help button so the title stays centred
                                    Spacer(Modifier.size(40.dp))
                                }

                                // A selected heading shows the road card with name and postal
                                // code, each falling back to an empty string while still null.
                                if (selectedHeading.value != null) {
                                    // Trailing shows the advisory sign before the limit sign, each
                                    // only when the way has that value, so zero, one or two signs
                                    // can appear.
                                    MenuItem(
                                        title = roadName.value ?: "",
                                        modifier = Modifier
                                            .padding(vertical = DesignSystemTheme.spacing.spacing120)
                                            .clip(RoundedCornerShape(DesignSystemTheme.radius.m)),
                                        subtitle = postalCode.value ?: "",
                                        trailing = {
                                            val speedLimit = candidate?.way?.speedLimit
                                            val advisorySpeedLimit = candidate?.way?.advisorySpeedLimit
                                            Row {
                                                if (advisorySpeedLimit != null) {
                                                    SpeedLimitSign(
                                                        advisorySpeedLimit,
                                                        Modifier
                                                            .size(40.dp)
                                                            .padding(end = DesignSystemTheme.spacing.spacing40),
                                                        SpeedSignTypes.RECOMMENDED
                                                    )
                                                }
                                                if (speedLimit != null) {
                                                    SpeedLimitSign(
                                                        speedLimit,
                                                        Modifier.size(40.dp),
                                                        SpeedSignTypes.LIMIT
                                                    )
                                                }
                                            }
                                        },
                                        backgroundColor = DesignSystemTheme.colors.background.secondary
                                    )
                                } else {
                                    // Placeholder card; its 40 dp trailing spacer matches the sign
                                    // size so the card keeps the same height once a direction is
                                    // picked.
                                    MenuItem(
                                        title = context.getString(R.string.no_driving_direction_selected),
                                        modifier = Modifier
                                            .padding(vertical = DesignSystemTheme.spacing.spacing120)
                                            .clip(RoundedCornerShape(DesignSystemTheme.radius.m)),
                                        subtitle = context.getString(R.string.select_driving_direction),
                                        trailing = {
                                            Spacer(Modifier.size(40.dp))
                                        },
                                        backgroundColor = DesignSystemTheme.colors.background.secondary
                                    )
                                }

                                // Continue stays disabled until a heading is selected; its bottom
                                // padding takes the Scaffold's bottom inset so it clears the
                                // system bar.
                                SolnoriaButton(
                                    modifier = Modifier.padding(
                                        top = DesignSystemTheme.spacing.spacing160,
                                        bottom = innerPadding.calculateBottomPadding()
                                    ),
                                    text = context.getString(R.string._continue),
                                    onClick = onContinue,
                                    size = SolnoriaButtonSize.LARGE,
                                    type = SolnoriaButtonType.PRIMARY,
                                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                                    state = if (selectedHeading.value != null)
                                        SolnoriaButtonState.ENABLED
                                    else
                                        SolnoriaButtonState.DISABLED
                                )
                            }
                        }
                    }

                    // Shared by the effect below and the help sheet's toggle: true only while the
                    // sheet is open after being opened with no heading selected.
                    val demoInitial = remember { mutableStateOf(false) }

                    // Trace: opening the sheet with no heading finds demoInitial false, so nothing
                    // resets, then sets it true. Closing it finds true, calls resetDirectionPick
                    // to undo any pick made in the demo, then sets it false. Opening with a
                    // heading already chosen leaves demoInitial false, so that choice is kept.
                    LaunchedEffect(
                        key1 = showHelpSheet,
                        block = {
                            if (demoInitial.value) {
                                // Must run before demoInitial is reassigned, since the reset
                                // depends on the value left by the previous run.
                                mapSnappingViewModel.resetDirectionPick()
                            }
                            demoInitial.value = showHelpSheet && selectedHeading.value == null
                        }
                    )

                    // Dismissing or cancelling closes the dialog; the confirm action only calls
                    // onDeleteReport and leaves showDeleteDialog unchanged.
                    if (showDeleteDialog) {
                        Dialog(onDismissRequest = { showDeleteDialog = false }) {
                            DeleteReportDialog(
                                { showDeleteDialog = false },
                                { onDeleteReport.invoke() }
                            )
                        }
                    }

                    // Composed only while showHelpSheet is true; the sheet's toggle reuses
                    // directionToggle with demoInitial, so a pick made there goes through the same
                    // view model calls.
                    if (showHelpSheet) {
                        HelpSheet(
                            { directionToggle(demoInitial) },
                            context.getString(R.string.driving_direction),
                            context.getString(R.string.driving_direction_help_sheet_subtext),
                            context.getString(R.string.driving_direction_help_sheet_image_text),
                            {
                                // invokeOnCompletion runs whether hide() finishes or is cancelled,
                                // so showHelpSheet is cleared and the sheet removed only after the
                                // close animation ends; this also triggers the effect's reset.
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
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
}
