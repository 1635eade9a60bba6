/*
 * Keeps the settings screen's state in two read-only StateFlows, one for the loaded user settings
 * and one for whether a marketing-consent save is running. loadUserSettings fetches through the
 * get use case and moves the state from LoadingData to Ready or Error. setMarketingAccepted saves
 * through the set use case and patches the flag into the state only when that state is already
 * Ready. A successful save is therefore visible only after a successful load.
 */
package com.solnoria.ui.settingsdisplay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.communication.UserSettings
import com.solnoria.subscription.UsecaseResult
import com.solnoria.user.GetUserSettingsUseCase
import com.solnoria.user.SetUserSettingsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingsDisplayViewModel(
    private val getUserSettingsUseCase: GetUserSettingsUseCase,
    private val setUserSettingsUseCase: SetUserSettingsUseCase
) : ViewModel() {

    /**
     * Starts as LoadingData, so observers see a loading state before the first load has run.
     */
    private val _userSettingsState = MutableStateFlow<ViewState<UserSettings>>(ViewState.LoadingData)
    val userSettingsState: StateFlow<ViewState<UserSettings>> = _userSettingsState.asStateFlow()

    private val _isSavingMarketingAcceptance = MutableStateFlow(false)
    val isSavingMarketingAcceptance: StateFlow<Boolean> = _isSavingMarketingAcceptance.asStateFlow()

    fun loadUserSettings() {
        viewModelScope.launch {
            // Reset to loading on each call, so a reload after an Error shows progress again.
            _userSettingsState.value = ViewState.LoadingData
            when (val result = getUserSettingsUseCase()) {
                is UsecaseResult.Success -> {
                    _userSettingsState.value = ViewState.Ready(result.value)
                }
                is UsecaseResult.Timeout,
                is UsecaseResult.Failure -> {
                    _userSettingsState.value = ViewState.Error
                }
            }
        }
    }

    fun setMarketingAccepted(marketingAccepted: Boolean) {
        // Calls made while a save is running are dropped rather than queued.
        if (_isSavingMarketingAcceptance.value) {
            return
        }

        viewModelScope.launch {
            _isSavingMarketingAcceptance.value = true
            try {
                // Only the marketing flag is sent; the result value itself is never read.
                when (setUserSettingsUseCase(UserSettings(marketingAccepted = marketingAccepted))) {
                    is UsecaseResult.Success -> {
                        val currentState = _userSettingsState.value
                        // If the state is still LoadingData or Error, a successful save leaves the
                        // state unchanged.
                        if (currentState is ViewState.Ready) {
                            _userSettingsState.value = ViewState.Ready(
                                currentState.data.copy(marketingAccepted = marketingAccepted)
                            )
                        }
                    }
                    is UsecaseResult.Timeout,
                    is UsecaseResult.Failure -> Unit
                }
            } finally {
                // Runs in finally, so the flag clears even if the use case throws or the coroutine
                // is cancelled.
                _isSavingMarketingAcceptance.value = false
            }
        }
    }
}
