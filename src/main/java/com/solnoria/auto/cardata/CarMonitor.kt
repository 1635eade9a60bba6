/*
 * Runs car data collection from start to stop. setupCarMonitor gets the hardware manager and
 * builds the sensor and info listener groups on the main executor. It relays their publish
 * subjects into the two behavior subjects, then starts the listeners either at once or after a
 * permission request. Info items are also inspected so the last model and energy profile are kept
 * in fields. shutdownCarMonitor stops both groups and drops the relay subscriptions; it must run
 * after setupCarMonitor, because the late-initialized fields are set only there.
 */
package com.solnoria.auto.cardata

import androidx.car.app.CarContext
import androidx.car.app.hardware.CarHardwareManager
import androidx.car.app.hardware.info.EnergyProfile
import androidx.car.app.hardware.info.Model
import com.solnoria.CarUtils
import com.solnoria.logging.Logger
import java.util.concurrent.Executor
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.core.content.ContextCompat

class CarMonitor(private val logger: Logger) : CarDataService {
    /**
     * Behavior subjects hand the latest item to late subscribers, unlike the publish subjects they
     * relay from.
     */
    override val carSensorObservable: BehaviorSubject<Any> = BehaviorSubject.create<Any>()
    override val carInfoObservable: BehaviorSubject<Any> = BehaviorSubject.create<Any>()
    private lateinit var carHardwareManager: CarHardwareManager
    private lateinit var executor: Executor
    private lateinit var carInfoListeners: CarInfoListeners
    private lateinit var carSensorListeners: CarSensorListeners
    private val disposables = CompositeDisposable()
    /**
     * The requested set depends on the platform; checkPermissions tests the same permissions per
     * platform, in another order.
     */
    private val permissionList: List<String> =
        if (CarUtils.isAutomotive) {
            listOf(
                "android.car.permission.CAR_SPEED",
                "android.car.permission.CAR_ENERGY"
            )
        } else {
            listOf(
                "com.google.android.gms.permission.CAR_SPEED",
                "com.google.android.gms.permission.CAR_FUEL",
                "com.google.android.gms.permission.CAR_MILEAGE"
            )
        }
    /**
     * Stay null until the info stream delivers a Model or an EnergyProfile.
     */
    var carModelInfo: Model? = null
    var carEnergyProfile: EnergyProfile? = null

    /**
     * Returns false at the first permission whose check result is not 0, the granted value, and
     * true only if every one passes.
     */
    private fun checkPermissions(carContext: CarContext): Boolean {
        val permissions =
            if (CarUtils.isAutomotive) {
                arrayOf(
                    "android.car.permission.CAR_SPEED",
                    "android.car.permission.CAR_ENERGY"
                )
            } else {
                arrayOf(
                    "com.google.android.gms.permission.CAR_FUEL",
                    "com.google.android.gms.permission.CAR_MILEAGE",
                    "com.google.android.gms.permission.CAR_SPEED"
                )
            }
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(carContext, permission) != 0) {
                return false
            }
        }
        return true
    }

    private fun startListenersIfPermissionIsGranted(carContext: CarContext) {
        // Listeners start only if the request rejects nothing; a single rejection leaves both
        // groups stopped, with just a log line.
        carContext.requestPermissions(permissionList) { permissions, rejectedPermissions ->
            if (rejectedPermissions.isEmpty()) {
                logger.information(TAG, "No rejected permissions - Starting listeners")
                carSensorListeners.startListeners()
                carInfoListeners.startListeners()
            } else {
                logger.information(TAG, "Rejected permissions $rejectedPermissions - Not starting listeners")
            }
        }
    }

    fun setupCarMonitor(carContext: CarContext) {
        logger.information(TAG, "Setting up CarMonitor")
        carHardwareManager = carContext.getCarService(CarHardwareManager::class.java)
        executor = ContextCompat.getMainExecutor(carContext)
        carSensorListeners = CarSensorListeners(carHardwareManager, executor)
        carInfoListeners = CarInfoListeners(carHardwareManager, executor)

        // Subscriptions are made before any listener starts, so no early item from the publish
        // subjects is missed.
        disposables.add(
            carSensorListeners.sensorObservable.subscribe(
                { data: Any ->
                    carSensorObservable.onNext(data)
                }
            )
        )

        disposables.add(
            carInfoListeners.infoObservable.subscribe(
                { data: Any ->
                    if (data is Model) {
                        carModelInfo = data
                    } else if (data is EnergyProfile) {
                        carEnergyProfile = data
                    }
                    carInfoObservable.onNext(data)
                }
            )
        )
        // Example: on a non-automotive build with CAR_FUEL denied, the check returns false and the
        // request path runs instead.
        val permissionsGranted = checkPermissions(carContext)
        if (permissionsGranted) {
            logger.information(TAG, "Permissions already granted - starting listeners")
            carSensorListeners.startListeners()
            carInfoListeners.startListeners()
        } else {
            logger.information(TAG, "Permissions not granted - requesting permissions")
            startListenersIfPermissionIsGranted(carContext)
        }
    }

    fun shutdownCarMonitor() {
        logger.information(TAG, "Shutting down car monitor")
        // clear disposes the relays but keeps the container usable for a later setup call.
        carInfoListeners.stopListeners()
        carSensorListeners.stopListeners()
        disposables.clear()
    }

    companion object {
        /**
         * The tag is the AUTO subsystem name followed directly by the class's simple name.
         */
        private val TAG: String =
            Logger.LoggingSubsystem.AUTO.subSystemName + CarMonitor::class.simpleName
    }
}
