/*
 * Converts protobuf app-configuration, schedule, cancellation-reason, map-tile and road-way DTOs
 * into the app's model types through extension properties, and maps report enums back to protobuf
 * values. AppConfigurationDto.configModel is the entry point: it calls each section's converter,
 * and the schedule and cancellation-reason converters substitute built-in defaults when their
 * input is absent or unusable. AppConfiguration also round-trips through JSON strings. If the
 * first decode fails, the static POI block is rebuilt with the default school road schedule and
 * decoding is tried again. WayDto.wayModel turns road segments into Way, falling back to
 * properties derived from the way type when the capacity class is unknown, and hex WKB helpers
 * convert LineStrings to and from strings.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.TripServiceOuterClass
import com.solnoria.communication_types.dto.CancellationReasonConfigurationOuterClass
import com.solnoria.communication_types.dto.CancellationReasonOuterClass
import com.solnoria.communication_types.dto.LocationDtoOuterClass
import com.solnoria.communication_types.dto.ReportDtoOuterClass
import com.solnoria.communication_types.dto.ReportOriginOuterClass
import com.solnoria.communication_types.dto.ScheduleConfigurationOuterClass
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.types.way.Way
import com.solnoria.geospatial.types.way.WayCapacityClass
import com.solnoria.geospatial.types.way.WayType
import com.solnoria.geospatial.types.way.WayTypeHelper
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.io.WKBReader
import org.locationtech.jts.io.WKBWriter
import solnoria.protobuf.AppServiceOuterClass.AlarmConfigurationDto
import solnoria.protobuf.AppServiceOuterClass.AppAnalyticsConfigurationDto
import solnoria.protobuf.AppServiceOuterClass.AppConfigurationDto
import solnoria.protobuf.AppServiceOuterClass.CongestionAlarmConfigurationDto
import solnoria.protobuf.AppServiceOuterClass.CustomerSupportConfigurationDto
import solnoria.protobuf.AppServiceOuterClass.EmergencyVehicleDetectionConfigurationDto
import solnoria.protobuf.AppServiceOuterClass.FcdConfigurationDto
import solnoria.protobuf.AppServiceOuterClass.SlowMovingTrafficDetectionConfigurationDto
import solnoria.protobuf.AppServiceOuterClass.StaticPoiConfigurationDto
import solnoria.protobuf.AppServiceOuterClass.TripConfigurationDto

// @Convention:
// Convert proto AppConfigurationDtos and SubComponents into the Model Representations

//Analytics
val AppAnalyticsConfigurationDto.analyticsModel: AnalyticsConfiguration
    get() {
        // The enabled flag, the disabled topic list and the tailback log distance are copied
        // unchanged, with no unit conversion or validation.
        return AnalyticsConfiguration(
            enabled = this.enabled,
            disabledTopics = this.topicsDisabledList,
            tailbackWarningDetectionConfiguration = TailbackWarningDetectionConfiguration(
                logIntervalDistanceMeters = this.tailbackWarningDetectionConfiguration.logIntervalDistanceMeter
            )
        )
    }

//FloatingCarData
val FcdConfigurationDto.floatingCarDataModel: FloatingCarDataConfiguration
    get() {

        // Each survey path is rebuilt by index through the generated count and getter pair. An
        // empty surveys list gives a configuration with no surveys.
        return FloatingCarDataConfiguration(
            surveys = this.surveysList.map { surveyDto ->
                FloatingCarDataSurveyConfig(
                    surveyId = surveyDto.surveyId,
                    path = lineStringFromDtoPath(surveyDto.surveyPathCount, surveyDto::getSurveyPath)
                )
            }
        )
    }

//Trip
val TripConfigurationDto.tripConfigurationModel: TripConfig
    get() {
        // The integer seconds become a Duration, so 30 becomes PT30S. Duration.ofSeconds also
        // accepts zero or negative values unchanged.
        return TripConfig(
            tripIntervalSeconds = Duration.ofSeconds(this.tripUpdateIntervalSeconds)
        )
    }

//SloMo
val SlowMovingTrafficDetectionConfigurationDto.sloMoConfigModel: SlowMovingTrafficConfiguration
    get() {
        // Every threshold and interval is passed through as received, with no unit conversion, so
        // the model keeps the DTO's units.
        return SlowMovingTrafficConfiguration(
            minimumSpeedLimit = this.minimumSpeedlimitMS,
            standardSpeedWhenSpeedLimitIsUnlimited = this.standardSpeedWhenSpeedlimitIsUnlimitedMS,
            reportingIntervalSeconds = this.reportingIntervalSeconds,
            relativeSpeedForEnteringSloMo = this.relativeSpeedForEnteringSlowMovingTraffic,
            minimumDurationForEnteringSloMo = this.minimumDurationForEnteringSlowMovingTrafficSeconds,
            relativeSpeedForExitingSloMo = this.relativeSpeedForExitingSlowMovingTraffic,
            minimumDurationForExitingSloMo = this.minimumDurationForExitingSlowMovingTrafficSeconds
        )
    }

// Static POIs
val StaticPoiConfigurationDto.staticPoiConfigurationModel: StaticPoiConfiguration
    get() {
        // Both presence checks are needed. Without them, the default empty message would yield a
        // schedule configuration with no schedules instead of the weekday default.
        val scheduleConfiguration = if (this.hasSchoolRoadStaticPoiConfigurationDto() &&
            this.schoolRoadStaticPoiConfigurationDto.hasScheduleConfiguration()
        ) {
            this.schoolRoadStaticPoiConfigurationDto.scheduleConfiguration.scheduleConfigurationModel
        } else {
            defaultSchoolRoadScheduleConfiguration()
        }

        return StaticPoiConfiguration(
            maxStaticPoiDistanceMeters = this.maxStaticPoiDistanceMeters,
            schoolRoadStaticPoiConfiguration = SchoolRoadStaticPoiConfiguration(scheduleConfiguration)
        )
    }

/**
 * Returns one weekday schedule, Monday to Friday 07:00 to 16:00. Saturday and Sunday are not
 * passed, so they take DayOfWeekCondition's declared defaults. The JSON decode fallback also uses
 * this.
 */
internal fun defaultSchoolRoadScheduleConfiguration(): ScheduleConfiguration {
    return ScheduleConfiguration(
        schedules = listOf(
            Schedule(
                timeCondition = TimeRangeCondition(
                    from = ScheduleTime(7, 0),
                    to = ScheduleTime(16, 0)
                ),
                dayOfWeek = DayOfWeekCondition(
                    monday = true,
                    tuesday = true,
                    wednesday = true,
                    thursday = true,
                    friday = true
                )
            )
        )
    )
}

// ScheduleConfiguration
val ScheduleConfigurationOuterClass.ScheduleConfiguration.scheduleConfigurationModel: ScheduleConfiguration
    get() {
        // Schedules keep their DTO order. An empty list stays empty here, because only
        // staticPoiConfigurationModel substitutes the default.
        return ScheduleConfiguration(
            schedules = this.schedulesList.map {
                it.scheduleModel
            }
        )
    }

val ScheduleConfigurationOuterClass.Schedule.scheduleModel: Schedule
    get() {
        // Each field takes the first condition of its kind, and later ones of the same kind are
        // ignored. For conditions [dayOfWeek A, time T1, time T2], the result is timeCondition T1
        // and dayOfWeek A. A kind that is missing gives null.
        return Schedule(
            timeCondition = this.scheduleConditionsList.firstNotNullOfOrNull {
                if (it.hasTimeCondition())
                    it.timeCondition.timeRangeConditionModel else null
            },
            dayOfWeek = this.scheduleConditionsList.firstNotNullOfOrNull {
                if (it.hasDayOfWeek())
                    it.dayOfWeek.dayOfWeekConditionModel else null
            }
        )
    }

val ScheduleConfigurationOuterClass.TimeRange.timeRangeConditionModel: TimeRangeCondition
    get() {
        // Hours, minutes and seconds are copied for both ends. Nothing here orders or validates
        // them, so a range such as 22:00 to 06:00 passes through as given.
        return TimeRangeCondition(
            from = ScheduleTime(
                hour = this.from.hours,
                minute = this.from.minutes,
                second = this.from.seconds
            ),
            to = ScheduleTime(
                hour = this.to.hours,
                minute = this.to.minutes,
                second = this.to.seconds
            )
        )
    }

val ScheduleConfigurationOuterClass.DayOfWeek.dayOfWeekConditionModel: DayOfWeekCondition
    get() {
        // All seven day flags are copied directly, so a message without a day-of-week setting
        // yields every day false.
        return DayOfWeekCondition(
            monday = this.monday,
            tuesday = this.tuesday,
            wednesday = this.wednesday,
            thursday = this.thursday,
            friday = this.friday,
            saturday = this.saturday,
            sunday = this.sunday
        )
    }

/**
 * Builds one entry per CancellationReason constant, in declaration order, with phone and comment
 * both disallowed. configModel uses it when the configured list maps to nothing.
 */
internal fun defaultCancellationReasonConfiguration(): List<CancellationReasonConfiguration> {
    return CancellationReason.entries.map {
        CancellationReasonConfiguration(
            cancellationReason = it,
            allowComment = false,
            allowPhone = false
        )
    }
}

// Cancellation reasons; undefined or unknown reasons map to null
val CancellationReasonOuterClass.CancellationReason.cancellationReasonModel: CancellationReason?
    get() {
        // The when is an expression, so it must cover every generated constant. Undefined and
        // UNRECOGNIZED both give null so callers can drop them.
        return when (this) {
            CancellationReasonOuterClass.CancellationReason.CancellationReasonTooExpensive -> CancellationReason.TOO_EXPENSIVE
            CancellationReasonOuterClass.CancellationReason.CancellationReasonNoLongerUses -> CancellationReason.NO_LONGER_USES
            CancellationReasonOuterClass.CancellationReason.CancellationReasonNoLongerWorks -> CancellationReason.NO_LONGER_WORKS
            CancellationReasonOuterClass.CancellationReason.CancellationReasonNoLongerOwnsCar -> CancellationReason.NO_LONGER_OWNS_CAR
            CancellationReasonOuterClass.CancellationReason.CancellationReasonDidNotMeetExpectations -> CancellationReason.DID_NOT_MEET_EXPECTATIONS
            CancellationReasonOuterClass.CancellationReason.CancellationReasonCreatedByMistake -> CancellationReason.CREATED_BY_MISTAKE
            CancellationReasonOuterClass.CancellationReason.CancellationReasonOther -> CancellationReason.OTHER
            CancellationReasonOuterClass.CancellationReason.CancellationReasonMovedOutOfCountry -> CancellationReason.MOVED_OUT_OF_COUNTRY
            CancellationReasonOuterClass.CancellationReason.CancellationReasonNoLongerHasSolnoria -> CancellationReason.NO_LONGER_HAS_SOLNORIA
            CancellationReasonOuterClass.CancellationReason.CancellationReasonCarWithSameFunctionality -> CancellationReason.CAR_WITH_SAME_FUNCTIONALITY
            CancellationReasonOuterClass.CancellationReason.CancellationReasonUsesOtherSolnoria -> CancellationReason.USES_OTHER_SOLNORIA
            CancellationReasonOuterClass.CancellationReason.CancellationReasonChangedToCompetitor -> CancellationReason.CHANGED_TO_COMPETITOR
            CancellationReasonOuterClass.CancellationReason.CancellationReasonDoesNotWantToSay -> CancellationReason.DOES_NOT_WANT_TO_SAY
            CancellationReasonOuterClass.CancellationReason.CancellationReasonUndefined,
            CancellationReasonOuterClass.CancellationReason.UNRECOGNIZED -> null
        }
    }

val CancellationReasonConfigurationOuterClass.CancellationReasonConfiguration.cancellationReasonConfigurationModel: CancellationReasonConfiguration?
    get() {
        // A reason without a model mapping turns the whole entry into null, and configModel's
        // mapNotNull then discards it.
        val cancellationReason = this.cancellationReason.cancellationReasonModel ?: return null
        return CancellationReasonConfiguration(
            cancellationReason = cancellationReason,
            allowPhone = this.allowPhone,
            allowComment = this.allowComment
        )
    }

// Customer support
val CustomerSupportConfigurationDto.customerSupportConfigurationModel: CustomerSupportConfiguration
    get() {
        // Arguments are positional: the default phone number comes first, then the per-country
        // numbers in DTO order.
        return CustomerSupportConfiguration(
            this.defaultPhoneNumber,
            this.countrySupportList.map {
                CountryCustomerSupport(it.countryCode, it.phoneNumber)
            }
        )
    }

// Global App Config Object Model
val AppConfigurationDto.configModel: AppConfiguration
    get() {
        // Protobuf getters return default instances for unset sub-messages, so a missing section
        // produces a model built from zero and empty values rather than an error. For cancellation
        // reasons, [Undefined, TooExpensive] keeps only TOO_EXPENSIVE, while [Undefined] or an
        // empty list switches to the full default list.
        return AppConfiguration(
            analytics = this.appAnalyticsConfiguration.analyticsModel,
            floatingCarData = this.floatingCarDataConfiguration.floatingCarDataModel,
            tripConfig = this.tripConfigurationDto.tripConfigurationModel,
            slowMovingTrafficConfiguration = this.slowMovingTrafficDetectionConfiguration.sloMoConfigModel,
            emergencyVehicleDetectionConfiguration = this.emergencyVehicleDetectionConfiguration.configuration,
            alarmConfiguration = this.alarmConfiguration.configuration,
            staticPoiConfiguration = this.staticPoiConfigurationDto.staticPoiConfigurationModel,
            cancellationReasonConfiguration = this.cancellationReasonConfiguration.cancellationReasonsList.mapNotNull {
                it.cancellationReasonConfigurationModel
            }.takeIf { it.isNotEmpty() }
                ?: defaultCancellationReasonConfiguration(),
            customerSupportConfiguration = this.customerSupportConfiguration.customerSupportConfigurationModel
        )
    }

// String (de)serialization of AppConfiguration
fun decodeAppConfigurationFromString(config: String): AppConfiguration {
    // coerceInputValues replaces nulls for non-nullable properties that have defaults, and unknown
    // enum values, with their defaults. ignoreUnknownKeys skips fields the model lacks. The same
    // instance is used for both decode attempts.
    val json = Json {
        coerceInputValues = true
        ignoreUnknownKeys = true
    }
    // The plain decode is tried first, and any exception leads to the patched retry below.
    return try {
        json.decodeFromString(AppConfiguration.serializer(), config)
    } catch (e: Exception) {
        // Rebuild the static POI block with the default school road schedule and decode again
        val root = Json.parseToJsonElement(config).jsonObject
        // Only the distance survives from the old block, and everything else in it is replaced. A
        // missing block or missing distance gives 30000.
        val staticPoi = root["staticPoiConfiguration"]?.jsonObject
        val staticPoiWithDefaults = buildJsonObject {
            put(
                "maxStaticPoiDistanceMeters",
                staticPoi?.get("maxStaticPoiDistanceMeters") ?: JsonPrimitive(30000)
            )
            // The default schedule is encoded with the same Json instance, so its shape matches
            // what the decoder expects.
            put(
                "schoolRoadStaticPoiConfiguration",
                json.encodeToJsonElement(
                    SchoolRoadStaticPoiConfiguration.serializer(),
                    SchoolRoadStaticPoiConfiguration(defaultSchoolRoadScheduleConfiguration())
                )
            )
        }
        // Every other top-level key is copied unchanged. The patched block is then added, even
        // when the input had no staticPoiConfiguration at all.
        val patched = buildJsonObject {
            for ((key, value) in root) {
                if (key != "staticPoiConfiguration") {
                    put(key, value)
                }
            }
            put("staticPoiConfiguration", staticPoiWithDefaults)
        }
        // A failure here is not caught, so the caller sees the exception from this second attempt.
        json.decodeFromJsonElement(AppConfiguration.serializer(), patched)
    }
}

fun encodeAppConfigurationToString(config: AppConfiguration): String {
    // coerceInputValues only affects decoding, so this writes the serializer's standard encoding
    // of config. decodeAppConfigurationFromString can read it back.
    return Json {
        coerceInputValues = true
    }.encodeToString(AppConfiguration.serializer(), config)
}

val EmergencyVehicleDetectionConfigurationDto.configuration: EmergencyVehicleDetectionConfiguration
    get() {
        // The three trigger and convergence values are copied without conversion.
        return EmergencyVehicleDetectionConfiguration(
            triggerDistanceMeters = this.triggerDistanceMeters,
            triggerDistanceSeconds = this.triggerDistanceSeconds,
            convergenceDeltaSeconds = this.convergenceDeltaSeconds
        )
    }

val AlarmConfigurationDto.configuration: AlarmConfiguration
    get() {
        // Only the congestion sub-configuration exists, and it is delegated to the converter
        // below.
        return AlarmConfiguration(
            congestionAlarmConfiguration = this.congestionAlarmConfiguration.congestionAlarmConfiguration
        )
    }

val CongestionAlarmConfigurationDto.congestionAlarmConfiguration: CongestionAlarmConfiguration
    get() {
        // Arguments are positional, so this order must match CongestionAlarmConfiguration's
        // constructor: first the cooldown after leaving congestion, then the cooldown after an
        // alarm.
        return CongestionAlarmConfiguration(
            this.cooldownDurationAfterLeavingCongestionSeconds,
            this.cooldownDurationAfterCongestionAlarmSeconds
        )
    }

/// Graph Data
val TripServiceOuterClass.TileVersionDto.versionModel: MapTileVersionDto
    get() {
        // The DTO's id and version become tileId and tileVersion unchanged.
        return MapTileVersionDto(
            tileId = this.id,
            tileVersion = this.version
        )
    }

// Way
val TripServiceOuterClass.WayDto.WayType.wayType: WayType
    get() {
        // Undefined and unrecognized values both become Unclassified, so a way always has a usable
        // type for the fallback in wayModel.
        return when (this) {
            TripServiceOuterClass.WayDto.WayType.WayTypeUndefined -> WayType.Unclassified
            TripServiceOuterClass.WayDto.WayType.WayTypeUnclassified -> WayType.Unclassified
            TripServiceOuterClass.WayDto.WayType.WayTypeMotorway -> WayType.Motorway
            TripServiceOuterClass.WayDto.WayType.WayTypeTrunk -> WayType.Trunk
            TripServiceOuterClass.WayDto.WayType.WayTypePrimary -> WayType.Primary
            TripServiceOuterClass.WayDto.WayType.WayTypeSecondary -> WayType.Secondary
            TripServiceOuterClass.WayDto.WayType.WayTypeTertiary -> WayType.Tertiary
            TripServiceOuterClass.WayDto.WayType.WayTypeResidential -> WayType.Residential
            TripServiceOuterClass.WayDto.WayType.WayTypeMotorwayLink -> WayType.MotorwayLink
            TripServiceOuterClass.WayDto.WayType.WayTypeTrunkLink -> WayType.TrunkLink
            TripServiceOuterClass.WayDto.WayType.WayTypePrimaryLink -> WayType.PrimaryLink
            TripServiceOuterClass.WayDto.WayType.WayTypeSecondaryLink -> WayType.SecondaryLink
            TripServiceOuterClass.WayDto.WayType.WayTypeTertiaryLink -> WayType.TertiaryLink
            TripServiceOuterClass.WayDto.WayType.UNRECOGNIZED -> WayType.Unclassified
        }
    }

/**
 * UNKNOWN is the value wayModel checks to choose between the DTO's own flags and the fallback
 * derived from the way type.
 */
private val TripServiceOuterClass.WayDto.TrafficCapacityClass.asCapacityClass: WayCapacityClass
    get() {
        return when (this) {
            TripServiceOuterClass.WayDto.TrafficCapacityClass.TrafficCapacityClassUndefined -> WayCapacityClass.UNKNOWN
            TripServiceOuterClass.WayDto.TrafficCapacityClass.TrafficCapacityClassHighest -> WayCapacityClass.HIGHEST
            TripServiceOuterClass.WayDto.TrafficCapacityClass.TrafficCapacityClassHigh -> WayCapacityClass.HIGH
            TripServiceOuterClass.WayDto.TrafficCapacityClass.TrafficCapacityClassMedium -> WayCapacityClass.MEDIUM
            TripServiceOuterClass.WayDto.TrafficCapacityClass.TrafficCapacityClassLow -> WayCapacityClass.LOW
            TripServiceOuterClass.WayDto.TrafficCapacityClass.TrafficCapacityClassLowest -> WayCapacityClass.LOWEST
            TripServiceOuterClass.WayDto.TrafficCapacityClass.UNRECOGNIZED -> WayCapacityClass.UNKNOWN
        }
    }

val TripServiceOuterClass.WayDto.wayModel: Way
    get() {
        // The presence checks separate an absent wrapper, which gives a null limit, from an
        // explicit value such as 0. A present value is later widened to Double.
        val speedLimitOverride =
            if (this.hasSpeedLimitMeterPerSecond()) speedLimitMeterPerSecond.value else null
        val advisoryLimitOverride =
            if (this.hasAdvisorySpeedLimitMeterPerSecond()) advisorySpeedLimitMeterPerSecond.value else null
        val wcc = trafficCapacityClass.asCapacityClass

        // With a known capacity class, every flag is taken directly from the DTO.
        return if (wcc != WayCapacityClass.UNKNOWN) {
            Way(
                wayId = this.wayId,
                way = this.encodedPolyline,
                isOneWay = this.isOneWay,
                wayName = this.wayName,
                routeNumber = this.routeNumber,
                capacityClass = wcc,
                isMotorway = this.isMotorway,
                isRamp = this.isRamp,
                isRoundabout = this.isRoundabout,
                isTunnel = this.isTunnel,
                speedLimit = speedLimitOverride?.toDouble(),
                startZLevel = this.startZLevel,
                endZLevel = this.endZLevel,
                advisorySpeedLimit = advisoryLimitOverride?.toDouble()
            )
        } else {
            // The capacity class, ramp flag and motorway flag come from WayTypeHelper, using the
            // mapped way type's enum name. For example, WayTypeUndefined passes "Unclassified".
            // Roundabout and tunnel are forced to false whatever the DTO says.
            val (wayCapacityClass, isRamp, isMotorway) =
                WayTypeHelper.extractWayTypeProperties(this.wayType.wayType.name)

            // Fallback
            Way(
                wayId = this.wayId,
                way = this.encodedPolyline,
                isOneWay = this.isOneWay,
                wayName = this.wayName,
                routeNumber = this.routeNumber,
                capacityClass = wayCapacityClass,
                isMotorway = isMotorway,
                isRamp = isRamp,
                isRoundabout = false,
                isTunnel = false,
                speedLimit = speedLimitOverride?.toDouble(),
                startZLevel = this.startZLevel,
                endZLevel = this.endZLevel,
                advisorySpeedLimit = advisoryLimitOverride?.toDouble()
            )
        }
    }

val LineString.wkbString: String
    get() {
        // Writes the geometry with WKBWriter's default settings and hex-encodes the bytes,
        // producing the format wkbToLineString reads.
        val writer = WKBWriter()
        val bytes = writer.write(this)
        return WKBWriter.toHex(bytes)
    }

val String.wkbToLineString: LineString?
    get() {
        // Decoding uses the shared geometry factory. Malformed hex or WKB makes hexToBytes or read
        // throw, and a geometry that is not a LineString makes the cast throw ClassCastException.
        val bytes = WKBReader.hexToBytes(this)
        val r = WKBReader(SpatialConstants.GEOMETRY_FACTORY)
        return r.read(bytes) as LineString
    }

private fun lineStringFromDtoPath(
    pathCount: Int,
    getter: (Int) -> LocationDtoOuterClass.LocationDto
): LineString {
    // JTS uses x for longitude and y for latitude, so each point is built in that order, and path
    // order is preserved. A count of 0 gives an empty LineString. A count of 1 makes JTS reject
    // the line, because it needs 0 or at least 2 points.
    val out = arrayListOf<Coordinate>()
    for (i in 0..<pathCount) {
        val dto = getter(i)
        out.add(Coordinate(dto.longitude, dto.latitude))
    }

    return SpatialConstants.GEOMETRY_FACTORY.createLineString(out.toTypedArray())
}

/**
 * Matching uses the lowercased constant name, so PHONE or CarRadio both match ("carradio" gives
 * CarIntegration). Any other name gives ReportPlatformUndefined.
 */
fun ReportOrigin.toReportPlatform(): ReportOriginOuterClass.ReportPlatform {
    return when (this.name.lowercase()) {
        "phone" -> ReportOriginOuterClass.ReportPlatform.ReportPlatformPhone
        "carradio" -> ReportOriginOuterClass.ReportPlatform.ReportPlatformCarIntegration
        "system" -> ReportOriginOuterClass.ReportPlatform.ReportPlatformSystem
        "device" -> ReportOriginOuterClass.ReportPlatform.ReportPlatformDevice
        else -> ReportOriginOuterClass.ReportPlatform.ReportPlatformUndefined
    }
}

/**
 * The when covers every constant. NONE maps to the protobuf Undefined value, and CONFIRMABLE maps
 * to DetectionStateConfirm.
 */
val ReportEventDetectionState.grpc: ReportDtoOuterClass.DetectionState
    get() {
        return when (this) {
            ReportEventDetectionState.INFO -> ReportDtoOuterClass.DetectionState.DetectionStateInformation
            ReportEventDetectionState.ALARM -> ReportDtoOuterClass.DetectionState.DetectionStateAlarm
            ReportEventDetectionState.CONFIRMABLE -> ReportDtoOuterClass.DetectionState.DetectionStateConfirm
            ReportEventDetectionState.NONE -> ReportDtoOuterClass.DetectionState.DetectionStateUndefined
        }
    }

/**
 * NONE maps to DetectionStrategyUndefined. The other two map to their protobuf counterparts by
 * name.
 */
val ReportEventDetectionStrategy.grpc: ReportDtoOuterClass.DetectionStrategy
    get() {
        return when (this) {
            ReportEventDetectionStrategy.CLASSIC -> ReportDtoOuterClass.DetectionStrategy.DetectionStrategyClassic
            ReportEventDetectionStrategy.ROAD_NETWORK -> ReportDtoOuterClass.DetectionStrategy.DetectionStrategyRoadNetwork
            ReportEventDetectionStrategy.NONE -> ReportDtoOuterClass.DetectionStrategy.DetectionStrategyUndefined
        }
    }
