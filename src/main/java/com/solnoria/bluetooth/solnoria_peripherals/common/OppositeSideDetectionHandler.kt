/*
 * Decides how a POI detection on the opposite side of the road is shown, reading the user's
 * roadside setting through an AlarmSettingsPoiViewModel built per call from the POI type and
 * preferences. The setting takes effect only when the directional-alarm toggle is on, the POI type
 * supports roadside settings and the detection is on the opposite side.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import com.solnoria.FeatureToggleRouter
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.ui.settingsalarm.RoadsideSettingEnum
import com.solnoria.utility.Preferences

class OppositeSideDetectionHandler(private val preferences: Preferences, private val featureToggleRouter: FeatureToggleRouter) {

    fun shouldShowAsTonedDown(detection: PoiDetection): Boolean {
        AlarmSettingsPoiViewModel(detection.poi.type, preferences).let {
            return featureToggleRouter.isAlarmSettingsForDirectionalAlarmEnabled && it.poiSupportsRoadsideSettings && detection.isOppositeSide
                    && it.userRoadSideSetting == RoadsideSettingEnum.TONED_DOWN
        }
    }

    /**
     * Returns false only when all four conditions hold and the setting is HIDDEN, so a TONED_DOWN
     * detection is still shown.
     */
    fun shouldShowDetection(detection: PoiDetection): Boolean {
        AlarmSettingsPoiViewModel(detection.poi.type, preferences).let {
            return !featureToggleRouter.isAlarmSettingsForDirectionalAlarmEnabled || !it.poiSupportsRoadsideSettings ||
                    !detection.isOppositeSide || it.userRoadSideSetting != RoadsideSettingEnum.HIDDEN
        }
    }

}
