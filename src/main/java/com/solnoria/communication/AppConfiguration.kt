/*
 * Groups the app's configuration sections into one serializable value whose constructor parameters
 * all have defaults, so it can be built with no arguments or with only chosen sections overridden
 * by name. The defaults turn analytics off, leave floating car data with an empty list and set a
 * 60-second trip interval. They also fix the distance, time and cooldown limits used for
 * emergency-vehicle, congestion-alarm and static-POI handling.
 */
package com.solnoria.communication

import java.time.Duration
import kotlinx.serialization.Serializable

/**
 * When kotlinx.serialization decodes this class, a missing field falls back to its default below.
 * Kotlin evaluates the default expressions, including the helper calls, again on each
 * construction.
 */
@Serializable
data class AppConfiguration(
        val analytics: AnalyticsConfiguration = AnalyticsConfiguration(
                enabled = false,
                disabledTopics = emptyList(),
                tailbackWarningDetectionConfiguration = TailbackWarningDetectionConfiguration(-1),
        ),
        val floatingCarData: FloatingCarDataConfiguration = FloatingCarDataConfiguration(emptyList()),
        val tripConfig: TripConfig = TripConfig(tripIntervalSeconds = Duration.ofSeconds(60)),
        val slowMovingTrafficConfiguration: SlowMovingTrafficConfiguration = SlowMovingTrafficConfiguration.disabled,
        val emergencyVehicleDetectionConfiguration: EmergencyVehicleDetectionConfiguration = EmergencyVehicleDetectionConfiguration(
                triggerDistanceMeters = 300,
                triggerDistanceSeconds = 25,
                convergenceDeltaSeconds = 15
        ),
        val alarmConfiguration: AlarmConfiguration = AlarmConfiguration(
                congestionAlarmConfiguration = CongestionAlarmConfiguration(
                        cooldownDurationAfterLeavingCongestionSeconds = 10,
                        cooldownDurationAfterCongestionAlarmSeconds = 25,
                )
        ),
        val staticPoiConfiguration: StaticPoiConfiguration = StaticPoiConfiguration(
                maxStaticPoiDistanceMeters = 30_000,
                schoolRoadStaticPoiConfiguration = SchoolRoadStaticPoiConfiguration(
                        scheduleConfiguration = defaultSchoolRoadScheduleConfiguration(),
                )
        ),
        val cancellationReasonConfiguration: List<CancellationReasonConfiguration> = defaultCancellationReasonConfiguration(),
        val customerSupportConfiguration: CustomerSupportConfiguration = CustomerSupportConfiguration(),
)
