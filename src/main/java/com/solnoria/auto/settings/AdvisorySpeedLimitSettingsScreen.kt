/*
 * Shows a car list screen for picking the advisory speed limit alarm setting from
 * AdvisorySpeedLimitSettingEnum.uiOrderedEntries. Each template build lists one row per entry and
 * marks the row that matches the stored preference as selected. Choosing a row logs it and turns
 * the advisory speed limited road POI detector on for SHOW_AND_ALERT and off for every other
 * option, then stores the choice. The same settingItems list drives both row building and the
 * position lookup in the listener, so a position maps straight back to its entry.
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
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum

class AdvisorySpeedLimitSettingsScreen(private val poiManager: PoiManager,
                                       carContext: CarContext):
    BaseScreen(carContext) {

    private val settingItems = AdvisorySpeedLimitSettingEnum.uiOrderedEntries

    override fun getTemplate(): Class<out Template> {
        return ListTemplate::class.java
    }

    override fun onGetTemplate( ): Template {
        val itemListBuilder = ItemList.Builder()
        settingItems.forEach { asls ->
            val newItem = Row.Builder().setTitle(carContext.getString(asls.resId)).build()
            itemListBuilder.addItem(newItem)
        }
        val myAdvisorySpeedLimitAlarmSetting = preferences.advisorySpeedLimitAlarmSetting
        // indexOf gives -1 when the stored setting is not one of the listed entries. Otherwise, if
        // the stored value is the third entry, row 2 is shown as selected.
        val selectedAlarmAdvisorySpeedIndex = settingItems.indexOf(myAdvisorySpeedLimitAlarmSetting)

        return ListTemplate.Builder()
            .setLoading(false)
            .setHeader(
                Header.Builder()
                    .setTitle(carContext.getString(R.string.recommended_speed_limit_section_title))
                    .setStartHeaderAction(Action.BACK).build())
            .addSectionedList(
                SectionedItemList.create(
                    itemListBuilder
                        .setSelectedIndex(selectedAlarmAdvisorySpeedIndex)
                        .setOnSelectedListener { position ->
                            val advisorySpeedLimitEnum = settingItems[position]
                                .also {
                                    logger.information(TAG, "User selected ASL setting: $it")
                                }
                            // Only SHOW_AND_ALERT needs the detector. Any other choice removes it,
                            // whatever the previous setting was.
                            if (advisorySpeedLimitEnum == AdvisorySpeedLimitSettingEnum.SHOW_AND_ALERT) {
                                poiManager.addPoiDetector(PoiType.ADVISORY_SPEED_LIMITED_ROAD)
                            } else {
                                poiManager.removePoiDetector(PoiType.ADVISORY_SPEED_LIMITED_ROAD)
                            }
                            // The preference is written after the detector change, so both reflect
                            // the new choice once the listener returns.
                            preferences.advisorySpeedLimitAlarmSetting = advisorySpeedLimitEnum
                        }
                        .build(),
                    carContext.getString(R.string.choose_button),
                ),
            )
            .build()
    }

    companion object {
        private val TAG =
            ("[${Logger.LoggingSubsystem.AUTO.subSystemName}]" +
                    ":[${AdvisorySpeedLimitSettingsScreen::class.simpleName}]")
    }
}
