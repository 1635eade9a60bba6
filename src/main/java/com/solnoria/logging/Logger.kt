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
import io.reactivex.rxjava3.subjects.Subject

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

    // Reading any of these properties throws NoSuchElementException if configMap lacks the key.
    private val appName: String by configMap
    private val appVersion: String by configMap
    private val appVersionCode: String by configMap
    private val sdkVersion: String by configMap
    private val phoneId: String by configMap
    private val phoneModel: String by configMap
    private val phoneManufacturer: String by configMap

    @Suppress("RedundantInitializer")
    private var isDisposed: Boolean = false
    // This is a byte count with a decimal 8 MB limit. trim wipes the file above twice this size.
    private val maxFileSize = 8_000_000L
    private val logFile: File = File(filesDir, fileName)
    private val bufferedWriter
        get() = _bufferedWriter.get()
    private val _bufferedWriter: AtomicReference<BufferedWriter?> = AtomicReference(null)
    private val _logs: Subject<String> = Subject()
    private val logs: Observable<String> = _logs.asObservable()

    init {
        createLog()
    }

    // log-logic
    @Suppress("HardCodeStringLiteral")
    fun debug(tag: String, message: String) {
        // No-op: debug messages are not logged
    }

    @Suppress("HardCodeStringLiteral")
    fun debugW(tag: String, message: String) {
        // Goes to the file only, never to Logcat.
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
        // The key holds the level, tag and full message, so only identical lines are throttled. A
        // throttled call skips both Logcat and the file.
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
        if (shouldLog(key = "WARN|$tag|$message", minIntervalMs = minIntervalMs)) {
            Log.w(tag, message)
            if (allowFileLogging) conditionalWrite(tag, message, LogLevel.WARNING)
        }
    }

    /**
     * Log an error [message] to [tag]
     */
    fun error(tag: String, message: String, allowFileLogging: Boolean = true) {
        // Errors always reach Logcat and are never throttled.
        Log.e(tag, message)
        if (!allowFileLogging) return
        conditionalWrite(tag, message, LogLevel.ERROR)
    }

    /**
     * Base64 encodes the built event and writes it to the log file
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun logAppEvent(builder: UnifiedLogging.AppLogEvent.Builder) {
        val byteArray = builder.build().toByteArray()
        // Base64 keeps the binary event on one line of the newline-separated log.
        val base64 = Base64.encode(byteArray)
        conditionalWrite(TAG, "UnifiedLogging $base64", LogLevel.INFO)
    }

    private fun conditionalWrite(tag: String, message: String, logLevel: LogLevel) {
        // Checked on every call, so file logging can stop and resume while the app runs.
        val prevented = fileLoggingPreventedByEmergencyVehicleDrive()
        if (prevented) return
        write(tag, message, logLevel)
    }

    private fun write(tag: String, message: String, logLevel: LogLevel) {
        // Lines are written only when a writer exists and file logging was enabled at
        // construction. Subscribers get a line after it has been appended to the file.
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
        val localDateTime = LocalDateTime.now()
        val dateTime = localDateTime.toString()
        // Locale.ENGLISH keeps the format independent of the device locale. Lines read "<local
        // time> | <level value> | tag | message".
        return String.format(Locale.ENGLISH, "%s | %s | %s | %s", dateTime, logLevel.value, tag, message)
    }

    private fun encryptIfAvailable(msg: String): String {
        return msg
    }

    private fun writeMessageToLogFile(encryptedMsg: String) {
        try {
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
        // The encoded event is written to the local log before being forwarded, and it is
        // throttled like any information line.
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

    @Throws(IOException::class)
    override fun flushEventLog(): List<List<AnalyticsLogEvent>> =
        analyticsLogger.flushEventLog()

    /**
     * This reads the logfile and returns it as a ByteArray
     */
    fun readLog(): ByteArray {
        try {
            // Flush first so lines still held in the writer's buffer are on disk before the file
            // is read.
            bufferedWriter?.flush()
            val randomAccessFile = RandomAccessFile(File(filesDir, fileName), "r")
            randomAccessFile.use {
                var fileSize = it.length()
                information(
                    TAG,
                    String.format(
                        Locale.ENGLISH, "Log size: %d kb",
                        randomAccessFile.length() / 1000
                    )
                )
                if (fileSize > maxFileSize) {
                    // Skip the rest of the line at the cut point so the result starts on a whole
                    // line. For a 10_000_000-byte file, reading starts past the first newline
                    // after byte 2_000_000.
                    it.seek(fileSize - maxFileSize)
                    it.readLine()
                }
                // The channel shares the file pointer, so reading continues from the position left
                // by seek and readLine.
                val channel = it.channel
                val byteBuffer = ByteBuffer.allocate(1024)
                val stream = ByteArrayOutputStream()
                while (channel.read(byteBuffer) > 0) {
                    stream.write(byteBuffer.array(), 0, byteBuffer.position())
                    byteBuffer.clear()
                }
                return stream.toByteArray()
            }
        } catch (e: IOException) {
            error(TAG, "No data could be read from the log file due to: ${e.message}")
            // On failure an empty array is returned, and trim then writes that empty array back to
            // the file.
            return ByteArray(0)
        }
    }

    /**
     * Will trim the log file, such that it does not contain more than 8MB of data.
     * If it contains more than 16MB, it is wiped first.
     */
    fun trim() {
        val file = File(filesDir, fileName)
        try {
            val sizeBeforeTrim = file.length()
            // Above 16_000_000 bytes the file is emptied before the tail is kept, so readLog then
            // returns nothing from before the wipe.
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
            // This replaces the file with at most its last 8_000_000 bytes. The writer was opened
            // in append mode, so later lines land after the rewritten content.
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
        // Returns false when the file already exists, and that case is logged as such.
        val fileCreated = logFile.createNewFile()
        // The new writer is installed before the old one is closed, so the writer reference is
        // never null during the swap. If opening fails, the previous writer stays.
        val oldWriter = _bufferedWriter.getAndSet(
            BufferedWriter(
                FileWriter(logFile, true)
            )
        )
        oldWriter?.close()
        if (fileCreated) {
            write(TAG, "Created logfile", LogLevel.INFO)
        } else {
            write(TAG, "Logfile already created", LogLevel.INFO)
        }
        true
    } catch (e: IOException) {
        // Without a writer, this error line is dropped.
        write(TAG, e.message ?: "IOException message was null", LogLevel.ERROR)
        false
    }

    fun getHeaderByteArray(): ByteArray {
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

    fun getFooterByteArray(): ByteArray {
        val filePath: String = fileName
        // Throws FileNotFoundException if the log file does not exist. The size uses a divisor of
        // 1000, so 2_500_000 bytes gives "File size: 2500 kb".
        val bytes = context.openFileInput(filePath).use { inputStream -> inputStream.channel.size() }
        val fileSize = String.format(Locale.ENGLISH, "File size: %d kb", bytes / 1000)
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
        // Closes the writer at most once.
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
        return context.deleteFile(fileName)
    }

    private val lastLogAtMsByKey: ConcurrentHashMap<String, Long> = ConcurrentHashMap()

    /**
     * Checks if we have logged for this specific [key] within the last [minIntervalMs]
     */
    private fun shouldLog(key: String, minIntervalMs: Long?): Boolean {
        if (minIntervalMs == null) return true
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect throttling.
        val now = SystemClock.elapsedRealtime()
        val last = lastLogAtMsByKey[key]
        // The time is recorded only when a line is let through, so the interval counts from the
        // last emitted line. With an interval of 1000 ms, calls at 0, 500 and 1000 ms log, drop
        // and log.
        if (last != null && now - last < minIntervalMs) return false
        // One entry stays in the map for each distinct key until clearLastLogAtMsByKey is called.
        lastLogAtMsByKey[key] = now
        return true
    }

    /**
     * Clears all the key and their corresponding data from the lastLogAtMsByKey
     */
    fun clearLastLogAtMsByKey() {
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
        information(
            TAG,
            analyticsLogger.encodeToString(
                topic,
                topicData
            )
        )
        analyticsLogger.logEventWithAppData(topic, topicData, includeAppInstallationUUID)
    }

    override fun logErrorEvent(
        errorData: Map<String, String>
    ) = analyticsLogger.logErrorEvent(errorData)

    companion object {
        private val TAG = "${LoggingSubsystem.LOGGING.subSystemName}:Logger"

        val UNIFIED_LOGGING_DATE_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ISO_DATE_TIME
    }

    enum class LoggingSubsystem(val subSystemName: String) {
        APP("AcmeApp"),
        LOGGING("AcmeLogging"),
        COMMUNICATION("AcmeComm"),
        AUTO("AcmeAuto")
    }
}
