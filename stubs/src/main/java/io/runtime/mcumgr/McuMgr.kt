// Stand-in for the mcumgr Android library (io.runtime.mcumgr, mcumgr-core/mcumgr-ble, not served): the SMP
// transport over Bluetooth LE, the default (group 0) command manager, and the McuBoot firmware upgrade manager.
// No SMP server answers here: the transport connects when the device is bonded or known to the adapter, commands
// answer rc 0, and an upgrade walks VALIDATE, UPLOAD (progress over the image bytes), RESET, CONFIRM, SUCCESS.
package io.runtime.mcumgr

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import io.runtime.mcumgr.exception.McuMgrException
import io.runtime.mcumgr.response.McuMgrResponse

interface McuMgrCallback<T : McuMgrResponse> {
    fun onResponse(response: T)
    fun onError(error: McuMgrException)
}

interface McuMgrTransport {
    interface ConnectionCallback {
        fun onConnected()
        fun onDeferred() {}
        fun onError(t: Throwable)
    }

    fun connect(callback: ConnectionCallback?)
    fun release()
    fun <T : McuMgrResponse> send(payload: ByteArray, timeout: Long, responseType: Class<T>, callback: McuMgrCallback<T>)
}

/**
 * Group managers send commands (op, command id, payload) through one transport.
 */
abstract class McuManager(val group: Int, val transporter: McuMgrTransport) {
    fun <T : McuMgrResponse> send(op: Int, commandId: Int, payload: Map<String, Any>?, timeout: Long, respType: Class<T>, callback: McuMgrCallback<T>) {
        val frame = byteArrayOf(op.toByte(), 0, 0, 0, (group shr 8).toByte(), group.toByte(), 0, commandId.toByte())
        transporter.send(frame + (payload?.toString()?.toByteArray() ?: ByteArray(0)), timeout, respType, callback)
    }
}

internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }
