/*
 * Shows whether the app is exempt from battery optimizations and, on click, opens the system
 * screen that asks the user to grant that exemption. The result launcher is registered on the
 * fragment while this object is built. The object must therefore be created before the fragment is
 * started. A RESULT_OK answer calls updated. Any other answer shows a dialog that clarifies the
 * battery optimization setting.
 */
package com.solnoria.ui.settingspermissions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.solnoria.R
import com.solnoria.ext.createAlertDialog
import com.solnoria.utility.PermissionManager

class PermissionBatteryOptimization(
    fragment: Fragment,
    override val info: String,
    override val updated: () -> Unit
) : Permission {

    private val permissionManager = PermissionManager()
    /**
     * AndroidX allows registration only before the fragment reaches STARTED. The callback runs
     * once the system request screen returns.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                updated()
            } else {
                fragment.createAlertDialog(
                    R.string.ignore_battery_optimizations,
                    R.string.ignore_battery_optimizations_text_clarification,
                    false
                )
                    .show()
            }
        }

    override fun name(context: Context) =
        context.getString(R.string.permission_battery_optimization_subtitle)

    override fun permission(context: Context) =
        if (granted(context))
            context.getString(R.string.ignore_battery_optimizations_enabled)
        else
            context.getString(R.string.ignore_battery_optimizations_disabled)

    override fun granted(context: Context) =
        permissionManager.isIgnoringBatteryOptimizations(context)

    /**
     * Actionable only while not yet exempt. Once granted there is nothing left to request, so the
     * item disables itself.
     */
    override fun enabled(context: Context) =
        !granted(context)

    override fun onClick(context: Context) {
        // Suppresses lint's BatteryLife warning about using the direct exemption-request action.
        @SuppressLint("BatteryLife")
        val intent = Intent()
        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        // The request screen reads the package: URI to know which app to exempt, so it must carry
        // this app's own package name.
        intent.data = Uri.parse("package:" + context.packageName)
        activityResultLauncher.launch(
            intent
        )
    }
}
