/*
 * Treats location as granted only when both the foreground and background location checks pass. A
 * click routes to a foreground-permission screen first. Once foreground access is held, it routes
 * to a background-permission screen. The nav controller is looked up from the fragment at
 * construction, so the fragment must already sit inside a navigation host.
 */
package com.solnoria.ui.settingspermissions

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.ext.navigateWithAnim
import com.solnoria.utility.PermissionManager

class PermissionLocation(
    fragment: Fragment,
    override val info: String,
    override val updated: () -> Unit
) : Permission {

    private val permissionManager = PermissionManager()
    private val navController = fragment.findNavController()

    override fun name(context: Context) =
        context.getString(R.string.permission_location)

    override fun permission(context: Context) =
        if (granted(context))
            context.getString(R.string.background_location_access_allowed)
        else
            context.getString(R.string.background_location_access_not_allowed)

    /**
     * Both parts are required. Holding only foreground access still shows the not-allowed text and
     * leaves the item enabled.
     */
    override fun granted(context: Context) =
        permissionManager.hasForegroundLocationPermission(context) &&
                permissionManager.hasBackgroundLocationPermission(context)

    override fun enabled(context: Context) =
        !granted(context)

    override fun onClick(context: Context) {
        if (!permissionManager.hasForegroundLocationPermission(context)) {
            navController.navigateWithAnim(R.id.nav_settingsPermissionsLocationForeground_dest)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            navController.navigateWithAnim(R.id.nav_settingsPermissionsLocationBackground_dest)
    }
}
