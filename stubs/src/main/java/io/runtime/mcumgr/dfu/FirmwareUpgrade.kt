// Stand-in for io.runtime.mcumgr.dfu (mcumgr-core, not served): the upgrade controller and callback.
package io.runtime.mcumgr.dfu

import io.runtime.mcumgr.exception.McuMgrException

/**
 * Lacks the library controller's pause, resume and isPaused.
 */
interface FirmwareUpgradeController {
    fun cancel()
    val isInProgress: Boolean
}

interface FirmwareUpgradeCallback<S> {
    fun onUpgradeStarted(controller: FirmwareUpgradeController)
    fun onStateChanged(prevState: S, newState: S)
    fun onUpgradeCompleted()
    fun onUpgradeFailed(state: S, error: McuMgrException?)
    fun onUpgradeCanceled(state: S)
    fun onUploadProgressChanged(bytesSent: Int, imageSize: Int, timestamp: Long)
}
