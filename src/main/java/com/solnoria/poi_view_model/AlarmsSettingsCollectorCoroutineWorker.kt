/*
 * Runs as WorkManager work that sends the current alarm settings to analytics and then schedules
 * its own next run. doWork builds one settings map per POI from
 * supportedPoiList.latestAvailablePois, using the same AlarmSettingsPoiViewModel conversion as
 * AlarmSettingsCollector, and logs each map directly under AnalyticsTopic.AlarmSettings. It then
 * logs an advisory speed limit entry assembled by hand. Last, it re-enqueues the "WeeklyLogging"
 * unique work through AlarmSettingsCollector.scheduleWeeklyLogging.
 */
package com.solnoria.poi_view_model

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solnoria.FeatureToggleRouter
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum
import com.solnoria.ui.settingsalarm.SupportedPoiList
import com.solnoria.utility.Preferences
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result

class AlarmsSettingsCollectorCoroutineWorker(
    context: Context,
    params: WorkerParameters,
    private val supportedPoiList: SupportedPoiList,
    private val logger: Logger,
    private val featureToggleRouter: FeatureToggleRouter,
    private val preferences: Preferences
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Concatenates the class's simple name, giving
         * "SolnoriaAppAlarmsSettingsCollectorCoroutineWorker".
         */
        private val TAG = "SolnoriaApp" + AlarmsSettingsCollectorCoroutineWorker::class.simpleName
    }

    /**
     * Logs advisory speed limit specific settings
     */
    private fun logAdvisorySpeedLimitSettings() {
        // Calculate advisory speed limited road POI info values
        val featureEnabled = featureToggleRouter.isAdvisorySpeedLimitsSupportEnabled
        // With the advisory toggle off, the stored preference is ignored and OFF is used, so
        // alarmEnabled is false.
        val setting: AdvisorySpeedLimitSettingEnum = when (featureEnabled) {
            false -> AdvisorySpeedLimitSettingEnum.OFF
            true -> preferences.advisorySpeedLimitAlarmSetting
        }
        val alarmEnabled = setting != AdvisorySpeedLimitSettingEnum.OFF

        val settings = mutableMapOf<String, String>()
        settings["poiType"] = PoiViewModel.getLoggingName(PoiType.ADVISORY_SPEED_LIMITED_ROAD)
        settings["alarmEnabled"] = alarmEnabled.toString()
        // The voice setting comes from a view model for SPEED_LIMITED_ROAD, not
        // ADVISORY_SPEED_LIMITED_ROAD.
        settings["voiceAlarmSetting"] = AlarmSettingsPoiViewModel(
            context = applicationContext,
            poiType = PoiType.SPEED_LIMITED_ROAD
        ).poiVoiceAlarmSetting
        settings["featureAvailable"] = featureEnabled.toString()
        // For example, toggle off gives "notApplicable", and toggle on with SHOW gives "show". The
        // inner when is used as an expression with no else branch, so a new enum constant needs a
        // case here before this compiles.
        settings["secondaryAlarmState"] = when (featureEnabled) {
            false -> "notApplicable"
            true -> when (setting) {
                AdvisorySpeedLimitSettingEnum.OFF -> "off"
                AdvisorySpeedLimitSettingEnum.SHOW -> "show"
                AdvisorySpeedLimitSettingEnum.SHOW_AND_ALERT -> "showAndAlert"
            }
        }

        // Log the info
        logger.logEventWithAppData(AnalyticsTopic.AlarmSettings, settings)
    }

    override suspend fun doWork(): Result {
        logger.debug(TAG, "AlarmsSettingsCollectorCoroutineWorker triggered")

        val supportedPois = supportedPoiList.latestAvailablePois

        // Send regular POI types first
        supportedPois.map {
            AlarmSettingsPoiViewModel(
                applicationContext,
                it
            ).loggableSettingsWithFeatureAvailability(featureToggleRouter)
        }
            .forEach {
                logger.logEventWithAppData(AnalyticsTopic.AlarmSettings, it)
            }

        // Send advisory speed limited road settings
        logAdvisorySpeedLimitSettings()

        // APPEND_OR_REPLACE queues the new seven-day request behind this still-running unique work
        // rather than cancelling it as REPLACE would.
        AlarmSettingsCollector.scheduleWeeklyLogging(
            applicationContext,
            logger,
            ExistingWorkPolicy.APPEND_OR_REPLACE
        )
        return Result.success()
    }
}
