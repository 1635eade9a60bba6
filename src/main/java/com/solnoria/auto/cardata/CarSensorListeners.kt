/*
 * Collects accelerometer, gyroscope, compass and location readings from the car hardware manager
 * into one untyped publish stream. startListeners registers all four listeners on the given
 * executor, and stopListeners removes the same four, so the two calls pair up. Subscribers should
 * attach to sensorObservable beforehand, because the subject does not replay.
 */
package com.solnoria.auto.cardata

import androidx.car.app.hardware.CarHardwareManager
import androidx.car.app.hardware.common.OnCarDataAvailableListener
import androidx.car.app.hardware.info.Accelerometer
import androidx.car.app.hardware.info.CarHardwareLocation
import androidx.car.app.hardware.info.Compass
import androidx.car.app.hardware.info.Gyroscope
import java.util.concurrent.Executor
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Listens for sensor data and publishes it on [sensorObservable].
 */
class CarSensorListeners(
    private val carHardwareManager: CarHardwareManager,
    private val executor: Executor
) {

    /**
     * Emits each reading as Any on the executor's thread, so consumers must check the concrete
     * type.
     */
    val sensorObservable = PublishSubject.create<Any>()
    private val accelerometerListener: OnCarDataAvailableListener<Accelerometer> =
        OnCarDataAvailableListener { accelerometer -> sensorObservable.onNext(accelerometer) }

    private val gyroscopeListener: OnCarDataAvailableListener<Gyroscope> =
        OnCarDataAvailableListener { gyroscope -> sensorObservable.onNext(gyroscope) }

    private val compassListener: OnCarDataAvailableListener<Compass> =
        OnCarDataAvailableListener { compass -> sensorObservable.onNext(compass) }

    private val locationListener: OnCarDataAvailableListener<CarHardwareLocation> =
        OnCarDataAvailableListener { location -> sensorObservable.onNext(location) }

    /**
     * Accelerometer and gyroscope receive the same first argument, and compass and location a
     * different one; each listener instance is the one later passed to remove.
     */
    fun startListeners() {
        carHardwareManager.carSensors.addAccelerometerListener(
            3,
            executor,
            accelerometerListener
        )

        carHardwareManager.carSensors.addGyroscopeListener(3, executor, gyroscopeListener)
        carHardwareManager.carSensors.addCompassListener(1, executor, compassListener)
        carHardwareManager.carSensors.addCarHardwareLocationListener(
            1,
            executor,
            locationListener
        )
    }

    /**
     * Removal uses the same listener objects held in fields, which is why they are stored rather
     * than created inline.
     */
    fun stopListeners() {
        carHardwareManager.carSensors.removeAccelerometerListener(accelerometerListener)
        carHardwareManager.carSensors.removeGyroscopeListener(gyroscopeListener)
        carHardwareManager.carSensors.removeCompassListener(compassListener)
        carHardwareManager.carSensors.removeCarHardwareLocationListener(locationListener)
    }
}
