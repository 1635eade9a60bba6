/*
 * Runs log maintenance in the background. Each static start helper sends an explicit Intent to
 * this service carrying one of three private action strings, and onHandleIntent maps that action
 * to a call on the LoggerManager or Logger obtained from Koin. As an IntentService, it handles
 * queued intents one at a time on a worker thread, so these calls never run on the caller's
 * thread.
 */
package com.solnoria

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.solnoria.logging.Logger
import org.koin.android.ext.android.getKoin

class LogIntentService : IntentService("LogIntentService") {

    /**
     * Fetched from Koin on first access, so only the two send actions ever resolve it.
     */
    private val loggerManager: LoggerManager by lazy {
        getKoin().get<LoggerManager>()
    }
    private val logger: Logger by lazy {
        getKoin().get<Logger>()
    }

    override fun onHandleIntent(intent: Intent?) {
        val action = intent?.action
        logger.information(TAG, "onHandleIntent called with action = " + intent?.action)

        // A null intent, a null action or any other string lands in else and is only logged.
        when (action) {
            ACTION_SEND_LOG -> {
                loggerManager.sendLogFile()
            }
            ACTION_TRIM_LOG -> {
                logger.trim()
            }
            ACTION_SEND_LOG_MANUALLY -> {
                loggerManager.sendLogFileManually()
            }
            else -> {
                logger.error(TAG, "Unknown action: $action - exiting")
            }
        }
    }

    companion object {

        private val TAG = LogIntentService::class.java.simpleName
        private const val ACTION_SEND_LOG = "action_send_log"
        private const val ACTION_TRIM_LOG = "action_trim_log"
        private const val ACTION_SEND_LOG_MANUALLY = "action_send_log_manually"

        @JvmStatic
        fun startSendLog(context: Context) {
            val intent = Intent(context, LogIntentService::class.java)
            intent.action = ACTION_SEND_LOG
            context.startService(intent)
        }

        @JvmStatic
        fun startTrimLog(context: Context) {
            val intent = Intent(context, LogIntentService::class.java)
            intent.action = ACTION_TRIM_LOG
            context.startService(intent)
        }

        @JvmStatic
        fun startSendLogManually(context: Context) {
            val intent = Intent(context, LogIntentService::class.java)
            intent.action = ACTION_SEND_LOG_MANUALLY
            context.startService(intent)
        }
    }
}
