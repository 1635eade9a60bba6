/*
 * Shows whether the Bluetooth adapter is switched on. It reads the adapter through a
 * BluetoothManager fetched from the fragment's context at construction, and requireContext needs
 * the fragment attached at that point. A click starts the system request-enable activity without
 * awaiting a result. Nothing here calls updated, so the shown state changes only when granted and
 * permission are read again.
 */
package com.solnoria.ui.settingspermissions

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solnoria.R

class StatusBluetooth(
    fragment: Fragment,
    override val info: String,
    override val updated: () -> Unit
) : Permission {

    private val bluetoothManager =
        fragment.requireContext().getSystemService(
            Context.BLUETOOTH_SERVICE
        ) as BluetoothManager

    override fun name(context: Context) =
        context.getString(R.string.status_bluetooth)

    /**
     * Each call reads the adapter live with nothing cached, so the text and granted may differ if
     * the state flips between calls.
     */
    override fun permission(context: Context) =
        if (bluetoothManager.adapter.isEnabled)
            context.getString(R.string.bluetooth_enabled)
        else
            context.getString(R.string.bluetooth_disabled)

    override fun granted(context: Context) =
        bluetoothManager.adapter.isEnabled
    
    override fun enabled(context: Context) =
        !granted(context)

    override fun onClick(context: Context) {
        // Started without a result callback, so the user's choice on the enable prompt is not
        // observed here.
        ContextCompat.startActivity(
            context, Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE
            ), null
        )
    }
}
