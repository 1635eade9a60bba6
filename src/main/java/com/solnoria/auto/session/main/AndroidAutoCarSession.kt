/*
 * Runs the Android Auto session by binding lifecycle events to shared session work, an alpha-only
 * car monitor and the host connection. On create it tries to set up the monitor before base setup.
 * On start it runs base start. On destroy it runs base teardown, disposes the app version
 * validation subscription, disconnects the Android Auto client from the host and shuts down the
 * monitor. Test contexts skip the last two steps. The first screen is the Android Auto
 * prerequisites screen, built after the launch intent reaches the navigation intent handler.
 */
package com.solnoria.auto.session.main

import android.content.Intent
import androidx.car.app.Screen
import androidx.car.app.SessionInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.AppHost
import com.solnoria.auto.cardata.CarMonitor
import com.solnoria.auto.session.BaseCarSession
import com.solnoria.auto.session.isTest
import com.solnoria.auto.session.prerequisites.screens.AndroidAutoPrerequisitesScreen
import com.solnoria.logging.Logger
import com.solnoria.utility.isAlpha
import org.koin.core.component.inject

/**
 * The session run in the Android Auto environment.
 */
class AndroidAutoCarSession(
    private val logger: Logger,
    sessionInfo: SessionInfo
) : BaseCarSession(
    sessionInfo = sessionInfo,
    logger = logger
) {
    // Will only execute in Alpha builds
    private val carMonitor: CarMonitor by inject()

    init {
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    logger.information(TAG, "Session: onCreate")

                    // Any exception from monitor setup is logged and swallowed, so setup(owner)
                    // still runs.
                    try {
                        if (isAlpha()) {
                            // carMonitor is injected lazily, so non-alpha builds never resolve it.
                            carMonitor.setupCarMonitor(carContext)
                        }
                    } catch (e: Exception) {
                        logger.information(TAG, "Could not set up carMonitor - ${e.message}")
                    }

                    setup(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Base teardown runs first, then the version validation subscription is
                    // disposed.
                    destroy()
                    appVersionValidationStateDisposable.dispose()

                    // In a test context the host disconnect and the monitor shutdown are both
                    // skipped.
                    if (!carContext.isTest) {
                        appHost.disconnect(AppHost.ClientType.AndroidAuto)
                    }

                    if (isAlpha()) {
                        if (!carContext.isTest) {
                            carMonitor.shutdownCarMonitor()
                        }
                    }
                }

                override fun onStart(owner: LifecycleOwner) {
                    start()
                }

                // Stop, resume and pause need no work in this session.
                override fun onStop(owner: LifecycleOwner) = Unit
                override fun onResume(owner: LifecycleOwner) = Unit
                override fun onPause(owner: LifecycleOwner) = Unit
            }
        )
    }

    override fun onCreateScreen(intent: Intent): Screen {
        logger.information(TAG, "Creating screen")
        // The launch intent is handed off before the first screen is built.
        navigationIntentHandler.handleIntent(intent)

        return AndroidAutoPrerequisitesScreen(carContext)
    }

    /**
     * Handles an intent delivered to the already running session.
     */
    override fun onNewIntent(intent: Intent) {
        // Later intents go through handleIntent, not straight to navigationIntentHandler.
        handleIntent(intent)
    }

    companion object {

        private val TAG: String =
            "${Logger.LoggingSubsystem.AUTO.subSystemName}.${AndroidAutoCarSession::class.simpleName}"
    }
}
