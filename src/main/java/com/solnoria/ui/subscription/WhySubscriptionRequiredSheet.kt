/*
 * Shows a modal bottom sheet with a header row and two stacked info cards, and only the first
 * card's text includes the given price and currency. The close button and the sheet's own dismiss
 * request share one lambda, so both paths run the same steps: notify the caller first, then
 * animate the sheet away. A caller can pass its own SheetState to observe or drive the sheet.
 * Otherwise a remembered default is used. InfoCard is the private layout that renders each card as
 * a title above a body.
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
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.formatCurrency
import com.solnoria.utility.priceWithNoDecimalsIfRound
import kotlinx.coroutines.launch

/**
 * price and currency are used only in the first card's body text. onClose defaults to a no-op, so
 * a caller that omits it gets a sheet that hides itself but reports nothing.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun WhySubscriptionRequiredSheet(
    price: Float,
    currency: String,
    onClose: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState()
) {
    val scope = rememberCoroutineScope()
    // onClose runs synchronously before the hide animation starts. hide is a suspend function, so
    // it is launched in the composition-bound scope. If this composable leaves composition, that
    // scope is cancelled, and so is any hide still running.
    val hideSheetAndInvoke: () -> Unit = {
        onClose()
        scope.launch {
            sheetState.hide()
        }
    }

    val theme = DesignSystemTheme

    // The dismiss request also routes through hideSheetAndInvoke, so a swipe-down or scrim tap
    // notifies the caller the same way the close button does.
    ModalBottomSheet(
        onDismissRequest = hideSheetAndInvoke,
        sheetState = sheetState,
        containerColor = theme.colors.backgroundGrouped.backgroundGroupedElevated.primary
    ) {
        // Scrolling keeps the cards reachable when the content is taller than the space the sheet
        // can take.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // Three slots sit in this row: close button, weighted title, and an empty placeholder.
            // The title centres on the sheet only when both side slots are equally wide.
            Row(
                modifier = Modifier
                    .padding(start = theme.spacing.spacing80, end = theme.spacing.spacing80)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.padding(vertical = theme.spacing.spacing80),
                    contentAlignment = Alignment.TopEnd
                ) {
                    SolnoriaButton(
                        size = SolnoriaButtonSize.SMALL,
                        type = SolnoriaButtonType.SECONDARY,
                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                        onClick = hideSheetAndInvoke,
                        leftIcon = com.solnoria.design_system.R.drawable.x_bold,
                        shape = SolnoriaButtonShape.CIRCLE
                    )
                }

                // The weight makes the title take all width the side boxes leave. Centre alignment
                // then centres the text within that middle span.
                Text(
                    text = stringResource(id = R.string.how_it_works),
                    modifier = Modifier.weight(1f, fill = true),
                    style = theme.typography.captionL,
                    color = theme.colors.labels.primary,
                    textAlign = TextAlign.Center
                )

                // Placeholder matching the close button so the title stays centered
                Box(
                    modifier = Modifier.padding(vertical = theme.spacing.spacing80),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // The fixed 36.dp must match the rendered width of the SMALL circular close
                    // button. If the button's size changes, the title shifts off centre.
                    Spacer(modifier = Modifier.size(36.dp))
                }
            }

            Column(
                modifier = Modifier.padding(
                    horizontal = theme.spacing.spacing240,
                    vertical = theme.spacing.spacing60
                )
            ) {
                // The price text and the currency text are joined with one space and passed as the
                // format argument of the first body string.
                InfoCard(
                    title = stringResource(id = R.string.upsell_sheet_header_one),
                    body = stringResource(
                        id = R.string.upsell_sheet_text_one,
                        "${(price).priceWithNoDecimalsIfRound} ${(currency).formatCurrency()}"
                    )
                )
                // Gap between the two cards, smaller than the bottom spacing that follows the
                // second card.
                Spacer(modifier = Modifier.height(theme.spacing.spacing160))
                InfoCard(
                    title = stringResource(id = R.string.upsell_sheet_header_two),
                    body = stringResource(id = R.string.upsell_sheet_text_two)
                )
                Spacer(modifier = Modifier.height(theme.spacing.spacing240))
            }
        }
    }
}

/**
 * Fills the available width and stacks the title over the body on a secondary background. The body
 * uses the secondary label colour and smaller paragraph type, which sets it apart from the title.
 */
@Composable
private fun InfoCard(
    title: String,
    body: String
) {
    val theme = DesignSystemTheme
    SolnoriaCard(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(theme.spacing.spacing240),
        color = theme.colors.background.secondary
    ) {
        Column {
            Text(
                text = title,
                color = theme.colors.labels.primary,
                style = theme.typography.captionM
            )
            Spacer(modifier = Modifier.height(theme.spacing.spacing120))
            Text(
                text = body,
                color = theme.colors.labels.secondary,
                style = theme.typography.paragraphS,
            )
        }
    }
}
