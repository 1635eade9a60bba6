/*
 * Shows a modal bottom sheet that explains vouchers. A header row holds a circular close button, a
 * centered title and an empty box of the same size, and a card with the explanation text sits
 * below it. One hideSheet lambda handles both the sheet's own dismiss request and the close
 * button, so both paths call onDismiss and then animate the sheet away. The sheet state defaults
 * to a freshly remembered one, but a caller can pass its own to control or observe it. The whole
 * content scrolls vertically, so long info text stays reachable.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheet and SheetState are experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoucherInfoSheet(
    onDismiss: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState()
) {
    // This scope is tied to the composition, so a hide animation launched from it is cancelled if
    // the sheet leaves composition.
    val scope = rememberCoroutineScope()

    // Notify the caller first, then animate the sheet away
    val hideSheet: () -> Unit = remember(onDismiss, scope, sheetState) {
        {
            // This runs synchronously, before the hide coroutine is launched.
            onDismiss()
            // hide() is a suspending animation, so it has to run in a coroutine because the click
            // and dismiss callbacks do not suspend.
            scope.launch { sheetState.hide() }
        }
    }

    // The sheet's dismiss request and the close button share hideSheet, so every way of closing
    // the sheet notifies the caller and hides it in the same order.
    ModalBottomSheet(
        onDismissRequest = hideSheet,
        sheetState = sheetState,
        containerColor = DesignSystemTheme.colors.backgroundGrouped.primary,
    ) {
        // The remembered scroll state keeps the scroll position across recompositions.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The header row has no top padding and is spaced from the card only by its bottom
            // padding.
            Row(
                modifier = Modifier
                    .padding(
                        start = DesignSystemTheme.spacing.spacing80,
                        end = DesignSystemTheme.spacing.spacing80,
                        bottom = DesignSystemTheme.spacing.spacing80,
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is a fixed square slot for the close button, the same size as the box on
                // the right, so the weighted title between them lands in the center.
                Box(modifier = Modifier.size(DesignSystemTheme.spacing.spacing400)) {
                    SolnoriaButton(
                        size = SolnoriaButtonSize.SMALL,
                        type = SolnoriaButtonType.SECONDARY,
                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                        onClick = hideSheet,
                        shape = SolnoriaButtonShape.CIRCLE,
                        leftIcon = DesignSystemR.drawable.x_bold,
                    )
                }

                // weight(1f) gives the title all the width left after the two fixed-size boxes.
                Text(
                    text = stringResource(R.string.voucher),
                    modifier = Modifier.weight(1f),
                    color = DesignSystemTheme.colors.labels.primary,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.captionL
                )

                // Mirrors the close button so the title stays centered
                Box(modifier = Modifier.size(DesignSystemTheme.spacing.spacing400)) {
                    // The Box's size sets the slot, so this spacer only fills the space and draws
                    // nothing.
                    Spacer(modifier = Modifier.height(36.dp))
                }
            }

            // The arguments are passed by position, so their order must follow SolnoriaCard's
            // parameter order.
            SolnoriaCard(
                Modifier.padding(
                    start = DesignSystemTheme.spacing.spacing240,
                    top = DesignSystemTheme.spacing.spacing120,
                    end = DesignSystemTheme.spacing.spacing240,
                    bottom = DesignSystemTheme.spacing.spacing240,
                ),
                PaddingValues(DesignSystemTheme.spacing.spacing240),
                DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.tertiary
            ) {
                // The column wraps the single text so that more content can be stacked inside the
                // card.
                Column {
                    // No color is set here, so the Text uses the ambient content color instead of
                    // the header's labels.primary.
                    Text(
                        text = stringResource(R.string.voucher_info),
                        style = DesignSystemTheme.typography.paragraphM
                    )
                }
            }
        }
    }
}
