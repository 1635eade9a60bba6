package com.solnoria.components

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.solnoria.design_system.R
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Componente de Snackbar do Design System.
 *
 * Use diretamente em seu Layout, no topo ou rodapé,
 * controlando a visibilidade com o parâmetro [visible].
 *
 * @param modifier Modificador do Compose.
 * @param visible Controla se o Snackbar está exibido (entrada e saída animadas).
 * @param textRes Resource ID da string de texto principal.
 * @param actionTextRes Resource ID da string de texto secundário (opcional).
 * @param type Tipo visual do Snackbar (define ícone e cor; `null` não exibe ícone).
 * @param onAction Callback chamado quando o botão de ação é tocado.
 * @param actionType Tipo de ação (CLOSE exibe X, CUSTOM exibe o texto
 *   de [actionLabel]).
 * @param actionLabel Texto do botão de ação (usado apenas com
 *   [SnackbarActionType.CUSTOM]).
 *
 * ### Uso básico
 * ```
 * // Snackbar com ícone e botão Close
 * Snackbar(
 *     visible = showSnackbar,
 *     textRes = R.string.snackbar_message,
 *     type = SnackbarType.WARNING,
 *     actionType = SnackbarActionType.CLOSE,
 *     onAction = { showSnackbar = false }
 * )
 *
 * // Snackbar com texto de ação customizado
 * Snackbar(
 *     visible = showSnackbar,
 *     textRes = R.string.snackbar_message,
 *     type = SnackbarType.NEUTRAL,
 *     actionType = SnackbarActionType.CUSTOM,
 *     actionLabel = "Desfazer",
 *     onAction = { /* undo logic */ }
 * )
 * ```
 */
@Composable
fun Snackbar(
    modifier: Modifier = Modifier,
    visible: Boolean,
    @StringRes textRes: Int,
    @StringRes actionTextRes: Int? = null,
    type: SnackbarType? = null,
    onAction: () -> Unit,
    actionType: SnackbarActionType = SnackbarActionType.CLOSE,
    actionLabel: String? = null
) {
    // The strings are resolved during composition with the current Context. An invalid textRes or
    // actionTextRes throws Resources.NotFoundException here.
    val context = LocalContext.current
    Snackbar(
        visible = visible,
        text = context.getString(textRes),
        modifier = modifier,
        actionText = actionTextRes?.let { context.getString(it) },
        type = type,
        onAction = onAction,
        actionType = actionType,
        actionLabel = actionLabel
    )
}

/**
 * Overload de [Snackbar] que aceita texto diretamente como String.
 */
@Composable
fun Snackbar(
    visible: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    actionText: String? = null,
    type: SnackbarType? = null,
    onAction: () -> Unit,
    actionType: SnackbarActionType = SnackbarActionType.CLOSE,
    actionLabel: String? = null
) {
    // The caller's modifier sits on this outer Box, so it stays in the layout while hidden. When
    // the content is removed after exit, the Box has no children and measures to zero unless the
    // modifier sets a size.
    Box(modifier = modifier) {
        // Mapear tipo para ícone e cor
        val iconResId: Int? = when (type) {
            // NEUTRAL and ERROR use the same drawable and differ only in tint.
            SnackbarType.NEUTRAL -> R.drawable.warning_circle_fill
            SnackbarType.SUCCESS -> R.drawable.check_circle_fill
            SnackbarType.ERROR -> R.drawable.warning_circle_fill
            SnackbarType.INFO -> R.drawable.info_fill
            SnackbarType.WARNING -> R.drawable.warning_fill
            null -> null
        }

        // Cor do ícone mapeada ao tipo
        val tint: Color? = when (type) {
            SnackbarType.NEUTRAL -> DesignSystemTheme.colors.labels.inverted.primary
            SnackbarType.SUCCESS -> DesignSystemTheme.colors.status.success.foreground.primary
            SnackbarType.ERROR -> DesignSystemTheme.colors.status.danger.foreground.primary
            SnackbarType.INFO -> DesignSystemTheme.colors.status.informative.foreground.primary
            SnackbarType.WARNING -> DesignSystemTheme.colors.status.warning.foreground.primary
            null -> null
        }

        // Because expandVertically and shrinkVertically animate height, neighbouring content in a
        // Column moves along during entry and exit, not just the fade.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            // Cartão com fundo invertido e cantos com raio L
            val surfaceColor = DesignSystemTheme.colors.background.inverted.secondary
            // The source is remembered so the same instance is kept across recompositions of the
            // card.
            val interactionSource = remember { MutableInteractionSource() }

            Box(
                modifier = Modifier
                    .background(color = surfaceColor, shape = RoundedCornerShape(DesignSystemTheme.radius.l))
                    // Clique vazio e sem indicação: o cartão absorve os toques
                    .clickable(interactionSource = interactionSource, indication = null, onClick = {})
                    .padding(DesignSystemTheme.spacing.spacing80)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacer.medium, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Ícone principal (opcional)
                    if (iconResId != null && tint != null) {
                        Icon(
                            painter = painterResource(iconResId),
                            contentDescription = "Check",
                            modifier = Modifier.size(DesignSystemTheme.icon.m),
                            tint = tint
                        )
                    }

                    // As the only weighted child in the Row, this column takes all width left
                    // after the icon and the action button, so the 0.1f value has no effect on its
                    // own. Long text wraps here rather than pushing the button out.
                    Column(modifier = Modifier.weight(0.1f)) {
                        // Texto principal
                        androidx.compose.material3.Text(
                                text = text,
                                color = DesignSystemTheme.colors.labels.inverted.primary,
                                style = DesignSystemTheme.typography.labelM,
                            )

                        // Texto de ação (opcional)
                        if (actionText != null) {
                            androidx.compose.material3.Text(
                                    text = actionText,
                                    modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing40),
                                    color = DesignSystemTheme.colors.labels.inverted.secondary,
                                    style = DesignSystemTheme.typography.paragraphS,
                                )
                        }
                    }

                    // Botão de ação
                    when (actionType) {
                        SnackbarActionType.NONE -> {}
                        // CLOSE always shows the X icon and ignores actionLabel.
                        SnackbarActionType.CLOSE -> {
                            Column(
                                modifier = Modifier
                                    .padding(DesignSystemTheme.spacing.spacing80)
                                    .designSystemClickable(onClick = { onAction() })
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.x),
                                    contentDescription = "Close",
                                    modifier = Modifier.size(DesignSystemTheme.icon.s),
                                    tint = DesignSystemTheme.colors.labels.inverted.primary
                                )
                            }
                        }
                        // The label is drawn with the same colour and style as the main text, so
                        // it is set apart only by its position at the end of the row.
                        SnackbarActionType.CUSTOM -> {
                            // With CUSTOM and a null actionLabel, no button is drawn, so onAction
                            // can never be called.
                            if (actionLabel != null) {
                                Column(
                                    modifier = Modifier
                                        .padding(DesignSystemTheme.spacing.spacing80)
                                        .designSystemClickable(onClick = { onAction() })
                                ) {
                                    androidx.compose.material3.Text(
                                            text = actionLabel,
                                            color = DesignSystemTheme.colors.labels.inverted.primary,
                                        style = DesignSystemTheme.typography.labelM,
                                        )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
