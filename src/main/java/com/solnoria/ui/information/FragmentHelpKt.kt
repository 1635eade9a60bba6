/*
 * Renders a help screen with an illustration and headings, a grouped list of support entries, a
 * separate entry for sending logs, and a footer of info text. Apart from scroll position it holds
 * no state: text comes from parameters or string resources, and every tap goes to a callback
 * supplied by the caller, so navigation and actions stay with the caller. Menu entries are built
 * as a list of composable lambdas and passed to ListGroup, which renders them. Whether the call
 * entry appears depends only on supportPhoneNumber.
 */
package com.solnoria.ui.information

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.design_system.R.drawable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.DesignSystemTheme.colors
import com.solnoria.design_system.theme.DesignSystemTheme.radius
import com.solnoria.design_system.theme.DesignSystemTheme.spacing
import com.solnoria.design_system.theme.DesignSystemTheme.typography

/**
 * The two nullable parameters only switch content on or off. supportPhoneNumber is never
 * displayed; only its presence decides whether the call entry exists. infoPrefix is shown in the
 * footer, followed by a bullet, only when it is non-empty.
 */
@Composable
fun HelpScreen(
    infoText: String,
    footerText: String,
    infoPrefix: String?,
    supportPhoneNumber: String?,
    onBack: () -> Unit,
    onChatWithUs: () -> Unit,
    onHelpCenter: () -> Unit,
    onSupportCall: () -> Unit,
    onTermsAndPrivacy: () -> Unit,
    onSendLogs: () -> Unit
) {
    // Everything below reads colors, spacing, radius and typography through the imported
    // DesignSystemTheme members, so it must stay inside this wrapper to get this theme's values.
    DesignSystemTheme {
        // Arguments are positional: the help title, the same grouped primary color twice, a flag,
        // and onBack. The content lambda receives innerPadding, and only its top value is used
        // below.
        SolnoriaScaffold(
            stringResource(R.string.help),
            colors.backgroundGrouped.primary,
            colors.backgroundGrouped.primary,
            true,
            onBack
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
            ) {
                // The side insets come from spacing160 on start and end. No bottom padding is set
                // here because the footer Column adds its own bottom spacing.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(
                            start = spacing.spacing160,
                            top = spacing.spacing160,
                            end = spacing.spacing160
                        )
                ) {
                    // Header: illustration, title and sub header
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacing.spacing400, bottom = spacing.spacing320),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Because size comes before padding in the modifier chain, the 242.dp box
                        // includes the bottom padding, so the drawn image is shorter than 242.dp
                        // by spacing240.
                        Box(contentAlignment = Alignment.Center) {
                            // A null contentDescription makes accessibility services treat the
                            // illustration as decorative and skip it.
                            Image(
                                painter = painterResource(drawable.help_graphics),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(242.dp)
                                    .padding(bottom = spacing.spacing240)
                            )
                        }
                        Text(
                            text = stringResource(R.string.get_help_with_solnoria),
                            modifier = Modifier.padding(bottom = spacing.spacing120),
                            color = colors.labels.primary,
                            textAlign = TextAlign.Center,
                            style = typography.headerSBold
                        )
                        // The extra horizontal padding makes the sub header wrap narrower than the
                        // title above it.
                        Text(
                            text = stringResource(R.string.help_sub_header),
                            modifier = Modifier.padding(horizontal = spacing.spacing160),
                            color = colors.labels.secondary,
                            textAlign = TextAlign.Center,
                            style = typography.labelM
                        )
                    }

                    // Each entry is stored as a deferred composable lambda, so its stringResource
                    // and painterResource calls run only when ListGroup invokes it. The list is
                    // rebuilt on every recomposition of HelpScreen, so a change in
                    // supportPhoneNumber adds or removes the call entry. For example, null or "  "
                    // gives three entries (chat, help center, terms), while any non-blank value
                    // gives four, with the call entry second.
                    val menuItems = buildList<@Composable () -> Unit> {
                        add {
                            MenuItem(
                                title = stringResource(R.string.chat_with_us),
                                leading = {
                                    Icon(painter = painterResource(drawable.chat), contentDescription = null)
                                },
                                rightIcon = drawable.caret_right,
                                onClick = onChatWithUs,
                                backgroundColor = Color.Transparent
                            )
                        }
                        // The call entry is only offered when a support number is available
                        if (!supportPhoneNumber.isNullOrBlank()) {
                            // Because isNullOrBlank is used, a whitespace-only number counts as
                            // absent, so the call entry is omitted.
                            add {
                                MenuItem(
                                    title = stringResource(R.string.support_call_us),
                                    leading = {
                                        Icon(painter = painterResource(drawable.phone), contentDescription = null)
                                    },
                                    rightIcon = drawable.caret_right,
                                    onClick = onSupportCall,
                                    backgroundColor = Color.Transparent
                                )
                            }
                        }
                        // Unlike chat and call, the help center entry carries a subtitle resource
                        // below its title.
                        add {
                            MenuItem(
                                title = stringResource(R.string.help_center),
                                subtitle = stringResource(R.string.help_center_subtext),
                                leading = {
                                    Icon(painter = painterResource(drawable.help_center), contentDescription = null)
                                },
                                rightIcon = drawable.caret_right,
                                onClick = onHelpCenter,
                                backgroundColor = Color.Transparent
                            )
                        }
                        // The terms entry has a subtitle too and is always the last item in the
                        // first group.
                        add {
                            MenuItem(
                                title = stringResource(R.string.terms_and_privacy),
                                subtitle = stringResource(R.string.terms_and_privacy_subtext),
                                leading = {
                                    Icon(painter = painterResource(drawable.document), contentDescription = null)
                                },
                                rightIcon = drawable.caret_right,
                                onClick = onTermsAndPrivacy,
                                backgroundColor = Color.Transparent
                            )
                        }
                    }
                    // This group uses the grouped secondary background and xl3 radius. Its
                    // trailing flag is true, while the send-logs group passes false; what the flag
                    // does is defined by ListGroup.
                    ListGroup(
                        menuItems,
                        colors.backgroundGrouped.secondary,
                        radius.xl3,
                        true
                    )

                    // This fixed gap separates the support group from the send-logs group.
                    Spacer(Modifier.height(spacing.spacing320))

                    // Send logs sits in its own single-item group. It uses
                    // colors.background.secondary instead of the grouped palette and has no
                    // leading icon.
                    ListGroup(
                        listOf<@Composable () -> Unit>(
                            {
                                // The caret color is set here to labels.primary, while the other
                                // entries keep MenuItem's default caret color.
                                MenuItem(
                                    title = stringResource(R.string.send_logs_button),
                                    rightIcon = drawable.caret_right,
                                    rightIconColor = colors.labels.primary,
                                    onClick = onSendLogs,
                                    backgroundColor = Color.Transparent
                                )
                            }
                        ),
                        colors.background.secondary,
                        radius.xl3,
                        false
                    )

                    // Pushes the footer to the bottom of the screen
                    Spacer(Modifier.weight(1f))

                    // The footer adds its own horizontal inset on top of the outer column's
                    // spacing160, which narrows the wrapped footer text further.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = spacing.spacing160,
                                top = spacing.spacing320,
                                end = spacing.spacing160,
                                bottom = spacing.spacing360
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The prefix, bullet and info text share one centered line. They are
                        // vertically aligned, so text of different heights still lines up.
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This check uses isNullOrEmpty, unlike the phone check, so a prefix
                            // of " " counts as present and is rendered with the bullet after it.
                            if (!infoPrefix.isNullOrEmpty()) {
                                // After the null check, infoPrefix is smart-cast to String, so it
                                // can be passed directly as text.
                                Text(
                                    text = infoPrefix,
                                    color = colors.labels.secondary,
                                    style = typography.paragraphS
                                )
                                // The bullet appears only together with a prefix. Its spacing80
                                // horizontal padding keeps it apart from the text on both sides.
                                Text(
                                    text = "\u2022",
                                    modifier = Modifier.padding(horizontal = spacing.spacing80),
                                    color = colors.labels.secondary,
                                    style = typography.paragraphS
                                )
                            }
                            // infoText is shown every time, with or without a prefix. When the
                            // prefix is absent, it is the only item in the row.
                            Text(
                                text = infoText,
                                color = colors.labels.secondary,
                                style = typography.paragraphS
                            )
                        }
                        // footerText goes on its own line under the row, in the same secondary
                        // color and paragraphS style.
                        Text(
                            text = footerText,
                            color = colors.labels.secondary,
                            style = typography.paragraphS
                        )
                    }
                }
            }
        }
    }
}
