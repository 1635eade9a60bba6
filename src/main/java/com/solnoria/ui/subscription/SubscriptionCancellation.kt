package com.solnoria.ui.subscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.solnoria.components.InputFieldState
import com.solnoria.components.InputFieldVariants

/**
 * The cancellation flow of one subscription, around its view model; the companion reads and sets
 * the flow's composable state holders.
 */
class SubscriptionCancellation(
    val subscriptionCancellationViewModel: SubscriptionCancellationViewModel
) {
    enum class Steps { CONFIRMATION }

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
