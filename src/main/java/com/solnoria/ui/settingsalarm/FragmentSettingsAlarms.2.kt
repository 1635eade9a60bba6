package com.solnoria.ui.settingsalarm

import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.FeatureKey
import com.solnoria.ext.getStringResourceIdentifier
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.poi.PoiType.ANIMAL_NEARBY
import com.solnoria.geospatial.types.poi.PoiType.CONGESTION
import com.solnoria.geospatial.types.poi.PoiType.HELICOPTER_SPEED_CAMERA
import com.solnoria.geospatial.types.poi.PoiType.ROAD_WORK
import com.solnoria.geospatial.types.poi.PoiType.SCHOOL_ROAD
import com.solnoria.geospatial.types.poi.PoiType.SPEED_LIMITED_ROAD
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get

class FragmentSettingsAlarms : Fragment(), ScreenViewTracker by Tracker {

    private val alarmsViewModel by viewModels<AlarmsViewModel> { get<AppViewModelFactory>() }

    private var hasSolnoriaDrive = false
    private var hasSolnoriaTitan = false
    private var hasSolnoriaEvija = false
    private var hasSolnoriaOnePlus = false
    private var hasSolnoriaOne = false
    private var hasSolnoriaMc = false
    private var hasSolnoriaLucid = false

    private var shouldRefreshOnResume = false

    private fun isUsingNightModeResources(): Boolean {
        // Only the night bits of uiMode are compared; an undefined night mode is treated as day.
        return when (resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_UNDEFINED -> false
            else -> false
        }
    }

    private fun transformList(transformList: List<PoiType>): Pair<List<SettingsAlarmItem>, List<SettingsAlarmItem>> {
        val redList = arrayListOf<SettingsAlarmItem>()
        val greenList = arrayListOf<SettingsAlarmItem>()
        // Speed-limited roads are never listed here, and types that are locked and cannot be
        // bought are hidden; every shown item is either unlocked or purchasable.
        transformList.filter {
            it != SPEED_LIMITED_ROAD && !alarmsViewModel.isLockedDueToMissingSubscriptionAndNotPurchasable(it)
        }
            .forEach {
                // The enabled state shown on the item is read once, when the item is built.
                val poiTypeVM = AlarmSettingsPoiViewModel(requireContext(), it)
                val itemToAdd =
                    SettingsAlarmItem(
                        icon = AlarmsViewModel.getMenuIconResourceIdentifier(
                            it,
                            isUsingNightModeResources()
                        ),
                        text = getString(getStringResourceIdentifier(it))!!,
                        locked = alarmsViewModel.isLockedDueToMissingSubscriptionButPurchasable(it),
                        isEnabled = poiTypeVM.poiTypeEnabled
                    ) onPoiTypeClicked@{
                        if (alarmsViewModel.isLockedDueToMissingSubscriptionButPurchasable(it)) {
                            // Flagged before leaving for the subscription flow, so onResume
                            // refreshes features once the user returns and a purchase can unlock
                            // this item.
                            shouldRefreshOnResume = true
                            val featureKey = when (it) {
                                SPEED_LIMITED_ROAD -> FeatureKey.SPEED_LIMITS
                                ROAD_WORK -> FeatureKey.ROAD_WORKS
                                // Types without a matching feature key open the subscription graph
                                // with a null key.
                                CONGESTION -> FeatureKey.SLOW_MOVING_TRAFFIC
                                else -> null
                            }
                            val navDirections =
                                FragmentSettingsAlarmsDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(
                                    featureKey?.key
                                )
                            NavHostFragment.findNavController(this).navigateWithAnim(navDirections)
                            // A locked item only leads to the subscription flow, never to its
                            // settings screen.
                            return@onPoiTypeClicked
                        }

                        // Falls back to Unknown when no peripheral is connected or its information
                        // is missing.
                        val connectedDeviceType =
                            alarmsViewModel.currentlyConnectedPeripheral?.solnoriaPeripheralInformation?.deviceType
                                ?: DeviceType.Unknown

                        val navDirections = when (it) {
                            // These three types open the zone settings screen; every other type
                            // opens the plain per-type screen.
                            SCHOOL_ROAD,
                            ANIMAL_NEARBY,
                            HELICOPTER_SPEED_CAMERA
                            ->
                                FragmentSettingsAlarmsDirections.navigateToSettingsPoiTypeZoneDest().apply {
                                    poiType = it.id
                                    this.connectedDeviceType = connectedDeviceType
                                }
                            else ->
                                FragmentSettingsAlarmsDirections.navigateToSettingsPoiTypeDest().apply {
                                    poiType = it.id
                                    this.connectedDeviceType = connectedDeviceType
                                }
                        }

                        NavHostFragment.findNavController(this).navigateWithAnim(navDirections)
                    }
                // Items keep the order of the incoming list within each group, split by whether
                // the type counts as red.
                if (AlarmsViewModel.isRedPoi(it))
                    redList.add(itemToAdd)
                else
                    greenList.add(itemToAdd)
            }
        return redList to greenList
    }

    /**
     * One row of the alarm list; by default it is unlocked, disabled and does nothing on click.
     */
    data class SettingsAlarmItem(
        val icon: Int,
        val text: String,
        val description: String? = null,
        val locked: Boolean = false,
        val isEnabled: Boolean = false,
        val onClick: () -> Unit = {}
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize boolean values
        val solnoriaPeripherals =
            (requireContext().applicationContext as Application).get<Preferences>().solnoriaPeripheralsInformation
        // Each flag is true if any stored peripheral has that device type; with no stored
        // peripherals all stay false.
        hasSolnoriaDrive =
            solnoriaPeripherals.any { it.deviceType == DeviceType.SolnoriaDrive }
        hasSolnoriaTitan =
            solnoriaPeripherals.any { it.deviceType == DeviceType.SolnoriaTitan }
        hasSolnoriaEvija =
            solnoriaPeripherals.any { it.deviceType == DeviceType.SolnoriaEvija }
        hasSolnoriaOnePlus =
            solnoriaPeripherals.any { it.deviceType == DeviceType.SolnoriaOnePlus }
        hasSolnoriaOne =
            solnoriaPeripherals.any { it.deviceType == DeviceType.SolnoriaOne }
        hasSolnoriaMc =
            solnoriaPeripherals.any { it.deviceType == DeviceType.SolnoriaMc }
        hasSolnoriaLucid =
            solnoriaPeripherals.any { it.deviceType == DeviceType.SolnoriaLucid }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor()
        startScreenViewObserver("FragmentSettingsAlarms", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
        return ComposeView(requireContext()).apply {
            setContent {
                // Starts empty, so both groups render empty until the first emission.
                val poiList by alarmsViewModel.poiList.collectAsState(emptyList())
                // Recomputed only when poiList changes. Lock state and the enabled flag are read
                // at that moment, so they stay fixed until the next emission.
                val alarmLists by remember { derivedStateOf { transformList(poiList) } }
                val (redAlarms, greenAlarms) = alarmLists

                SettingsAlarmScreen(
                    { findNavController().popBackStack() },
                    {
                        val navDirections =
                            FragmentSettingsAlarmsDirections.navigateToSettingsAdvancedAudioDest()
                        findNavController().navigateWithAnim(navDirections)
                    },
                    redAlarms,
                    greenAlarms
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            alarmsViewModel.refreshFeatures()
            // Reset so the refresh runs once per return from the subscription flow.
            shouldRefreshOnResume = false
        }
    }
}
