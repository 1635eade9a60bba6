/*
 * Lets the user pick how far the speed limited road alarm allows driving above the limit, as a car
 * list of whole speeds in the user's unit. The current allowance comes from
 * AlarmSettingsPoiViewModel and is converted to a display integer that marks the selected row.
 * Choosing a row converts that integer back to meters per second and saves it in the inherited
 * preferences. It then removes the POI detector and adds it back only when enabled was true at
 * construction.
 */
package com.solnoria.auto.settings

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template
import com.solnoria.R
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.ext.getStringResourceIdentifier
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi.PoiManager
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.utility.SpeedViewModel

class SpeedLimitedRoadSettings(
    carContext: CarContext,
    private val poiManager: PoiManager,
    private val enabled: Boolean,
) : BaseScreen(carContext) {

    private val alarmSettingsPoiViewModel = AlarmSettingsPoiViewModel(carContext, PoiType.SPEED_LIMITED_ROAD)
    /**
     * Read once at construction, so the unit, the row labels and the row count stay fixed for this
     * screen's lifetime.
     */
    private val useImperial = preferences.useImperialUnits
    private val unitShorthand = if (useImperial) {
        carContext.getString(R.string.miles_per_hour)
    } else {
        carContext.getString(R.string.kilometers_per_hour)
    }

    /**
     * The list spans 0 through this value inclusive, which gives 11 rows in km/h and 7 in mph.
     */
    private val maxRelativeSpeed: Int
        get() = if (useImperial) {
            6
        } else {
            10
        }

    /**
     * Converts a stored allowance to the integer speed that SpeedViewModel rounds it to. Negative
     * results clamp to 0, so the selected index is never below the first row.
     */
    private val Float.toSpeedSeekBarValue: Int
        get() {
            val speedViewModel = SpeedViewModel(carContext, this.toDouble())
            return speedViewModel.speedIntegerRound.coerceAtLeast(0)
        }

    override fun getTemplate(): Class<out Template> {
        return ListTemplate::class.java
    }

    override fun onGetTemplate(): Template {
        val itemListBuilder = ItemList.Builder()
        (0 .. maxRelativeSpeed).forEach { speed ->
            val newItem = Row.Builder().setTitle("$speed $unitShorthand").build()
            itemListBuilder.addItem(newItem)
        }

        return ListTemplate.Builder()
            .setLoading(false)
            .setHeader(
                Header.Builder()
                    .setTitle(carContext.getString(PoiType.SPEED_LIMITED_ROAD.getStringResourceIdentifier()))
                    .setStartHeaderAction(Action.BACK).build()
            )
            .addSectionedList(
                SectionedItemList.create(
                    itemListBuilder
                        .setSelectedIndex(alarmSettingsPoiViewModel.allowedRelativeSpeeding.toSpeedSeekBarValue)
                        .setOnSelectedListener { position ->
                            val poiType = PoiType.SPEED_LIMITED_ROAD
                            // The row position equals the displayed speed, so selecting position 3
                            // stores SpeedViewModel's meters per second value for 3 in the current
                            // unit.
                            preferences.setAlarmAllowedRelativeSpeeding(
                                poiType, SpeedViewModel(carContext, position)
                                    .speedInMetersPerSecond.toFloat())

                            // Removing the detector first and adding it back only when enabled
                            // leaves a disabled alarm without a detector.
                            poiManager.removePoiDetector(poiType)
                            if (enabled) {
                                poiManager.addPoiDetector(poiType)
                            }
                        }
                        .build(),
                    carContext.getString(R.string.alarm_speed),
                ),
            )
            .build()
    }
}
