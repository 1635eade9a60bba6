/*
 * Shows a modal bottom sheet for moving a subscription onto a device, with a moving phase and a
 * finished phase. The caller owns the state: the sheet is visible only in MOVING or FINISHED, and
 * it asks for FINISHED through onStateChange instead of changing state itself. That request is
 * made only after two conditions hold: a two-second wait in MOVING has run out, and the caller
 * reports the device as activated. MoveSubscriptionSheetContent draws the texts, the subscription
 * artwork, a progress bar or checkmark link, a device image chosen from the model number, and a
 * continue button once finished. Dismissing or continuing first animates the sheet away and only
 * then calls the caller's callback.
 */
package com.solnoria.ui.activatedevice

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.Tier
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.subscription.SolnoriaSubscriptionIcon
import com.solnoria.ui.main.subflow.SubFlowViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.solnoria.design_system.R as DesignSystemR

/**
 * Draws one drawable resource as device artwork, with its size and placement left to the caller's
 * modifier.
 */
@Composable
fun DeviceImage(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int
) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = "device",
        modifier = modifier
    )
}

/* ------------------------------------------------------------------------------------------------------
   MAIN SHEET
-----------------------------------------------------------------------------------------------------*/

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoveSubscriptionSheet(
    state: MoveSubscriptionState,
    onStateChange: (MoveSubscriptionState) -> Unit,
    isActivated: Boolean,
    info: SubFlowViewModel.DeviceActivationInfo,
    tier: Tier?,
    onFinished: () -> Unit,
    onDismiss: () -> Unit
) {
    // Only ever set to true in this composable. Once two seconds in MOVING have passed, it stays
    // true for as long as this composition lives, even if the state leaves MOVING and comes back.
    var delayIsFinished by remember { mutableStateOf(false) }
    // Scope tied to this composition, used to run the suspending sheetState.hide() from the plain
    // callbacks below.
    val scope = rememberCoroutineScope()

    /* ------------------------------------------------------
       1. START 2 SEC DELAY WHEN MOVING ENTERS
    ------------------------------------------------------*/
    LaunchedEffect(state) {
        // The effect restarts on every state change, which cancels a pending delay. If the state
        // goes MOVING at 0 ms and something else at 1500 ms, the delay never completes and
        // delayIsFinished stays false.
        if (state == MoveSubscriptionState.MOVING) {
            delay(2000)
            delayIsFinished = true
        }
    }

    /* ------------------------------------------------------
       2. ONLY FINISH WHEN delayIsFinished && isActivated == TRUE
    ------------------------------------------------------*/
    LaunchedEffect(isActivated, delayIsFinished) {
        // Keyed on both values, so whichever becomes true last triggers the request. Activation at
        // 500 ms gives FINISHED at 2000 ms, and activation at 3000 ms gives FINISHED at 3000 ms.
        // The sheet only changes once the caller feeds FINISHED back in through state.
        if (isActivated && delayIsFinished) {
            onStateChange(MoveSubscriptionState.FINISHED)
        }
    }

    /* ------------------------------------------------------
       3. VISIBILITY RULE
    ------------------------------------------------------*/

    if (state == MoveSubscriptionState.MOVING ||
        state == MoveSubscriptionState.FINISHED
    ) {
        // Created inside the visibility branch, so it is remembered only while the sheet is shown
        // and starts fresh on the next show. skipPartiallyExpanded makes the sheet open straight
        // to full height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // hide() suspends until the hide animation ends, so onDismiss runs only after
                    // the sheet has left the screen.
                    sheetState.hide()
                    onDismiss()
                }
            },
            sheetState = sheetState,
            containerColor = DesignSystemTheme.colors.background.elevated.primary
        ) {
            // Receives a wrapped onFinished that hides the sheet before calling the caller's
            // onFinished, the same order used for dismissal.
            MoveSubscriptionSheetContent(
                state = state,
                info = info,
                tier = tier,
                onFinished = {
                    scope.launch {
                        sheetState.hide()
                        onFinished()
                    }
                }
            )
        }
    }
}

/* ------------------------------------------------------------------------------------------------------
   CONTENT
-----------------------------------------------------------------------------------------------------*/

@Composable
fun MoveSubscriptionSheetContent(
    state: MoveSubscriptionState,
    info: SubFlowViewModel.DeviceActivationInfo,
    tier: Tier?,
    onFinished: () -> Unit
) {
    // The outer column fills and scrolls the sheet, with the weighted inner column above and the
    // continue button last.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = DesignSystemTheme.spacing.spacing320,
                vertical = DesignSystemTheme.spacing.spacing160
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Centres the texts and artwork vertically in the space left over, so the continue button
        // sits below them.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            /* -------------------------------------------------------
               TEXTS
            --------------------------------------------------------*/
            Text(
                text = when (state) {
                    // The else branch yields empty text for any other state, although the sheet
                    // only renders this content in MOVING or FINISHED.
                    MoveSubscriptionState.MOVING -> stringResource(R.string.moving_subscrioption)
                    MoveSubscriptionState.FINISHED -> stringResource(R.string.subscription_moved)
                    else -> ""
                },
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.headerSBold
            )

            Spacer(Modifier.size(DesignSystemTheme.spacing.spacing80))

            Text(
                text = when (state) {
                    MoveSubscriptionState.MOVING -> stringResource(R.string.a_little_moment)
                    MoveSubscriptionState.FINISHED -> stringResource(R.string.subscription_connected)
                    else -> ""
                },
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.colors.labels.secondary,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.paragraphS
            )

            Spacer(Modifier.size(DesignSystemTheme.spacing.spacing560))

            /* -------------------------------------------------------
               ARTWORK + CHECKMARK LOGIC
            --------------------------------------------------------*/
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no tier, a generic artwork image is shown instead. Both branches use the
                // same circular background and 80 dp content, so the row keeps the same size
                // either way.
                if (tier != null) {
                    Box(
                        modifier = Modifier
                            .background(DesignSystemTheme.colors.fills.quaternary, CircleShape)
                            .padding(DesignSystemTheme.spacing.spacing160)
                    ) {
                        SolnoriaSubscriptionIcon(tier = tier, size = 80.dp)
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .background(DesignSystemTheme.colors.fills.quaternary, CircleShape)
                            .padding(DesignSystemTheme.spacing.spacing160)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.list_icon_artwork),
                            contentDescription = "subscription icon",
                            modifier = Modifier.size(80.dp)
                        )
                    }
                }

                // FINISHED links the two circles with an 8 dp bar, a 48 dp checkmark badge and
                // another 8 dp bar, 64 dp in total. MOVING instead uses a spacer, a 38 dp progress
                // bar and a spacer. Any other state leaves only one spacer.
                if (state == MoveSubscriptionState.FINISHED) {
                    Box(
                        Modifier
                            .width(8.dp)
                            .height(4.dp)
                            .background(DesignSystemTheme.colors.fills.quaternary)
                    )
                    Box(
                        modifier = Modifier
                            .shadow(12.dp, CircleShape)
                            .clip(CircleShape)
                            .size(48.dp)
                            .background(DesignSystemTheme.colors.backgroundGrouped.backgroundGroupedElevated.secondary),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(DesignSystemR.drawable.check_circle_fill),
                            contentDescription = "checkmark",
                            modifier = Modifier.size(32.dp),
                            tint = DesignSystemTheme.colors.status.success.background.primary
                        )
                    }
                    Box(
                        Modifier
                            .width(8.dp)
                            .height(4.dp)
                            .background(DesignSystemTheme.colors.fills.quaternary)
                    )
                } else {
                    Spacer(Modifier.size(DesignSystemTheme.spacing.spacing120))
                    if (state == MoveSubscriptionState.MOVING) {
                        // No progress value is passed, so this is the indeterminate indicator,
                        // which keeps animating until the state changes.
                        LinearProgressIndicator(
                            modifier = Modifier
                                .width(38.dp)
                                .height(4.dp),
                            color = DesignSystemTheme.colors.colors.redWCAG,
                            trackColor = DesignSystemTheme.colors.fills.tertiary,
                            strokeCap = StrokeCap.Butt,
                            gapSize = 0.dp
                        )
                        Spacer(Modifier.size(DesignSystemTheme.spacing.spacing120))
                    }
                }

                /* -------------------------------------------------------
                   DEVICE IMAGE
                --------------------------------------------------------*/
                Box(
                    modifier = Modifier
                        .size(112.dp)
                        .background(DesignSystemTheme.colors.fills.quaternary, CircleShape)
                        .padding(DesignSystemTheme.spacing.spacing160)
                ) {
                    // The image is aligned to the end edge, capped at 60 dp tall, and clipped by
                    // this 80 dp circle.
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        val imageModifier = Modifier
                            .heightIn(min = 0.dp, max = 60.dp)
                            .align(Alignment.CenterEnd)
                        // The first four characters of the model number identify the device type
                        val typeSplit = info.modelNumber.takeIf { it.length >= 4 }?.substring(0, 4)?.toIntOrNull()
                        // This is null when the model number is shorter than four characters or
                        // they are not a decimal integer.
                        // In that case no device image is drawn.
                        if (typeSplit != null) {
                            // Example: model number "0412AB" takes "0412", which parses to 412,
                            // and that number is passed to fromIdentifier to choose the artwork.
                            when (DeviceType.fromIdentifier(typeSplit)) {
                                DeviceType.SolnoriaDrive -> DeviceImage(imageModifier, R.drawable.drive_half)
                                DeviceType.SolnoriaTitan -> DeviceImage(imageModifier, R.drawable.drive_mini_half)
                                DeviceType.SolnoriaEvija -> DeviceImage(imageModifier, R.drawable.drive_pro_half)
                                DeviceType.SolnoriaOne -> DeviceImage(imageModifier, R.drawable.one_half)
                                DeviceType.SolnoriaOnePlus -> DeviceImage(imageModifier, R.drawable.one_plus_half)
                                DeviceType.SolnoriaMc -> DeviceImage(imageModifier, R.drawable.mc_half)
                                DeviceType.SolnoriaSpider -> DeviceImage(imageModifier, R.drawable.connect_half)
                                DeviceType.SolnoriaLucid -> DeviceImage(imageModifier, R.drawable.t_half)
                                // Unknown and DFU types draw nothing, leaving the grey circle
                                // empty.
                                DeviceType.Unknown,
                                DeviceType.SolnoriaDriveDfu,
                                DeviceType.SolnoriaTitanDfu,
                                DeviceType.SolnoriaEvijaDfu,
                                DeviceType.SolnoriaOnePlusDfu,
                                DeviceType.SolnoriaSpiderDfu -> {}
                            }
                        }
                    }
                }
            }
        }

        /* -------------------------------------------------------
           CONTINUE BUTTON (final only)
        --------------------------------------------------------*/
        if (state == MoveSubscriptionState.FINISHED) {
            // Appears only in FINISHED. Its click goes through the wrapped callback, so the sheet
            // hides before the caller's onFinished runs.
            SolnoriaButton(
                size = SolnoriaButtonSize.LARGE,
                type = SolnoriaButtonType.PRIMARY,
                behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                shape = SolnoriaButtonShape.RECTANGLE,
                text = stringResource(R.string._continue),
                onClick = onFinished
            )
        }
    }
}
