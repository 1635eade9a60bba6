/*
 * Shows a confirmation dialog, built on FlowState, that asks whether the user wants to exit. The
 * primary slot holds a danger-styled exit button that calls onExit, and the tertiary slot holds a
 * primary-styled stay button that calls onStay. No secondary button is given. Dismissing the
 * dialog also calls onStay, so dismissal is treated the same as staying.
 */
package com.solnoria.ui.launch

import com.solnoria.design_system.theme.getPrimaryLabelColor
import com.solnoria.design_system.theme.getPrimaryBackgroundColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.theme.DesignSystemTheme
import unnamed.FlowState

@Composable
fun AbortOnboardingFlowDialog(onExit: () -> Unit, onStay: () -> Unit) {
    val context = LocalContext.current
    // Read once, outside FlowState, and passed to it as the dialog background.
    val backgroundColor = DesignSystemTheme.getPrimaryBackgroundColor()
    // The parameters named onPrimaryButtonClicked and onTertiaryButtonClicked receive composables
    // that draw the buttons, not click handlers. Clicks are handled by each SolnoriaButton's own
    // onClick.
    FlowState(
        dismiss = onStay,
        onPrimaryButtonClicked = {
            SolnoriaButton(
                size = SolnoriaButtonSize.MEDIUM,
                type = SolnoriaButtonType.DANGER,
                behaviour = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                text = context.getString(R.string.exit),
                onClick = onExit
            )
        },
        onSecondaryButtonClicked = null,
        onTertiaryButtonClicked = {
            SolnoriaButton(
                size = SolnoriaButtonSize.MEDIUM,
                type = SolnoriaButtonType.PRIMARY,
                behaviour = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                text = context.getString(R.string.stay),
                onClick = onStay
            )
        },
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = context.getString(R.string.are_you_sure_you_want_to_exit),
                    color = DesignSystemTheme.getPrimaryLabelColor(),
                    style = DesignSystemTheme.typography.captionL,
                )
            }
        },
        contentAlignment = null,
        offset = null,
        backgroundColor = backgroundColor,
        accessibilityTextBuilder = null
    )
}
