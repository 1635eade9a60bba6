/*
 * Checks foreground location permission through the permission manager using the car context,
 * passing when it is granted and blocking with MissingLocationPermission otherwise.
 */
package com.solnoria.auto.session.prerequisites.permissions

import androidx.car.app.CarContext
import com.solnoria.auto.session.prerequisites.Prerequisite
import com.solnoria.auto.session.prerequisites.PrerequisiteResult
import com.solnoria.auto.session.prerequisites.Reason
import com.solnoria.utility.PermissionManager

internal class ForegroundLocationPrerequisite(
    private val context: CarContext,
    private val permissionManager: PermissionManager
) : Prerequisite {
    override suspend fun evaluate(): PrerequisiteResult {
        // The permission is queried again on each evaluate call rather than cached in this class.
        return if (permissionManager.hasForegroundLocationPermission(context)) {
            PrerequisiteResult.OK
        } else {
            PrerequisiteResult.Block(Reason.MissingLocationPermission)
        }
    }
}
