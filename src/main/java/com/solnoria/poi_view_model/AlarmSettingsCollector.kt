package com.solnoria.poi_view_model

import android.content.Context
import com.solnoria.FeatureToggleRouter
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum
import com.solnoria.utility.Preferences
import java.util.concurrent.TimeUnit
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import unnamed.ErrorReporter2

/**
 * A class, which receives reported AlarmSettings, logs each of them to the
 * AnalyticsLogger and keeps the weekly logging of all alarm settings scheduled.
 */
class AlarmSettingsCollector constructor(
    private val context: Context,
    poiList: Observable<List<PoiType>>,
    private val preferences: Preferences,
    private val logger: Logger,
    private val featureToggleRouter: FeatureToggleRouter
) {
    /**
     * Holds both subscriptions started in init.
     */
    private var disposable = CompositeDisposable()
    /**
     * Single stream for POI-list updates, logAlarmSettings and the advisory entry; every map
     * pushed here is logged once by the second subscription.
     */
    private val alarmSettings = PublishSubject.create<Map<String, String>>()

    init {
        // Collect current alarm settings data whenever the list of POIs is
        // updated.
        disposable.add(poiList.subscribe({ list ->
            list.map {
                // One map per POI type, in list order. An empty list emits none of these, but the
                // advisory entry below is still reported.
                AlarmSettingsPoiViewModel(
                    context,
                    it
                ).loggableSettingsWithFeatureAvailability(featureToggleRouter)
            }
                .forEach(alarmSettings::onNext)
            // Log advisory speed limit settings separately
            logAdvisorySpeedLimitSettings()
        }))
        disposable.add(
            alarmSettings
                .hide()
                .doOnNext {
                    logger.logEventWithAppData(AnalyticsTopic.AlarmSettings, it)
                }
                // Renew the weekly logging schedule once settings have been reported.
                .debounce(30, TimeUnit.SECONDS)
                .subscribe({
                    // Runs 30 s after the last of a burst of logged maps, with the default REPLACE
                    // policy, so the "WeeklyLogging" work is re-enqueued with a fresh seven-day delay.
                    scheduleWeeklyLogging(context, logger)
                })
        )
        // Schedule the weekly logging (will be done by this class and by the AlarmsSettingsCollectorCoroutineWorker)
        scheduleWeeklyLogging(context, logger)
    }

    /**
     * Goes through the same stream, so a single POI change is logged and also reschedules the
     * weekly job.
     */
    fun logAlarmSettings(poiSettings: AlarmSettingsPoiViewModel) {
        alarmSettings.onNext(poiSettings.loggableSettingsWithFeatureAvailability(featureToggleRouter))
    }

    private fun logAdvisorySpeedLimitSettings() {
        // Calculate advisory speed limited road POI info values
        val featureEnabled = featureToggleRouter.isAdvisorySpeedLimitsSupportEnabled
        // With the feature off, the stored preference is ignored and the setting counts as OFF, so
        // alarmEnabled is then always false.
        val setting: AdvisorySpeedLimitSettingEnum = when (featureEnabled) {
            false -> AdvisorySpeedLimitSettingEnum.OFF
            true -> preferences.advisorySpeedLimitAlarmSetting
        }
        val alarmEnabled = setting != AdvisorySpeedLimitSettingEnum.OFF

        val settings = mutableMapOf<String, String>()
        settings["poiType"] = PoiViewModel.getLoggingName(PoiType.ADVISORY_SPEED_LIMITED_ROAD)
        settings["alarmEnabled"] = alarmEnabled.toString()
        // The advisory entry reuses the voice setting of SPEED_LIMITED_ROAD; it has no voice
        // setting of its own.
        settings["voiceAlarmSetting"] = AlarmSettingsPoiViewModel(
            context = context,
            poiType = PoiType.SPEED_LIMITED_ROAD
        ).poiVoiceAlarmSetting
        settings["featureAvailable"] = featureEnabled.toString()
        // "notApplicable" only when the feature is off; otherwise this mirrors the stored setting,
        // including "off".
        settings["secondaryAlarmState"] = when (featureEnabled) {
            false -> "notApplicable"
            true -> when (setting) {
                AdvisorySpeedLimitSettingEnum.OFF -> "off"
                AdvisorySpeedLimitSettingEnum.SHOW -> "show"
                AdvisorySpeedLimitSettingEnum.SHOW_AND_ALERT -> "showAndAlert"
            }
        }

        // Log the info
        alarmSettings.onNext(settings)
    }

    companion object {
        private const val TAG = "SolnoriaAppAlarmSettingsCollector"

        /**
         * Schedules the weekly logging of all alarm settings. This is called to schedule the first job and to
         * renew the scheduled job by both AlarmSettingsCollector and AlarmsSettingsCollectorCoroutineWorker.
         * The AlarmsSettingsCollectorCoroutineWorker uses ExistingWorkPolicy.APPEND_OR_REPLACE, while the default
         * here is ExistingWorkPolicy.REPLACE.
         *
         * @param context Android context
         * @param logger Logger
         * @param workPolicy ExistingWorkPolicy to decide which work policy should be used
         */
        fun scheduleWeeklyLogging(
            context: Context,
            logger: Logger,
            workPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
        ) {
            logger.debug(TAG, "scheduleWeeklyLogging triggered")
            // Seven days is 604,800,000 ms.
            val initialDelay = TimeUnit.DAYS.toMillis(7)
            val alarmsSettingsCollectorRequestBuilder =
                OneTimeWorkRequest.Builder(AlarmsSettingsCollectorCoroutineWorker::class.java)
            // Guard against an overflow of the scheduled time
            if (Long.MAX_VALUE - System.currentTimeMillis() <= initialDelay) {
                // Skip enqueuing when now plus the delay would pass Long.MAX_VALUE.
                ErrorReporter2.report("The given initial delay is too large and will cause an overflow!")
                return
            }
            val alarmsSettingsCollectorRequest = alarmsSettingsCollectorRequestBuilder
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .build()
            // The worker uses the same unique name, so both schedule the same single job.
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                "WeeklyLogging",
                workPolicy,
                alarmsSettingsCollectorRequest
            )
        }
    }
}
