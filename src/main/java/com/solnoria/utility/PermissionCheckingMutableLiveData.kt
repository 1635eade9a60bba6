/*
 * Boolean LiveData whose value is the result of a caller-supplied check against a
 * PermissionManager, computed at construction and again on each observe and forcePermissionCheck
 * call.
 */
package com.solnoria.utility

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

class PermissionCheckingMutableLiveData(
        private val permissionManager: PermissionManager = PermissionManager(),
        private val permissionChecker: (PermissionManager) -> Boolean
) : MutableLiveData<Boolean>(permissionChecker.invoke(permissionManager)) {

    fun forcePermissionCheck(): Boolean {
        val hasPermissions = permissionChecker(permissionManager)
        setValue(hasPermissions)

        return hasPermissions
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        // Refreshing first gives each new observer the current grant rather than a stale result.
        setValue(permissionChecker(permissionManager))

        super.observe(owner, observer)
    }
}
