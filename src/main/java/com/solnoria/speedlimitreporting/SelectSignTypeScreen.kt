/*
 * Builds the Compose screen where a speed limit report chooses between a legal limit sign and a
 * recommended (advisory) sign for the road snapped on the map. A remembered selection mirrors the
 * view model's selected sign type. Each menu item writes to both, and the selection drives the map
 * tooltip, the radio icons and whether Continue is enabled. Continue may prefill the view model's
 * speed limit from the way's advisory value before it hands control back through
 * closeSelectSignTypeScreen. Two local flags, set from button clicks, decide whether the delete
 * confirmation dialog and the help bottom sheet are composed, and a coroutine scope keeps the help
 * sheet's visibility in step with sheetState.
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
import com.solnoria.components.MenuItemIconSize
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SpeedLimitSign
import com.solnoria.components.SpeedSignTypes
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.Preferences
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Holds no state of its own besides the view model: road data, the candidate way, the current
 * report and the selected sign type are all read from or written to mapSnappingViewModel, so a
 * choice made here is stored on that instance.
 */
class SelectSignTypeScreen(private val mapSnappingViewModel: MapSnappingViewModel) {
    /**
     * Navigation comes in as lambdas. closeSelectSignTypeScreen runs after Continue,
     * openDismissReportDialog runs on the back button, and openSpeedLimitsScreen is handed to the
     * delete dialog. requestLocationUpdates is composed inside the map area. The opt-in is needed
     * for the modal bottom sheet state API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SelectSignType(
        requestLocationUpdates: @Composable () -> Unit,
        closeSelectSignTypeScreen: () -> Unit,
        openDismissReportDialog: () -> Unit,
        openSpeedLimitsScreen: () -> Unit
    ) {
        // Captured here so the onClick lambdas can still fetch strings and the application's
        // Preferences. Those lambdas run outside composition and cannot read LocalContext
        // themselves.
        val context = LocalContext.current

        // skipPartiallyExpanded = true makes show() open the help sheet straight to full height.
        // The same state object is passed to HelpSheet, so show() and hide() called here drive
        // that sheet.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Coroutines launched in this scope belong to this composition and are cancelled when it
        // leaves. show() and hide() are suspend calls, so they need such a scope inside click
        // handlers.
        val scope = rememberCoroutineScope()

        // Decides whether HelpSheet is composed at all. It turns true before show() animates the
        // sheet in, and turns false again only after hide() has finished.
        var showHelpSheet by remember { mutableStateOf(false) }

        // Set by the delete button and cleared when the dialog is dismissed. While it is true,
        // DeleteReportDialog is composed.
        var showDeleteReportDialog by remember { mutableStateOf(false) }

        // observeAsState turns these values into Compose state, so a new road name or postal code
        // recomposes the tooltip. A missing road name is passed to the tooltip as an empty string.
        val roadName = mapSnappingViewModel.roadName.observeAsState()
        val postalCode = mapSnappingViewModel.postalCode.observeAsState()

        // start with the sign type currently selected in the view model
        val selectedSignType = remember { mutableStateOf(mapSnappingViewModel.selectedSignType.value) }

        // map content with a tooltip showing the selected sign and the road's location
        val mapHeader: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize()) {
                // requestLocationUpdates is a composable lambda, so it is composed as part of the
                // map area and leaves composition together with it.
                requestLocationUpdates()
                // The centered box grows from 160 dp to 250 dp once a sign type is chosen, which
                // gives the tooltip room for the sign it then shows. TopCenter pins the tooltip to
                // the top of that box.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(if (selectedSignType.value == null) 160.dp else 250.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Arguments are the sign content, the road name (null becomes "") and the
                    // postal code, which is passed through as is and may be null.
                    Tooltip(
                        {
                            // With LIMIT, the sign is shown only when the current way has a speed
                            // limit; otherwise the tooltip content stays empty. The value was just
                            // compared to LIMIT, so it is non-null for the !! in this branch.
                            if (selectedSignType.value == SpeedSignTypes.LIMIT) {
                                mapSnappingViewModel.currentWaySpeedLimit.value?.let {
                                    SpeedLimitSign(
                                        speedLimitMps = it,
                                        modifier = Modifier
                                            .size(40.dp),
                                        type = selectedSignType.value!!
                                    )
                                }
                            } else if (selectedSignType.value == SpeedSignTypes.RECOMMENDED) {
                                // Unlike LIMIT, RECOMMENDED composes the sign even when the
                                // candidate way or its advisory limit is missing; SpeedLimitSign
                                // then receives null. With no selection, neither branch runs and
                                // the tooltip shows no sign.
                                SpeedLimitSign(
                                    speedLimitMps = mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit,
                                    modifier = Modifier
                                        .size(40.dp),
                                    type = selectedSignType.value!!
                                )
                            }
                        },
                        roadName.value ?: "",
                        postalCode.value
                    )
                }
            }
        }

        DesignSystemTheme {
            // innerPadding is used in only two places: its top value offsets the header buttons
            // and its bottom value pads the Continue button. The map and the bottom panel ignore
            // it.
            Scaffold { innerPadding ->
                Box(modifier = Modifier.fillMaxSize()) {
                    // The map takes the top 75% of the screen height. The bottom panel is aligned
                    // to the bottom of the same Box, so it can overlap the map depending on the
                    // panel's height.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight(0.75f)
                            .align(Alignment.TopCenter)
                    ) {
                        mapHeader()
                    }

                    // header with return button and delete button
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // SpaceBetween puts the back button at the start edge and the delete
                        // button, when shown, at the end edge. The back button does not leave the
                        // screen directly; it calls openDismissReportDialog.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // back button
                            SolnoriaButton(
                                size = SolnoriaButtonSize.MEDIUM,
                                type = SolnoriaButtonType.PRIMARY_INVERTED,
                                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                modifier = Modifier.padding(
                                    top = innerPadding.calculateTopPadding(),
                                    start = DesignSystemTheme.spacing.spacing80
                                ),
                                onClick = openDismissReportDialog,
                                leftIcon = DesignSystemR.drawable.arrow_left_bold,
                                shape = SolnoriaButtonShape.CIRCLE
                            )

                            // delete button (only displayed when editing existing report)
                            if (mapSnappingViewModel.currentReport != null) {
                                // A tap only raises the confirmation flag. Nothing is deleted
                                // here; the dialog further down decides what happens next.
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.MEDIUM,
                                    type = SolnoriaButtonType.DANGER,
                                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                    modifier = Modifier.padding(
                                        top = innerPadding.calculateTopPadding(),
                                        end = DesignSystemTheme.spacing.spacing80
                                    ),
                                    onClick = {
                                        // open confirm delete report
                                        showDeleteReportDialog = true
                                    },
                                    leftIcon = DesignSystemR.drawable.trash_bold,
                                    shape = SolnoriaButtonShape.CIRCLE
                                )
                            }
                        }
                    }

                    // The bottom panel holds an optional help tip above a rounded sheet that
                    // contains the title row, the two sign options and Continue.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                    ) {
                        Column {
                            // Preferences is fetched through Koin from the application context
                            // each time this code is composed. When its flag is set, HelpTip sits
                            // above the panel. The help button below clears this flag.
                            if ((LocalContext.current.applicationContext as Application).get<Preferences>()
                                    .showHelpTipInSpeedLimitReporting
                            ) {
                                HelpTip()
                            }

                            // Only the top corners are rounded, so the panel reads as a sheet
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
                                    // The flag composes HelpSheet with this sheetState, and then
                                    // show() animates the sheet to full height.
                                    SolnoriaButton(
                                        size = SolnoriaButtonSize.SMALL,
                                        type = SolnoriaButtonType.SECONDARY,
                                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                        onClick = {
                                            scope.launch {
                                                // open help tab
                                                showHelpSheet = true
                                                // The preference is written only after show()
                                                // returns. If the coroutine is cancelled during the
                                                // animation, show() throws and the help tip stays
                                                // enabled.
                                                sheetState.show()
                                                (context.applicationContext as Application).get<Preferences>()
                                                    .showHelpTipInSpeedLimitReporting = false
                                            }
                                        },
                                        leftIcon = DesignSystemR.drawable.question_mark_bold,
                                        shape = SolnoriaButtonShape.CIRCLE
                                    )
                                    Text(
                                        text = context.getString(R.string.select_sign_type),
                                        color = DesignSystemTheme.colors.labels.primary,
                                        textAlign = TextAlign.Center,
                                        style = DesignSystemTheme.typography.captionL
                                    )
                                    // keeps the title centered opposite the help button
                                    Spacer(modifier = Modifier.size(40.dp))
                                }

                                // The legal radio is selected only when the choice is LIMIT. In
                                // every other case, including no choice yet, it shows as
                                // unselected.
                                val legalIcon = if (selectedSignType.value == SpeedSignTypes.LIMIT)
                                    R.drawable.radio_enabled_selected
                                else
                                    R.drawable.radio_enabled_not_selected
                                // Read once per composition and shared by the recommended icon,
                                // the Add label and the leading sign, so all three agree on
                                // whether an advisory value exists.
                                val advisorySpeedLimit =
                                    mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit
                                // without a selection or an advisory limit the recommended item shows no radio icon
                                val recommendedIcon = when {
                                    // Examples: with RECOMMENDED chosen, the radio is selected
                                    // even without an advisory value. With LIMIT chosen and an
                                    // advisory limit of 50, the radio shows as unselected. With
                                    // LIMIT or no choice and no advisory value, the result is
                                    // null.
                                    selectedSignType.value == SpeedSignTypes.RECOMMENDED -> R.drawable.radio_enabled_selected
                                    advisorySpeedLimit != null -> R.drawable.radio_enabled_not_selected
                                    else -> null
                                }

                                // The legal option's leading sign shows the current way's speed
                                // limit, which may be null. A tap writes LIMIT to the local state,
                                // which recomposes this screen, and to the view model, which
                                // stores the choice.
                                MenuItem(
                                    title = context.getString(R.string.legal_speed_limit),
                                    modifier = Modifier
                                        .padding(top = DesignSystemTheme.spacing.spacing120)
                                        .clip(
                                            RoundedCornerShape(
                                                topStart = DesignSystemTheme.radius.m,
                                                topEnd = DesignSystemTheme.radius.m
                                            )
                                        ),
                                    leading = {
                                        SpeedLimitSign(
                                            speedLimitMps = mapSnappingViewModel.currentWaySpeedLimit.value,
                                            modifier = Modifier
                                                .size(34.dp),
                                            type = SpeedSignTypes.LIMIT
                                        )
                                    },
                                    rightIcon = legalIcon,
                                    rightIconSize = MenuItemIconSize.LARGE,
                                    onClick = {
                                        selectedSignType.value = SpeedSignTypes.LIMIT
                                        mapSnappingViewModel.setSelectedSignType(SpeedSignTypes.LIMIT)
                                    },
                                    backgroundColor = DesignSystemTheme.colors.background.elevated.primary
                                )

                                // The divider is drawn on the same elevated background as the two
                                // items, so the pair looks like one group. The items' clips round
                                // only the outer top and bottom corners.
                                SolnoriaHorizontalDivider(
                                    Modifier
                                        .background(DesignSystemTheme.colors.background.elevated.primary)
                                        .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                                )

                                // The Add label appears only when recommendedIcon and
                                // advisorySpeedLimit are both null, which means there is no
                                // advisory value and RECOMMENDED is not chosen. Once the option is
                                // chosen, the radio replaces the label. A tap selects RECOMMENDED
                                // even without an advisory value.
                                MenuItem(
                                    title = context.getString(R.string.recommended_speed_limit),
                                    modifier = Modifier
                                        .padding(bottom = DesignSystemTheme.spacing.spacing120)
                                        .clip(
                                            RoundedCornerShape(
                                                bottomStart = DesignSystemTheme.radius.m,
                                                bottomEnd = DesignSystemTheme.radius.m
                                            )
                                        ),
                                    trailingText = if (recommendedIcon == null && advisorySpeedLimit == null)
                                        context.getString(R.string.add)
                                    else
                                        null,
                                    leading = {
                                        SpeedLimitSign(
                                            speedLimitMps = advisorySpeedLimit,
                                            modifier = Modifier
                                                .size(34.dp),
                                            type = SpeedSignTypes.RECOMMENDED
                                        )
                                    },
                                    rightIcon = recommendedIcon,
                                    rightIconSize = MenuItemIconSize.LARGE,
                                    onClick = {
                                        selectedSignType.value = SpeedSignTypes.RECOMMENDED
                                        mapSnappingViewModel.setSelectedSignType(SpeedSignTypes.RECOMMENDED)
                                    },
                                    backgroundColor = DesignSystemTheme.colors.background.elevated.primary
                                )

                                // Continue stays disabled until a sign type is chosen. With
                                // RECOMMENDED and an advisory limit, that limit is stored as the
                                // selected speed limit before the screen closes; for example, an
                                // advisory value of 30 becomes 30.0. With LIMIT, or with no
                                // advisory value, this click sets no speed limit and only closes
                                // the screen.
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.LARGE,
                                    type = SolnoriaButtonType.PRIMARY,
                                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                                    modifier = Modifier.padding(
                                        top = DesignSystemTheme.spacing.spacing160,
                                        bottom = innerPadding.calculateBottomPadding()
                                    ),
                                    onClick = {
                                        if (selectedSignType.value == SpeedSignTypes.RECOMMENDED) {
                                            // prefill speed limit with advisory speed limit
                                            mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit?.let {
                                                mapSnappingViewModel.setSelectedSpeedLimit(
                                                    it.toDouble()
                                                )
                                            }
                                        }
                                        closeSelectSignTypeScreen()
                                    },
                                    state = if (selectedSignType.value != null)
                                        SolnoriaButtonState.ENABLED
                                    else
                                        SolnoriaButtonState.DISABLED,
                                    text = context.getString(R.string._continue)
                                )
                            }
                        }
                    }

                    // Dismissing the dialog and calling the first DeleteReportDialog callback both
                    // just clear the flag. The second callback navigates to the speed limits
                    // screen and does not clear the flag here.
                    if (showDeleteReportDialog) {
                        Dialog(onDismissRequest = { showDeleteReportDialog = false }) {
                            DeleteReportDialog(
                                { showDeleteReportDialog = false },
                                { openSpeedLimitsScreen() }
                            )
                        }
                    }

                    if (showHelpSheet) {
                        // HelpSheet receives its body as a composable: two side-by-side cards
                        // explaining the legal and recommended signs, passed together with the
                        // title and sub text strings.
                        HelpSheet(
                            {
                                Row(modifier = Modifier.fillMaxWidth()) {
                                    // fillMaxWidth(0.5f) gives the first card half the row width.
                                    // The second card's fillMaxWidth then takes what remains, so
                                    // the two cards come out about equal. fillMaxHeight stretches
                                    // both cards to the height the row allows.
                                    Box(
                                        modifier = Modifier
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
                                            // The legal card drops its sign when the way has no
                                            // speed limit and shows only the text. The recommended
                                            // card below always composes its sign, passing null
                                            // when there is no advisory value.
                                            mapSnappingViewModel.currentWaySpeedLimit.value?.let {
                                                SpeedLimitSign(
                                                    speedLimitMps = it,
                                                    modifier = Modifier
                                                        .size(56.dp),
                                                    type = SpeedSignTypes.LIMIT
                                                )
                                            }
                                            Text(
                                                text = context.getString(
                                                    R.string.select_sign_type_help_sheet_legal_speed_limit_explainer
                                                ),
                                                modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
                                                color = DesignSystemTheme.colors.labels.secondary,
                                                textAlign = TextAlign.Center,
                                                style = DesignSystemTheme.typography.paragraphXs
                                            )
                                        }
                                    }
                                    Box(
                                        modifier = Modifier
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
                                            SpeedLimitSign(
                                                speedLimitMps = mapSnappingViewModel.currentCandidate.value?.way?.advisorySpeedLimit,
                                                modifier = Modifier
                                                    .size(56.dp),
                                                type = SpeedSignTypes.RECOMMENDED
                                            )
                                            Text(
                                                text = context.getString(
                                                    R.string.select_sign_type_help_sheet_recommended_speed_limit_explainer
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
                            context.getString(R.string.select_sign_type_help_sheet_title),
                            context.getString(R.string.select_sign_type_help_sheet_sub_text),
                            onDismiss = {
                                scope.launch {
                                    // hide() animates the sheet away first, and then
                                    // invokeOnCompletion removes HelpSheet from composition.
                                    // invokeOnCompletion runs whether the coroutine finishes or is
                                    // cancelled, so the flag is cleared either way.
                                    sheetState.hide()
                                }.invokeOnCompletion {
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
