/*
 * Draws four round icon badges for the help screen, each a Box filled with the secondary
 * background colour in a CircleShape that wraps a 20.dp icon tinted with the primary label colour.
 * The four lambdas differ only in their drawable, so any change to spacing, size or colour has to
 * be made in all four to keep them matching.
 */
package com.solnoria.ui.information

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Icônes rondes de l'écran d'aide.
 */
internal object `ComposableSingletons$FragmentHelpKt` {
    /**
     * The chat_dots badge. Because padding(end) comes before background in the chain, that end
     * spacing stays outside the filled circle and leaves a gap after the badge.
     */
    val `lambda$684267143`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(end = DesignSystemTheme.spacing.spacing160)
                .background(DesignSystemTheme.colors.background.secondary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The circle's diameter is 20.dp plus spacing160 on each side. Equal padding on all
            // four sides keeps the box square, so CircleShape draws a true circle. A null
            // contentDescription leaves the icon out of accessibility announcements.
            Icon(
                painter = painterResource(R.drawable.chat_dots),
                contentDescription = null,
                modifier = Modifier.padding(DesignSystemTheme.spacing.spacing160).size(20.dp),
                tint = DesignSystemTheme.colors.labels.primary,
            )
        }
    }

    /**
     * Same badge layout as lambda$684267143, with the phone_call drawable.
     */
    val `lambda$_1954090996`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(end = DesignSystemTheme.spacing.spacing160)
                .background(DesignSystemTheme.colors.background.secondary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.phone_call),
                contentDescription = null,
                modifier = Modifier.padding(DesignSystemTheme.spacing.spacing160).size(20.dp),
                tint = DesignSystemTheme.colors.labels.primary,
            )
        }
    }

    /**
     * Same badge layout as lambda$684267143, with the book_open_text drawable.
     */
    val `lambda$99845552`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(end = DesignSystemTheme.spacing.spacing160)
                .background(DesignSystemTheme.colors.background.secondary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.book_open_text),
                contentDescription = null,
                modifier = Modifier.padding(DesignSystemTheme.spacing.spacing160).size(20.dp),
                tint = DesignSystemTheme.colors.labels.primary,
            )
        }
    }

    /**
     * Same badge layout as lambda$684267143, with the scroll drawable.
     */
    val `lambda$_1854058481`: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(end = DesignSystemTheme.spacing.spacing160)
                .background(DesignSystemTheme.colors.background.secondary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.scroll),
                contentDescription = null,
                modifier = Modifier.padding(DesignSystemTheme.spacing.spacing160).size(20.dp),
                tint = DesignSystemTheme.colors.labels.primary,
            )
        }
    }
}
