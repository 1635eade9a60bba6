/*
 * Holds developer-tool settings in Compose state, so composables that read them recompose when the
 * setters change them. The selected POI type starts at the first given option, or UNKNOWN when the
 * list is empty.
 */
package com.solnoria.devtools

import androidx.compose.runtime.mutableStateOf
import com.solnoria.geospatial.types.poi.PoiType

class PoiDevToolsViewModel(
    poiOptions: List<PoiType>,
    initialMockSchoolRoadScheduleEnabled: Boolean,
    initialEmergencyVehiclePoisEnabled: Boolean,
) {
    private val selectedPoiHolder = mutableStateOf(poiOptions.firstOrNull() ?: PoiType.UNKNOWN)
    private val isMockSchoolRoadScheduleEnabledHolder = mutableStateOf(initialMockSchoolRoadScheduleEnabled)
    private val isEmergencyVehiclePoisEnabledHolder = mutableStateOf(initialEmergencyVehiclePoisEnabled)

    /**
     * Read-only views that expose the current state values while keeping writes inside the
     * setters.
     */
    val isMockSchoolRoadScheduleEnabled: Boolean
        get() = isMockSchoolRoadScheduleEnabledHolder.value

    val isEmergencyVehiclePoisEnabled: Boolean
        get() = isEmergencyVehiclePoisEnabledHolder.value

    fun setEmergencyVehiclePoisEnabled(enabled: Boolean) {
        isEmergencyVehiclePoisEnabledHolder.value = enabled
    }

    fun setSelectedPoi(poiType: PoiType) {
        selectedPoiHolder.value = poiType
    }

    fun setMockSchoolRoadScheduleEnabled(enabled: Boolean) {
        isMockSchoolRoadScheduleEnabledHolder.value = enabled
    }
}
