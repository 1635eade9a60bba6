/*
 * Shows the list of alarm types as red and green rows and routes taps to the matching settings or
 * subscription screen. The fragment observes poiList inside a ComposeView, splits it with
 * transformList and hands both lists to SettingsAlarmScreen. Tapping a locked but purchasable row
 * opens the subscription flow and sets a flag, so that onResume refreshes the user's features once
 * on return. Other rows open the per-type settings with the type id and the connected device type.
 * The header and speaker-row composables draw static parts of the screen.
 */
package com.solnoria.ui.settingsalarm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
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

/**
 * Centered header: a 59 dp circle on the informative background holding a 32 dp bell, then the
 * title and a centered subtitle.
 */
@Composable
fun renderSoundsAndAlarmsHeader() {
    Column(modifier = Modifier
        .fillMaxWidth(1f)
        .padding(DesignSystemTheme.spacing.spacing240),
        horizontalAlignment = Alignment.CenterHorizontally) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(59.dp)
                        .background(DesignSystemTheme.colors.status.informative.background.primary, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = DesignSystemR.drawable.bell_simple_ringing),
                        contentDescription = null, // decorative
                        modifier = Modifier.size(32.dp),
                        tint = DesignSystemTheme.colors.status.informative.foreground.primary
                    )
                }
            }


        Text(
            text = stringResource(R.string.sounds_and_alarms),
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing160),
            color = DesignSystemTheme.colors.labels.primary,
            style = DesignSystemTheme.typography.captionL
        )
        Text(
            text = stringResource(R.string.sounds_and_alarms_subtext),
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
            color = DesignSystemTheme.colors.labels.secondary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.labelS
        )

    }
}

/**
 * Full-width strip on the secondary background with one centered 20 dp speaker icon.
 */
@Composable
fun renderSpeakerIconRow() {

    Box (modifier = Modifier
            .fillMaxWidth()
            .padding(top = DesignSystemTheme.spacing.spacing80)
            .background(DesignSystemTheme.colors.background.secondary),
        contentAlignment = Alignment.Center){
        Icon(
            painter = painterResource(id = DesignSystemR.drawable.speaker_simple_high),
            contentDescription = "Left Icon",
            modifier = Modifier
                .padding(DesignSystemTheme.spacing.spacing80)
                .size(20.dp),
            tint = DesignSystemTheme.colors.labels.primary
        )
    }
}

class FragmentSettingsAlarms : Fragment(), ScreenViewTracker by Tracker {

    /**
     * Built by the app factory fetched from Koin and scoped to this fragment, so the view model
     * and its user subscription live as long as the fragment does.
     */
    private val alarmsViewModel by viewModels<AlarmsViewModel> { get<AppViewModelFactory>() }

    /**
     * Each flag is true when any stored peripheral has the matching device type. All are set once
     * in onCreate and stay false when no peripherals are stored.
     */
    private var hasSolnoriaDrive = false
    private var hasSolnoriaTitan = false
    private var hasSolnoriaEvija = false
    private var hasSolnoriaOnePlus = false
    private var hasSolnoriaOne = false
    private var hasSolnoriaMc = false
    private var hasSolnoriaLucid = false

    /**
     * Set when a row sends the user to the subscription flow. onResume consumes it, so features
     * are refreshed once on return rather than on every resume.
     */
    private var shouldRefreshOnResume = false

    /**
     * Masks uiMode with UI_MODE_NIGHT_MASK. Only UI_MODE_NIGHT_YES counts as night; undefined or
     * any other value selects the light icons.
     */
    private fun isUsingNightModeResources(): Boolean {
        return when (resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_UNDEFINED -> false
            else -> false
        }
    }

    /**
     * Drops SPEED_LIMITED_ROAD and types that are locked and not purchasable. It then builds one
     * row per remaining type and files it in the red or green list, keeping the incoming order
     * within each list. For [ACCIDENT, FIXED_SPEED_CAMERA, SPEED_LIMITED_ROAD], with neither of
     * the first two hidden by lock, the result is ([ACCIDENT], [FIXED_SPEED_CAMERA]).
     */
    private fun transformList(transformList: List<PoiType>): Pair<List<SettingsAlarmItem>, List<SettingsAlarmItem>> {
        val redList = arrayListOf<SettingsAlarmItem>()
        val greenList = arrayListOf<SettingsAlarmItem>()
        transformList.filter {
            it != SPEED_LIMITED_ROAD && !alarmsViewModel.isLockedDueToMissingSubscriptionAndNotPurchasable(it)
        }
            .forEach {
                // The per-type view model is read only for its enabled flag, and only once while
                // the row is built; a later change appears only when the list is rebuilt.
                val poiTypeVM = AlarmSettingsPoiViewModel(requireContext(), it)
                val itemToAdd =
                    SettingsAlarmItem(
                        icon = AlarmsViewModel.getMenuIconResourceIdentifier(
                            it,
                            isUsingNightModeResources()
                        ),
                        text = getString(it.getStringResourceIdentifier())!!,
                        locked = alarmsViewModel.isLockedDueToMissingSubscriptionButPurchasable(it),
                        isEnabled = poiTypeVM.poiTypeEnabled
                    ) onPoiTypeClicked@{
                        // Inside this lambda, it is the row's type from forEach. The lock is
                        // checked again at tap time instead of reusing the row's locked value, so
                        // a feature unlocked after the list was built opens its settings instead.
                        if (alarmsViewModel.isLockedDueToMissingSubscriptionButPurchasable(it)) {
                            shouldRefreshOnResume = true
                            // Only these types pass a feature key to the subscription destination;
                            // for any other type, null is passed.
                            val featureKey = when (it) {
                                SPEED_LIMITED_ROAD -> FeatureKey.SPEED_LIMITS
                                ROAD_WORK -> FeatureKey.ROAD_WORKS
                                CONGESTION -> FeatureKey.SLOW_MOVING_TRAFFIC
                                else -> null
                            }
                            val navDirections =
                                FragmentSettingsAlarmsDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(
                                    featureKey?.key
                                )
                            NavHostFragment.findNavController(this).navigateWithAnim(navDirections)
                            // Leaves the click lambda only, skipping the settings navigation
                            // below.
                            return@onPoiTypeClicked
                        }

                        // Falls back to DeviceType.Unknown when no traffic peripheral is connected
                        // or its information or device type is missing.
                        val connectedDeviceType =
                            alarmsViewModel.currentlyConnectedPeripheral?.solnoriaPeripheralInformation?.deviceType
                                ?: DeviceType.Unknown

                        // School road, animal nearby and helicopter speed camera open the zone
                        // settings destination; the rest open the plain per-type destination. Both
                        // get the type id and the device type.
                        val navDirections = when (it) {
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
                // isRedPoi is an extension declared in the view model's companion, so it is
                // reachable here only inside with(AlarmsViewModel).
                if (with(AlarmsViewModel) { it.isRedPoi() })
                    redList.add(itemToAdd)
                else
                    greenList.add(itemToAdd)
            }
        return redList to greenList
    }

    /**
     * One row of the alarm list. locked marks a purchasable locked type, and onClick carries the
     * navigation built in transformList.
     */
    data class SettingsAlarmItem(
        val icon: Int,
        val text: String,
        val description: String? = null,
        val locked: Boolean = false,
        val isEnabled: Boolean = false,
        val onClick: () -> Unit = {}
    )

    /**
     * Fetches Preferences from Koin through the application and reads the stored peripheral
     * information once for each fragment creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize boolean values
        val solnoriaPeripherals =
            (requireContext().applicationContext as Application).get<Preferences>().solnoriaPeripheralsInformation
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
        // Applies the theme and starts the screen and orientation observers each time a view is
        // created, passing the screen name and this fragment.
        updateThemeAndColor()
        startScreenViewObserver("FragmentSettingsAlarms", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
        return ComposeView(requireContext()).apply {
            setContent {
                // Starts from an empty list until the LiveData holds a value. derivedStateOf reads
                // poiList, so transformList runs again when a new list arrives, not on every
                // recomposition.
                val poiList by alarmsViewModel.poiList.observeAsState(emptyList())
                val alarmLists by remember { derivedStateOf { transformList(poiList) } }
                val (redAlarms, greenAlarms) = alarmLists

                // Positional callbacks: the first pops the back stack and the second opens the
                // advanced audio settings; the red and green rows follow.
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

    /**
     * Runs after returning from the subscription flow; clearing the flag after the call keeps the
     * refresh to one per visit.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            alarmsViewModel.refreshFeatures()
            shouldRefreshOnResume = false
        }
    }
}
