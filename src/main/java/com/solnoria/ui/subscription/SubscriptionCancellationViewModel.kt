/*
 * Drives the subscription cancellation screen by keeping one SubscriptionCancellationState in a
 * StateFlow that the UI observes and each public method replaces through update. Reasons arrive
 * from an RxJava app-configuration stream subscribed in init, and the setters fill in the user's
 * inputs. performCancellation or performUncancellation then call a suspending use case in
 * viewModelScope and set the loading, outcome and error flags from its Boolean result.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.communication.CancellationReason
import com.solnoria.communication.CancellationReasonConfiguration
import com.solnoria.subscription.CancelSubscriptionUseCase
import com.solnoria.subscription.UncancelSubscriptionUseCase
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.Disposable

class SubscriptionCancellationViewModel(
    private val cancelSubscriptionUseCase: CancelSubscriptionUseCase,
    private val uncancelSubscriptionUseCase: UncancelSubscriptionUseCase,
    currentAppConfiguration: CurrentAppConfiguration
) : ViewModel() {

    private val _state = MutableStateFlow(SubscriptionCancellationState())
    val state: StateFlow<SubscriptionCancellationState> = _state.asStateFlow()

    /**
     * Kept so onCleared can dispose the configuration subscription; it is assigned once in init.
     */
    private var disposable: Disposable? = null

    init {
        disposable = currentAppConfiguration.appConfiguration
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each configuration emission replaces the reasons list but leaves selectedReason
                // as it is, even when the new list no longer holds it.
                _state.update { state -> state.copy(cancellationReasons = it.cancellationReasonConfiguration) }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    fun selectCancellationReason(reason: CancellationReasonConfiguration) {
        _state.update { it.copy(selectedReason = reason) }
    }

    fun setComment(comment: String) {
        _state.update { it.copy(comment = comment) }
    }

    fun setPhone(phone: String) {
        _state.update { it.copy(phone = phone) }
    }

    fun selectCancellationTiming(timing: CancellationTiming) {
        _state.update { it.copy(selectedTiming = timing) }
    }

    fun performCancellation(subscriptionId: String) {
        _state.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            // Inputs come from the current state, not from parameters. With no reason chosen the
            // subject is OTHER, and the default END_OF_PERIOD timing gives cancelImmediately =
            // false; only SOON_AS_POSSIBLE gives true.
            val cancellationSubject =
                _state.value.selectedReason?.cancellationReason ?: CancellationReason.OTHER
            val isCancelImmediately =
                _state.value.selectedTiming == CancellationTiming.SOON_AS_POSSIBLE
            val additionalComment = _state.value.comment
            val phone = _state.value.phone
            val isCancelled = cancelSubscriptionUseCase(
                subscriptionId = subscriptionId,
                cancelReason = cancellationSubject,
                cancelImmediately = isCancelImmediately,
                cancelReasonDescription = additionalComment,
                phoneNumber = phone
            )

            // A false result keeps cancelled and uncancelled as they were and sets error, which
            // stays set until clearError, resetState or a later success.
            if (!isCancelled) {
                _state.update { it.copy(isLoading = false, error = true) }
                return@launch
            }

            // Success clears the opposite outcome flag and any earlier error, so afterwards only
            // cancelled is true.
            _state.update { it.copy(isLoading = false, cancelled = true, uncancelled = false, error = false) }
        }
    }

    fun performUncancellation(subscriptionId: String) {
        _state.update { it.copy(isLoading = true) }

        viewModelScope.launch {
           // Only the subscription id is sent; the reason, comment, phone and timing held in the
           // state play no part here.
           val isUncancelled =  uncancelSubscriptionUseCase(
                subscriptionId = subscriptionId
            )

            if (!isUncancelled) {
                _state.update { it.copy(isLoading = false, error = true) }
                return@launch
            }

            _state.update { it.copy(isLoading = false, uncancelled = true,  cancelled = false, error = false) }
        }
    }

    fun clearError() {
        _state.update { it.copy(error = false) }
    }

    fun resetState() {
        // Builds fresh defaults but keeps cancellationReasons, since init fills them only when the
        // configuration stream emits.
        _state.update { state ->
            SubscriptionCancellationState(cancellationReasons = state.cancellationReasons)
        }
    }

    fun cancelOngoingTasks() {
        // This cancels the scope's running children only, so later launches on viewModelScope
        // still run. A request cut off here never resets isLoading.
        viewModelScope.coroutineContext.cancelChildren()
    }

    override fun onCleared() {
        // The framework cancels viewModelScope, but it does not end the Rx subscription, so that
        // is disposed here before the base cleanup.
        disposable?.dispose()
        super.onCleared()

    }
}
