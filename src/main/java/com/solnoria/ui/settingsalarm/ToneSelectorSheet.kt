/*
 * Shows a modal bottom sheet that lists tones as radio-style menu rows. Tapping a row marks it
 * selected inside the sheet and reports it through onToneSelected, but the sheet stays open. The
 * close button hides the sheet through a coroutine and calls onDismiss. Swiping the sheet away or
 * tapping outside it reaches onDismiss through onDismissRequest. The highlighted row starts from
 * selectedTone and after that is held in local Compose state.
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
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.ListGroup
import com.solnoria.design_system.R as DesignR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.tone.UserTones.IUserTone
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToneSelectorSheet(
    onDismiss: () -> Unit,
    onToneSelected: (IUserTone) -> Unit,
    tones: List<IUserTone>,
    selectedTone: IUserTone,
) {
    // The remember call has no key, so a later change to selectedTone from the caller does not
    // reset this value. The old choice stays until a row is tapped.
    var selected by remember { mutableStateOf(selectedTone) }
    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary,
    ) {
        // This scope belongs to the sheet content's composition. It is needed because
        // sheetState.hide() is a suspending call and cannot run directly in a click handler.
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier.padding(
                start = DesignSystemTheme.spacing.spacing160,
                end = DesignSystemTheme.spacing.spacing160,
                bottom = DesignSystemTheme.spacing.spacing160
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = DesignSystemTheme.spacing.spacing80),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Close button
                Box(
                    modifier = Modifier.size(DesignSystemTheme.spacing.spacing360),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    // The hide animation is only launched, not awaited, so onDismiss runs right
                    // away while the sheet is still animating out.
                    SolnoriaButton(
                        size = SolnoriaButtonSize.SMALL,
                        type = SolnoriaButtonType.SECONDARY,
                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                        leftIcon = DesignR.drawable.x_bold,
                        shape = SolnoriaButtonShape.CIRCLE,
                        onClick = {
                            coroutineScope.launch { sheetState.hide() }
                            onDismiss()
                        },
                    )
                }

                // With weight(1f) the title fills the width left between the two equal fixed-size
                // boxes, so centered text lines up with the middle of the sheet.
                Text(
                    text = stringResource(R.string.tone),
                    modifier = Modifier.weight(1f),
                    color = DesignSystemTheme.colors.labels.primary,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.captionL,
                )

                // Empty box of the same size keeps the title centered
                Box(
                    modifier = Modifier.size(DesignSystemTheme.spacing.spacing360),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    Spacer(modifier = Modifier.size(36.dp))
                }
            }

            // Each tone becomes its own composable lambda. ListGroup decides how to lay out and
            // group these rows.
            ListGroup(
                items = tones.map { tone ->
                    @Composable {
                        val backgroundColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.secondary
                        // The label is resolved per row from the tone's own string resource, so it
                        // follows the current locale.
                        val label = stringResource(tone.stringResourceIdentifier)
                        MenuItem(
                            title = label,
                            leading = {
                                if (tone.stringResourceIdentifier == selected.stringResourceIdentifier) {
                                    // The selected tone is matched by stringResourceIdentifier,
                                    // not by object equality. Two distinct tones that share one
                                    // string id would both show as selected. The Unspecified tint
                                    // keeps the drawable's own colours.
                                    Icon(
                                        painter = painterResource(DesignR.drawable.radio_button_fill),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp),
                                        tint = Color.Unspecified,
                                    )
                                } else {
                                    // Unselected rows show an outline circle tinted with the
                                    // primary label colour, so it follows the theme.
                                    Icon(
                                        painter = painterResource(DesignR.drawable.circle),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp),
                                        tint = DesignSystemTheme.colors.labels.primary,
                                    )
                                }
                            },
                            onClick = {
                                selected = tone
                                onToneSelected(tone)
                            },
                            backgroundColor = backgroundColor,
                        )
                    }
                },
            )
        }
    }
}
