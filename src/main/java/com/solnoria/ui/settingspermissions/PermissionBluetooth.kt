/*
 * Requests BLUETOOTH_SCAN and BLUETOOTH_CONNECT together through the fragment's
 * multiple-permissions launcher, which is registered at construction. The callback then judges the
 * whole result map. Success calls updated. On failure it shows one of two dialogs, depending on
 * whether the system would still show a rationale. As in the other items, enabled is simply the
 * inverse of granted.
 */
package com.solnoria.ui.settingspermissions

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.solnoria.R
import com.solnoria.ext.createAlertDialog
import com.solnoria.utility.PermissionManager

class PermissionBluetooth(
    fragment: Fragment,
    override val info: String,
    override val updated: () -> Unit
) : Permission {

    private val permissionManager = PermissionManager()
    private val activityResultLauncher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
            if (permissions.isEmpty() || permissions.all { p -> p.value }) {
                updated()
            } else {
                // After a denial, a false rationale flag for every requested permission is read as
                // the user having blocked further prompts. That case gets the don't-ask-again text
                // instead of the rationale.
                if (permissions.isNotEmpty() && permissions.any { p -> fragment.shouldShowRequestPermissionRationale(p.key) }) {
                    fragment.createAlertDialog(
                        R.string.permission_bluetooth,
                        R.string.permission_bluetooth_text_rationale,
                        false
                    )
                        .show()
                } else {
                    fragment.createAlertDialog(
                        R.string.permission_bluetooth,
                        R.string.permission_dont_ask_again_mode,
                        false
                    )
                        .show()
                }
            }
        }

    override fun name(context: Context) =
        context.getString(R.string.permission_bluetooth)

    override fun permission(context: Context) =
        context.getString(R.string.permission_bluetooth_subtitle)

    override fun granted(context: Context) =
        permissionManager.hasBluetoothPermissions(context)

    override fun enabled(context: Context) =
        !granted(context)

    /**
     * Asking for both permissions in one launch yields a single result map covering both.
     */
    override fun onClick(context: Context) {
        activityResultLauncher.launch(
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        )
    }
}
