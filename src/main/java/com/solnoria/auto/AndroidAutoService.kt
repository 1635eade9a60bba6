/*
 * Serves as the entry point for the car host: it decides which hosts may bind and creates one
 * session per display. Debuggable builds accept any host; other builds accept only the hosts in
 * the library's sample allowlist resource. A cluster display gets a ClusterDisplayCarSession, and
 * every other display type gets the main AndroidAutoCarSession.
 */
package com.solnoria.auto

import android.content.pm.ApplicationInfo
import androidx.car.app.CarAppService
import androidx.car.app.Session
import androidx.car.app.SessionInfo
import androidx.car.app.validation.HostValidator
import com.solnoria.auto.session.cluster.ClusterDisplayCarSession
import com.solnoria.auto.session.main.AndroidAutoCarSession
import com.solnoria.logging.Logger
import com.solnoria.utility.isAlpha
import org.koin.android.ext.android.inject

class AndroidAutoService() : CarAppService() {

    /**
     * Koin resolves this lazily on first use, so the module that provides Logger must be loaded
     * before a session is created or a memory callback fires.
     */
    private val logger: Logger by inject()

    override fun createHostValidator(): HostValidator {
        // A nonzero result from masking with FLAG_DEBUGGABLE means the bit is set, and that
        // selects the permissive validator.
        return if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build()
        }
    }

    override fun onCreateSession(sessionInfo: SessionInfo): Session {
        // Any display type other than cluster falls through to the main session.
        return if (sessionInfo.displayType == SessionInfo.DISPLAY_TYPE_CLUSTER) {
            logger.debug(TAG, "Cluster Display")
            ClusterDisplayCarSession(logger, sessionInfo)
        } else {
            logger.debug(TAG, "Main Display")
            AndroidAutoCarSession(logger, sessionInfo)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        // Memory callbacks are logged only when isAlpha() holds, and the superclass call still
        // runs either way.
        if (isAlpha()) {
            logger.information(TAG, "onLowMemory")
        }
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        if (isAlpha()) {
            logger.information(TAG,"onTrimMemory: level $level")
        }
        super.onTrimMemory(level)
    }
}
