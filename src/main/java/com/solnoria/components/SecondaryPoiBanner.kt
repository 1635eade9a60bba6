/*
 * Draws an optional drawable centered in a rounded, filled tile with an optional shadow, inside
 * 12.dp of outer padding. The SecondaryPoiBannerSize value sets the tile size, its inner padding
 * and the image size.
 */
package com.solnoria.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.solnoriaShadow
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun SecondaryPoiBanner(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    size: SecondaryPoiBannerSize = SecondaryPoiBannerSize.BIG,
    contentDescription: String? = null,
    backgroundColor: Color = DesignSystemTheme.colors.background.primary,
    showElevation: Boolean = true,
) {
    // The caller's modifier applies only here; with BIG, the footprint is 80.dp plus 12.dp on each
    // side, 104.dp per axis, unless the caller constrains it.
    Box(
        modifier = modifier.padding(12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // This local shadows the modifier parameter, so the tile never receives the caller's
        // modifier.
        var modifier = Modifier.size(size.containerSize)
        if (showElevation) {
            // Added before clip in the chain, so the rounded clip does not apply to the shadow.
            modifier = modifier.solnoriaShadow(DesignSystemTheme.colors.shadows.down.small)
        }
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(DesignSystemTheme.radius.m))
                .background(backgroundColor)
                .padding(size.contentPadding),
            contentAlignment = Alignment.Center,
        ) {
            // Android never uses 0 as a resource ID, so an icon of 0 gives an empty tile instead
            // of loading a drawable.
            if (icon != 0) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(size.iconSize),
                )
            }
        }
    }
}
