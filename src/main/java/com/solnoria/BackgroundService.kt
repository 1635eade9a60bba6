/*
 * Android service that forwards its lifecycle (create, bind, rebind, unbind, destroy) to an
 * AppHost taken from Koin. It carries out AppHost's requests to enter or leave the foreground.
 * Entering the foreground first tries the location service type and then falls back to
 * connected-device, posting a notification built from two string resources. Each attempt catches
 * the platform's refusal and logs it, so the outcome becomes a boolean that is reported back
 * through RequestResult. Logger and AppHost are resolved lazily on first use, so Koin must be
 * started before the service receives callbacks.
 */
package com.solnoria

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationService
import androidx.core.app.ServiceCompat
import org.koin.android.ext.android.getKoin
import unnamed.MessageFormatter2

class BackgroundService : Service() {
    /**
     * Returned from onBind so that a client in the same process can cast the IBinder and reach the
     * service instance directly.
     */
    inner class BackgroundServiceBinder : Binder() {
        val service: BackgroundService
            get() = this@BackgroundService
    }

    private val logger: Logger by lazy {
        getKoin().get(Logger::class, null, null)
    }

    private val appHost: AppHost by lazy {
        getKoin().get(AppHost::class, null, null)
    }

    /**
     * Created once with the service, so every bind receives the same binder.
     */
    private val backgroundServiceBinder = BackgroundServiceBinder()

    override fun onBind(intent: Intent): IBinder {
        appHost.onBind()
        return backgroundServiceBinder
    }

    override fun onCreate() {
        super.onCreate()

        // AppHost decides when the foreground starts or stops; the service only performs the
        // change and reports the result.
        appHost.onCreate(object : AppHost.AppHostCallbacks {
            override fun onForegroundStartRequested(requestResult: AppHost.RequestResult) {
                if (startForeground())
                    requestResult.onSuccess()
                else
                    requestResult.onFailure()
            }

            override fun onForegroundStopRequested(requestResult: AppHost.RequestResult) {
                // Stopping is reported as success in every case, because stopForeground gives no
                // failure result.
                stopForeground()
                requestResult.onSuccess()
            }
        })
    }

    override fun onDestroy() {
        // AppHost is notified before the platform teardown in super.onDestroy runs.
        appHost.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        logger.information(TAG, "Received onLowMemory callback")
        super.onLowMemory()
    }

    override fun onRebind(intent: Intent) {
        appHost.onRebind()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.information(
            TAG, "onStartCommand called: intent=$intent, flags=$flags, startId=$startId"
        )
        // The base Service result is returned, so restart behaviour after the process is killed
        // follows the platform default.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        logger.information(TAG, "Received onTaskRemoved callback")
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Returning true makes the system call onRebind instead of onBind when clients bind again
     * after all have unbound.
     */
    override fun onUnbind(intent: Intent): Boolean {
        appHost.onUnbind()
        return true
    }

    /**
     * A fresh notification is built for each foreground attempt.
     */
    private fun createServiceNotification(): Notification {

        val title = getString(R.string.solnoria_link_is_active)
        val contentText = getString(R.string.solnoria_link_is_active_2)

        val notificationService = NotificationService(
            context = this,
            title = title,
            message = contentText
        )

        return notificationService.build()
    }

    /**
     * The order matters: connected-device is tried only when the location attempt threw. For
     * example, if the location start raises a SecurityException, the second attempt runs; if that
     * also fails, the method returns false and AppHost receives onFailure.
     */
    private fun startForeground(): Boolean {
        // Try LOCATION foreground type
        var foregroundStarted = attemptForeground(ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        if (foregroundStarted) {
            logger.information(
                TAG, MessageFormatter2.format(
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION,
                    "Foreground successfully started for type ", ""
                )
            )
            return true
        }

        // Fallback to CONNECTED_DEVICE foreground type
        foregroundStarted = attemptForeground(ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
        if (foregroundStarted) {
            logger.information(
                TAG, MessageFormatter2.format(
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE,
                    "Foreground successfully started for type ", ""
                )
            )
            return true
        }

        return false
    }

    private fun stopForeground() {
        // STOP_FOREGROUND_REMOVE also removes the ongoing notification.
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        logger.information(TAG, "Foreground stopped")
    }

    private fun attemptForeground(foregroundServiceType: Int): Boolean {
        // ForegroundServiceStartNotAllowedException exists only from API 31, so only that variant
        // catches it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            attemptForegroundApi31(foregroundServiceType)
        } else {
            attemptForegroundMinApi(foregroundServiceType)
        }
    }

    private fun attemptForegroundApi31(foregroundServiceType: Int): Boolean {
        try {
            val serviceNotification = createServiceNotification()
            // From API 29 ServiceCompat passes the foreground type; below that, the two-argument
            // startForeground carries no type.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    // Notification id 1 is shared by every attempt, so a later start replaces the
                    // same notification; startForeground requires a non-zero id.
                    ServiceCompat.startForeground(this, 1, serviceNotification, foregroundServiceType)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    ServiceCompat.startForeground(this, 1, serviceNotification, foregroundServiceType)
                }

                else -> {
                    startForeground(1, serviceNotification)
                }
            }
            return true
        } catch (securityException: SecurityException) {
            // A null exception message is logged as N/A.
            logger.warning(
                TAG, MessageFormatter2.build(
                    foregroundServiceType, "Cannot start foreground for type ", " - ",
                    securityException.message ?: "N/A"
                )
            )
        } catch (securityException: ForegroundServiceStartNotAllowedException) {
            // Thrown when the platform refuses a foreground start while the app is in the
            // background.
            logger.warning(
                TAG, MessageFormatter2.build(
                    foregroundServiceType, "Cannot start foreground for type ", " - ",
                    securityException.message ?: "N/A"
                )
            )
        }
        // Reached only after a caught exception; false makes startForeground move on to the next
        // type or report failure.
        return false
    }

    private fun attemptForegroundMinApi(foregroundServiceType: Int): Boolean {
        try {
            val serviceNotification = createServiceNotification()
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    ServiceCompat.startForeground(this, 1, serviceNotification, foregroundServiceType)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    ServiceCompat.startForeground(this, 1, serviceNotification, foregroundServiceType)
                }

                else -> {
                    startForeground(1, serviceNotification)
                }
            }
            return true
        } catch (securityException: SecurityException) {
            logger.warning(
                TAG, MessageFormatter2.build(
                    foregroundServiceType, "Cannot start foreground for type ", " - ",
                    securityException.message ?: "N/A"
                )
            )
        }
        return false
    }


    companion object {
        /**
         * The tag combines an app prefix with the class's simple name.
         */
        private val TAG = MessageFormatter2.buildTag("SolnoriaApp", BackgroundService::class.simpleName)
    }
}
