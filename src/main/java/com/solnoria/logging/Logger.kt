/*
 * Writes timestamped, level-tagged text lines to an append-mode log file, mirrors most of them to
 * Android logcat, and forwards analytics calls to a wrapped AnalyticsLogger. The constructor opens
 * the writer through createLog, and every later file write needs that writer to be non-null and
 * still open; dispose closes it. File writes pass through conditionalWrite, which drops them while
 * the emergency-vehicle-drive check returns true, and information and warning calls can be
 * rate-limited per level, tag and message. The top-level extension functions build protobuf
 * events, wrap them with metadata from createMetaData, and hand them to logAppEvent, which writes
 * each one as a single Base64 INFO line.
 */
package com.solnoria.logging

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.solnoria.cryptography.Encryption
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import com.solnoria.logging.UnifiedLogging.AppLogEvent
import com.solnoria.logging.UnifiedLogging.AppLogMetaData
import com.solnoria.logging.UnifiedLogging.LogLevel as LogLevel_UL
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
 * Text logger and analytics front end. fileLoggingEnabled is fixed for the lifetime of the
 * instance and gates every file write, while fileLoggingPreventedByEmergencyVehicleDrive is
 * re-evaluated on each call. The default analyticsLogger receives the negation of that same check
 * as its own file-logging switch. ErrorReporter calls are delegated to errorReporter by Kotlin
 * interface delegation.
 */
class Logger(
    @Suppress("LocalVariableName")
    private val fileLoggingEnabled: Boolean,
    private val context: Context,
    encryption: Encryption?,
    private val fileName: String = "acme_log.txt",
    private val filesDir: File = context.filesDir,
    configMap: Map<String, String>,
    private val appInstallationUUID: () -> String,
    private val fileLoggingPreventedByEmergencyVehicleDrive: () -> Boolean = { false },
    private val analyticsLogger: AnalyticsLogger = AnalyticsLoggerImpl(
        context = context,
        configMap = configMap,
        appInstallationUUID = appInstallationUUID,
        fileLoggingEnabled = { !fileLoggingPreventedByEmergencyVehicleDrive() },
    ),
    errorReporter: ErrorReporter
) : AnalyticsLogger, Disposable, ErrorReporter by errorReporter {

    // Each of these properties reads configMap by its own property name at access time, so a
    // missing key throws NoSuchElementException only when the property is read. In this class that
    // happens only in headerByteArray.
    private val appName: String by configMap
    private val appVersion: String by configMap
    private val appVersionCode: String by configMap
    private val sdkVersion: String by configMap
    private val phoneId: String by configMap
    private val phoneModel: String by configMap
    private val phoneManufacturer: String by configMap

    @Suppress("RedundantInitializer")
    private var isDisposed: Boolean = false
    // Size limit in bytes. readLog keeps at most this many trailing bytes, and trim wipes the file
    // first when it exceeds twice this value (16_000_000).
    private val maxFileSize = 8_000_000L
    private val logFile: File = File(filesDir, fileName)
    // Reads the AtomicReference on every access, so a writer swapped in by createLog is used by
    // all later calls.
    private val bufferedWriter
        get() = _bufferedWriter.get()
    // Holds the current writer so createLog can install a new one and get the old one back in a
    // single atomic step.
    private val _bufferedWriter: AtomicReference<BufferedWriter?> = AtomicReference(null)
    // write emits each line here after appending it to the file. A PublishSubject delivers only to
    // subscribers present at that moment and replays nothing.
    private val _logs: Subject<String> = PublishSubject.create()
    private val logs: Observable<String> = _logs.hide()

    init {
        // Runs before any log call can happen. If it fails, the writer stays null and write
        // silently drops every message.
        createLog()
    }

    // log-logic
    @Suppress("HardCodeStringLiteral")
    fun debug(tag: String, message: String) {
        // No-op: debug messages are not logged
    }

    @Suppress("HardCodeStringLiteral")
    fun debugW(tag: String, message: String) {
        // Goes to the file only: no logcat output and no rate limiting.
        conditionalWrite(tag, message, LogLevel.DEBUG)
    }

    /**
     * Log an information [message] to [tag], with the ability to prevent log file flooding
     * by including a [minIntervalMs]
     */
    fun information(
        tag: String,
        message: String,
        allowFileLogging: Boolean = true,
        minIntervalMs: Long? = null
    ) {
        // The key joins level, tag and message, so the same text is throttled separately under
        // INFO and WARN. Logcat still receives the message when allowFileLogging is false.
        if (shouldLog(key = "INFO|$tag|$message", minIntervalMs = minIntervalMs)) {
            Log.i(tag, message)
            if (allowFileLogging) conditionalWrite(tag, message, LogLevel.INFO)
        }
    }

    /**
     * Log a warning [message] to [tag], with the ability to prevent log file flooding
     * by including a [minIntervalMs]
     */
    fun warning(
        tag: String,
        message: String,
        allowFileLogging: Boolean = true,
        minIntervalMs: Long? = null
    ) {
        // Same throttling scheme as information, with a WARN-prefixed key.
        if (shouldLog(key = "WARN|$tag|$message", minIntervalMs = minIntervalMs)) {
            Log.w(tag, message)
            if (allowFileLogging) conditionalWrite(tag, message, LogLevel.WARNING)
        }
    }

    /**
     * Log an error [message] to [tag]
     */
    fun error(tag: String, message: String, allowFileLogging: Boolean = true) {
        // Errors are never throttled. Logcat always gets the message, and the file gets it only if
        // allowed here and not blocked by conditionalWrite.
        Log.e(tag, message)
        if (!allowFileLogging) return
        conditionalWrite(tag, message, LogLevel.ERROR)
    }

    /**
     * Base64 encodes the built event and writes it to the log file
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun logAppEvent(builder: UnifiedLogging.AppLogEvent.Builder) {
        // The event is serialized to protobuf wire bytes and Base64-encoded so the binary payload
        // fits on one text line after the "UnifiedLogging " prefix. Unlike information, this path
        // skips logcat and rate limiting.
        val byteArray = builder.build().toByteArray()
        val base64 = Base64.encode(byteArray)
        conditionalWrite(TAG, "UnifiedLogging $base64", LogLevel.INFO)
    }

    private fun conditionalWrite(tag: String, message: String, logLevel: LogLevel) {
        // The lambda is evaluated on every write, so blocking can switch on and off between calls.
        // createLog calls write directly and bypasses this check.
        val prevented = fileLoggingPreventedByEmergencyVehicleDrive()
        if (prevented) return
        write(tag, message, logLevel)
    }

    private fun write(tag: String, message: String, logLevel: LogLevel) {
        // Without an open writer, or with fileLoggingEnabled false, the message is discarded and
        // is not emitted on _logs either.
        if (bufferedWriter != null) {
            if (fileLoggingEnabled) {
                val fullMessage = getFullMessageString(tag, message, logLevel)
                val encryptedMsg = encryptIfAvailable(msg = fullMessage)
                writeMessageToLogFile(encryptedMsg)
                _logs.onNext(encryptedMsg)
            }
        }
    }

    private fun getFullMessageString(tag: String, message: String, logLevel: LogLevel): String {
        // LocalDateTime uses the device default zone and carries no offset. Its toString omits
        // seconds when they are zero, so line widths can vary.
        val localDateTime = LocalDateTime.now()
        val dateTime = localDateTime.toString()
        // Locale.ENGLISH keeps the output independent of the device locale. Lines look like
        // "<date-time> | <level value> | <tag> | <message>".
        return String.format(Locale.ENGLISH, "%s | %s | %s | %s", dateTime, logLevel.value, tag, message)
    }

    private fun encryptIfAvailable(msg: String): String {
        return msg
    }

    private fun writeMessageToLogFile(encryptedMsg: String) {
        try {
            // The text is buffered, so it reaches disk only on a flush (as in readLog) or on
            // close. Any exception, such as appending to a writer already closed by dispose, is
            // printed and swallowed.
            bufferedWriter?.append(encryptedMsg)?.append('\n')
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun logEvent(
        topic: AnalyticsTopic,
        topicData: Map<String, String>,
        shouldWriteToLog: Boolean
    ) {
        // When the flag is set, the encoded event is also written as an unthrottled INFO line to
        // logcat and the file. The wrapped logger is always called afterwards with the same flag.
        if (shouldWriteToLog) {
            information(
                TAG,
                analyticsLogger.encodeToString(
                    topic,
                    topicData
                )
            )
        }
        analyticsLogger.logEvent(topic, topicData, shouldWriteToLog)
    }

    override fun encodeToString(
        topic: AnalyticsTopic,
        topicData: Map<String, String>
    ): String = analyticsLogger.encodeToString(topic, topicData)

    // Pure delegation: an IOException from the wrapped logger propagates to the caller.
    @Throws(IOException::class)
    override fun flushEventLog(): List<List<AnalyticsLogEvent>> =
        analyticsLogger.flushEventLog()

    /**
     * This reads the logfile and returns it as a ByteArray
     */
    fun readLog(): ByteArray {
        try {
            // Flushing first makes lines that are still buffered part of the bytes read below.
            bufferedWriter?.flush()
            val randomAccessFile = RandomAccessFile(File(filesDir, fileName), "r")
            randomAccessFile.use {
                var fileSize = it.length()
                // This size line goes into the writer's buffer after the flush, so it is not part
                // of the returned bytes.
                information(
                    TAG,
                    String.format(
                        Locale.ENGLISH, "Log size: %d kb",
                        randomAccessFile.length() / 1000
                    )
                )
                // Example: a 10_000_000-byte file seeks to 2_000_000. readLine then skips the rest
                // of that partial line, so the output starts at a line boundary and holds at most
                // 8_000_000 bytes.
                if (fileSize > maxFileSize) {
                    it.seek(fileSize - maxFileSize)
                    it.readLine()
                }
                // The channel shares the RandomAccessFile's position, so reading continues from
                // where the seek and readLine left off.
                val channel = it.channel
                val byteBuffer = ByteBuffer.allocate(1024)
                val stream = ByteArrayOutputStream()
                // Reads in 1024-byte chunks and copies only the filled part of each chunk. read
                // returns -1 at end of file, which ends the loop.
                while (channel.read(byteBuffer) > 0) {
                    stream.write(byteBuffer.array(), 0, byteBuffer.position())
                    byteBuffer.clear()
                }
                return stream.toByteArray()
            }
        } catch (e: IOException) {
            // A missing file raises FileNotFoundException, an IOException, so callers get an empty
            // array instead of an exception.
            error(TAG, "No data could be read from the log file due to: ${e.message}")
            return ByteArray(0)
        }
    }

    /**
     * Will trim the log file, such that it does not contain more than 8MB of data.
     * If it contains more than 16MB, it is wiped first.
     */
    fun trim() {
        // Example: a 12_000_000-byte file is not wiped and is rewritten with its last line-aligned
        // 8_000_000 bytes or fewer. A 20_000_000-byte file is first truncated to zero, then
        // rewritten with whatever readLog then returns.
        val file = File(filesDir, fileName)
        try {
            val sizeBeforeTrim = file.length()
            // The threshold is 16_000_000 bytes, twice maxFileSize.
            if (sizeBeforeTrim > maxFileSize * 2) {
                FileOutputStream(file).use {
                    val channel = it.channel
                    channel.truncate(0)
                }
                warning(
                    TAG,
                    "Log file size was too big (${sizeBeforeTrim.div(1000)} kb), and has been truncated to 0 length"
                )
            }
            // writeBytes replaces the whole file content with the tail returned by readLog.
            file.writeBytes(readLog())
            information(
                TAG,
                String.format(Locale.ENGLISH, "Log size post trim: %d kb", file.length() / 1000)
            )
        } catch (e: IOException) {
            error(TAG, "Logfile could not be trimmed due to: ${e.message}")
        }
    }

    /**
     * This creates a logfile, and opens a bufferedWriter to that file
     */
    @Suppress("MagicNumber")
    fun createLog(): Boolean = try {
        // createNewFile returns false if the file exists. The FileWriter opens in append mode, so
        // existing content is kept either way.
        val fileCreated = logFile.createNewFile()
        // The new writer is installed before the old one is closed, so calls that read the
        // reference after the swap use the new writer.
        val oldWriter = _bufferedWriter.getAndSet(
            BufferedWriter(
                FileWriter(logFile, true)
            )
        )
        oldWriter?.close()
        if (fileCreated) {
            // Calls write directly, so this line ignores the emergency-vehicle-drive check.
            write(TAG, "Created logfile", LogLevel.INFO)
        } else {
            write(TAG, "Logfile already created", LogLevel.INFO)
        }
        true
    } catch (e: IOException) {
        // Returns false on IOException, for example when the directory does not exist. The message
        // goes to whichever writer is current and is dropped if that writer is null.
        write(TAG, e.message ?: "IOException message was null", LogLevel.ERROR)
        false
    }

    // Rebuilt on every access. It reads the config-backed properties, which throw if their key is
    // missing, and calls appInstallationUUID. The block runs from "Header start" to "Header stop",
    // followed by a blank line, and is encoded with Kotlin's default UTF-8.
    val headerByteArray: ByteArray get() {
        val versions = "$appName v. $appVersion ($appVersionCode)"
        val sdks = "SDK: $sdkVersion"
        val manufacturer = "Manufacturer: $phoneManufacturer"
        val model = "Model: $phoneModel"
        val phone = "Phone Id: $phoneId"
        val user = "User Id: ${appInstallationUUID()}"
        val header = StringBuilder()
        try {
            header
                .appendLine("Header start")
                .appendLine(versions)
                .appendLine(sdks)
                .appendLine(manufacturer)
                .appendLine(model)
                .appendLine(phone)
                .appendLine(user)
                .appendLine("Header stop")
                .appendLine()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return header.toString().toByteArray()
    }

    val footerByteArray: ByteArray get() {
        val filePath: String = fileName
        // Context.openFileInput looks up fileName in the context's own files directory. It throws
        // FileNotFoundException, which is not caught here, when the file is absent.
        val bytes = context.openFileInput(filePath).use { inputStream -> inputStream.channel.size() }
        // Integer division: 1_999 bytes prints "File size: 1 kb".
        val fileSize = String.format(Locale.ENGLISH, "File size: %d kb", bytes / 1000)
        // The leading newline separates the footer from whatever content comes before it.
        val footer = StringBuilder("\n")
        try {
            footer
                .appendLine("Footer start")
                .appendLine(fileSize)
                .appendLine("Footer stop")
                .appendLine()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return footer.toString().toByteArray()
    }

    /**
     * Disposes of the Disposable objects of the Logger
     */
    override fun dispose() {
        // Only the first call closes the writer, so repeated calls are harmless. The reference
        // stays set, so later writes reach writeMessageToLogFile and fail there.
        if (!isDisposed) {
            bufferedWriter?.close()
        }
        isDisposed = true
    }

    /**
     * Determines if the Logger is disposed or not
     */
    override fun isDisposed(): Boolean = isDisposed

    /**
     * Deletes the log file
     */
    fun deleteLog(): Boolean {
        // Context.deleteFile returns false when nothing was deleted. The open writer is left as it
        // is.
        return context.deleteFile(fileName)
    }

    // Gains one entry per distinct key logged with a minIntervalMs, and keeps it until
    // clearLastLogAtMsByKey is called.
    private val lastLogAtMsByKey: ConcurrentHashMap<String, Long> = ConcurrentHashMap()

    /**
     * Checks if we have logged for this specific [key] within the last [minIntervalMs]
     */
    private fun shouldLog(key: String, minIntervalMs: Long?): Boolean {
        if (minIntervalMs == null) return true
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect throttling.
        val now = SystemClock.elapsedRealtime()
        val last = lastLogAtMsByKey[key]
        // Example with minIntervalMs 5000: a call at 10_000 stores 10_000, a call at 13_000 is
        // blocked, and a call at 15_000 passes because 5000 is not less than 5000. Blocked calls
        // do not move the stored time.
        if (last != null && now - last < minIntervalMs) return false
        lastLogAtMsByKey[key] = now
        return true
    }

    /**
     * Clears all the key and their corresponding data from the lastLogAtMsByKey
     */
    fun clearLastLogAtMsByKey() {
        // After this, the next throttled call for any key passes.
        lastLogAtMsByKey.clear()
    }

    override fun setAnalyticsConfig(newConfig: AnalyticsLogger.Config) {
        analyticsLogger.setAnalyticsConfig(newConfig)
    }

    override fun logEventWithAppData(
        topic: AnalyticsTopic,
        topicData: Map<String, String>,
        includeAppInstallationUUID: Boolean
    ) {
        // Unlike logEvent, the encoded event is always written as INFO, whatever the wrapped
        // logger does with it.
        information(
            TAG,
            analyticsLogger.encodeToString(
                topic,
                topicData
            )
        )
        analyticsLogger.logEventWithAppData(topic, topicData, includeAppInstallationUUID)
    }

    // Delegated only: error events are not written to logcat or to the log file here.
    override fun logErrorEvent(
        errorData: Map<String, String>
    ) = analyticsLogger.logErrorEvent(errorData)

    companion object {
        // Built from the LOGGING subsystem name, so every line this class writes about itself
        // carries the same tag.
        private val TAG = "${LoggingSubsystem.LOGGING.subSystemName}:Logger"

        // ISO_DATE_TIME includes the offset when formatting an OffsetDateTime, as createMetaData
        // does.
        val UNIFIED_LOGGING_DATE_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ISO_DATE_TIME
    }

    // subSystemName is the value copied into the metadata subSystem field by createMetaData.
    enum class LoggingSubsystem(val subSystemName: String) {
        APP("AcmeApp"),
        LOGGING("AcmeLogging"),
        COMMUNICATION("AcmeComm"),
        AUTO("AcmeAuto")
    }
}

/**
 * Each toProto below is a when expression without else, so a new source value fails compilation
 * until it is mapped.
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

private fun AppLogLevel.toProto(): LogLevel_UL = when (this) {
    AppLogLevel.Verbose -> LogLevel_UL.Verbose
    AppLogLevel.Debug -> LogLevel_UL.Debug
    AppLogLevel.Information -> LogLevel_UL.Information
    AppLogLevel.Warning -> LogLevel_UL.Warning
    AppLogLevel.Error -> LogLevel_UL.Error
}

private fun PoiStatus.toProto(): PoiStatus_UL = when (this) {
    PoiStatus.Unknown -> PoiStatus_UL.Unknown
    PoiStatus.Pending -> PoiStatus_UL.Pending
    PoiStatus.Active -> PoiStatus_UL.Active
    PoiStatus.Deleted -> PoiStatus_UL.Deleted
    PoiStatus.OutOfRange -> PoiStatus_UL.OutOfRange
}

/**
 * The protobuf side uses uppercase constant names for detection types.
 */
private fun DetectionType.toProto(): DetectionType_UL = when (this) {
    DetectionType.None -> DetectionType_UL.NONE
    DetectionType.Info -> DetectionType_UL.INFO
    DetectionType.Alarm -> DetectionType_UL.ALARM
}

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
 * Copies only latitude and longitude into the protobuf coordinate.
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
 * The default timestamp is evaluated on each call with the system clock and zone offset. Callers
 * can pass their own string, as logLocationUpdateEvent does.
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
    // Every event builder below follows the same shape: build the payload, attach metadata, and
    // pass the unbuilt AppLogEvent builder to logAppEvent, which builds and writes it.
    val event = DeviceBatteryEvent.newBuilder()
        .setBatteryPercentage(batteryPercentage)
        .build()

    // Setting the payload selects which event field this AppLogEvent carries.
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
    // ByteString.copyFrom copies the array, so later changes to bytes do not alter the logged
    // event.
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
    // date and locationTimestamp are treated as epoch milliseconds. For example, 1_500 becomes 1
    // second and 500_000_000 nanos. Location events default to sensitive = true.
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

    // Only this builder takes its metadata timestamp from the supplied clock instead of the system
    // default.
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
    // Carries only the validity flag, with no identifier for the checked data.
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
    // Defaults to sensitive = true because the event includes a coordinate.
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
    // All four enums and the coordinate pass through the private toProto mappers above, and both
    // headings are stored unchanged.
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
    // Stores the speed limit as given, with no unit conversion.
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
    // The trip event maps one to one onto the protobuf Start or Stop values.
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
