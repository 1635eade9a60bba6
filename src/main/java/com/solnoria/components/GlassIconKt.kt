/*
 * Shows a glass background picture chosen by GlassIconType, stretched over the box, with the
 * caller's content drawn on top. The second overload turns a drawable id into a decorative tinted
 * Icon, padded by assetSize, and passes it to the first.
 */
package com.solnoria.components

import com.solnoria.design_system.theme.getPrimaryLabelColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun GlassIcon(
    glassIconType: GlassIconType, asset: @Composable () -> Unit, modifier: Modifier = Modifier
) {
    Box(modifier = modifier.paint(
        painter = painterResource(
            when (glassIconType) {
                GlassIconType.PREMIUM -> R.drawable.glass_premium
                GlassIconType.BASIC -> R.drawable.glass_basic
                GlassIconType.PREMIUM_PLUS -> R.drawable.glass_premium_plus
                GlassIconType.ART_ONE -> R.drawable.glass_1
                GlassIconType.ART_TWO -> R.drawable.glass_2
                GlassIconType.ART_THREE -> R.drawable.glass_3
            }
        ),
        contentScale = ContentScale.FillBounds
    )) {
        asset()
    }
}

@Composable
fun GlassIcon(
    glassIconType: GlassIconType,
    asset: Int,
    modifier: Modifier = Modifier,
    assetSize: Dp = DesignSystemTheme.spacing.spacing160
) {
    GlassIcon(glassIconType, {
        Icon(
            painter = painterResource(id = asset),
            contentDescription = null,
            modifier = Modifier.padding(assetSize),
            tint = DesignSystemTheme.getPrimaryLabelColor()
        )
    }, modifier)
}
