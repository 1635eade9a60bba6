/*
 * Requests POST_NOTIFICATIONS through a single-permission launcher registered on the fragment at
 * construction. A grant calls updated. A denial where the system would still show a rationale
 * brings up an explanatory dialog. Otherwise a dialog appears whose positive button opens this
 * app's system details page. From there the user can allow notifications by hand.
 */
package com.solnoria.ui.settingspermissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.solnoria.R
import com.solnoria.ext.createAlertDialog
import com.solnoria.ext.ctx
import com.solnoria.utility.PermissionManager

class PermissionNotifications(
    fragment: Fragment,
    override val info: String,
    override val updated: () -> Unit
) : Permission {

    /**
     * The callback runs only after the system permission prompt answers, long after construction.
     */
    private val activityResultLauncher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                updated()
            } else if (fragment.shouldShowRequestPermissionRationale(
                    android.Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                fragment.createAlertDialog(
                    R.string.notifications2,
                    R.string.notifications_permission_rationale,
                    false
                )
                    .show()
            } else {
                fragment.createAlertDialog(
                    R.string.notifications2,
                    R.string.permission_dont_ask_again_mode,
                    false, positiveBehaviour = {
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                            data = Uri.fromParts(
                                "package",
                                fragment.ctx.packageName,
                                null
                            )
                        }.let { intent ->
                            if (intent.resolveActivity(fragment.ctx.packageManager) != null) {
                                fragment.startActivity(
                                    intent
                                )
                            }
                        }
                    })
                    .show()
            }
        }
    private val permissionManager = PermissionManager()

    override fun name(context: Context) =
        context.getString(R.string.notifications2)

    override fun permission(context: Context) =
        context.getString(R.string.receive_traffic_notifications_on_phone)

    override fun granted(context: Context) =
        permissionManager.hasNotificationsPermissions(context)

    override fun enabled(context: Context) =
        !granted(context)

    override fun onClick(context: Context) {
        activityResultLauncher.launch(
            Manifest.permission.POST_NOTIFICATIONS
        )
    }
}
