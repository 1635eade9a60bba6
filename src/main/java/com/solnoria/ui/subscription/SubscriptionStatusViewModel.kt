/*
 * Builds one UI state for subscription status from the owned-subscriptions source, the
 * subscription-options source and a local refresh flag. Any emission from the three inputs makes
 * combine rebuild SubscriptionStatusUiState, and stateIn exposes the result as a StateFlow. Values
 * collected from refreshRequests run doRefresh, which holds isRefreshing at true while the use
 * case runs, so the combined state reports loading for that time.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.communication.SubscriptionState
import com.solnoria.subscription.OwnedSubscriptionsRepository
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCase
import com.solnoria.subscription.SubscriptionOptionRepository
import com.solnoria.subscription.SubscriptionUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SubscriptionStatusViewModel(
    private val refreshOwnedSubscriptionsUseCase: RefreshOwnedSubscriptionsUseCase,
    ownedSubscriptionsRepository: OwnedSubscriptionsRepository,
    subscriptionOptionRepository: SubscriptionOptionRepository
) : ViewModel() {

    private val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val isRefreshing = MutableStateFlow(false)

    private val sourcesFlow = combine(
        ownedSubscriptionsRepository.ownedSubscriptionsSource,
        subscriptionOptionRepository.subscriptionOptionsSource,
        isRefreshing
    ) { ownedSetSource, optionListSource, refreshing ->

        val ownedSet = (ownedSetSource as? OwnedSubscriptionsRepository.Result.Success)
            ?.ownedSubscriptions.orEmpty()

        val optionList = (optionListSource as? SubscriptionOptionRepository.Result.Success)
            ?.options.orEmpty()

        // Cancelled and grace-period items still count as a held subscription, so one CANCELLED
        // item makes hasSubscription true; a Failure or Uninitialized owned source gives an empty
        // set and therefore false.
        val hasValidSubscription = ownedSet.any {
            it.state in listOf(
                SubscriptionState.ACTIVE,
                SubscriptionState.CANCELLED,
                SubscriptionState.IN_GRACE_PERIOD
            )
        }

        val hasBuyableOptions = optionList.any { with(SubscriptionUtils) { it.isBuyableForConsumerUser() } }

        // Only a failure of the options source sets a message; a failure of the owned source just
        // yields an empty set with errorMessage null.
        val error = (optionListSource as? SubscriptionOptionRepository.Result.Failure)?.message

        // A Failure result is not loading; only an active refresh or a source that is still
        // Uninitialized counts.
        val isLoading = refreshing ||
                ownedSetSource is OwnedSubscriptionsRepository.Result.Uninitialized ||
                optionListSource is SubscriptionOptionRepository.Result.Uninitialized

        SubscriptionStatusUiState(
            isLoading = isLoading,
            hasSubscription = hasValidSubscription,
            canBuySubscription = hasBuyableOptions,
            errorMessage = error
        )
    }

    /**
     * Upstream stays active for 5 seconds after the last collector leaves; until combine first
     * emits, collectors see the all-false default with no error.
     */
    val state = sourcesFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = SubscriptionStatusUiState()
    )

    init {
        viewModelScope.launch {
            // collect handles one request at a time, so refreshes never overlap; the buffer of one
            // lets a single request wait while a refresh runs.
            refreshRequests.collect { doRefresh() }
        }
    }

    private suspend fun doRefresh() {
        isRefreshing.value = true
        try {
            refreshOwnedSubscriptionsUseCase()
        } finally {
            // Runs even if the use case throws or the coroutine is cancelled, so loading cannot
            // stay stuck at true.
            isRefreshing.value = false
        }
    }

    data class SubscriptionStatusUiState(
        val isLoading: Boolean = false,
        val hasSubscription: Boolean = false,
        val canBuySubscription: Boolean = false,
        val errorMessage: String? = null
    )
}
