/*
 * Lays out a confirmation screen: a confetti icon, a title and a description, centred vertically,
 * with a continue button in the scaffold's bottom bar that runs onContinue. Colours, spacing and
 * typography come from DesignSystemTheme, and the strings are read through the composition's
 * context. The JvmName annotation sets the name of the JVM class that holds the top-level
 * SuccessScreenUI function.
 */
@file:JvmName("SuccessScreenKt")

package com.solnoria.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.CtaBox
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import kotlin.Unit
import com.solnoria.design_system.theme.getPrimaryBackgroundColor
import com.solnoria.design_system.theme.getPrimaryLabelColor

@Composable
fun SuccessScreenUI(
    onContinue: () -> Unit
) {
    
    // Strings are loaded with context.getString each time this composable runs, not with
    // stringResource.
    val context = LocalContext.current

    DesignSystemTheme {
        // The CtaBox in the bottom bar carries the screen's only action, and the scaffold padding
        // keeps the content clear of it.
        Scaffold(
            bottomBar = {
                CtaBox(
                    text = context.getString(R.string.continue_to_setup),
                    icon = DesignSystemR.drawable.arrow_right_bold,
                    onClick = onContinue
                )
            },
            containerColor = DesignSystemTheme.getPrimaryBackgroundColor()
        ) { paddingValues ->
            Box (
                modifier = Modifier.padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                // Arrangement.Top and Alignment.Start have little visible effect here. The two
                // equal-weight spacers split the leftover height, e.g. 300 dp gives 150 dp above
                // the icon and 150 dp below the description, and each child centres itself
                // horizontally.
                Column (
                    modifier = Modifier.padding(
                        start = DesignSystemTheme.spacing.spacing160,
                        top = 32.dp,
                        end = DesignSystemTheme.spacing.spacing160
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    // Centred by its own align modifier, since the column aligns children to Start
                    // by default.
                    Icon(
                        painter = painterResource(id = DesignSystemR.drawable.confetti_bold),
                        contentDescription = "Confetti",
                        modifier = Modifier
                            .width(48.dp)
                            .height(48.dp)
                            .align(alignment = Alignment.CenterHorizontally),
                        tint = DesignSystemTheme.getPrimaryLabelColor()
                    )
                    // fillMaxWidth together with TextAlign.Center centres the title across the
                    // column's width.
                    Text(
                        text = context.getString(R.string.success_screen_title),
                        style = DesignSystemTheme.typography.headerXsBold.copy(
                            color = DesignSystemTheme.getPrimaryLabelColor()
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = DesignSystemTheme.spacing.spacing160, bottom = DesignSystemTheme.spacing.spacing80),
                        textAlign = TextAlign.Center
                    )
                    // Uses the same centring as the title, without extra padding, so it sits
                    // directly under the title's 80-token bottom gap.
                    Text(
                        text = context.getString(R.string.success_screen_description),
                        style = DesignSystemTheme.typography.paragraphM.copy(
                            color = DesignSystemTheme.getPrimaryLabelColor()
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                    // Matches the spacer above, which keeps the icon, title and description
                    // vertically centred as one group.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
