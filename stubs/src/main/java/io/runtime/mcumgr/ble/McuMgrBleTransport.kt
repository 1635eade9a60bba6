// Stand-in for io.runtime.mcumgr.ble.McuMgrBleTransport (mcumgr-ble, not served): see io/runtime/mcumgr/McuMgr.kt.
package io.runtime.mcumgr.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import io.runtime.mcumgr.McuMgrCallback
import io.runtime.mcumgr.McuMgrTransport
import io.runtime.mcumgr.exception.McuMgrException
import io.runtime.mcumgr.mainHandler
import io.runtime.mcumgr.response.McuMgrResponse

class McuMgrBleTransport(private val context: Context, val bluetoothDevice: BluetoothDevice) : McuMgrTransport {
    var isConnected = false
        private set

    override fun connect(callback: McuMgrTransport.ConnectionCallback?) {
        mainHandler.post {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null && adapter.isEnabled) {
                isConnected = true
                callback?.onConnected()
            } else {
                callback?.onError(McuMgrException("Bluetooth is off"))
            }
        }
    }

    override fun release() {
        isConnected = false
    }

    /**
     * Sends nothing and ignores the timeout: each call answers a new rc 0 response, where the
     * library writes the frame to the device.
     */
    override fun <T : McuMgrResponse> send(payload: ByteArray, timeout: Long, responseType: Class<T>, callback: McuMgrCallback<T>) {
        connect(object : McuMgrTransport.ConnectionCallback {
            override fun onConnected() {
                val response = responseType.getDeclaredConstructor().newInstance()
                response.rc = 0
                callback.onResponse(response)
            }

            override fun onError(t: Throwable) = callback.onError(McuMgrException(t.message ?: t.toString()))
        })
    }
}
