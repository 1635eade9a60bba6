package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import com.solnoria.communication.DriveType
import unnamed.ItemFilter

internal object UndefinedDriveTypeFilter : ItemFilter<DriveType> {
    /**
     * Passes only DriveType.UNDEFINED; every defined drive type is rejected.
     */
    override fun test(item: DriveType): Boolean {
        return item == DriveType.UNDEFINED
    }
}
