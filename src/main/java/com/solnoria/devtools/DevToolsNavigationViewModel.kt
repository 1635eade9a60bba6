/*
 * Holds the dev tools navigation as two Compose state values, the open group and a POI selection
 * flag, and derives the title from them. Changes go only through openGroup, openPoiSelection and
 * navigateBack, so composables that read the getters recompose on each step.
 */
package com.solnoria.devtools

import androidx.compose.runtime.mutableStateOf

internal class DevToolsNavigationViewModel {
    private val currentGroupState = mutableStateOf<DevGroup?>(null)
    private val isPoiSelectionOpenState = mutableStateOf(false)

    fun getCurrentGroup(): DevGroup? = currentGroupState.value

    fun isPoiSelectionOpen(): Boolean = isPoiSelectionOpenState.value

    /**
     * POI selection takes priority over the group label, so with POI selection open the title is
     * "Select POI" whatever group is set; with neither set it falls back to "Dev Tools".
     */
    fun getCurrentTitle(): String {
        return when {
            isPoiSelectionOpen() -> "Select POI"
            getCurrentGroup() != null -> getCurrentGroup()?.label ?: ""
            else -> "Dev Tools"
        }
    }

    fun openGroup(group: DevGroup) {
        setCurrentGroup(group)
        setPoiSelectionOpen(false)
    }

    fun openPoiSelection() {
        // POI selection can only open inside the POI group; in any other group, or at the top
        // level, the call does nothing.
        if (getCurrentGroup() == DevGroup.POI) {
            setPoiSelectionOpen(true)
        }
    }

    /**
     * Back closes POI selection first and keeps the group, so leaving POI selection takes two
     * backs to reach the top level.
     */
    fun navigateBack() {
        when {
            isPoiSelectionOpen() -> setPoiSelectionOpen(false)
            else -> setCurrentGroup(null)
        }
    }

    private fun setCurrentGroup(group: DevGroup?) {
        currentGroupState.value = group
    }

    private fun setPoiSelectionOpen(value: Boolean) {
        isPoiSelectionOpenState.value = value
    }
}
