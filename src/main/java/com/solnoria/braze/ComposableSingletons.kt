/*
 * Provides three composable content pieces: two icon tiles and one help caption, all styled from
 * DesignSystemTheme tokens. The two tiles share one layout, a box that fills whatever space its
 * caller gives it, painted with the primary background and padded, with a tinted icon pinned to
 * the top-start corner. They differ only in the drawable they show.
 */
package com.solnoria.braze

import com.solnoria.R
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun chalkboardIconContent(){
    // Background comes before padding in the modifier chain, so the color also covers the padded
    // margin.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                DesignSystemTheme.colors.background.primary,
                RectangleShape
            )
            .padding(DesignSystemTheme.spacing.spacing80),
        contentAlignment = Alignment.TopStart
    ){
        // A null content description makes accessibility services skip the icon. The tint recolors
        // the drawable with the primary label color, whatever colors the drawable has itself.
        Image(
            painterResource(DesignSystemR.drawable.chalkboard_bold),
            null,
            colorFilter = ColorFilter.tint(DesignSystemTheme.colors.labels.primary)
        )
    }
}

/**
 * The layout is identical to chalkboardIconContent, so a styling change must be made in both.
 */
@Composable
fun chatDotsIconContent(){
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                DesignSystemTheme.colors.background.primary,
                RectangleShape
            )
            .padding(DesignSystemTheme.spacing.spacing80),
        contentAlignment = Alignment.TopStart
    ){
        Image(
            painterResource(DesignSystemR.drawable.chat_dots_bold),
            null,
            colorFilter = ColorFilter.tint(DesignSystemTheme.colors.labels.primary)
        )
    }
}

@Composable
fun helpTextContent(){
    // Top padding is larger than the other sides, which leaves more space above the caption than
    // below it.
    Text(
        text = stringResource(R.string.get_help_with_solnoria),
        modifier = Modifier.padding(
            start = DesignSystemTheme.spacing.spacing160,
            top = DesignSystemTheme.spacing.spacing240,
            end = DesignSystemTheme.spacing.spacing160,
            bottom = DesignSystemTheme.spacing.spacing80
        ),
        color = DesignSystemTheme.colors.labels.primary,
        style = DesignSystemTheme.typography.captionM
    )
}
