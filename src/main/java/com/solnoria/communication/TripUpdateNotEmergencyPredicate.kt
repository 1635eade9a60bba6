/*
 * Rejects trip update conditions whose drive type is EMERGENCY_VEHICLE; every other drive type
 * passes this RxJava predicate as true.
 */
package com.solnoria.communication

import com.solnoria.communication.callable_grpc.UpdateTripCallable
import io.reactivex.rxjava3.functions.Predicate

private object TripUpdateNotEmergencyPredicate : Predicate<UpdateTripCallable.TripUpdateCondition> {
    override fun test(condition: UpdateTripCallable.TripUpdateCondition): Boolean =
        condition.driveType != DriveType.EMERGENCY_VEHICLE
}
