package com.solnoria.auto.session.cluster

import android.content.Intent
import androidx.car.app.Screen
import androidx.car.app.SessionInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.CarUtils
import com.solnoria.auto.session.BaseCarSession
import com.solnoria.logging.Logger

/**
 * The session run on the cluster display.
 *
 * This session is responsible for showing [ClusterDisplayPrerequisitesScreen]. If prerequisites are met, the
 * screen pushes the [ClusterMapScreen] to allow the user to view the map in the Instrument Cluster.
 */
class ClusterDisplayCarSession(
    private val logger: Logger,
    sessionInfo: SessionInfo
) : BaseCarSession(sessionInfo, logger) {
    private val TAG: String =
        "${Logger.LoggingSubsystem.AUTO.subSystemName}.${ClusterDisplayCarSession::class.simpleName}"

    init {
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    // The flag is set before setup and cleared in onDestroy, so it stays true for
                    // the whole life of the cluster session.
                    CarUtils.isClusterMapDisplayOn = true
                    setup(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    CarUtils.isClusterMapDisplayOn = false
                    destroy()
                }

                override fun onStart(owner: LifecycleOwner) {
                    start()
                }

                // Stop, resume and pause need no handling for this session.
                override fun onStop(owner: LifecycleOwner) = Unit
                override fun onResume(owner: LifecycleOwner) = Unit
                override fun onPause(owner: LifecycleOwner) = Unit
            }
        )
    }

    /**
     * Always opens on the prerequisites screen. The cluster map is pushed from there only once the
     * prerequisites are met.
     */
    override fun onCreateScreen(intent: Intent): Screen {
        logger.information(TAG, "Creating screen")

        return ClusterDisplayPrerequisitesScreen(carContext)
    }
}
