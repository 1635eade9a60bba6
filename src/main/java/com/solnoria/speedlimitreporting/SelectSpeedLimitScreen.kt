/*
 * Builds a Compose screen where the user picks a speed value for a road, drawn over a map that the
 * caller supplies. The one composable reads the sign type, selected speed, road name and postal
 * code from MapSnappingViewModel. It draws the map with a sign preview and step buttons, and below
 * them a panel with a summary row and a Continue button. The step buttons write back through
 * setSelectedSpeedLimit, and the observed LiveData then recomposes the preview, the summary and
 * the button state. Remembered local flags drive the delete dialog and a help bottom sheet, while
 * navigation and deletion are left to the three callbacks.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.runtime.livedata.observeAsState
import android.app.Application
import android.content.Context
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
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
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.Preferences
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Holds the view model that every state read and speed change on this screen goes through; the
 * class keeps no other state of its own.
 */
class SelectSpeedLimitScreen(
    private val mapSnappingViewModel: MapSnappingViewModel
) {
    /**
     * Composes the whole screen. content is the map drawn beneath the overlays. onDone runs from
     * Continue and onBack from the back button. onDelete runs only from the confirmation dialog,
     * which can be reached only while the view model has a current report. The remembered flags
     * and the sheet state last as long as this call stays in composition.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SelectSpeedLimit(
        content: @Composable () -> Unit,
        onDone: () -> Unit,
        onBack: () -> Unit,
        onDelete: () -> Unit
    ) {
        // Used for string lookups and for the Application cast inside the help button's click
        // handler, where LocalContext cannot be read.
        val context = LocalContext.current
        // skipPartiallyExpanded makes show() go straight to the fully expanded state instead of
        // stopping at a partial height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Scope tied to this composition, needed because the sheet's show and hide calls suspend
        // and are started from click handlers.
        val coroutineScope = rememberCoroutineScope()
        var showHelpSheet by remember { mutableStateOf(false) }
        var showDeleteDialog by remember { mutableStateOf(false) }

        // Read from the view model once, on first composition. remember keeps that value across
        // recompositions, and nothing on this screen writes it, so the sign type stays fixed while
        // this call is composed.
        val selectedSign: MutableState<SpeedSignTypes?> =
            remember { mutableStateOf(mapSnappingViewModel.selectedSignType.value) }

        // observeAsState turns the LiveData into Compose state, so a new value posted to
        // selectedSpeedLimit recomposes the preview, the step buttons, the summary row and the
        // Continue state.
        val selectedSpeedLimit = mapSnappingViewModel.selectedSpeedLimit.observeAsState()
        // Road name and postal code feed only the summary row, which shows empty text for either
        // one while it is null.
        val roadName = mapSnappingViewModel.roadName.observeAsState()
        val postalCode = mapSnappingViewModel.postalCode.observeAsState()

        // The map and its overlays are kept as a lambda so that the same content can be drawn both
        // in the main layout and inside the help sheet.
        val mapContent: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize()) {
                // The caller's map is drawn first, so both overlay boxes below sit on top of it.
                content()
                // Wider area when a change from the current sign to the selected one is shown
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(
                            if (selectedSign.value == SpeedSignTypes.LIMIT ||
                                selectedSign.value == SpeedSignTypes.LIMIT_ZONE
                            ) {
                                // LIMIT and LIMIT_ZONE always get the wide box, even when
                                // currentWaySpeedLimit is null and the tooltip below draws
                                // nothing.
                                325.dp
                            } else if ((selectedSign.value == SpeedSignTypes.RECOMMENDED ||
                                        selectedSign.value == SpeedSignTypes.RECOMMENDED_ZONE) &&
                                mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit != null
                            ) {
                                // The recommended types widen only when the current way has an
                                // advisory limit, which is the same condition under which the
                                // tooltip draws a pair of signs instead of one.
                                325.dp
                            } else {
                                // This matches the 175 dp step-button box. With a single sign, the
                                // tooltip's start edge lines up with that box's start edge. At 325
                                // dp, both boxes are centred, so the tooltip reaches (325 − 175) /
                                // 2 = 75 dp further out on each side.
                                175.dp
                            }
                        ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Shows the current value beside the selected one when there is a current
                    // value to compare with; otherwise it shows a single sign or nothing.
                    Tooltip({
                        when (selectedSign.value) {
                            SpeedSignTypes.LIMIT -> {
                                // With no current way limit, nothing is drawn for LIMIT; the
                                // current side is always drawn as a LIMIT sign.
                                mapSnappingViewModel.currentWaySpeedLimit.value?.let { currentSpeedLimit ->
                                    SpeedLimitSignChange(
                                        currentSpeedLimit,
                                        SpeedSignTypes.LIMIT,
                                        selectedSpeedLimit.value,
                                        SpeedSignTypes.LIMIT,
                                        40.dp
                                    )
                                }
                            }

                            // Both recommended types share this branch. The selected side keeps
                            // the actual selected type, while the current side is always drawn as
                            // RECOMMENDED.
                            SpeedSignTypes.RECOMMENDED, SpeedSignTypes.RECOMMENDED_ZONE -> {
                                if (mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit != null) {
                                    SpeedLimitSignChange(
                                        mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit,
                                        SpeedSignTypes.RECOMMENDED,
                                        selectedSpeedLimit.value,
                                        selectedSign.value!!,
                                        40.dp
                                    )
                                } else {
                                    // With no advisory limit to compare against, only the selected
                                    // value is shown, and only once it is non-null. The !! holds
                                    // because this branch is reached only for a non-null sign
                                    // type.
                                    selectedSpeedLimit.value?.let { speedLimit ->
                                        SpeedLimitSign(
                                            speedLimit,
                                            Modifier.width(40.dp),
                                            selectedSign.value!!
                                        )
                                    }
                                }
                            }

                            // A zone selection is shown as a change from a plain LIMIT sign to a
                            // LIMIT_ZONE sign.
                            SpeedSignTypes.LIMIT_ZONE -> {
                                mapSnappingViewModel.currentWaySpeedLimit.value?.let { currentSpeedLimit ->
                                    SpeedLimitSignChange(
                                        currentSpeedLimit,
                                        SpeedSignTypes.LIMIT,
                                        selectedSpeedLimit.value,
                                        SpeedSignTypes.LIMIT_ZONE,
                                        40.dp
                                    )
                                }
                            }

                            // With no sign type selected, the tooltip gets empty content.
                            null -> {}
                        }
                    }, null, null)
                }
                // The step buttons sit at the end of a centred 175 dp box, so they appear at its
                // right edge while the tooltip starts at its left edge.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(175.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Larger steps for higher speeds
                    val incrementStep =
                        if (selectedSpeedLimit.value != null && selectedSpeedLimit.value!! > 13.8) {
                            // Above 13.8 the increment step doubles. For example, one press from
                            // 13.9 gives 13.9 + 2.7777… ≈ 16.68, while from 13.8 it gives 13.8 +
                            // 1.3888… ≈ 15.19.
                            2.7777777777777777
                        } else {
                            1.3888888888888888
                        }
                    // The decrement threshold is 14.0 rather than 13.8, so for values in (13.8,
                    // 14.0] the two steps differ. From 13.9, an increase adds about 2.78, but a
                    // decrease subtracts only about 1.39, giving about 12.51.
                    val decrementStep =
                        if (selectedSpeedLimit.value != null && selectedSpeedLimit.value!! > 14.0) {
                            2.7777777777777777
                        } else {
                            1.3888888888888888
                        }
                    // The flag passed with the increase action is true only while a value exists
                    // and is below 36.0. The flag passed with the decrease action is true only
                    // while the value is above 1.4. Both are false while the value is null. A
                    // single press can still land past 36.0: 35.0 + 2.7777… ≈ 37.78, after which
                    // the increase flag turns false.
                    IncrementDecrementButton(
                        selectedSpeedLimit.value != null && selectedSpeedLimit.value!! < 36.0,
                        {
                            // The value is read again at click time; ?: 0.0 covers a null reading,
                            // in which case the step starts from zero.
                            mapSnappingViewModel.setSelectedSpeedLimit(
                                (selectedSpeedLimit.value ?: 0.0) + incrementStep
                            )
                        },
                        selectedSpeedLimit.value != null && selectedSpeedLimit.value!! > 1.4,
                        {
                            // A decrease can go below 1.4. From 1.5, one press gives 1.5 − 1.3888…
                            // ≈ 0.11, after which the decrease flag is false.
                            mapSnappingViewModel.setSelectedSpeedLimit(
                                (selectedSpeedLimit.value ?: 0.0) - decrementStep
                            )
                        }
                    )
                }
            }
        }

        DesignSystemTheme {
            // Layers are drawn in order inside one Box: the map, the top button row, the bottom
            // panel, then the delete dialog and the help sheet, which are last and so drawn above
            // the rest.
            Scaffold { paddingValues ->
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The map is limited to the top 75% of the height and aligned to the top.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight(0.75f)
                            .align(Alignment.TopCenter)
                    ) {
                        mapContent()
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The top row floats over the map. Both buttons take the Scaffold's top
                        // padding so that they sit below the area it reserves.
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            SolnoriaButton(
                                size = SolnoriaButtonSize.MEDIUM,
                                type = SolnoriaButtonType.PRIMARY_INVERTED,
                                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                onClick = onBack,
                                modifier = Modifier.padding(
                                    start = DesignSystemTheme.spacing.spacing80,
                                    top = paddingValues.calculateTopPadding()
                                ),
                                leftIcon = DesignSystemR.drawable.arrow_left_bold,
                                shape = SolnoriaButtonShape.CIRCLE
                            )

                            // Delete is offered only while the view model has a current report,
                            // and the button opens the confirmation dialog instead of deleting
                            // directly.
                            if (mapSnappingViewModel.currentReport != null) {
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.MEDIUM,
                                    type = SolnoriaButtonType.DANGER,
                                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                    modifier = Modifier.padding(
                                        top = paddingValues.calculateTopPadding(),
                                        end = DesignSystemTheme.spacing.spacing80
                                    ),
                                    onClick = { showDeleteDialog = true },
                                    leftIcon = DesignSystemR.drawable.trash_bold,
                                    shape = SolnoriaButtonShape.CIRCLE
                                )
                            }
                        }
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                    ) {
                        Column {
                            // Preferences is fetched from Koin through the Application. The tip
                            // shows while showHelpTipInSpeedLimitReporting is true, and the help
                            // button below sets it to false.
                            if ((LocalContext.current.applicationContext as Application)
                                    .get<Preferences>()
                                    .showHelpTipInSpeedLimitReporting
                            ) {
                                HelpTip()
                            }

                            // The panel gets rounded top corners only, so it reads as a sheet
                            // rising from the bottom edge.
                            Column(
                                modifier = Modifier
                                    .background(
                                        DesignSystemTheme.colors.background.primary,
                                        RoundedCornerShape(
                                            topStart = DesignSystemTheme.radius.xl,
                                            topEnd = DesignSystemTheme.radius.xl
                                        )
                                    )
                                    .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                            ) {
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
                                            coroutineScope.launch {
                                                // The flag is set before show() so that HelpSheet
                                                // enters composition with sheetState and there is a
                                                // sheet for show() to expand.
                                                showHelpSheet = true
                                                // show() suspends until the sheet is expanded. The
                                                // preference is written only after it returns, so a
                                                // cancelled show leaves the tip enabled.
                                                sheetState.show()
                                                (context.applicationContext as Application)
                                                    .get<Preferences>()
                                                    .showHelpTipInSpeedLimitReporting = false
                                            }
                                        },
                                        leftIcon = DesignSystemR.drawable.question_mark_bold,
                                        shape = SolnoriaButtonShape.CIRCLE
                                    )
                                    Text(
                                        text = context.getString(R.string.speed_limit),
                                        color = DesignSystemTheme.colors.labels.primary,
                                        textAlign = TextAlign.Center,
                                        style = DesignSystemTheme.typography.captionL
                                    )
                                    // The empty spacer gives SpaceBetween a third item, so the
                                    // title sits between the help button and this slot instead of
                                    // being pushed to the end.
                                    Spacer(Modifier.width(40.dp))
                                }

                                // The row reads as unchanged when the selection equals the current
                                // value for a plain LIMIT or plain RECOMMENDED sign; the zone
                                // types never take this branch. The comparison is plain equality,
                                // so a null selection also matches a null current value.
                                if ((selectedSign.value == SpeedSignTypes.LIMIT &&
                                            selectedSpeedLimit.value == mapSnappingViewModel.currentWaySpeedLimit.value) ||
                                    (selectedSign.value == SpeedSignTypes.RECOMMENDED &&
                                            selectedSpeedLimit.value ==
                                            mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit)
                                ) {
                                    MenuItem(
                                        title = context.getString(R.string.speed_limit_unchanged),
                                        modifier = Modifier
                                            .padding(vertical = DesignSystemTheme.spacing.spacing120)
                                            .clip(RoundedCornerShape(DesignSystemTheme.radius.m)),
                                        subtitle = context.getString(R.string.select_another_speed_limit),
                                        leading = {
                                            Spacer(Modifier.width(40.dp))
                                        },
                                        backgroundColor = DesignSystemTheme.colors.background.secondary
                                    )
                                } else {
                                    // Otherwise the row names the road and postal code. The
                                    // selected sign appears as the leading icon only once both the
                                    // value and the type are non-null.
                                    MenuItem(
                                        title = roadName.value ?: "",
                                        modifier = Modifier
                                            .padding(vertical = DesignSystemTheme.spacing.spacing120)
                                            .clip(RoundedCornerShape(DesignSystemTheme.radius.m)),
                                        subtitle = postalCode.value ?: "",
                                        leading = {
                                            val speedLimit = selectedSpeedLimit.value
                                            val signType = selectedSign.value
                                            if (speedLimit != null && signType != null) {
                                                SpeedLimitSign(
                                                    speedLimit,
                                                    Modifier.width(40.dp),
                                                    signType
                                                )
                                            }
                                        },
                                        backgroundColor = DesignSystemTheme.colors.background.secondary
                                    )
                                }

                                // The bottom padding from the Scaffold keeps the button above the
                                // area it reserves at the bottom.
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.LARGE,
                                    type = SolnoriaButtonType.PRIMARY,
                                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                                    modifier = Modifier.padding(
                                        top = DesignSystemTheme.spacing.spacing160,
                                        bottom = paddingValues.calculateBottomPadding()
                                    ),
                                    onClick = onDone,
                                    text = context.getString(R.string._continue),
                                    state = if (selectedSign.value == SpeedSignTypes.LIMIT &&
                                        selectedSpeedLimit.value == mapSnappingViewModel.currentWaySpeedLimit.value
                                    ) {
                                        SolnoriaButtonState.DISABLED
                                    } else {
                                        SolnoriaButtonState.ENABLED
                                    }
                                )
                            }
                        }
                    }

                    // The dialog closes through onDismiss or a dismiss request. onDelete forwards
                    // to the caller and does not clear showDeleteDialog here.
                    if (showDeleteDialog) {
                        Dialog(onDismissRequest = { showDeleteDialog = false }) {
                            DeleteReportDialog(
                                onDismiss = { showDeleteDialog = false },
                                onDelete = { onDelete() }
                            )
                        }
                    }

                    // HelpSheet receives the same mapContent lambda, so the sheet shows the live
                    // map, the tooltip and the step buttons.
                    if (showHelpSheet)
                        HelpSheet(
                            mapContent,
                            title = context.getString(R.string.speed_limit),
                            description = context.getString(R.string.speed_limit_help_sheet_sub_text),
                            secondaryText = context.getString(R.string.speed_limit_help_sheet_image_text),
                            onDismiss = {
                                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                                    // invokeOnCompletion runs once hide() finishes or the launch
                                    // is cancelled. HelpSheet therefore leaves composition only
                                    // after the hide animation has ended, not partway through it.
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
