/*
 * Drives a two-step cancellation sheet for one subscription on top of
 * SubscriptionCancellationViewModel. The timing step lists the timings the subscription allows and
 * sends the cancellation; the confirmation step reports it. The view model's state flow supplies
 * the selected timing, loading, error and cancelled flags. Remembered local holders keep the
 * current step and a loading flag, and the companion's helpers read and write such holders. Every
 * close path tells onResult whether the state says the cancellation happened.
 */
package com.solnoria.ui.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.solnoria.R
import com.solnoria.components.InputFieldState
import com.solnoria.components.InputFieldVariants
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * The cancellation flow of one subscription, around its view model; the companion reads and sets
 * the flow's composable state holders.
 */
class SubscriptionCancellation(
    val subscriptionCancellationViewModel: SubscriptionCancellationViewModel
) {
    /**
     * Declared in display order: TIMING is step 1 and CONFIRMATION is step 2 of the two the sheet
     * shows.
     */
    enum class Steps { TIMING, CONFIRMATION }

    /**
     * The cancellation sheet of [subscription]: choose when to cancel among the timings the
     * subscription allows, send the cancellation, then confirm. onResult is told how the flow ended
     * whenever the sheet is closed.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SubscriptionCancellationSheetContainer(
        subscription: SubscriptionItem,
        sheetState: SheetState,
        tag: String,
        onResult: (SubscriptionCancellationFlowResult) -> Unit,
    ) {
        val context = LocalContext.current
        val state = subscriptionCancellationViewModel.state.collectAsState()
        // Keyed on tag. A new tag restarts the flow at TIMING with loading off, while the same tag
        // keeps the step across recompositions.
        val step = remember(tag) { mutableStateOf(Steps.TIMING) }
        val isLoading = remember(tag) { mutableStateOf(false) }
        // The first effect runs once each time the sheet enters composition. The second reruns
        // whenever loading or error changes, and passes the local holders to syncLoadingStep.
        LaunchedEffect(Unit) { showCancellationSheet(sheetState) }
        LaunchedEffect(state.value.isLoading, state.value.error) { syncLoadingStep(isLoading, state, step) }

        // State is read when close is called, not when the lambda is built. Closing after the view
        // model has marked the subscription cancelled reports CANCELLATION_COMPLETED; otherwise it
        // reports NOT_COMPLETED. Dismissing, the close button and the secondary button of both
        // steps all share this lambda.
        val close = {
            onResult(
                if (state.value.cancelled) SubscriptionCancellationFlowResult.CANCELLATION_COMPLETED
                else SubscriptionCancellationFlowResult.NOT_COMPLETED
            )
        }
        when (step.value) {
            // While the view model reports loading, the secondary button is disabled. The
            // danger-styled primary button sends performCancellation with the subscription's
            // subId.
            Steps.TIMING -> SubscriptionCancellationSheet(
                content = {
                    Column {
                        // The when has no else branch, so a new CancellationTiming entry fails to
                        // compile until it gets a branch here. Options appear in the enum's
                        // declaration order, and none appear if both subscription flags are false.
                        CancellationTiming.entries.filter {
                            when (it) {
                                CancellationTiming.END_OF_PERIOD -> subscription.canCancelAtNextBilling
                                CancellationTiming.SOON_AS_POSSIBLE -> subscription.canCancelAsSoonAsPossible
                            }
                        }.forEach { timing ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The selection comes from view model state, not local state. A
                                // tap goes to selectCancellationTiming and shows only once the
                                // state flow emits the new timing.
                                RadioButton(
                                    selected = state.value.selectedTiming == timing,
                                    onClick = { subscriptionCancellationViewModel.selectCancellationTiming(timing) },
                                )
                                Column {
                                    Text(
                                        text = CancellationTiming.getHeaderText(timing, context),
                                        color = DesignSystemTheme.colors.labels.primary,
                                        style = DesignSystemTheme.typography.labelM,
                                    )
                                    Text(
                                        text = CancellationTiming.getBodyText(
                                            timing,
                                            subscription.inBindingPeriod,
                                            subscription.subscriptionPlanName,
                                            context,
                                        ),
                                        color = DesignSystemTheme.colors.labels.secondary,
                                        style = DesignSystemTheme.typography.paragraphS,
                                    )
                                }
                            }
                        }
                    }
                },
                sheetState = sheetState,
                onDismiss = close,
                onSecondaryClick = close,
                primaryButtonType = SolnoriaButtonType.DANGER,
                secondaryButtonState = if (state.value.isLoading) SolnoriaButtonState.DISABLED else SolnoriaButtonState.ENABLED,
                secondaryButtonText = stringResource(R.string.cancel),
                onPrimaryClick = { subscriptionCancellationViewModel.performCancellation(subscription.subId) },
                onClose = close,
                primaryButtonText = stringResource(R.string.cancel_subscription),
                currentStep = 1,
                totalSteps = 2,
            )
            // The confirmation has only the close button, and its text includes the subscription's
            // expiration date.
            Steps.CONFIRMATION -> SubscriptionCancellationSheet(
                content = {
                    Column {
                        Text(
                            text = stringResource(R.string.subscription_cancelled),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.captionL,
                        )
                        Text(
                            text = stringResource(R.string.subscription_cancelled_description, subscription.expirationDate),
                            color = DesignSystemTheme.colors.labels.secondary,
                            style = DesignSystemTheme.typography.paragraphS,
                        )
                    }
                },
                sheetState = sheetState,
                onDismiss = close,
                onSecondaryClick = close,
                secondaryButtonText = stringResource(R.string.close),
                onClose = close,
                currentStep = 2,
                totalSteps = 2,
            )
        }
    }

    /**
     * Each helper only reads or writes the value of the holder passed in; the companion keeps no
     * state of its own.
     */
    companion object {
        fun isLoadingFlag(state: State<Boolean>): Boolean = state.value
        fun setLoadingFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
        fun sheetState(state: State<SubscriptionCancellationState>): SubscriptionCancellationState = state.value
        fun setStep(state: MutableState<Steps>, value: Steps) { state.value = value }
        fun phoneText(state: State<String>): String = state.value
        fun isPhoneValid(state: State<Boolean>): Boolean = state.value
        fun setPhoneValid(state: MutableState<Boolean>, value: Boolean) { state.value = value }
        fun setPhoneFieldVariant(state: MutableState<InputFieldVariants?>, value: InputFieldVariants?) { state.value = value }
        fun phoneTextFieldValue(state: State<TextFieldValue>): TextFieldValue = state.value
        fun setPhoneTextFieldValue(state: MutableState<TextFieldValue>, value: TextFieldValue) { state.value = value }
        fun isCommentFieldFocused(state: State<Boolean>): Boolean = state.value
        fun setCommentFieldState(state: MutableState<InputFieldState>, value: InputFieldState) { state.value = value }
    }
}
