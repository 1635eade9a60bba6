// Stand-in for io.runtime.mcumgr.dfu.mcuboot.FirmwareUpgradeManager (mcumgr-core, not served): walks the McuBoot
// upgrade states on the main looper, reporting upload progress chunk by chunk over the images' bytes.
package io.runtime.mcumgr.dfu.mcuboot

import android.os.SystemClock
import io.runtime.mcumgr.McuMgrTransport
import io.runtime.mcumgr.dfu.FirmwareUpgradeCallback
import io.runtime.mcumgr.dfu.FirmwareUpgradeController
import io.runtime.mcumgr.dfu.mcuboot.model.ImageSet
import io.runtime.mcumgr.exception.McuMgrException
import io.runtime.mcumgr.mainHandler

class FirmwareUpgradeManager(
    private val transport: McuMgrTransport,
    private val callback: FirmwareUpgradeCallback<State>,
) : FirmwareUpgradeController {

    enum class State { NONE, VALIDATE, UPLOAD, TEST, RESET, CONFIRM, SUCCESS }

    enum class Mode { TEST_AND_CONFIRM, CONFIRM_ONLY, TEST_ONLY, NONE }

    class Settings {
        var requestTimeoutMillis: Long = 10_000
        var uploadPipelineSize: Int = 1
        var imageUploadPacketSize: Int = 128
    }

    var mode: Mode = Mode.TEST_AND_CONFIRM
    private var state = State.NONE
    private var canceled = false

    override val isInProgress: Boolean get() = state != State.NONE && state != State.SUCCESS

    override fun cancel() {
        canceled = true
    }

    fun start(images: ImageSet, settings: Settings = Settings()) {
        if (isInProgress) return
        canceled = false
        callback.onUpgradeStarted(this)
        if (images.images.isEmpty()) {
            move(State.VALIDATE)
            fail(McuMgrException("No images to upload"))
            return
        }
        transport.connect(object : McuMgrTransport.ConnectionCallback {
            override fun onConnected() {
                // VALIDATE passes at once without reading the device's images, unlike the library,
                // which queries them first.
                move(State.VALIDATE)
                move(State.UPLOAD)
                val total = images.images.sumOf { it.data.size }
                // No bytes reach the device: upload only posts progress in steps of packet size ×
                // pipeline size × 64, 8192 bytes with the default settings.
                upload(0, total, settings.imageUploadPacketSize.coerceAtLeast(1) * settings.uploadPipelineSize.coerceAtLeast(1) * 64)
            }

            override fun onError(t: Throwable) {
                move(State.VALIDATE)
                fail(McuMgrException(t.message ?: t.toString()))
            }
        })
    }

    private fun upload(sent: Int, total: Int, chunk: Int) {
        mainHandler.post {
            if (canceled) {
                val at = state
                state = State.NONE
                callback.onUpgradeCanceled(at)
                return@post
            }
            callback.onUploadProgressChanged(sent, total, SystemClock.uptimeMillis())
            if (sent < total) {
                upload(minOf(total, sent + chunk), total, chunk)
            } else {
                if (mode == Mode.TEST_AND_CONFIRM || mode == Mode.TEST_ONLY) move(State.TEST)
                move(State.RESET)
                if (mode != Mode.TEST_ONLY) move(State.CONFIRM)
                move(State.SUCCESS)
                callback.onUpgradeCompleted()
            }
        }
    }

    private fun move(newState: State) {
        val previous = state
        state = newState
        callback.onStateChanged(previous, newState)
    }

    private fun fail(error: McuMgrException) {
        val at = state
        state = State.NONE
        callback.onUpgradeFailed(at, error)
    }
}
