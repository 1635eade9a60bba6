/*
 * Renders the design system's single button composable, turning size, type, shape, state and
 * behavior choices into Material3 Button settings. It resolves everything in one pass. The label
 * style comes from size, the background from type and state, and the content color from the colors
 * override or from type and state. Corner radius, height, icon size, padding and text gaps follow.
 * These values feed a sized modifier, ButtonColors and PaddingValues passed to Button. Its content
 * Row shows either a loading indicator or a left icon, a tint icon with the text, and a right
 * icon. Clicks go through a remembered callback that plays haptic feedback and then checks
 * ClickUtil before calling onClick.
 */
package com.solnoria.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.ClickUtil

/**
 * text is dropped for the CIRCLE shape, the three icon parameters are drawable resource ids tinted
 * with the content color, and colors replaces only the content color, never the background.
 */
@Composable
fun SolnoriaButton(size: SolnoriaButtonSize, type: SolnoriaButtonType, behavior: SolnoriaButtonBehavior, modifier: Modifier = Modifier, text: String? = null, onClick: () -> Unit, @DrawableRes leftIcon: Int? = null, @DrawableRes rightIcon: Int? = null, @DrawableRes tintIcon: Int? = null, shape: SolnoriaButtonShape = SolnoriaButtonShape.RECTANGLE, state: SolnoriaButtonState = SolnoriaButtonState.ENABLED, colors: Color? = null) {
    // 1. LABEL STYLE
    val labelStyle = when(size){
        SolnoriaButtonSize.SMALL -> DesignSystemTheme.typography.labelS
        SolnoriaButtonSize.MEDIUM -> DesignSystemTheme.typography.labelM
        SolnoriaButtonSize.LARGE -> DesignSystemTheme.typography.labelL
    }
    // 2. COLORS
    val backgroundColor = when(type) {
        // For PRIMARY, SECONDARY, DANGER and PRIMARY_INVERTED, DISABLED and LOADING share the same
        // quaternary fill, so the two states differ only by the spinner.
        SolnoriaButtonType.PRIMARY -> when(state) {
            SolnoriaButtonState.ENABLED -> DesignSystemTheme.colors.misc.actionPrimary
            SolnoriaButtonState.DISABLED -> DesignSystemTheme.colors.fills.quaternary
            SolnoriaButtonState.LOADING -> DesignSystemTheme.colors.fills.quaternary
        }
        SolnoriaButtonType.SECONDARY -> when(state){
            SolnoriaButtonState.ENABLED -> DesignSystemTheme.colors.fills.secondary
            SolnoriaButtonState.DISABLED -> DesignSystemTheme.colors.fills.quaternary
            SolnoriaButtonState.LOADING -> DesignSystemTheme.colors.fills.quaternary
        }
        // TERTIARY and HEADER stay transparent and CORE_WHITE stays white in every state; for
        // these types only the content color changes when not enabled.
        SolnoriaButtonType.TERTIARY -> Color.Transparent
        SolnoriaButtonType.DANGER -> when(state) {
            SolnoriaButtonState.ENABLED -> DesignSystemTheme.colors.status.danger.background.primary
            SolnoriaButtonState.DISABLED -> DesignSystemTheme.colors.fills.quaternary
            SolnoriaButtonState.LOADING-> DesignSystemTheme.colors.fills.quaternary
        }
        SolnoriaButtonType.CORE_WHITE -> DesignSystemTheme.colors.core.neutral.white
        SolnoriaButtonType.HEADER -> Color.Transparent
        SolnoriaButtonType.PRIMARY_INVERTED -> when(state) {
            SolnoriaButtonState.ENABLED -> DesignSystemTheme.colors.background.primary
            SolnoriaButtonState.DISABLED -> DesignSystemTheme.colors.fills.quaternary
            SolnoriaButtonState.LOADING -> DesignSystemTheme.colors.fills.quaternary
        }
    }
    // A non-null colors argument wins over every type and state branch, including DISABLED and
    // LOADING, so the spinner also takes the custom color.
    val contentColor = colors ?: when(type) {
        SolnoriaButtonType.PRIMARY -> when (state) {
            SolnoriaButtonState.ENABLED -> DesignSystemTheme.colors.labels.inverted.primary
            else -> DesignSystemTheme.colors.labels.tertiary
        }
        SolnoriaButtonType.SECONDARY, SolnoriaButtonType.TERTIARY, SolnoriaButtonType.HEADER, SolnoriaButtonType.PRIMARY_INVERTED -> when (state) {
            SolnoriaButtonState.ENABLED -> DesignSystemTheme.colors.labels.primary
            else -> DesignSystemTheme.colors.labels.tertiary
        }
        SolnoriaButtonType.DANGER -> when (state) {
            SolnoriaButtonState.ENABLED -> DesignSystemTheme.colors.core.neutral.white
            else -> DesignSystemTheme.colors.labels.tertiary
        }
        // Unlike the other types, CORE_WHITE falls back to fills.primary rather than
        // labels.tertiary when not enabled.
        SolnoriaButtonType.CORE_WHITE -> when (state) {
            SolnoriaButtonState.ENABLED -> DesignSystemTheme.colors.core.neutral.black
            else -> DesignSystemTheme.colors.fills.primary
        }
    }
    // 5. DIMENSIONS
    // Corner Radius
    val cornerRadius = when(shape) {
        // CIRCLE and PILL both use the theme's full radius, but CIRCLE later uses CircleShape
        // instead of this value.
        SolnoriaButtonShape.CIRCLE -> DesignSystemTheme.radius.full
        SolnoriaButtonShape.RECTANGLE -> when(size) {
            SolnoriaButtonSize.SMALL -> 12.dp
            SolnoriaButtonSize.MEDIUM -> 16.dp
            SolnoriaButtonSize.LARGE -> 20.dp
        }
        SolnoriaButtonShape.PILL -> DesignSystemTheme.radius.full
    }
    // Height
    val buttonHeight = when(size){
        SolnoriaButtonSize.SMALL -> 36.dp
        SolnoriaButtonSize.MEDIUM -> 48.dp
        SolnoriaButtonSize.LARGE -> 56.dp
    }
    // At the same size a circle gets an icon one step larger than other shapes, e.g. MEDIUM maps
    // to icon.m for a circle and icon.s otherwise.
    val icon_size = when(shape) {
        SolnoriaButtonShape.CIRCLE -> when(size) {
            SolnoriaButtonSize.SMALL -> DesignSystemTheme.icon.s
            SolnoriaButtonSize.MEDIUM -> DesignSystemTheme.icon.m
            SolnoriaButtonSize.LARGE -> DesignSystemTheme.icon.l
        }
        else -> when(size) {
            SolnoriaButtonSize.SMALL -> DesignSystemTheme.icon.xs
            SolnoriaButtonSize.MEDIUM -> DesignSystemTheme.icon.s
            SolnoriaButtonSize.LARGE -> DesignSystemTheme.icon.m
        }
    }
    // Padding Horizontal
    val buttonPaddingHorizontal = if (shape == SolnoriaButtonShape.CIRCLE) {
        // Se for círculo, calculamos o padding para centrar o ícone (Total - Largura do Ícone) / 2
        (buttonHeight - icon_size) / 2
    } else {
        // For CIRCLE the padding above centres the icon in the square, e.g. a MEDIUM circle with a
        // 24.dp icon would get (48 - 24) / 2 = 12.dp; other shapes use fixed horizontal padding,
        // with a literal 14.dp for MEDIUM.
        when(size) {    // Padding normal para retângulo/pílula
            SolnoriaButtonSize.SMALL -> DesignSystemTheme.spacing.spacing120
            SolnoriaButtonSize.MEDIUM -> 14.dp
            SolnoriaButtonSize.LARGE -> DesignSystemTheme.spacing.spacing160
        }
    }
    val internalSpacing = DesignSystemTheme.spacing.spacing80
    // gapLeft and gapRight become start and end padding on the text. In FULL_WIDTH only a tint
    // icon adds a start gap and the end gap is always zero. In INTRINSIC_WIDTH with both leftIcon
    // and rightIcon set, the text gets spacing80 on each side.
    val gapLeft = when(behavior) {
        SolnoriaButtonBehavior.FULL_WIDTH -> if (tintIcon != null) internalSpacing else 0.dp
        SolnoriaButtonBehavior.INTRINSIC_WIDTH -> if (leftIcon == null && tintIcon == null) 0.dp else internalSpacing
    }
    val gapRight = when(behavior) {
        SolnoriaButtonBehavior.FULL_WIDTH -> 0.dp
        SolnoriaButtonBehavior.INTRINSIC_WIDTH -> if (rightIcon != null) internalSpacing else 0.dp
    }
    // Both DISABLED and LOADING turn Button off, so presses are ignored while loading.
    val enabled = !(state == SolnoriaButtonState.DISABLED || state == SolnoriaButtonState.LOADING)
    // 7. CONSTRUÇÃO
    // Começa a montar o modificador base (Tamanho)
    var baseModifier = if (shape == SolnoriaButtonShape.CIRCLE) {
        // The caller's modifier comes first, and the fixed size or height is chained after it.
        modifier.size(buttonHeight) // Força quadrado (size = largura e altura)
    } else {
        modifier.height(buttonHeight) // Deixa a largura livre (wrap content) ou preenchida dependendo do caller
    }
    // Se for FULL_WIDTH, forçamos a largura TOTAL no final.
    if (behavior == SolnoriaButtonBehavior.FULL_WIDTH) {
        baseModifier = baseModifier.fillMaxWidth()
    }
    // 8. COMPOSABLE FUNCTION
    val hapticFeedback = LocalHapticFeedback.current
    // Disabled colors match the current background so that disabled/loading keep the same look
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        disabledContainerColor = backgroundColor
    )
    // RoundedCornerShape(cornerRadius) covers both RECTANGLE and PILL.
    val buttonShape = if (shape == SolnoriaButtonShape.CIRCLE) CircleShape else RoundedCornerShape(cornerRadius)
    // Only circles get vertical padding, equal to the horizontal padding, so the icon is centred
    // on both axes; other shapes rely on the fixed height.
    val intrinsicPadding = if (shape == SolnoriaButtonShape.CIRCLE) buttonPaddingHorizontal else 0.dp
    val contentPadding = PaddingValues(horizontal = buttonPaddingHorizontal, vertical = intrinsicPadding)
    // Keyed on hapticFeedback and onClick, so the same lambda is reused across recompositions
    // until either of them changes.
    val functionCallback = androidx.compose.runtime.remember(hapticFeedback, onClick) {
        {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            // Haptic feedback plays on every press, but onClick runs only when
            // ClickUtil.isNotDoubleClick() returns true.
            if (ClickUtil.isNotDoubleClick()) {
                onClick()
            }
        }
    }
    // disabledContainerColor repeats backgroundColor, and Icon, Text and the spinner take
    // contentColor directly rather than Button's content colors.
    Button(
        onClick = functionCallback,
        modifier = baseModifier,
        enabled = enabled,
        shape = buttonShape,
        colors = buttonColors,
        contentPadding = contentPadding
    ) {
        // In FULL_WIDTH the Row fills the button and SpaceBetween pushes the side slots to the
        // edges, with the text group in between; otherwise the Row wraps its content.
        Row(
            modifier = if (behavior == SolnoriaButtonBehavior.FULL_WIDTH) Modifier.fillMaxWidth() else Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = if (state != SolnoriaButtonState.LOADING) Arrangement.SpaceBetween else Arrangement.Center
        ) {
            // Loading replaces all icons and text with a single spinner the size of an icon,
            // centred by Arrangement.Center.
            if (state == SolnoriaButtonState.LOADING) {
                CircularProgressIndicator(modifier = Modifier.size(icon_size), color = contentColor)
            } else {
                // When a side icon is missing in FULL_WIDTH, a Spacer of icon_size takes its slot
                // so both sides stay equal and the text stays centred.
                if (leftIcon != null) {
                    Icon(painter = painterResource(leftIcon), contentDescription = "Left Icon", modifier = Modifier.size(icon_size), tint = contentColor)
                } else if (behavior == SolnoriaButtonBehavior.FULL_WIDTH) {
                    androidx.compose.foundation.layout.Spacer(Modifier.size(icon_size))
                }
                // The tint icon and text are grouped so that SpaceBetween treats them as one
                // middle item.
                Row {
                    if (tintIcon != null) {
                        Icon(painter = painterResource(tintIcon), contentDescription = "Left Icon", modifier = Modifier.size(icon_size), tint = contentColor)
                    }
                    // The text is skipped for CIRCLE even when given, leaving an icon-only button.
                    if (text != null && shape != SolnoriaButtonShape.CIRCLE) {
                        Text(
                            text = text,
                            modifier = Modifier.padding(start = gapLeft, end = gapRight),
                            color = contentColor,
                            textAlign = TextAlign.Center,
                            style = labelStyle,
                        )
                    }
                }
                // Mirrors the left slot, including the balancing Spacer in FULL_WIDTH.
                if (rightIcon != null) {
                    Icon(painter = painterResource(rightIcon), contentDescription = "Right Icon", modifier = Modifier.size(icon_size), tint = contentColor)
                } else if (behavior == SolnoriaButtonBehavior.FULL_WIDTH) {
                    androidx.compose.foundation.layout.Spacer(Modifier.size(icon_size))
                }
            }
        }
    }
}
