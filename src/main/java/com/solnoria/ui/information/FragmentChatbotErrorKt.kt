/*
 * Shows a full-screen error state for the chat screen inside the design system theme.
 * ChatbotErrorScreen builds a scaffold titled with the chat_with_us string and hands the
 * scaffold's inner padding to ChatbotErrorContent. That content centers a warning badge, a header,
 * a subtext and a refresh button. The loading flag only selects the button's state, and both
 * callbacks pass through unchanged.
 */
package com.solnoria.ui.information

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Holds no state of its own: the caller supplies isButtonLoading and handles both callbacks, so
 * the button shows loading only when the caller changes the flag.
 */
@Composable
fun ChatbotErrorScreen(
    isButtonLoading: Boolean,
    onBackPressed: () -> Unit,
    onRefresh: () -> Unit,
) {
    // The scaffold and the content both read DesignSystemTheme colors, spacing, icon sizes and
    // typography, so they sit inside this theme block.
    DesignSystemTheme {
        // Arguments are passed by position, so their order must follow SolnoriaScaffold's parameter
        // order; onBackPressed is the back action.
        SolnoriaScaffold(
            stringResource(id = R.string.chat_with_us),
            DesignSystemTheme.colors.background.primary,
            DesignSystemTheme.colors.background.primary,
            true,
            onBackPressed,
        ) { paddingValues ->
            ChatbotErrorContent(
                paddingValues = paddingValues,
                isButtonLoading = isButtonLoading,
                onRefresh = onRefresh,
            )
        }
    }
}

@Composable
private fun ChatbotErrorContent(
    paddingValues: PaddingValues,
    isButtonLoading: Boolean,
    onRefresh: () -> Unit,
) {
    // Applying the scaffold's paddingValues before centering means the content is centered within
    // the area the scaffold leaves free, not the whole screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.Center,
    ) {
        // spacedBy puts a spacing80 gap between each pair of children and centers the group
        // vertically. The badge adds spacing40 of bottom padding, so its gap to the header is
        // spacing80 plus spacing40, while the other gaps are spacing80.
        Column(
            modifier = Modifier.padding(DesignSystemTheme.spacing.spacing240),
            verticalArrangement = Arrangement.spacedBy(
                DesignSystemTheme.spacing.spacing80,
                Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Round warning badge above the header
            Box(
                modifier = Modifier
                    .padding(bottom = DesignSystemTheme.spacing.spacing40)
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(DesignSystemTheme.colors.status.danger.background.nonOpaque),
                contentAlignment = Alignment.Center,
            ) {
                // A null contentDescription marks the icon as decorative for accessibility
                // services; the header and subtext below carry the message.
                Icon(
                    painter = painterResource(id = DesignSystemR.drawable.warning_diamond_fill),
                    contentDescription = null,
                    modifier = Modifier.size(DesignSystemTheme.icon.l),
                    tint = DesignSystemTheme.colors.status.danger.foreground.primary,
                )
            }

            // The Column centers each child as a block, but TextAlign.Center is still needed so
            // that wrapped lines of a long string are centered too.
            Text(
                text = stringResource(id = R.string.chatbot_error_header),
                style = DesignSystemTheme.typography.headerXsBold,
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResource(id = R.string.chatbot_error_subtext),
                style = DesignSystemTheme.typography.paragraphS,
                color = DesignSystemTheme.colors.labels.secondary,
                textAlign = TextAlign.Center,
            )

            // The button's state follows the flag: true gives LOADING and false gives ENABLED.
            // onRefresh is passed straight through, and the button takes its intrinsic width.
            SolnoriaButton(
                size = SolnoriaButtonSize.SMALL,
                type = SolnoriaButtonType.PRIMARY,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                state = if (isButtonLoading) {
                    SolnoriaButtonState.LOADING
                } else {
                    SolnoriaButtonState.ENABLED
                },
                shape = SolnoriaButtonShape.PILL,
                text = stringResource(id = R.string.refresh),
                onClick = onRefresh,
            )
        }
    }
}
