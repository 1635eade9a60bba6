/*
 * An RxJava predicate that passes only DriveType.UNDEFINED, for use with filter operators.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija

import com.solnoria.communication.DriveType
import io.reactivex.rxjava3.functions.Predicate

internal object UndefinedDriveTypeFilter : Predicate<DriveType> {
    override fun test(item: DriveType): Boolean {
        return item == DriveType.UNDEFINED
    }
}
