/*
 * Holds one test-mode flag in Compose state, so readers of isTestModeEnabled recompose when
 * setTestModeEnabled changes it.
 */
package com.solnoria.devtools

import androidx.compose.runtime.mutableStateOf

class TestDevToolsViewModel(initialTestModeEnabled: Boolean) {

    private val isTestModeEnabledHolder = mutableStateOf(initialTestModeEnabled)

    val isTestModeEnabled: Boolean
        get() = isTestModeEnabledHolder.value

    fun setTestModeEnabled(enabled: Boolean) {
        isTestModeEnabledHolder.value = enabled
    }
}
