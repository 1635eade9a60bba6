/*
 * Wraps a speed stored in meters per second and renders it in the unit chosen by the user's
 * imperial preference, which is read from Koin's Preferences at construction. The Int constructor
 * first converts a raw km/h or mph value into m/s using that same preference. Every text, rounding
 * and peripheral-unit getter goes through speedDouble, and negative speeds pass through it
 * unconverted.
 */
package com.solnoria.utility

import android.app.Application
import android.content.Context
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.LucidDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes
import kotlin.math.ceil
import kotlin.math.round
import org.koin.android.ext.android.getKoin

class SpeedViewModel(private val context: Context, val speedInMetersPerSecond: Double) {
    private val measurementType: MeasurementUtility.MeasurementType

    /**
     * The raw value's unit comes from the preference, so 100 with metric becomes 100 × 0.2777 =
     * 27.77 m/s.
     */
    constructor(context: Context, speedInUnknownUnit: Int) : this(
        context,
        if ((context.applicationContext as Application).getKoin().get<Preferences>().useImperialUnits) {
            // Speed received is in MilesPerHour. Convert to Meters per Second
            getMph(speedInUnknownUnit)
        } else {
            // Speed received is in KilometersPerHour. Convert to Meters per Second
            getKph(speedInUnknownUnit)
        }
    )

    val fullSpeedUnitString: String
        get() = if (measurementType === MeasurementUtility.MeasurementType.Imperial) {
            context.getString(R.string.miles_per_hour_full_text)
        } else {
            context.getString(R.string.kilometers_per_hour_full_text)
        }
    val speedUnitString: String
        get() = if (measurementType === MeasurementUtility.MeasurementType.Imperial) {
            context.getString(R.string.miles_per_hour)
        } else {
            context.getString(R.string.kilometers_per_hour)
        }
    val fullSpeedAndUnitText: String
        get() = "" + speedIntegerRound + " " + fullSpeedUnitString
    val speedAndUnitText: String
        get() = "" + speedIntegerRound + " " + speedUnitString
    /**
     * kotlin.math.round rounds halves to even, so 36.5 gives 36 and 37.5 gives 38.
     */
    val speedIntegerRound: Int
        get() = round(speedDouble).toInt()
    val speedIntegerRoundForSpeedLimit: Int
        get() {
            // In imperial mode only, a rounded speed of exactly 621 is replaced by 999. Metric
            // values and every other imperial value are simply rounded.
            return if (measurementType === MeasurementUtility.MeasurementType.Metric) round(speedDouble).toInt() else if (round(speedDouble).toInt() == Integer.parseInt("621")) Integer.parseInt(
                "999"
            ) else round(speedDouble).toInt()
        }
    /**
     * This getter and the three below it map the same imperial/metric choice onto a different
     * peripheral's SpeedUnit enum.
     */
    val speedUnit: SolnoriaDriveDataTypes.SpeedUnit
        get() = if (measurementType === MeasurementUtility.MeasurementType.Imperial) SolnoriaDriveDataTypes.SpeedUnit.MilesPerHour else SolnoriaDriveDataTypes.SpeedUnit.KilometersPerHour
    val titanSpeedUnit: SolnoriaTitanDataTypes.SpeedUnit
        get() = if (measurementType === MeasurementUtility.MeasurementType.Imperial) SolnoriaTitanDataTypes.SpeedUnit.MilesPerHour else SolnoriaTitanDataTypes.SpeedUnit.KilometersPerHour
    val solnoriaTSpeedUnit: LucidDataTypes.SpeedUnit
        get() = if (measurementType === MeasurementUtility.MeasurementType.Imperial) LucidDataTypes.SpeedUnit.MilesPerHour else LucidDataTypes.SpeedUnit.KilometersPerHour
    val evijaSpeedUnit: SolnoriaEvijaDataTypes.SpeedUnit
        get() = if (measurementType === MeasurementUtility.MeasurementType.Imperial) SolnoriaEvijaDataTypes.SpeedUnit.MilesPerHour else SolnoriaEvijaDataTypes.SpeedUnit.KilometersPerHour
    /**
     * This rounds up, so 36.2 gives 37 where speedIntegerRound gives 36.
     */
    val speedIntegerCeil: Int
        get() = ceil(speedDouble).toInt()

    override fun toString(): String {
        return speedAndUnitText
    }

    private val speedDouble: Double
        private get() {
            // Negative input is returned as is, with no unit conversion, so -1 m/s renders as -1
            // in either unit.
            if (speedInMetersPerSecond < 0) {
                return speedInMetersPerSecond
            }
            return if (measurementType === MeasurementUtility.MeasurementType.Imperial) {
                // 2.23693 is slightly under 1 / 0.44704 (1 mph in m/s), so a whole mph speed comes
                // back slightly under itself, as with getKph's 0.2777. E.g. 10 m/s shows as 22 mph.
                speedInMetersPerSecond * 2.23693
            } else {
                // For example, 27.77 m/s × 3.6 = 99.972 km/h, which both rounds and ceils to 100.
                speedInMetersPerSecond * 3.6
            }
        }

    companion object {
        private fun getMph(mph: Int): Double {
            // One mph is 0.44704 m/s, so 60 mph becomes 26.8224 m/s.
            return mph * 0.44704
        }

        private fun getKph(kph: Int): Double {
            return kph * 0.2777
        }
    }

    /**
     * This reads the same preference the secondary constructor used. Both reads happen during
     * construction, so the input conversion and the output unit agree unless the setting changes
     * in between.
     */
    init {
        val preferences = (context.applicationContext as Application).getKoin().get<Preferences>()
        measurementType =
            if (preferences.useImperialUnits) MeasurementUtility.MeasurementType.Imperial else MeasurementUtility.MeasurementType.Metric
    }
}
