/*
 * Turns car info callbacks from the car hardware manager into one untyped stream, where each of
 * the five listeners forwards whatever it receives to a single publish subject. startListeners
 * registers them on the given executor, and stopListeners unregisters the continuous ones. Callers
 * should subscribe to infoObservable before starting, or early items are lost.
 */
package com.solnoria.auto.cardata

import androidx.car.app.hardware.CarHardwareManager
import androidx.car.app.hardware.common.OnCarDataAvailableListener
import androidx.car.app.hardware.info.EnergyLevel
import androidx.car.app.hardware.info.EnergyProfile
import androidx.car.app.hardware.info.Mileage
import androidx.car.app.hardware.info.Model
import androidx.car.app.hardware.info.Speed
import com.solnoria.CarUtils
import java.util.concurrent.Executor
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Listens for car info data and publishes it on [infoObservable].
 */
class CarInfoListeners(
    private val carHardwareManager: CarHardwareManager,
    private val executor: Executor,
) {

    /**
     * A publish subject does not replay, so values that arrive before a subscription are dropped;
     * emissions happen on the executor's thread.
     */
    val infoObservable = PublishSubject.create<Any>()
    private val modelListener: OnCarDataAvailableListener<Model> =
        OnCarDataAvailableListener { carInfo -> infoObservable.onNext(carInfo) }

    private val energyProfileListener: OnCarDataAvailableListener<EnergyProfile> =
        OnCarDataAvailableListener { energyProfile -> infoObservable.onNext(energyProfile) }

    private val energyLevelListener: OnCarDataAvailableListener<EnergyLevel> =
        OnCarDataAvailableListener { energyLevel -> infoObservable.onNext(energyLevel) }

    private val speedListener: OnCarDataAvailableListener<Speed> =
        OnCarDataAvailableListener { speed -> infoObservable.onNext(speed) }

    private val mileageListener: OnCarDataAvailableListener<Mileage> =
        OnCarDataAvailableListener { mileage -> infoObservable.onNext(mileage) }

    /**
     * Model and energy profile are requested through fetch calls, while energy level, speed and
     * mileage are added as listeners.
     */
    fun startListeners() {
        carHardwareManager.carInfo.fetchModel(executor, modelListener)
        carHardwareManager.carInfo.fetchEnergyProfile(executor, energyProfileListener)
        carHardwareManager.carInfo.addEnergyLevelListener(executor, energyLevelListener)
        carHardwareManager.carInfo.addSpeedListener(executor, speedListener)
        // Mileage is registered only off automotive builds; stopListeners checks the same flag, so
        // add and remove stay paired.
        if (!CarUtils.isAutomotive) {
            carHardwareManager.carInfo.addMileageListener(executor, mileageListener)
        }
    }

    /**
     * Only the listeners added in startListeners are removed; the two fetch requests have no
     * matching remove call here.
     */
    fun stopListeners() {
        carHardwareManager.carInfo.removeEnergyLevelListener(energyLevelListener)
        carHardwareManager.carInfo.removeSpeedListener(speedListener)
        if (!CarUtils.isAutomotive) {
            carHardwareManager.carInfo.removeMileageListener(mileageListener)
        }
    }
}
