/*
 * Wraps a Material 3 Card in the design system's defaults: a rounded shape with radius xl3, a
 * container color from the grouped-background palette, and padding around a Column that receives
 * the caller's content lambda.
 */
package com.solnoria.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.solnoria.design_system.theme.DesignSystemTheme

@Composable
fun SolnoriaCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(DesignSystemTheme.spacing.spacing160),
    color: Color = DesignSystemTheme.colors.backgroundGrouped.secondary,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(DesignSystemTheme.radius.xl3),
        colors = CardDefaults.cardColors().copy(containerColor = color),
        border = border
    ) {
        // Padding goes on the inner Column rather than the Card, so the card background and border
        // extend past the padded content.
        Column(modifier = Modifier.padding(contentPadding), content = content)
    }
}
