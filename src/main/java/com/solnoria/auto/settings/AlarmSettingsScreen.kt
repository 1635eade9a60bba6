/*
 * Lists the alarm POI types available for the user's country as toggle rows on a car list screen,
 * each with its name and round icon. The types come from SupportedPoiList.supportedPois and are
 * reordered so that purchasable but locked types come first. Flipping a toggle saves the enabled
 * flag in the inherited preferences and then adds or removes the matching POI detector. The speed
 * limited road entry is followed by two browsable rows, which push the allowed speeding screen and
 * the advisory speed limit screen through carScreenStateManager. Toggle state is read from
 * preferences each time the template is built.
 */
package com.solnoria.auto.settings

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.model.Toggle
import androidx.core.graphics.drawable.IconCompat
import com.solnoria.FeatureToggleRouter
import com.solnoria.R
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.ext.getRoundImageResourceIdentifier
import com.solnoria.ext.getStringResourceIdentifier
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import com.solnoria.ui.settingsalarm.SupportedPoiList
import org.koin.core.component.get

class AlarmSettingsScreen(
    carContext: CarContext,
    private val poiManager: PoiManager,
    private val userCountryCode: String
) : BaseScreen(carContext) {

    /**
     * Resolved through Koin's get() once, when the screen is constructed, and then passed to every
     * SupportedPoiList call below.
     */
    private val featureToggleRouter: FeatureToggleRouter = get()

    override fun getTemplate(): Class<out Template> {
        return ListTemplate::class.java
    }

    /**
     * The comparator compares the second type's flag against the first's. For a locked purchasable
     * A and an unlocked B, false.compareTo(true) is -1, so A sorts ahead of B. sortedWith is
     * stable, so types with equal flags keep the order that supportedPois returned.
     */
    override fun onGetTemplate(): Template {
        // POI types locked behind a purchasable subscription are listed first
        val supportedPoiTypes = SupportedPoiList.supportedPois(
            userCountryCode, featureToggleRouter
        ).sortedWith { poiType1: PoiType, poiType2: PoiType ->
            SupportedPoiList.isLockedDueToMissingSubscriptionButPurchasable(
                poiType2,
                featureToggleRouter
            ).compareTo(
                SupportedPoiList.isLockedDueToMissingSubscriptionButPurchasable(
                    poiType1,
                    featureToggleRouter
                )
            )
        }

        logger.information(
            TAG, "AlarmSettingsScreen opened. CountryCode used = ${userCountryCode}"
        )
        logger.information(TAG, "Available POI types: $supportedPoiTypes")

        // Rows are added in sorted order, and the extra speed rows are inserted directly after the
        // speed limited road row.
        val itemListBuilder = ItemList.Builder()

        supportedPoiTypes.forEach { poiType ->
            val newItem = Row.Builder()
                .setTitle(carContext.getString(poiType.getStringResourceIdentifier()))
                .setImage(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            poiType.getRoundImageResourceIdentifier()
                        )
                    )
                        .build()
                )
                .setToggle(
                    Toggle.Builder {
                        // The preference is saved before the detector changes, so a later rebuild
                        // shows the toggle in the state just chosen.
                        preferences.setPoiTypeEnabled(poiType, it)
                        if (it) {
                            poiManager.addPoiDetector(poiType)
                        } else {
                            poiManager.removePoiDetector(poiType)
                        }
                    }.setChecked(preferences.getPoiTypeEnabled(poiType)).build()
                )
                .build()
            itemListBuilder.addItem(newItem)

            // Only SPEED_LIMITED_ROAD gets the extra rows, and both of them reuse its round icon.
            if (poiType == PoiType.SPEED_LIMITED_ROAD) {
                itemListBuilder.addItem(
                    Row.Builder()
                        .setTitle(
                            carContext.getString(poiType.getStringResourceIdentifier()) + ": " + carContext.getString(
                                R.string.alarm_speed
                            )
                        )
                        .setImage(
                            CarIcon.Builder(
                                IconCompat.createWithResource(
                                    carContext,
                                    poiType.getRoundImageResourceIdentifier()
                                )
                            )
                                .build()
                        )
                        .setBrowsable(true)
                        .setOnClickListener {
                            // The enabled flag is read when the row is clicked and handed to the
                            // new screen as a fixed value, so that screen does not see later
                            // toggles.
                            carScreenStateManager.push(
                                SpeedLimitedRoadSettings(
                                    carContext = carContext,
                                    poiManager, preferences.getPoiTypeEnabled(poiType)
                                )
                            )
                        }
                        .build()
                )

                itemListBuilder.addItem(
                    Row.Builder()
                        .setTitle(carContext.getString(R.string.recommended_speed_limit_section_title))
                        .setImage(
                            CarIcon.Builder(
                                IconCompat.createWithResource(
                                    carContext,
                                    poiType.getRoundImageResourceIdentifier()
                                )
                            )
                                .build()
                        )
                        .setBrowsable(true)
                        .setOnClickListener {
                            // The advisory screen gets the same PoiManager, so its choice adds or
                            // removes a detector on the same instance that these toggles use.
                            carScreenStateManager.push(
                                AdvisorySpeedLimitSettingsScreen(
                                    poiManager = poiManager,
                                    carContext = carContext
                                )
                            )
                        }
                        .build()
                )
            }

        }

        // All rows go into one unsectioned list, with a back action in the header.
        return ListTemplate.Builder()
            .setLoading(false)
            .setHeader(
                Header.Builder()
                    .setTitle(carContext.getString(R.string.alarm_types))
                    .setStartHeaderAction(Action.BACK).build()
            )
            .setSingleList(
                itemListBuilder
                    .build()
            ).build()
    }

    companion object {
        private val TAG =
            ("[${Logger.LoggingSubsystem.AUTO.subSystemName}]" +
                    ":[${AlarmSettingsScreen::class.simpleName}]")
    }
}
