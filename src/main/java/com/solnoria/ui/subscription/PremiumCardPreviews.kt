/*
 * Previews the premium card and builds a premium background panel from a drawable and a padded
 * column of content. renderPremiumCardPreview places PremiumCard between two plain labels in a
 * themed, scrollable Scaffold, so its spacing against neighbours shows on a white background.
 * renderPremiumBackground paints the drawable behind a column that holds a title, a caption and a
 * seal icon in a TiltAwareGradientBox. The panel's height comes from that column, not from the
 * image.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
@Preview(backgroundColor = 0XFFFFFFFF, showBackground = true)
private fun renderPremiumCardPreview() {
    DesignSystemTheme {
        // The padding modifier comes before verticalScroll, so the content scrolls inside the
        // insets instead of under them. The Scaffold's top inset is used for both the top and the
        // bottom padding, and the theme's spacing160 is used on the sides.
        Scaffold { padding ->
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = DesignSystemTheme.spacing.spacing160,
                        vertical = padding.calculateTopPadding()
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.spacing120),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The two Test labels surround the card, so the spacedBy gap of spacing120 shows
                // above and below it.
                Text("Test")
                PremiumCard()
                Text("Test")
            }
        }
    }
}

@Composable
fun renderPremiumBackground() {
    // IntrinsicSize.Min makes the box exactly as tall as its column needs. sizeToIntrinsics =
    // false keeps the image's own size out of that measurement. ContentScale.Fit then scales the
    // drawable into the resulting bounds without cropping, which can leave bare edges when the
    // aspect ratios differ.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .paint(
                painterResource(R.drawable.solnoria_permium_background),
                sizeToIntrinsics = false,
                contentScale = ContentScale.Fit
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The insets are asymmetric: spacing240 on the start and top edges, and spacing120 on the
        // end and bottom edges.
        Column(
            modifier = Modifier
                .padding(
                    start = DesignSystemTheme.spacing.spacing240,
                    top = DesignSystemTheme.spacing.spacing240,
                    end = DesignSystemTheme.spacing.spacing120,
                    bottom = DesignSystemTheme.spacing.spacing120
                )
        ) {
            Text(
                text = stringResource(R.string.premium_user),
                style = DesignSystemTheme.typography.headerXsBold,
                color = DesignSystemTheme.colors.core.neutral.white,
                textAlign = TextAlign.Start
            )
            Spacer(
                modifier = Modifier.height(DesignSystemTheme.spacing.spacing80)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) gives the caption all the row width left after the fixed 80 dp box.
                // The end padding is applied inside that weighted slot, so it narrows the text
                // rather than widening the row. As a result, SpaceBetween has no spare width to
                // distribute.
                Text(
                    text = stringResource(R.string.as_a_member_you_are ),
                    color = DesignSystemTheme.colors.core.neutral.whiteSecondary,
                    style = DesignSystemTheme.typography.captionS,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = DesignSystemTheme.spacing.spacing120)
                )
                // Seal icon inside a tilt-aware gradient box
                TiltAwareGradientBox(
                    modifier = Modifier.size(80.dp)
                ) {
                    // The 32 dp icon sits inside the 80 dp box. The leading alpha byte of its tint
                    // makes the grey partly transparent, so whatever the box draws behind it shows
                    // through.
                    Icon(
                        painter = painterResource(DesignSystemR.drawable.seal_check_fill),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = Color(0x60808080)
                    )
                }
            }
        }
    }
}
