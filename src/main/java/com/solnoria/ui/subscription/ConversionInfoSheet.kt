/*
 * Shows a modal bottom sheet with a header row and a card of help text (a title and a
 * description). The header holds a close button in a fixed-size slot, a centered title, and an
 * empty slot of the same size. ConversionInfoSheet owns the dismissal path. A dismiss request from
 * the sheet and the close button both run one lambda, which calls the caller's onDismiss and then
 * hides the sheet in a coroutine. The caller may pass its own SheetState; the default opens fully
 * expanded. The content column scrolls, so the help text can still be reached when the sheet is
 * shorter than its content, as in the landscape preview.
 */
package com.solnoria.ui.subscription

import com.solnoria.design_system.theme.getSecondaryLabelColor
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryLabelColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaCard
import com.solnoria.design_system.R as DesignSystemR
import kotlinx.coroutines.launch

/**
 * Stacks the help title and description. As a ColumnScope extension, it can only be called inside
 * a column-like content lambda, which lays the two Texts out vertically.
 */
@Composable
private fun ColumnScope.ConversionHelpContent() {
    // Title
    Text(
        text = stringResource(id = R.string.confirm_convert_help_sheet_header),
        color = DesignSystemTheme.getPrimaryLabelColor(),
        style = DesignSystemTheme.typography.captionM
    )

    // A Spacer with only padding and no size takes spacing60 on every side, so the gap between the
    // two texts is twice spacing60.
    Spacer(modifier = Modifier.padding(DesignSystemTheme.spacing.spacing60))

    // Description
    Text(
        text = stringResource(id = R.string.confirm_convert_help_sheet_description),
        color = DesignSystemTheme.getSecondaryLabelColor(),
        style = DesignSystemTheme.typography.labelS
    )
}

/**
 * The sheet skips the partial state, so the content shows fully in the preview without any interaction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(device = "spec:parent=pixel_5,orientation=landscape")
@Composable
private fun ConversionInfoSheetPreview() {
    ConversionInfoSheet(
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    )
}

/**
 * Both parameters have defaults, so the sheet can be shown with no arguments. Passing a SheetState
 * lets the caller also show or hide the sheet through that state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversionInfoSheet(
  onDismiss: () -> Unit = {},
  sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
  // A scope tied to this composable is needed because SheetState.hide is a suspend function and
  // the dismiss lambda is a plain callback.
  val scope = rememberCoroutineScope()

  // The sheet's dismiss request and the close button share this lambda, so both paths behave
  // alike. onDismiss runs at once and the hide animation starts afterwards, so the caller is told
  // before the sheet has finished closing.
  val hideAndDismiss: () -> Unit = {
    onDismiss()
    scope.launch {
      sheetState.hide()
    }
  }

  // The sheet is drawn on the primary background color, and everything inside scrolls as one
  // column.
  ModalBottomSheet(
    sheetState = sheetState,
    onDismissRequest = hideAndDismiss,
    containerColor = DesignSystemTheme.colors.background.primary,
    content = {
      val tokens = DesignSystemTheme

      Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
      ) {
        // The header row has sides and bottom padded by spacing80 and is centered vertically, so
        // the button and title share one midline.
        Row(
          modifier = Modifier
            .padding(
              start = tokens.spacing.spacing80,
              end = tokens.spacing.spacing80,
              bottom = tokens.spacing.spacing80,
            )
            .fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // Fixed-size slots on both sides keep the title centered
          Box(
            modifier = Modifier.size(tokens.spacing.spacing480),
            contentAlignment = Alignment.Center,
          ) {
            // This icon-only circular button takes the same hideAndDismiss path as a dismiss
            // request from the sheet.
            SolnoriaButton(
              size = SolnoriaButtonSize.SMALL,
              type = SolnoriaButtonType.SECONDARY,
              behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
              onClick = hideAndDismiss,
              leftIcon = DesignSystemR.drawable.x_bold,
              shape = SolnoriaButtonShape.CIRCLE,
            )
          }

          // weight(1f) gives the title all the width left between the two fixed slots, and
          // centered text keeps it in the middle of that space.
          Text(
            text = stringResource(R.string.former_subscriptions),
            modifier = Modifier.weight(1f),
            color = tokens.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = tokens.typography.captionL,
          )

          // This is the empty right slot. Its fixed size, not the spacer inside, sets its width,
          // which balances the close button slot on the left.
          Box(
            modifier = Modifier.size(tokens.spacing.spacing480),
            contentAlignment = Alignment.Center,
          ) {
            Spacer(Modifier.height(36.dp))
          }
        }

        // The help card is inset by spacing240 on the sides and bottom and spacing120 on top, and
        // is filled with the tertiary elevated grouped color.
        SolnoriaCard(
          modifier = Modifier.padding(
            start = tokens.spacing.spacing240,
            top = tokens.spacing.spacing120,
            end = tokens.spacing.spacing240,
            bottom = tokens.spacing.spacing240,
          ),
          contentPadding = PaddingValues(tokens.spacing.spacing240),
          color = tokens.colors.backgroundGrouped.backgroundGroupedElevated.tertiary,
        ) { ConversionHelpContent() }
      }
    },
  )
}
