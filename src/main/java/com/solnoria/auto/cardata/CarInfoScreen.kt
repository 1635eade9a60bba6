/*
 * Shows the car's model, energy, mileage, speed and sensor readings as a grid of text items on a
 * map-based car screen. Values come from a CarHardwareMonitor created with the screen.
 * createCarDataItems turns the current readings into an ItemList and wraps it in a
 * CarInfoTemplateHelper, and onGetTemplate hands that helper's template to the host. The lifecycle
 * observer builds the first helper in onCreate, requests three permissions and starts the monitor
 * only when none is refused, and in onDestroy drops the subscriptions and stops the monitor. In
 * between, every emission from either monitor observable calls invalidate and replaces the shared
 * carInfoTemplateHelper field with a freshly built one.
 */
package com.solnoria.auto.cardata

import androidx.car.app.CarContext
import androidx.car.app.hardware.common.CarValue
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.GridItem
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.auto.BaseMapScreen
import com.solnoria.auto.map.controllers.CarMapController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class CarInfoScreen(carContext: CarContext, carMapController: CarMapController) : BaseMapScreen(carContext, carMapController) {
    /**
     * Built once per screen; its listening is started only from the permission callback in
     * onCreate and stopped in onDestroy.
     */
    private val carHardwareMonitor = CarHardwareMonitor(carContext, logger)
    /**
     * carInfo and carSensor are fetched once here, and createCarDataItems reads their properties
     * through these same references on every rebuild.
     */
    private val carInfo = carHardwareMonitor.getCarInfo()
    private val carSensor = carHardwareMonitor.getCarSensor()

    /**
     * Assigned first either in onCreate or by an observable emission, whichever happens earlier;
     * onGetTemplate reads it, so a read before either assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var carInfoTemplateHelper:CarInfoTemplateHelper

    /**
     * Holds both subscriptions made in init so that onDestroy can drop them with one call.
     */
    private val disposable = CompositeDisposable()

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Built before the permission answer arrives, so the first template shows whatever
                // the readings hold at this moment, with getStatus text for every entry whose
                // status is not STATUS_SUCCESS.
                carInfoTemplateHelper = CarInfoTemplateHelper(createCarDataItems())
                // The callback receives the granted and rejected lists; if even one of the three
                // permissions is refused, startListening is not called from this screen.
                carContext.requestPermissions(
                    mutableListOf(
                        "com.google.android.gms.permission.CAR_FUEL",
                        "com.google.android.gms.permission.CAR_SPEED",
                        "com.google.android.gms.permission.CAR_MILEAGE")
                ) { _: List<String>, rejectedPermissions: List<String> ->
                    // Only listen once every requested permission was granted
                    if (rejectedPermissions.isEmpty())
                        carHardwareMonitor.startListening()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // clear disposes both subscriptions but leaves the container reusable, so no
                // emission after destroy reaches invalidate or replaces the helper.
                disposable.clear()
                // Runs even when startListening never ran because a permission was refused.
                carHardwareMonitor.stopListening()
            }
        })

        // Subscribed at construction, before onCreate; the emitted item itself is ignored and the
        // whole list is rebuilt from carInfo and carSensor.
        disposable += carHardwareMonitor.carInfoObservable.subscribe {
            invalidate()
            carInfoTemplateHelper = CarInfoTemplateHelper(createCarDataItems())
        }

        // Same rebuild for sensor updates, so a change in either source regenerates all 20 grid
        // items, not only the sensor ones.
        disposable += carHardwareMonitor.carSensorObservable.subscribe {
            invalidate()
            carInfoTemplateHelper = CarInfoTemplateHelper(createCarDataItems())
        }
    }

    /**
     * Builds a new list of 20 GridItems in fixed order, 16 from carInfo and then 4 from carSensor.
     * Apart from the manufacturer entry, each text is value.toString() when the reading's status
     * is STATUS_SUCCESS and getStatus(status) otherwise. A missing group, such as a null model,
     * makes the status null and gives the text "Unknown status with code null".
     */
    fun createCarDataItems(): ItemList {
        val itemList = ItemList.Builder()

        // Model Info
        val modelName = carInfo.model?.name
        // The comparison with STATUS_SUCCESS can only be true when modelName is non-null, so the
        // branch below smart-casts it; a null value inside it still prints as "null" through
        // Kotlin's nullable toString.
        val modelNameText = if (modelName?.status == CarValue.STATUS_SUCCESS) {
            modelName.value.toString()
        } else {
            getStatus(modelName?.status)
        }
            // GridItem.Builder.build throws when an item is not loading and has no image, so every
            // item sets CarIcon.ALERT together with setLoading(false).
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("Model Name")
                    .setText(CarText.create(modelNameText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val modelYear = carInfo.model?.year
        val modelYearText = if (modelYear?.status == CarValue.STATUS_SUCCESS) {
            modelYear.value.toString()
        } else {
            getStatus(modelYear?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("Model Year")
                    .setText(CarText.create(modelYearText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val manufacturer = carInfo.model?.manufacturer
            // Taken straight from the value without a status check: a null model, a null
            // manufacturer or a null value all give the text "null".
            val manufacturerText = manufacturer?.value.toString()
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("Model Manufactor")
                    .setText(CarText.create(manufacturerText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val fuelTypes = carInfo.energyProfile?.fuelTypes
        // fuelTypes and evConnectorTypes hold lists of type codes, so on success the text is the
        // list's toString, for example "[1, 2]" for two codes.
        val fuelTypesText = if (fuelTypes?.status == CarValue.STATUS_SUCCESS) {
            fuelTypes.value.toString()
        } else {
            getStatus(fuelTypes?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("Fuel Type")
                    .setText(CarText.create(fuelTypesText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val evConnectorTypes = carInfo.energyProfile?.evConnectorTypes
        val evConnectorTypesText = if (evConnectorTypes?.status == CarValue.STATUS_SUCCESS) {
            evConnectorTypes.value.toString()
        } else {
            getStatus(evConnectorTypes?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("Connector Type")
                    .setText(CarText.create(evConnectorTypesText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val energyIsLow = carInfo.energyLevel?.energyIsLow
        val energyIsLowText = if (energyIsLow?.status == CarValue.STATUS_SUCCESS) {
            energyIsLow.value.toString()
        } else {
            getStatus(energyIsLow?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("energyIsLow")
                    .setText(CarText.create(energyIsLowText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val fuelPercent = carInfo.energyLevel?.fuelPercent
        // Shown exactly as the number's toString gives it, with no rounding and no unit, so a
        // value of 42.5 shows as "42.5".
        val fuelPercentText = if (fuelPercent?.status == CarValue.STATUS_SUCCESS) {
            fuelPercent.value.toString()
        } else {
            getStatus(fuelPercent?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("fuelPercent")
                    .setText(CarText.create(fuelPercentText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val batteryPercent = carInfo.energyLevel?.batteryPercent
        val batteryPercentText = if (batteryPercent?.status == CarValue.STATUS_SUCCESS) {
            batteryPercent.value.toString()
        } else {
            getStatus(batteryPercent?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("batteryPercent")
                    .setText(CarText.create(batteryPercentText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val energyDistanceUnit = carInfo.energyLevel?.distanceDisplayUnit
        val energyDistanceUnitText = if (energyDistanceUnit?.status == CarValue.STATUS_SUCCESS) {
            energyDistanceUnit.value.toString()
        } else {
            getStatus(energyDistanceUnit?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("distanceDisplayUnit")
                    .setText(CarText.create(energyDistanceUnitText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val rangeRemainingMeters = carInfo.energyLevel?.rangeRemainingMeters
        // Shown as raw meters, not converted to distanceDisplayUnit, so 12500.0 shows as
        // "12500.0".
        val rangeRemainingMetersText = if (rangeRemainingMeters?.status == CarValue.STATUS_SUCCESS) {
            rangeRemainingMeters.value.toString()
        } else {
            getStatus(rangeRemainingMeters?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("rangeRemainingMeters")
                    .setText(CarText.create(rangeRemainingMetersText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val mileageDistanceUnit = carInfo.mileage?.distanceDisplayUnit
        val mileageDistanceUnitText = if (mileageDistanceUnit?.status == CarValue.STATUS_SUCCESS) {
            mileageDistanceUnit.value.toString()
        } else {
            getStatus(mileageDistanceUnit?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("distanceDisplayUnit")
                    .setText(CarText.create(mileageDistanceUnitText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val odometerMeters = carInfo.mileage?.odometerMeters
        val odometerMetersText = if (odometerMeters?.status == CarValue.STATUS_SUCCESS) {
            odometerMeters.value.toString()
        } else {
            getStatus(odometerMeters?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("odometerMeters")
                    .setText(CarText.create(odometerMetersText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        // Reads the same mileage distanceDisplayUnit as the entry two items above, so both rows
        // always show the same text under the same title.
        val mileageDistanceUnit2 = carInfo.mileage?.distanceDisplayUnit
        val mileageDistanceUnit2Text = if (mileageDistanceUnit2?.status == CarValue.STATUS_SUCCESS) {
            mileageDistanceUnit2.value.toString()
        } else {
            getStatus(mileageDistanceUnit2?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("distanceDisplayUnit")
                    .setText(CarText.create(mileageDistanceUnit2Text))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val speedDisplayUnit = carInfo.speed?.speedDisplayUnit
        val speedDisplayUnitText = if (speedDisplayUnit?.status == CarValue.STATUS_SUCCESS) {
            speedDisplayUnit.value.toString()
        } else {
            getStatus(speedDisplayUnit?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("speedDisplayUnit")
                    .setText(CarText.create(speedDisplayUnitText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val displaySpeed = carInfo.speed?.displaySpeedMetersPerSecond
        // Meters per second as delivered, not converted to speedDisplayUnit, so 13.9 shows as
        // "13.9".
        val displaySpeedText = if (displaySpeed?.status == CarValue.STATUS_SUCCESS) {
            displaySpeed.value.toString()
        } else {
            getStatus(displaySpeed?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("displaySpeedMetersPerSecond")
                    .setText(CarText.create(displaySpeedText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val rawSpeed = carInfo.speed?.rawSpeedMetersPerSecond
        val rawSpeedText = if (rawSpeed?.status == CarValue.STATUS_SUCCESS) {
            rawSpeed.value.toString()
        } else {
            getStatus(rawSpeed?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("rawSpeedMetersPerSecond")
                    .setText(CarText.create(rawSpeedText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )



        // Sensor entries read carSensor; the compass, accelerometer and gyroscope values are lists
        // of floats, so their success text looks like "[0.0, 9.8, 0.1]".
        val orientations = carSensor.compass?.orientations
        val orientationsText = if (orientations?.status == CarValue.STATUS_SUCCESS) {
            orientations.value.toString()
        } else {
            getStatus(orientations?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("compass")
                    .setText(CarText.create(orientationsText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val forces = carSensor.accelerometer?.forces
        val forcesText = if (forces?.status == CarValue.STATUS_SUCCESS) {
            forces.value.toString()
        } else {
            getStatus(forces?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("accelerometer")
                    .setText(CarText.create(forcesText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val location = carSensor.location?.location
        val locationText = if (location?.status == CarValue.STATUS_SUCCESS) {
            location.value.toString()
        } else {
            getStatus(location?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("location")
                    .setText(CarText.create(locationText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        val rotations = carSensor.gyroscope?.rotations
        val rotationsText = if (rotations?.status == CarValue.STATUS_SUCCESS) {
            rotations.value.toString()
        } else {
            getStatus(rotations?.status)
        }
            itemList.addItem(
                GridItem.Builder()
                    .setTitle("rotations")
                    .setText(CarText.create(rotationsText))
                    .setImage(CarIcon.ALERT)
                    .setLoading(false)
                    .build()
            )

        // Each call returns a new list, and callers wrap it in a new CarInfoTemplateHelper rather
        // than changing the old one.
        return itemList.build()
    }

    /**
     * Maps the three non-success codes to their names; null and any other code fall to the last
     * branch, so a missing reading gives "Unknown status with code null". createCarDataItems calls
     * it only after ruling out STATUS_SUCCESS.
     */
    private fun getStatus(statusCode: Int?): String {
        return when (statusCode) {
            CarValue.STATUS_UNKNOWN -> "STATUS_UNKNOWN"
            CarValue.STATUS_UNIMPLEMENTED -> "STATUS_UNIMPLEMENTED"
            CarValue.STATUS_UNAVAILABLE -> "STATUS_UNAVAILABLE"
            else -> "Unknown status with code $statusCode"
        }
    }

    /**
     * Builds nothing itself and returns the template of the helper assigned last, so the grid is
     * only as fresh as the latest rebuild in onCreate or in a subscription.
     */
    override fun onGetTemplate(): Template {
        return carInfoTemplateHelper.buildTemplate()
    }
}
