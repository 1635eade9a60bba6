package com.solnoria.logging

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import com.solnoria.logging.UnifiedLogging.AppLogEvent
import com.solnoria.logging.UnifiedLogging.AppLogMetaData
import com.solnoria.logging.UnifiedLogging.LogLevel
import com.solnoria.logging.UnifiedLoggingEvents.Coordinate as Coordinate_UL
import com.solnoria.logging.UnifiedLoggingEvents.DetectionStrategy as DetectionStrategy_UL
import com.solnoria.logging.UnifiedLoggingEvents.DetectionType as DetectionType_UL
import com.solnoria.logging.UnifiedLoggingEvents.DeviceBatteryEvent
import com.solnoria.logging.UnifiedLoggingEvents.DeviceCharacteristicEvent
import com.solnoria.logging.UnifiedLoggingEvents.DeviceOperationType as DeviceOperationType_UL
import com.solnoria.logging.UnifiedLoggingEvents.DeviceRssiEvent
import com.solnoria.logging.UnifiedLoggingEvents.LocationUpdateEvent
import com.solnoria.logging.UnifiedLoggingEvents.PoiChecksumEvent
import com.solnoria.logging.UnifiedLoggingEvents.PoiDetectionEvent
import com.solnoria.logging.UnifiedLoggingEvents.PoiStatus as PoiStatus_UL
import com.solnoria.logging.UnifiedLoggingEvents.PoiType as PoiType_UL
import com.solnoria.logging.UnifiedLoggingEvents.PoiUpdateEvent
import com.solnoria.logging.UnifiedLoggingEvents.SpeedLimitEvent
import com.solnoria.logging.UnifiedLoggingEvents.TripEvent as TripEvent_UL
import com.solnoria.logging.UnifiedLoggingEvents.TripManagerEvent
import java.time.Clock
import java.time.OffsetDateTime

/**
 * Each when lists every constant with no else, so adding a constant to the source enum fails
 * compilation until it is mapped here.
 */
private fun DeviceOperationType.toProto(): DeviceOperationType_UL = when (this) {
    DeviceOperationType.Read -> DeviceOperationType_UL.Read
    DeviceOperationType.Write -> DeviceOperationType_UL.Write
}

private fun TripEvent.toProto(): TripEvent_UL = when (this) {
    TripEvent.Start -> TripEvent_UL.Start
    TripEvent.Stop -> TripEvent_UL.Stop
}

private fun DetectionStrategy.toProto(): DetectionStrategy_UL = when (this) {
    DetectionStrategy.None -> DetectionStrategy_UL.None
    DetectionStrategy.Classic -> DetectionStrategy_UL.Classic
    DetectionStrategy.RoadNetwork -> DetectionStrategy_UL.RoadNetwork
}

private fun AppLogLevel.toProto(): LogLevel = when (this) {
    AppLogLevel.Verbose -> LogLevel.Verbose
    AppLogLevel.Debug -> LogLevel.Debug
    AppLogLevel.Information -> LogLevel.Information
    AppLogLevel.Warning -> LogLevel.Warning
    AppLogLevel.Error -> LogLevel.Error
}

private fun PoiStatus.toProto(): PoiStatus_UL = when (this) {
    PoiStatus.Unknown -> PoiStatus_UL.Unknown
    PoiStatus.Pending -> PoiStatus_UL.Pending
    PoiStatus.Active -> PoiStatus_UL.Active
    PoiStatus.Deleted -> PoiStatus_UL.Deleted
    PoiStatus.OutOfRange -> PoiStatus_UL.OutOfRange
}

/**
 * The proto constants here are upper case, unlike the other enums. Mapping is by explicit branch,
 * so the names need not match.
 */
private fun DetectionType.toProto(): DetectionType_UL = when (this) {
    DetectionType.None -> DetectionType_UL.NONE
    DetectionType.Info -> DetectionType_UL.INFO
    DetectionType.Alarm -> DetectionType_UL.ALARM
}

/**
 * Explicit branches mean reordering PoiType constants does not change which proto value is
 * emitted.
 */
private fun PoiType.toProto(): PoiType_UL = when (this) {
    PoiType.Unknown -> PoiType_UL.PoiTypeUnknown
    PoiType.MobileSpeedCamera -> PoiType_UL.PoiTypeMobileSpeedCamera
    PoiType.FixedSpeedCamera -> PoiType_UL.PoiTypeFixedSpeedCamera
    PoiType.AverageSpeedCamera -> PoiType_UL.PoiTypeAverageSpeedCamera
    PoiType.RedLightCamera -> PoiType_UL.PoiTypeRedLightCamera
    PoiType.SpeedAndRedLightCamera -> PoiType_UL.PoiTypeSpeedAndRedLightCamera
    PoiType.HelicopterSpeedCamera -> PoiType_UL.PoiTypeHelicopterSpeedCamera
    PoiType.DistanceControlCamera -> PoiType_UL.PoiTypeDistanceControlCamera
    PoiType.Danger -> PoiType_UL.PoiTypeDanger
    PoiType.SpotCheck -> PoiType_UL.PoiTypeSpotCheck
    PoiType.CarOnShoulder -> PoiType_UL.PoiTypeCarOnShoulder
    PoiType.Accident -> PoiType_UL.PoiTypeAccident
    PoiType.AnimalNearby -> PoiType_UL.PoiTypeAnimalNearby
    PoiType.SchoolRoad -> PoiType_UL.PoiTypeSchoolRoad
    PoiType.EmergencyVehicle -> PoiType_UL.PoiTypeEmergencyVehicle
    PoiType.Congestion -> PoiType_UL.PoiTypeCongestion
    PoiType.Roadworks -> PoiType_UL.PoiTypeRoadworks
}

/**
 * Latitude and longitude are copied as given, with no range check or rounding.
 */
private fun Coordinate.toProto(): Coordinate_UL = Coordinate_UL.newBuilder()
    .setLatitude(this.latitude)
    .setLongitude(this.longitude)
    .build()

// Converts epoch milliseconds into a protobuf Timestamp
private fun Long.toTimestampProto(): Timestamp = Timestamp.newBuilder()
    .setSeconds(this / 1_000)
    .setNanos(((this % 1_000) * 1_000_000).toInt())
    .build()

/**
 * Builds the metadata shared by every event. The default timestamp is computed at each call, in
 * the system default zone, using Logger.UNIFIED_LOGGING_DATE_FORMAT. It therefore marks when the
 * log call ran, not when the reported thing happened.
 */
private fun createMetaData(
    subSystem: Logger.LoggingSubsystem,
    domain: String,
    logLevel: AppLogLevel,
    sensitive: Boolean,
    timeStamp: String = OffsetDateTime.now().format(Logger.UNIFIED_LOGGING_DATE_FORMAT)
): AppLogMetaData = AppLogMetaData.newBuilder()
    .setSubSystem(subSystem.subSystemName)
    .setDomain(domain)
    .setLogLevel(logLevel.toProto())
    .setSensitive(sensitive)
    .setTimestamp(timeStamp)
    .build()

/**
 * Log device battery event
 */
fun Logger.logDeviceBatteryEvent(
    subSystem: Logger.LoggingSubsystem,
    domain: String,
    batteryPercentage: Int,
    logLevel: AppLogLevel = AppLogLevel.Information,
    sensitive: Boolean = false
) {
    // batteryPercentage is not clamped, so values outside 0–100 are logged unchanged.
    val event = DeviceBatteryEvent.newBuilder()
        .setBatteryPercentage(batteryPercentage)
        .build()

    // The wrapper is handed to logAppEvent as a builder, without build(). Every log function here
    // follows the same pattern, with metadata set before the event payload.
    val appLogEvent = AppLogEvent.newBuilder()
        .setMetaData(createMetaData(
            subSystem = subSystem,
            domain = domain,
            logLevel = logLevel,
            sensitive = sensitive
        ))
        .setDeviceBattery(event)

    logAppEvent(appLogEvent)
}

/**
 * Log device characteristic event
 */
fun Logger.logDeviceCharacteristicEvent(
    subSystem: Logger.LoggingSubsystem,
    domain: String,
    operationType: DeviceOperationType,
    characteristicUuid: String,
    bytes: ByteArray,
    logLevel: AppLogLevel = AppLogLevel.Information,
    sensitive: Boolean = false
) {
    // ByteString.copyFrom copies the array, so later changes the caller makes to bytes do not
    // alter the logged event. An empty array gives an empty ByteString.
    val event = DeviceCharacteristicEvent.newBuilder()
        .setOperationType(operationType.toProto())
        .setCharacteristicUuid(characteristicUuid)
        .setBytes(ByteString.copyFrom(bytes))
        .build()

    val appLogEvent = AppLogEvent.newBuilder()
        .setMetaData(createMetaData(
            subSystem = subSystem,
            domain = domain,
            logLevel = logLevel,
            sensitive = sensitive
        ))
        .setDeviceCharacteristic(event)

    logAppEvent(appLogEvent)
}

/**
 * Log device RSSI event
 */
fun Logger.logDeviceRssiEvent(
    subSystem: Logger.LoggingSubsystem,
    domain: String,
    rssi: Int,
    logLevel: AppLogLevel = AppLogLevel.Information,
    sensitive: Boolean = false
) {
    // rssi is passed through as given, with no range or sign check.
    val event = DeviceRssiEvent.newBuilder()
        .setRssi(rssi)
        .build()

    val appLogEvent = AppLogEvent.newBuilder()
        .setMetaData(createMetaData(
            subSystem = subSystem,
            domain = domain,
            logLevel = logLevel,
            sensitive = sensitive
        ))
        .setDeviceRssi(event)

    logAppEvent(appLogEvent)
}


/**
 * Log location update event
 */
fun Logger.logLocationUpdateEvent(
    subSystem: Logger.LoggingSubsystem,
    domain: String,
    date: Long,
    coordinate: Coordinate,
    accuracy: Double,
    speedMs: Double,
    heading: Double,
    locationTimestamp: Long,
    source: String,
    speedLimitMs: Double,
    wayId: String,
    wayType: String,
    wayName: String,
    logLevel: AppLogLevel = AppLogLevel.Information,
    sensitive: Boolean = true,
    clock: Clock = Clock.systemDefaultZone()
) {
    // date and locationTimestamp are epoch milliseconds split into seconds and nanos. For example,
    // 1_234_567 becomes seconds 1_234 and nanos 567_000_000.
    val event = LocationUpdateEvent.newBuilder()
        .setDate(date.toTimestampProto())
        .setCoordinate(coordinate.toProto())
        .setAccuracy(accuracy)
        .setSpeedMs(speedMs)
        .setHeading(heading)
        .setLocationTimestamp(locationTimestamp.toTimestampProto())
        .setSource(source)
        .setSpeedLimitMs(speedLimitMs)
        .setWayId(wayId)
        .setWayType(wayType)
        .setWayName(wayName)
        .build()

    // Unlike the other log functions, the metadata timestamp comes from the clock parameter, so
    // tests can fix it. The event's own times still come from the caller.
    val appLogEvent = AppLogEvent.newBuilder()
        .setMetaData(createMetaData(
            subSystem = subSystem,
            domain = domain,
            logLevel = logLevel,
            sensitive = sensitive,
            timeStamp = OffsetDateTime.now(clock).format(Logger.UNIFIED_LOGGING_DATE_FORMAT)
        ))
        .setLocationUpdate(event)

    logAppEvent(appLogEvent)
}

/**
 * Log POI checksum event
 */
fun Logger.logPoiChecksumEvent(
    subSystem: Logger.LoggingSubsystem,
    domain: String,
    checksumValid: Boolean,
    logLevel: AppLogLevel = AppLogLevel.Information,
    sensitive: Boolean = false
) {
    val event = PoiChecksumEvent.newBuilder()
        .setChecksumValid(checksumValid)
        .build()

    val appLogEvent = AppLogEvent.newBuilder()
        .setMetaData(createMetaData(
            subSystem = subSystem,
            domain = domain,
            logLevel = logLevel,
            sensitive = sensitive
        ))
        .setPoiChecksum(event)

    logAppEvent(appLogEvent)
}

/**
 * Log POI detection event
 */
fun Logger.logPoiDetectionEvent(
    subSystem: Logger.LoggingSubsystem,
    domain: String,
    poiUuid: String,
    poiType: PoiType,
    detectionType: DetectionType,
    detectionStrategy: DetectionStrategy,
    coordinate: Coordinate,
    distanceToPoiInMeter: Int,
    logLevel: AppLogLevel = AppLogLevel.Information,
    sensitive: Boolean = true
) {
    // sensitive defaults to true here, as it does for location and POI updates; these three events
    // carry coordinates. The other events default to false.
    val event = PoiDetectionEvent.newBuilder()
        .setPoiUuid(poiUuid)
        .setPoiType(poiType.toProto())
        .setDetectionType(detectionType.toProto())
        .setDetectionStrategy(detectionStrategy.toProto())
        .setCoordinate(coordinate.toProto())
        .setDistanceToPoiInMeter(distanceToPoiInMeter)
        .build()

    val appLogEvent = AppLogEvent.newBuilder()
        .setMetaData(createMetaData(
            subSystem = subSystem,
            domain = domain,
            logLevel = logLevel,
            sensitive = sensitive
        ))
        .setPoiDetection(event)

    logAppEvent(appLogEvent)
}

/**
 * Log POI update event
 */
fun Logger.logPoiUpdateEvent(
    subSystem: Logger.LoggingSubsystem,
    domain: String,
    poiUuid: String,
    poiVersion: String,
    poiType: PoiType,
    poiStatus: PoiStatus,
    poiCoordinate: Coordinate,
    firstPoiHeading: Double,
    lastPoiHeading: Double,
    speedLimit: Double,
    wayName: String,
    logLevel: AppLogLevel = AppLogLevel.Information,
    sensitive: Boolean = true
) {
    // poiVersion is logged as a free string. speedLimit has no unit suffix, unlike speedLimitMs
    // elsewhere, and is passed through unchanged.
    val event = PoiUpdateEvent.newBuilder()
        .setPoiUuid(poiUuid)
        .setPoiVersion(poiVersion)
        .setPoiType(poiType.toProto())
        .setPoiStatus(poiStatus.toProto())
        .setPoiCoordinate(poiCoordinate.toProto())
        .setFirstPoiHeading(firstPoiHeading)
        .setLastPoiHeading(lastPoiHeading)
        .setSpeedLimit(speedLimit)
        .setWayName(wayName)
        .build()

    val appLogEvent = AppLogEvent.newBuilder()
        .setMetaData(createMetaData(
            subSystem = subSystem,
            domain = domain,
            logLevel = logLevel,
            sensitive = sensitive
        ))
        .setPoiUpdate(event)

    logAppEvent(appLogEvent)
}

/**
 * Log speed limit event
 */
fun Logger.logSpeedLimitEvent(
    subSystem: Logger.LoggingSubsystem,
    domain: String,
    speedLimitMs: Double,
    logLevel: AppLogLevel = AppLogLevel.Information,
    sensitive: Boolean = false
) {
    // speedLimitMs is passed through unchanged, with no unit conversion here.
    val event = SpeedLimitEvent.newBuilder()
        .setSpeedLimitMs(speedLimitMs)
        .build()

    val appLogEvent = AppLogEvent.newBuilder()
        .setMetaData(createMetaData(
            subSystem = subSystem,
            domain = domain,
            logLevel = logLevel,
            sensitive = sensitive
        ))
        .setSpeedLimit(event)

    logAppEvent(appLogEvent)
}

/**
 * Log trip manager event
 */
fun Logger.logTripManagerEvent(
    subSystem: Logger.LoggingSubsystem,
    domain: String,
    tripEvent: TripEvent,
    logLevel: AppLogLevel = AppLogLevel.Information,
    sensitive: Boolean = false
) {
    val event = TripManagerEvent.newBuilder()
        .setTripEvent(tripEvent.toProto())
        .build()

    val appLogEvent = AppLogEvent.newBuilder()
        .setMetaData(createMetaData(
            subSystem = subSystem,
            domain = domain,
            logLevel = logLevel,
            sensitive = sensitive
        ))
        .setTripManager(event)

    logAppEvent(appLogEvent)
}
