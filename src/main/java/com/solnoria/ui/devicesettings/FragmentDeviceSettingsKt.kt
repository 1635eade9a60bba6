/*
 * Three composables each draw the same 20 dp copy_simple icon from the design system, tinted with
 * the secondary label colour. The null content description marks the icon as decorative, so
 * accessibility services skip it.
 */
package com.solnoria.ui.devicesettings

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun drawCopySimpleIcon() {
    Icon(
        painter = painterResource(R.drawable.copy_simple),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = DesignSystemTheme.colors.labels.secondary,
    )
}

/**
 * Same content as drawCopySimpleIcon; editing one leaves the others unchanged.
 */
@Composable
fun drawCopySimpleIconAlt() {
    Icon(
        painter = painterResource(R.drawable.copy_simple),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = DesignSystemTheme.colors.labels.secondary,
    )
}

/**
 * Also identical to drawCopySimpleIcon.
 */
@Composable
fun drawCopySimpleIconSecond() {
    Icon(
        painter = painterResource(R.drawable.copy_simple),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = DesignSystemTheme.colors.labels.secondary,
    )
}
