/*
 * Shows a modal bottom sheet with a centered header and a radio-style list for picking an advisory
 * speed limit mode. The current choice lives in local Compose state seeded from initial. Each row
 * tap updates that state, which redraws the filled and empty circles, and reports the option
 * through onSelected at once. The sheet does not close on a pick; closing goes to onDismiss,
 * either from the close button or from the sheet's own dismiss request.
 */
package com.solnoria.ui.settingsalarm

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.ListGroup
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import kotlinx.coroutines.launch

/**
 * Bottom sheet for choosing the advisory speed limit setting.
 * Initial value is passed as [initial], updated via [onSelected] callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdvisorySpeedLimitSelectorSheet(
    onDismiss: () -> Unit,
    onSelected: (AdvisorySpeedLimitSettingEnum) -> Unit,
    initial: AdvisorySpeedLimitSettingEnum,
    options: List<AdvisorySpeedLimitSettingEnum> = AdvisorySpeedLimitSettingEnum.uiOrderedEntries
) {
    // remember has no key, so if the caller later passes a different initial, the highlighted row
    // does not follow it; only row taps change it. If initial is not in options, no row shows as
    // selected until one is tapped.
    var selected by remember { mutableStateOf(initial) }
    val sheetState = rememberModalBottomSheetState()

    // Swiping the sheet down or tapping outside it calls onDismiss directly through
    // onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary
    ) {
        // Scope tied to the sheet's composition, used to run the suspending hide() animation from
        // a click handler.
        val scope = rememberCoroutineScope()

        val spacing = DesignSystemTheme.spacing
        Column(modifier = Modifier
            .padding(start = spacing.spacing160, end = spacing.spacing160, bottom = spacing.spacing160)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = spacing.spacing80),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing80)) {
                    // The close button starts hide() in a coroutine and calls onDismiss at once,
                    // without waiting for the animation to finish.
                    SolnoriaButton(size = SolnoriaButtonSize.SMALL, type = SolnoriaButtonType.SECONDARY, behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH, onClick = {
                        scope.launch { sheetState.hide() }
                        onDismiss()
                    }, leftIcon = DesignSystemR.drawable.x_bold, shape = SolnoriaButtonShape.CIRCLE)
                }
                // weight(1f) gives the title the space left between the two side boxes, and
                // TextAlign.Center centers it within that space.
                Text(
                    text = stringResource(R.string.choose_button),
                    modifier = Modifier.weight(1f),
                    color = DesignSystemTheme.colors.labels.primary,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.captionL)

                // Same width as the close button so the title stays centered
                Box(modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing80)) {
                    // This fixed size has to match the close button's rendered size; if the small
                    // circular button changes size, the title moves off center.
                    Spacer(modifier = Modifier.size(36.dp))
                }
            }

            // Each option becomes one composable row, in the order of options; with the default
            // list the rows read OFF, SHOW, SHOW_AND_ALERT.
            ListGroup(
                options.map { option ->
                    @Composable {
                        // Tapping a row sets selected and calls onSelected again, even when that
                        // row is already selected.
                        MenuItem(
                            title = stringResource(option.resId),
                            trailing = {
                                if (option == selected) {
                                    // Tint Unspecified keeps the filled radio drawable's own
                                    // colors, while the empty circle below is tinted with the
                                    // primary label color.
                                    Icon(
                                        painterResource(DesignSystemR.drawable.radio_button_fill),
                                        modifier = Modifier.size(24.dp),
                                        tint = Color.Unspecified,
                                        contentDescription = null
                                    )
                                } else {
                                    Icon(
                                        painterResource(DesignSystemR.drawable.circle),
                                        modifier = Modifier.size(24.dp),
                                        tint = DesignSystemTheme.colors.labels.primary,
                                        contentDescription = null
                                    )
                                }
                            },
                            onClick = {
                                selected = option
                                onSelected(option)
                            },
                            backgroundColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.secondary
                        )
                    }
                }
            )
        }
    }
}
