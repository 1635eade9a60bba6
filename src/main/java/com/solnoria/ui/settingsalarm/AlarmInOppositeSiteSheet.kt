/*
 * Shows a full-height modal bottom sheet for choosing one RoadsideSettingEnum value, with each
 * enum entry listed as a menu item that has a radio icon in front. The choice lives in local
 * state, seeded from setting when the sheet first enters composition. A tap updates that state,
 * which redraws the radio icons, and reports the option through onSelect right away, but the sheet
 * stays open. Closing happens through the header button or the sheet's own dismiss request, and
 * both end in onDismiss.
 */
package com.solnoria.ui.settingsalarm

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.MenuItem
import com.solnoria.components.ListGroup
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import kotlinx.coroutines.launch

/**
 * Because remember has no key, a new setting passed in while the sheet stays composed does not
 * replace the local choice.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlarmInOppositeSiteSheet(
    onDismiss: () -> Unit,
    onSelect: (RoadsideSettingEnum) -> Unit,
    setting: RoadsideSettingEnum,
    description: String
) {
    // Setting skipPartiallyExpanded to true makes the sheet open straight to its expanded state,
    // with no half-height stop.
    val sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() is a suspend function, so the close button needs a scope tied to this composition to
    // launch it.
    val scope = rememberCoroutineScope()

    // Estado local de selección (valor actual al abrir)
    var selectedEnum by remember { mutableStateOf(setting) }

    // onDismiss goes straight to onDismissRequest, which the sheet calls when the user drags it
    // down or taps outside it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.primary
    ) {

        // There is no top padding because the header row supplies its own vertical spacing.
        Column(
            modifier = Modifier
                .padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing160
                )
        ) {

            // Cabecera: botón de cierre, título centrado y hueco simétrico
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = DesignSystemTheme.spacing.spacing80),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Close button
                Box(
                    modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing80),
                    contentAlignment = Alignment.Center
                ) {
                    // launch returns at once, so onDismiss runs right away and does not wait for
                    // the hide animation to finish.
                    SolnoriaButton(
                        size = SolnoriaButtonSize.SMALL,
                        type = SolnoriaButtonType.SECONDARY,
                        behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                        onClick = {
                            // hide() y luego onDismiss
                            scope.launch { sheetState.hide() }
                            onDismiss()
                        },
                        leftIcon = DesignSystemR.drawable.x_bold,
                        shape = SolnoriaButtonShape.CIRCLE,
                    )
                }

                // Subtitle
                Text(
                    text = stringResource(R.string.opposite_side_alarm),
                    modifier = Modifier.weight(1f),
                    color = DesignSystemTheme.colors.labels.secondary,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.captionL
                )

                // This box mirrors the close button's box, with the same horizontal padding and a
                // fixed slot. The title's weight(1f) then sits between two side slots, which keeps
                // its text centered in the row.
                Box(
                    modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing80),
                    contentAlignment = Alignment.Center
                ) {
                    // The 36dp size is a fixed width that balances the close button on the other
                    // side.
                    Spacer(modifier = Modifier.size(36.dp))
                }
            }

            // The context is read once here and passed to the enum's localization helpers for each
            // option's title and subtitle.
            val context: Context = LocalContext.current

            // Un solo ListGroup con un item por opción, con radio delante
            val groupItems = RoadsideSettingEnum.entries.map { option ->
                @Composable {
                    // One composable lambda is built for each enum entry, in declaration order.
                    // Every option gets the same description string to build its localized
                    // subtitle.
                    MenuItem(
                        title = option.getLocalizedName(context),
                        subtitle = option.getLocalizedDescription(
                            context,
                            description
                        ),
                        leading = {
                            val isSelected = selectedEnum == option
                            if(isSelected){
                                // Radio seleccionado (fill)
                                Icon(
                                    painter = painterResource(DesignSystemR.drawable.radio_button_fill),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = Color.Unspecified
                                )
                            } else {
                                // The unselected circle is tinted secondary. The selected icon
                                // above uses Color.Unspecified, so the drawable keeps its own
                                // colors.
                                Icon(
                                    painter = painterResource(DesignSystemR.drawable.circle),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = DesignSystemTheme.colors.labels.secondary
                                )
                            }
                        },
                        // Todo el item reacciona al click y actualiza el estado local
                        onClick = {
                            selectedEnum = option
                            onSelect(option)
                        },
                        titleColor = DesignSystemTheme.colors.labels.primary
                    )
                }
            }

            // The list is rebuilt on every recomposition. Because the leading icon reads
            // selectedEnum, a tap that changes the selection redraws the radio icons.
            ListGroup(groupItems)
        }
    }
}
