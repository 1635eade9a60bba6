/*
 * Watches phone motion sensors and car accelerometer data, logging handling and acceleration
 * events and publishing per-axis car acceleration summaries. The gyroscope listener reacts to
 * strong rotation by re-registering itself with another sampling period. It also schedules a
 * main-looper runnable that restores the half-second period ten seconds after the last strong
 * movement. The linear acceleration listener turns each event into a g magnitude and feeds
 * accelerationDetector, which keeps a running mean and a logging flag across calls.
 * startMonitoringCarSensorData batches car accelerometer readings and emits one summary per axis
 * through carAccelerationObservable, and dispose ends that subscription.
 */
package com.solnoria.data.triphistory

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener2
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import androidx.car.app.hardware.common.CarValue
import androidx.car.app.hardware.info.Accelerometer
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.ExtendedMotionService
import com.solnoria.logging.Logger
import java.time.Instant
import kotlin.Pair
import kotlin.math.abs
import kotlin.math.sqrt
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

class SensorObserver(private val context: Context, private val logger: Logger, private val carSensorObservable: Observable<Any>) : Disposable {

    /**
     * Must be assigned before increaseGyroscopeSamplingRate runs, since reading a lateinit
     * property before assignment throws.
     */
    private lateinit var sensorManager: SensorManager

    private val disposables = CompositeDisposable()
    private val TAG = "SolnoriaAppSensorObserver"

    /**
     * Main-looper handler, so posting, cancelling and running the restoring runnable all happen on
     * one thread.
     */
    private val gyroscopeHandler = Handler(Looper.getMainLooper())
    /**
     * Restores a 500000 microsecond period, one event every half second, once no strong rotation
     * has been seen for ten seconds.
     */
    private val delayedGyroscopeRunnable = Runnable {
        logger.debug(TAG, "Setting sampling rate back to normal for gyroscope")
        increaseGyroscopeSamplingRate(500000)
    }

    private val gyroscopeListener = object : SensorEventListener2 {
        override fun onSensorChanged(event: SensorEvent?) {
            // A null event gives zero on both axes, which is below every threshold and logs
            // nothing.
            val x = event?.values?.get(0) ?: 0f
            val y = event?.values?.get(1) ?: 0f

            // Only rotation around x and y counts. Removing the pending runnable before posting it
            // again restarts the ten second countdown at each strong movement, so movements at 0 s
            // and 7 s restore the period at 17 s.
            if (abs(x) > 0.4f || abs(y) > 0.4f) {
                logger.information(TAG, "Phone might be getting picked up or being put down - increasing sampling rate")
                gyroscopeHandler.removeCallbacks(delayedGyroscopeRunnable)
                increaseGyroscopeSamplingRate(SensorManager.SENSOR_DELAY_NORMAL)
                gyroscopeHandler.postDelayed(delayedGyroscopeRunnable, 10000L)
            } else {
                // Values above 0.1 but not above 0.4 on both axes only log and leave the sampling
                // period unchanged.
                if (abs(x) > 0.1f || abs(y) > 0.1f) {
                    logger.information(TAG, "Phone might be handheld")
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

        override fun onFlushCompleted(sensor: Sensor?) {
        }
    }

    /**
     * State of one detection window: sample count, running mean of g force, window start and
     * whether logging is on. All four are reset together when the window ends.
     */
    private var averageGforceCounter = 0
    private var averageGforce = 0.0
    private var timestampGforce: Instant? = null
    private var shouldLogSensorData = false

    private val typeLinearAccelerationListener = object : SensorEventListener2 {
        override fun onSensorChanged(event: SensorEvent?) {
            val ax = event?.values?.get(0) ?: 0f
            val ay = event?.values?.get(1) ?: 0f
            val az = event?.values?.get(2) ?: 0f

            // Magnitude of the linear acceleration in units of g
            val gForce = sqrt(ax * ax + ay * ay + az * az) / SensorManager.GRAVITY_EARTH

            // Raw values are passed along only to be written to the log.
            accelerationDetector(gForce, event?.values)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) { }

        override fun onFlushCompleted(sensor: Sensor?) { }
    }

    /**
     * PublishSubject delivers only to subscribers present at emission time. hide() keeps callers
     * from pushing values in.
     */
    private val _carAccelerationObservable =
        PublishSubject.create<Pair<ExtendedMotionService.AccelerometerType, Pair<Double, Double>>>()
    val carAccelerationObservable: Observable<Pair<ExtendedMotionService.AccelerometerType, Pair<Double, Double>>> =
        _carAccelerationObservable.hide()

    /**
     * Grades the window's mean g force by threshold and by time since the window started.
     */
    private fun accelerationDetector(gForce: Float, values: FloatArray?) {
        if (timestampGforce == null) {
            timestampGforce = java.time.Instant.now()
        }
        // Incremental mean without storing samples: with 0.2 then 0.4 the mean becomes 0.2, then
        // 0.2 + (0.4 - 0.2) / 2 = 0.3.
        averageGforceCounter++
        averageGforce += (gForce - averageGforce) / averageGforceCounter

        // Branches are checked from strongest to weakest, and Hard and Soft log only after the
        // Default branch has switched logging on. A mean of 0.5 at 250 ms logs Soft if logging is
        // on; otherwise it falls through to Default, which turns logging on.
        if (averageGforce > 0.6 && java.time.Duration.between(timestampGforce, java.time.Instant.now()).toNanos() > 300000000 && shouldLogSensorData) {
            logger.information("$TAG-Acceleration", "Hard ${values?.contentToString()}")
            logger.information("$TAG-Acceleration-gForce", "Hard $gForce")
        } else if (averageGforce > 0.4 && java.time.Duration.between(timestampGforce, java.time.Instant.now()).toNanos() > 200000000 && shouldLogSensorData) {
            logger.information("$TAG-Acceleration", "Soft ${values?.contentToString()}")
            logger.information("$TAG-Acceleration-gForce", "Soft $gForce")
        } else if(averageGforce > 0.3 && java.time.Duration.between(timestampGforce, java.time.Instant.now()).toNanos() > 80000000) {
            if(!shouldLogSensorData){
                logger.information("$TAG-Acceleration", "Starting to log acceleration sensor data")
            }
            logger.information("$TAG-Acceleration", "Default ${values?.contentToString()}")
            logger.information("$TAG-Acceleration-gForce", "Default $gForce")
            shouldLogSensorData = true
        } else if(java.time.Duration.between(timestampGforce, java.time.Instant.now()).seconds > 2) {
            timestampGforce = null
            averageGforceCounter = 0
            averageGforce = 0.0

            if(shouldLogSensorData) logger.information("$TAG-Acceleration", "Stopping logging acceleration sensor data")
            shouldLogSensorData = false
        }
    }

    fun startMonitoringCarSensorData() {
        logger.information(TAG, "Starting to monitor car sensor data")

        // A var because each batch is replaced after emission. The lambda captures the variable,
        // so later readings go to the new batch.
        var accelerometerReadings = AccelerometerReadings()
        disposables.add(
            carSensorObservable
                .ofType(Accelerometer::class.java)
                .subscribeBy(
                    onError = { error ->
                        logger.warning(TAG, "Something went wrong receiving acceleration data: ${error.message}")
                    },
                    onNext = { sensor ->
                        if (sensor.forces.status == CarValue.STATUS_SUCCESS) {
                            // Timestamp 0 marks a batch not yet started. Times are whole epoch
                            // seconds, so the gap is a multiple of 1000 ms and must reach 2000. A
                            // batch started at 100 s emits on the first reading at 102 s. That
                            // reading is then added below to the fresh batch.
                            if (accelerometerReadings.timeStamp == 0L) {
                                accelerometerReadings.timeStamp = java.time.Instant.now().epochSecond
                            } else if (java.time.Duration.between(java.time.Instant.ofEpochSecond(accelerometerReadings.timeStamp), java.time.Instant.ofEpochSecond(java.time.Instant.now().epochSecond)).toMillis() > 1000) {
                                // Emit peak and signed average per axis once more than a second has passed, then start a new batch
                                _carAccelerationObservable.onNext(
                                    Pair(
                                        ExtendedMotionService.AccelerometerType.X,
                                        Pair(
                                            getMaxOrMinPeak(accelerometerReadings.x) * 1000.0,
                                            determineAverageSignWithPeak(accelerometerReadings.x) * 1000.0
                                        )
                                    )
                                )
                                _carAccelerationObservable.onNext(
                                    Pair(
                                        ExtendedMotionService.AccelerometerType.Y,
                                        Pair(
                                            getMaxOrMinPeak(accelerometerReadings.y) * 1000.0,
                                            determineAverageSignWithPeak(accelerometerReadings.y) * 1000.0
                                        )
                                    )
                                )
                                _carAccelerationObservable.onNext(
                                    Pair(
                                        ExtendedMotionService.AccelerometerType.Z,
                                        Pair(
                                            getMaxOrMinPeak(accelerometerReadings.z) * 1000.0,
                                            determineAverageSignWithPeak(accelerometerReadings.z) * 1000.0
                                        )
                                    )
                                )

                                // The new batch is stamped at once, so the next emission is
                                // counted from this moment.
                                accelerometerReadings = AccelerometerReadings()
                                accelerometerReadings.timeStamp = java.time.Instant.now().epochSecond
                            }

                            // force values
                            sensor.forces.value?.let { forces ->
                                for (i in forces.indices) {
                                    val value = forces[i]
                                    if (!value.isNaN()) {
                                        // Only the first three force entries are used, and NaN
                                        // entries are skipped. Axis lists can therefore differ in
                                        // length, and an empty list yields 0.0 for both emitted
                                        // values.
                                        when (i) {
                                            0 -> accelerometerReadings.x.add(forces[0])
                                            1 -> accelerometerReadings.y.add(forces[1])
                                            2 -> accelerometerReadings.z.add(forces[2])
                                        }
                                    }
                                }
                            }
                        } else {
                            // Failed readings are logged and added to no batch.
                            logger.warning(TAG, "Accelerometer reading failed with status code ${sensor.forces.status}")
                        }
                    }
                )
        )
    }

    /**
     * Readings [1, -3] give peak 3 and average -1. The peak is positive, so -1 is returned. Only a
     * zero peak, from an empty or all-zero list, takes the negated branch.
     */
    private fun determineAverageSignWithPeak(readings: List<Float>): Double {
        val maxOrMinPeak = getMaxOrMinPeak(readings)
        val average = if(readings.isNotEmpty()) readings.average() else 0.0

        return if (Math.signum(maxOrMinPeak) > 0.0) average else -average
    }

    /**
     * Returns the larger of the maximum and the absolute minimum. Because max is at least min, the
     * result is never negative: [2, -5] gives 5 and [-1, -2] gives 2.
     */
    private fun getMaxOrMinPeak(readings: List<Float>): Double {
        val maxValue = readings.maxOrNull()?.toDouble()
        val minValue = readings.minOrNull()?.toDouble()

        return if (maxValue != null && minValue != null) {
            if (maxValue > -minValue) maxValue else -minValue // Take the maximum of max value and absolute min value
        } else {
            0.0 // Handle the case where the list is empty
        }
    }

    /**
     * Unregisters first so the listener is not registered twice and takes the new period.
     * samplingPeriod can be a SensorManager delay constant or a period in microseconds. Without a
     * gyroscope, nothing is registered.
     */
    private fun increaseGyroscopeSamplingRate(samplingPeriod: Int) {
        val gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        if (gyroscopeSensor != null) {
            sensorManager.unregisterListener(gyroscopeListener, gyroscopeSensor)
        }

        val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        if (gyroscope != null) {
            sensorManager.registerListener(gyroscopeListener, gyroscope, samplingPeriod)
        }
    }

    /**
     * Disposes the car subscriptions collected in disposables. A disposed CompositeDisposable also
     * disposes anything added to it later.
     */
    override fun dispose() = disposables.dispose()
    override fun isDisposed(): Boolean = disposables.isDisposed

    /**
     * One batch of car accelerometer forces per axis. timeStamp is the batch start in epoch
     * seconds.
     */
    data class AccelerometerReadings(
        val x: MutableList<Float> = mutableListOf(),
        val y: MutableList<Float> = mutableListOf(),
        val z: MutableList<Float> = mutableListOf(),
        var timeStamp: Long = 0L
    )

    companion object
}
