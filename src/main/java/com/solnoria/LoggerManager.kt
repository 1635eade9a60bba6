/*
 * Manages uploads of the log file and of analytics event batches, and keeps the flag and expiry
 * time for automatic log sending in preferences. Work runs in coroutines on a supervised scope on
 * the main dispatcher and moves to the io dispatcher for log file access. A successful log upload
 * deletes and recreates the log and stores lastLogUpload. sendLogFileManually and shouldSendLog
 * use that stored time to limit uploads to once per five minutes and once per 24 hours. Starting a
 * new log upload cancels the previous one.
 */
package com.solnoria

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.ext.newUtcTimeInstance
import com.solnoria.logging.Logger
import com.solnoria.utility.ExceptionFormatter
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha
import com.solnoria.utility.isProd
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LoggerManager(
    private val preferences: Preferences,
    internal val logger: Logger,
    private val serverCommunicationManager: ServerCommunicationManager,
    private val appDispatchers: AppDispatchers = DefaultAppDispatchers,
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + appDispatchers.main)
) {
    companion object {
        private const val TAG = "DemoAppLoggerManager"

        /**
         * Length of the automatic-sending window in days: 14 in prod and 90 otherwise. It is the
         * default for createLoggingExpiryDate.
         */
        private val MAX_DAYS_OF_AUTOMATIC_LOGS_SENDING =
            if (isProd()) 14 else 90
    }

    /**
     * Held around flushEventLog in sendAnalyticsDataIfNeeded so concurrent sends flush one at a
     * time. Because it is internal, other code in the module can take the same lock.
     */
    internal val flushLogMutex = Mutex()

    /**
     * Runs during construction. Automotive builds start an analytics upload right away. Alpha
     * builds turn automatic log sending on with a fresh expiry, overwriting whatever was stored.
     */
    init {
        if (CarUtils.isAutomotive) {
            sendAnalyticsDataIfNeeded()
        }
        if (isAlpha()) {
            prepareAutomaticLogging(true)
        }
    }

    /**
     * Adds the days as hours to the current UTC time. For example, 14 days becomes 336 hours,
     * giving now plus 1,209,600,000 ms.
     */
    private fun createLoggingExpiryDate(daysOfLogging: Int = MAX_DAYS_OF_AUTOMATIC_LOGS_SENDING): Long {
        return newUtcTimeInstance.apply { add(Calendar.HOUR, daysOfLogging.times(24)) }.timeInMillis
    }

    /**
     * The log is trimmed before it is read so the upload carries the trimmed contents. With a
     * 10-byte header, 100 bytes of data and a 5-byte footer, the result is 115 bytes, with the
     * data at offset 10 and the footer at offset 110.
     */
    private suspend fun prepareLogData(): ByteArray = withContext(appDispatchers.io) {
        logger.trim()
        val header = logger.headerByteArray
        val data = logger.readLog().copyOf()
        val footer = logger.footerByteArray
        val result = ByteArray(header.size + data.size + footer.size)
        header.copyInto(result)
        data.copyInto(result, header.size)
        footer.copyInto(result, header.size + data.size)

        result
    }

    /**
     * Outside prod this is always false, so the window never lapses there. In prod a disabled
     * state stores 0, which any current time exceeds.
     */
    private fun shouldStopSendingLogsAutomatically(): Boolean {
        return isProd() && newUtcTimeInstance.timeInMillis > preferences.sendLogFilesAutomaticallyExpiryDate
    }

    /**
     * Turning sending off stores 0 as the expiry; turning it on starts a new window from now.
     */
    fun prepareAutomaticLogging(shouldAutomate: Boolean) {
        preferences.sendLogFilesAutomatically = shouldAutomate
        preferences.sendLogFilesAutomaticallyExpiryDate = if (shouldAutomate) {
            createLoggingExpiryDate()
        } else {
            0
        }
    }

    /**
     * Returns the launched Job. A flush failure becomes an empty list, which ends the coroutine
     * with a warning. ensureActive first rethrows if the coroutine was cancelled, so cancellation
     * is not swallowed.
     */
    fun sendAnalyticsDataIfNeeded() = scope.launch {
        val analyticsList = withContext(appDispatchers.io) {
            flushLogMutex.withLock {
                try {
                    logger.flushEventLog()
                } catch (e: Exception) {
                    currentCoroutineContext().ensureActive()
                    logger.warning(
                        TAG, "Could not flush event log: ${e.message ?: "N/A"} - returning empty list"
                    )
                    emptyList()
                }
            }
        }

        if (analyticsList.isEmpty()) {
            logger.warning(TAG, "No analytics events ready to send - returning")
            return@launch
        }

        // Batches are sent in order by index. A batch that fails three times is logged and
        // skipped, and the next batch is still tried.
        try {
            var retryCount: Int
            analyticsList.forEachIndexed { index, logEvents ->
                retryCount = 0

                // Up to three attempts per batch, waiting longer after each failure
                while (true) {
                    val result = serverCommunicationManager.sendAnalyticsLogData(logEvents)
                    if (result) {
                        logger.information(TAG, "Analytics data batch $index successfully uploaded")
                        break
                    } else {
                        retryCount++
                        logger.warning(
                            TAG,
                            "Analytics data batch $index failed to be uploaded${
                                if (retryCount < 3) {
                                    " - retrying"
                                } else {
                                    ""
                                }
                            }"
                        )
                        if (retryCount >= 3) break
                        // The wait grows with each failure: 1 s after the first and 2 s after the
                        // second. The third failure breaks out without waiting.
                        delay(retryCount * 1000L)
                    }
                }
            }
        } catch (e: Exception) {
            // delay throws CancellationException when the job is cancelled. ensureActive rethrows
            // it here instead of logging it as an upload error.
            currentCoroutineContext().ensureActive()
            val stackTrace = ExceptionFormatter.formatExceptionAsString(e)
            logger.error(
                TAG, "Unable to send Analytics due to: $stackTrace"
            )
        }
    }

    private val currentJobLock = Any()
    /**
     * Starts as a placeholder Job so the first sendLogFile call always has something to cancel.
     */
    private var currentLogSendingJob: Job = Job()

    /**
     * Returns null without sending when the app version is invalid. The job is created lazily so
     * it is recorded as current, and its predecessor cancelled, before it starts running.
     */
    fun sendLogFile(): Job? {
        if (serverCommunicationManager.isAppVersionInvalid) {
            logger.warning(TAG, "App not valid - not sending logs")
            return null
        }
        val newJob = scope.launch(start = CoroutineStart.LAZY) {
            val logContentsByteArray = prepareLogData()

            if (logContentsByteArray.isEmpty()) {
                logger.warning(TAG, "Empty log contents - not sending")
                return@launch
            }

            // Uses the installation UUID when it is present and non-empty, and otherwise falls
            // back to phoneAndroidId.
            val applicationInstallationUUID = preferences.applicationInstallationUUID
            val androidId =
                if (!applicationInstallationUUID.isNullOrEmpty()) {
                    applicationInstallationUUID.apply {
                        logger.debugW(TAG, "Attempting to send log for applicationInstallationId: $this")
                    }
                } else {
                    preferences.phoneAndroidId.apply {
                        logger.debugW(TAG, "Attempting to send log for androidId: $this")
                    }
                }

            val sendResult = try {
                serverCommunicationManager.sendLogData(logContentsByteArray, androidId)
            } catch (e: Exception) {
                currentCoroutineContext().ensureActive()
                val stackTrace = ExceptionFormatter.formatExceptionAsString(e)
                logger.error(
                    TAG,
                    "Unable to send log file due to: $stackTrace"
                )
                false
            }

            if (sendResult) {
                // Once the server has accepted the data, deletion, recreation and the timestamp
                // run even if the job is superseded. An interruption here would leave already-sent
                // content to be uploaded again.
                withContext(NonCancellable) {
                    if (logger.deleteLog()) {
                        logger.createLog()
                        logger.information(TAG, "Logfile recreated after successful upload")
                        preferences.lastLogUpload = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    } else {
                        logger.warning(TAG, "Logfile could not be recreated after successful upload")
                    }
                }
            } else {
                logger.error(TAG, "Log data failed to be uploaded")
            }
        }
        // The lock makes cancelling the old job and storing the new one atomic for callers on
        // different threads.
        synchronized(currentJobLock) {
            currentLogSendingJob.cancel(CancellationException("Cancelled due to having been superseded by a later call"))
            currentLogSendingJob = newJob
        }
        newJob.start()
        return newJob
    }

    fun sendLogFileManually() {
        // Cutoff set five minutes in the past. If the last upload was at 10:00 and it is now
        // 10:03, the cutoff is 9:58, which is not after 10:00, so the upload is ignored.
        val smWithdrawal = newUtcTimeInstance.apply {
            add(Calendar.MINUTE, -5)
        }

        // If the stored time cannot be parsed, the method logs a warning and returns without
        // sending.
        val lastLogUpload = try {
            preferences.lastLogUpload
        } catch (e: ParseException) {
            logger.warning(
                TAG,
                "Could not parse lastLogUpload to Calendar object - ${e.message}"
            )
            return
        }

        if (lastLogUpload == null || smWithdrawal.after(lastLogUpload)) {
            sendLogFile()
        } else {
            logger.information(
                TAG,
                String.format(
                    Locale.ENGLISH,
                    "Logfile upload ignored. Last logfile was uploaded at %s.",
                    preferences.lastLogUpload?.time
                )
            )
        }
    }

    fun shouldSendLog(): Boolean {
        if (!shouldSendLogsAutomatically())
            return false

        // Sends when there is no previous upload or when the last one is more than 24 hours old. A
        // parse failure counts as "don't send".
        val smWithdrawal = newUtcTimeInstance.apply { add(Calendar.HOUR, -24) }

        return try {
            preferences.lastLogUpload?.let { smWithdrawal.after(it) } ?: true
        } catch (e: ParseException) {
            false
        }
    }

    fun shouldSendLogsAutomatically(): Boolean {
        // In prod, once the expiry has passed, the flag is cleared and the expiry is set to 0.
        if (shouldStopSendingLogsAutomatically()) {
            prepareAutomaticLogging(false)
        }
        return preferences.sendLogFilesAutomatically
    }

    /**
     * Fire-and-forget: the trim runs on the io dispatcher and its Job is not returned.
     */
    fun trimLogFile() {
        scope.launch(appDispatchers.io) { logger.trim() }
    }
}
